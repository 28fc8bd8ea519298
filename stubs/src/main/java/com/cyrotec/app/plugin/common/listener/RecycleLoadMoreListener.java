package com.cyrotec.app.plugin.common.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/** Stand-in for the host's load-more listener: asks for more once the last row shows, once per list size. */
public class RecycleLoadMoreListener extends RecyclerView.OnScrollListener {
    public interface IOnLoadeMoreListener {
        void onLoadMore();
    }

    private final RecyclerView.Adapter adapter;
    private final IOnLoadeMoreListener listener;
    private boolean canLoadMore = true;
    private int askedAt = -1;

    public RecycleLoadMoreListener(RecyclerView.Adapter adapter, IOnLoadeMoreListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void onScrolled(RecyclerView view, int dx, int dy) {
        RecyclerView.LayoutManager lm = view.getLayoutManager();
        int count = adapter.getItemCount();
        if (canLoadMore && count > 0 && count != askedAt && lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= count - 1) {
            askedAt = count;
            listener.onLoadMore();
        }
    }
}
