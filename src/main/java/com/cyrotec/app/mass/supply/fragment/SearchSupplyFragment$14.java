/*
 * Click listener for the top tip of a search response. It records a supply_list/function/top_tip
 * statistics event, then jumps to the tip's direct_url through PluginWorkHelper.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import com.cyrotec.app.mass.supply.api.SearchApi;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.StatServiceUtil;

class SearchSupplyFragment$14 implements View.OnClickListener {
    final SearchSupplyFragment fragment;
    final SearchApi.SearchSupplyResponse response;

    SearchSupplyFragment$14(SearchSupplyFragment fragment, SearchApi.SearchSupplyResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public void onClick(View view) {
        LocalLog.log(view);
        StatServiceUtil.trackEvent("supply_list", "function", "top_tip");
        // Any exception from the jump, including a null top_tip, is logged and printed and clears
        // the fragment's loading flag instead of escaping from the click.
        try {
            PluginWorkHelper.jump(response.top_tip.direct_url, "");
        } catch (Exception e) {
            LocalLog.log(e);
            fragment.loading = false;
            e.printStackTrace();
        }
    }
}
