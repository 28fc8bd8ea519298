package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** Stand-in for the host's list that asks for more when scrolled to its end, one request at a time. */
public class LoadMoreRecyclerView extends RecyclerView {
    public interface OnLoadMoreListener {
        void onLoadMore();

        void onScroll(RecyclerView recyclerView, int dx, int dy);

        void onScrolled(RecyclerView recyclerView, int newState);
    }

    private boolean loadMoreEnabled;
    private boolean loading;

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void initLoadMore(OnLoadMoreListener listener) {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                listener.onScroll(rv, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                listener.onScrolled(rv, newState);
                LayoutManager lm = getLayoutManager();
                if (newState == SCROLL_STATE_IDLE && loadMoreEnabled && !loading && lm instanceof LinearLayoutManager
                        && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 1) {
                    loading = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public void loadMoreFailed() {
        loading = false;
    }
}
