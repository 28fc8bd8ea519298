package com.cyrotec.app.mass.supply;

import android.content.Intent;

import com.cyrotec.app.dynamicload.core.PluginPackage;
import com.cyrotec.app.dynamicload.entity.ActionReturn;
import com.cyrotec.app.mass.supply.utils.BrowseHistoryUtil;
import com.cyrotec.app.plugin.common.BasePluginActionRouter;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.Trace;

import java.util.Map;

/**
 * Action 路由类
 */
public class PluginActionRouter extends BasePluginActionRouter {
    /**
     * 被透传过来的ActionString, 请求当前Plugin的一个功能, 需自己识别.
     * @param action Action字符串
     * @param params 参数列表
     * @return 处理后的结果
     */
    public ActionReturn routeAction(String action, Map<String, String> params) {
        // Status starts at 0 and is returned unchanged for every action, including unknown ones.
        ActionReturn actionReturn = new ActionReturn();
        actionReturn.status = 0;

        // A switch on a String throws NullPointerException when action is null. A missing params
        // map fails the same way for "supplyBrowse".
        switch(action) {
            case "supplyBrowse":
                // Null when the caller sent no "supply_id". The null is still passed on to
                // parseAndRecord, which records nothing for it.
                String supplyId = params.get("supply_id");
                BrowseHistoryUtil.parseAndRecord(supplyId);
                break;
        }

        return actionReturn;
    }

    /**
     * 被透传过来的Intent，需自己识别, 如果 Host 没有支持对应页面的打开, 则由自己处理
     * @param intent ymtaction Intent
     */
    public ActionReturn routeIntent(Intent intent) {
        ActionReturn actionReturn = new ActionReturn();
        actionReturn.status = 0;

        // The switch has no cases, so every intent falls through. A null action throws
        // NullPointerException here.
        switch(intent.getAction()) {
        }

        // Always -2 here, because no intent is handled above.
        actionReturn.status = -2;
        return actionReturn;
    }

    @Override
    public void onPluginLoaded(PluginPackage pluginPackage) {
        super.onPluginLoaded(pluginPackage);

        // 初始化 Application
        if(SupplyApp.getInstance()== null) {
            try {
                // A null application is only logged. It is still stored below, so the instance
                // stays null.
                if (pluginPackage.getApplication() == null) {
                    Trace.d("plugin application is null", pluginPackage.getName() + "");
                }
                // If the application is not a SupplyApp, the cast throws ClassCastException. The
                // catch below handles it and the instance stays unset.
                SupplyApp.currentInstance = (SupplyApp) pluginPackage.getApplication();
            } catch (Exception e) {
                LocalLog.log(e);
                e.printStackTrace();
            }
        }
    }
}
