/*
 * Sticky-header layout manager whose scrollToPosition always scrolls with a zero offset, snapping
 * the requested item to the top.
 */
package com.cyrotec.app.mass.supply.manager;

import android.content.Context;

import com.cyrotec.app.plugin.common.stickyview.StickyLayoutManager;
import com.cyrotec.app.plugin.common.stickyview.exposed.StickyHeaderHandler;

public final class TopSnappedStickyLayoutManager extends StickyLayoutManager {

    public TopSnappedStickyLayoutManager(final Context context, final StickyHeaderHandler stickyHeaderHandler) {
        super(context, stickyHeaderHandler);
    }

    @Override
    public void scrollToPosition(final int position) {
        // A zero offset places the item's start at the top edge of the list.
        super.scrollToPositionWithOffset(position, 0);
    }
}
