/*
 * Click listener that only logs the clicked view through LocalLog; it holds the fragment but does
 * nothing else with it.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import com.cyrotec.app.tools.classmodifier.LocalLog;

class SearchSupplyFragment$15 implements View.OnClickListener {

    final SearchSupplyFragment fragment;

    SearchSupplyFragment$15(SearchSupplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LocalLog.log(v);
    }
}
