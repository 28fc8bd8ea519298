/*
 * Keeps a trade type in two places: an in-memory value read and written by getTradeType and
 * setTradeType, and a persisted value handled by saveTradeType and loadTradeType. The persisted
 * value lives in private shared preferences named after this class. Setting one does not change
 * the other, and the single instance is created lazily through the holder class.
 */
package com.cyrotec.app.mass.supply.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.manager.ClientConfigManager;

public class SelectedUtil {
    public SharedPreferences preferences;

    private SelectedUtil() {
        preferences = YmtPluginApp.getContext().getSharedPreferences(SelectedUtil.class.getName(), Context.MODE_PRIVATE);
    }

    private String tradeType = "";

    public String getTradeType() {
        return tradeType != null ? tradeType : "";
    }

    private static final String TRADE_TYPE_KEY = "trade_type";

    /**
     * Writes only when ClientConfigManager.needUpdateType accepts the id; otherwise the stored
     * value stays as it was.
     */
    public void saveTradeType(String id) {
        if (ClientConfigManager.needUpdateType(id)) {
            preferences.edit().putString(TRADE_TYPE_KEY, id).apply();

        }
    }

    public String loadTradeType() {
        return preferences.getString(TRADE_TYPE_KEY, "");
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public static SelectedUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final SelectedUtil INSTANCE = new SelectedUtil();
    }
}
