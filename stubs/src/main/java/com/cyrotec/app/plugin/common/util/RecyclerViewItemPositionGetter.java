package com.cyrotec.app.plugin.common.util;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the host's position getter over a RecyclerView with a linear layout. */
public class RecyclerViewItemPositionGetter implements ItemsPositionGetter {
    private final LinearLayoutManager layoutManager;
    private final RecyclerView recyclerView;

    public RecyclerViewItemPositionGetter(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    public View getChildAt(int position) {
        return layoutManager.getChildAt(position);
    }

    public int indexOfChild(View view) {
        return recyclerView.indexOfChild(view);
    }

    public int getChildCount() {
        return recyclerView.getChildCount();
    }

    public int getFirstVisiblePosition() {
        return layoutManager.findFirstVisibleItemPosition();
    }

    public int getLastVisiblePosition() {
        return layoutManager.findLastVisibleItemPosition();
    }
}
