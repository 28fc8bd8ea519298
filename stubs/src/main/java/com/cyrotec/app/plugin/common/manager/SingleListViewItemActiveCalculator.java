package com.cyrotec.app.plugin.common.manager;

import android.view.View;

import com.cyrotec.app.plugin.common.entity.ListItem;
import com.cyrotec.app.plugin.common.util.ItemsPositionGetter;

import java.util.List;

/** Stand-in for the host's calculator that keeps one active row: the most visible laid-out row. */
public class SingleListViewItemActiveCalculator extends ListItemsVisibilityCalculator {
    private final DefaultSingleItemCalculatorCallback callback;
    private final List<? extends ListItem> items;
    private int activePosition = -1;

    public SingleListViewItemActiveCalculator(DefaultSingleItemCalculatorCallback callback, List<? extends ListItem> items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onScrollStateIdle(ItemsPositionGetter getter, int firstVisible, int lastVisible) {
        int first = getter.getFirstVisiblePosition();
        int best = -1;
        int bestPercents = 0;
        View bestView = null;
        for (int i = 0; i < getter.getChildCount(); i++) {
            View view = getter.getChildAt(i);
            int position = first + i;
            if (view == null || position < 0 || position >= items.size()) continue;
            int percents = items.get(position).getVisibilityPercents(view);
            if (percents > bestPercents) {
                best = position;
                bestPercents = percents;
                bestView = view;
            }
        }
        if (best < 0 || best == activePosition) return;
        if (activePosition >= 0 && activePosition < items.size()) callback.deactivateCurrentItem(items.get(activePosition), bestView, activePosition);
        activePosition = best;
        callback.activateNewCurrentItem(items.get(best), bestView, best);
    }

    @Override
    public void onScroll(ItemsPositionGetter getter, int firstVisible, int visibleCount, int scrollState) {
        if (scrollState == 0) onScrollStateIdle(getter, firstVisible, firstVisible + visibleCount - 1);
    }
}
