/*
 * Scroll listener that calls onLoadMore when scrolling stops, the last item is fully visible and
 * the most recent scroll step moved down. onScrolled updates that direction flag on every step,
 * and onScrollStateChanged reads it once the state becomes idle.
 */
package com.cyrotec.app.mass.supply.manager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VideosLoadMoreCallback extends RecyclerView.OnScrollListener{

    private boolean scrolledDown = false;

    public abstract void onLoadMore();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass; any other
        // type throws ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // For example, with 20 items, going idle while index 19 is fully visible after a step with
        // dy=8 triggers a load; a list that never scrolls down never triggers one.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1 && scrolledDown) {
            onLoadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only the latest step counts: an upward or zero final dy clears the flag, so bouncing
        // back at the end suppresses the load.
        scrolledDown = (dy > 0);

    }
}
