package com.cyrotec.app.plugin.common.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Stand-in for the host's list divider: a gap of the given height below each row. */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int height;

    public DividerItemDecoration(Context context, int height) {
        this.height = height;
    }

    public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        out.set(0, 0, 0, height);
    }
}
