package com.cyrotec.app.mass.supply.fragment;

import android.support.v7.widget.RecyclerView;

class MySupplyListV5Fragment$2 extends RecyclerView.OnScrollListener {
    final MySupplyListV5Fragment fragment;

    MySupplyListV5Fragment$2(MySupplyListV5Fragment _fragment) {
        this.fragment = _fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Loads more only when scrolling has stopped (0 is the idle state), the list has more than
        // one item, the last item is visible and no request is running.
        if ((newState == 0) && (this.fragment.adapter.getItemCount() > 1) && (this.fragment.lastVisiblePosition + 1 == this.fragment.adapter.getItemCount()) && (!this.fragment.loading)) {
            if (this.fragment.hasMore) {
                this.fragment.getData(false, false);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Records the last visible position for the idle check. The footer appears once the user
        // scrolls while more pages remain.
        this.fragment.lastVisiblePosition = this.fragment.layoutManager.findLastVisibleItemPosition();
        if (this.fragment.hasMore) {
            this.fragment.adapter.setFooterViewEnabled(true);
        }
    }
}
