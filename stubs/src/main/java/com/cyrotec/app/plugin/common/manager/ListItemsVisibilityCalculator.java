package com.cyrotec.app.plugin.common.manager;

import com.cyrotec.app.plugin.common.util.ItemsPositionGetter;

/** Stand-in for the host's visibility calculator: decides which list row is the active one. */
public abstract class ListItemsVisibilityCalculator {
    public abstract void onScrollStateIdle(ItemsPositionGetter getter, int firstVisible, int lastVisible);

    public abstract void onScroll(ItemsPositionGetter getter, int firstVisible, int visibleCount, int scrollState);
}
