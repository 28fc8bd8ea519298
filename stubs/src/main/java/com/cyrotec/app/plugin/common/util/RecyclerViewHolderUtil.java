package com.cyrotec.app.plugin.common.util;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/** Stand-in for the host's row holder: finds a row's child views once and keeps them. */
public class RecyclerViewHolderUtil extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolderUtil(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
