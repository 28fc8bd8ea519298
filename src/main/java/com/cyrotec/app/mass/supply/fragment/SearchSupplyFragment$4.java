/*
 * Click handler for the shopping-cart entry: it logs the clicked view, records a supply-list
 * tracking event and opens the cart page through the plugin router's app-page link.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.StatServiceUtil;

class SearchSupplyFragment$4 implements View.OnClickListener {
    final SearchSupplyFragment fragment;

    SearchSupplyFragment$4(SearchSupplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LocalLog.log(view);
        StatServiceUtil.trackLabelEvent("supply_list", "function", "shopping_cart_entry");
        PluginWorkHelper.jump("apppage://mass.example/weex?page_name=shopping_cart");
    }
}
