package com.cyrotec.app.plugin.common.viewItem;

import android.content.Context;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;

/** Stand-in for the host's list spacer item: a blank strip between sections. */
public class SpaceItem implements YmtCommonRecyclerAdapter.IViewItem {
    public View onCreateView(Context context) {
        View view = new View(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, (int) (10 * context.getResources().getDisplayMetrics().density)));
        return view;
    }

    public void onConfigView(View view) {
    }
}
