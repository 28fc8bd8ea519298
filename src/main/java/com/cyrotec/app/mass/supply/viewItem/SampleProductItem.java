/*
 * Declares a common-adapter view item that holds a list of product strings in a package-private
 * field.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.view.View;

import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;

import java.util.List;

public class SampleProductItem implements YmtCommonRecyclerAdapter.IViewItem {
    List<String> product;

    @Override
    public View onCreateView(Context context) {
        return null;
    }

    @Override
    public void onConfigView(View itemView) {

    }
}
