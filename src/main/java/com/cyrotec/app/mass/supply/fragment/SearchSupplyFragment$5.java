/*
 * Click handler that depends on a bound phone number. Without one, it starts phone binding and
 * passes the fragment's call source. With one, it opens a web page through the plugin router. The
 * view is logged first.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class SearchSupplyFragment$5 implements View.OnClickListener {
    final SearchSupplyFragment fragment;

    SearchSupplyFragment$5(SearchSupplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        LocalLog.log(view);
        if (!PhoneNumberManager.getInstance().hasPhoneNumber()) {
            PhoneNumberManager.getInstance().bindPhoneNumber("", this.fragment.getCallSource());
        } else {
            PluginWorkHelper.jump("https://cms.example/page/page/show?id=2136&no_head=1");
        }

    }
}
