package com.cyrotec.app.plugin.common.manager;

import android.support.v7.widget.StaggeredGridLayoutManager;

/** Stand-in for the host's staggered grid layout manager. */
public class YMTStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public YMTStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
