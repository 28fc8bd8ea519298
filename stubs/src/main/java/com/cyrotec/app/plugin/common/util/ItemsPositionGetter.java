package com.cyrotec.app.plugin.common.util;

import android.view.View;

/** Stand-in for the host's view of a list's laid-out rows, for the visibility calculator. */
public interface ItemsPositionGetter {
    View getChildAt(int position);

    int indexOfChild(View view);

    int getChildCount();

    int getFirstVisiblePosition();

    int getLastVisiblePosition();
}
