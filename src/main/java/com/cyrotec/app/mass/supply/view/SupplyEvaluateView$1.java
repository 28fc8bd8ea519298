package com.cyrotec.app.mass.supply.view;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SupplyEvaluateView$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final SupplyEvaluateView evaluateView;
    final String supplyId;
    final String pluginUrl;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("SupplyEvaluateView.java", SupplyEvaluateView$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.view.SupplyEvaluateView$1", "android.view.View", "v", "", "void"), 53);
    }

    SupplyEvaluateView$1(SupplyEvaluateView evaluateView, String supplyId, String pluginUrl) {
        this.evaluateView = evaluateView;
        this.supplyId = supplyId;
        this.pluginUrl = pluginUrl;
    }

    // actual click body: report the click and open the evaluation list
    static final void trackClick(SupplyEvaluateView$1 listener, View view, JoinPoint joinPoint) {
        StatServiceUtil.trackEvent("supply_details_click", "function", "to_supply_evaluate_list", listener.supplyId, "");
        PluginWorkHelper.jump(listener.pluginUrl);
    }

    // inner around advice wrapping the click body
    static final void jumpToEvaluateList(SupplyEvaluateView$1 listener, View view, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.getInstance();
        // Element order must match the state indices read in SupplyEvaluateView$1$AjcClosure1.run.
        Object[] args = {listener, view, joinPoint};
        handler.aroundClickBody(new SupplyEvaluateView$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Click flow: aroundClick runs closure 3, which calls jumpToEvaluateList, which hands closure
     * 1 to aroundClickBody; trackClick runs only if the handler proceeds.
     */
    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(clickJoinPoint, this, this, view);
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {this, view, makeJP};
            handler.aroundClick(new SupplyEvaluateView$1$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves onClick as is, without wrapping.
            throw rethrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown unchanged. The return
        // type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
