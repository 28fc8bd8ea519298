// Stand-in for the host's list layout manager with sticky headers (headers scroll with the list).
package com.cyrotec.app.plugin.common.stickyview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.cyrotec.app.plugin.common.stickyview.exposed.StickyHeaderHandler;

public class StickyLayoutManager extends LinearLayoutManager {
    public StickyLayoutManager(Context context, StickyHeaderHandler handler) {
        super(context);
    }

    public void elevateHeaders(boolean elevate) {
    }
}
