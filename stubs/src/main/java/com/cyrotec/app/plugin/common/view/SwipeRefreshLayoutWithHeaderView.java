package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/** Stand-in for the host's pull-to-refresh layout whose header follows nested lists. */
public class SwipeRefreshLayoutWithHeaderView extends SwipeRefreshLayout {
    public interface LinkageListener {
    }

    public SwipeRefreshLayoutWithHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
