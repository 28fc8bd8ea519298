/*
 * Inflates a fixed centred-text layout that has no data to bind, so onConfigView leaves the view
 * exactly as it was inflated.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.view.View;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;

public class CenterTextItem implements YmtCommonRecyclerAdapter.IViewItem {
    public CenterTextItem() {
    }

    @Override
    public View onCreateView(Context context) {
        return View.inflate(context, R.layout.view_center_text, null);
    }

    @Override
    public void onConfigView(View view) {
    }
}
