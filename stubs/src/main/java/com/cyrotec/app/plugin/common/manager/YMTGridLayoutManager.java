// Stand-in for the host's grid layout manager.
package com.cyrotec.app.plugin.common.manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class YMTGridLayoutManager extends GridLayoutManager {
    public YMTGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
