package com.cyrotec.app.mass.supply.fragment;

import android.widget.AbsListView;

import com.cyrotec.app.mass.supply.activity.TradingHistoryActivity;

// Requests the next page when scrolling stops on the last item.
class TradingHistoryListFragment$1 implements AbsListView.OnScrollListener {
    final TradingHistoryListFragment fragment;

    TradingHistoryListFragment$1(TradingHistoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Fires only when scrolling has stopped with the last row visible, more pages are allowed
        // and the host is a TradingHistoryActivity. With 20 rows and row 19 visible, it calls
        // loadMore(20).
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && this.fragment.listView.getLastVisiblePosition() == this.fragment.historyList.size() - 1 && this.fragment.canLoadMore && this.fragment.getActivity() instanceof TradingHistoryActivity) {
            ((TradingHistoryActivity) this.fragment.getActivity()).loadMore(this.fragment.historyList.size());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
