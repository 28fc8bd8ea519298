package com.cyrotec.app.plugin.common.entity;

import android.content.Context;
import android.view.View;

/** Stand-in for the host's visibility-tracked list item (the active one plays its video). */
public interface ListItem {
    int getVisibilityPercents(View view);

    void setActive(View view, int position);

    void deactivate(View view, int position);

    default String getTargetUrl() {
        return null;
    }

    default int getPosition() {
        return 0;
    }

    default String getStyle() {
        return "";
    }

    default Object getVideoUrl() {
        return null;
    }

    default String getPreImageUrl() {
        return null;
    }

    default int getSupplyId() {
        return 0;
    }

    default int getItemHeightAndWidth(Context context, boolean isHeight) {
        return 0;
    }
}
