package com.cyrotec.app.plugin.common.viewItem;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;

/** Stand-in for the host's "no more" list footer item. */
public class NotMoreHintItem implements YmtCommonRecyclerAdapter.IViewItem {
    private final String text;

    public NotMoreHintItem() {
        this("没有更多了");
    }

    public NotMoreHintItem(String text) {
        this.text = text;
    }

    public View onCreateView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public void onConfigView(View view) {
        ((TextView) view).setText(text);
    }
}
