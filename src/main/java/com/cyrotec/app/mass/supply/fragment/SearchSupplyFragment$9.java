/*
 * Listener for the panels of the second query tag bar that copies each user choice into the
 * fragment. Hiding a panel re-shows the pinned bar and, after a delay, the hot-location panel.
 * Picking an option stores the item entity and redraws both the pinned and in-list copies of the
 * bar. Picking an order or direction stores it on the fragment, and a cancel value resets it to
 * empty.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.text.TextUtils;

import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.supply.view.SupplyQueryTag2;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;

class SearchSupplyFragment$9 implements SupplyQueryTag2.OnShowPannelListener {
    final SearchSupplyFragment fragment;

    SearchSupplyFragment$9(SearchSupplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPanelHidden(String panelName) {
        if (this.fragment.tag2Index != -1) {
            // The bar's list row is offset by the header rows, as in the scroll listener.
            this.fragment.showEditTagIfNeeded(this.fragment.tag2Index + this.fragment.listAdapter.getHeaderCount());
        }

        this.fragment.showTag2(this.fragment.hasTag2);
        // Queued on the list view to run 300 ms later, not right away.
        this.fragment.recyclerView.postDelayed(new SearchSupplyFragment$9$1(this, panelName), 300L);
    }

    @Override
    public void onOptionSelected(SupplyOptionEntity optionEntity, SupplyItemInSupplyListEntity itemEntity, boolean selected) {
        this.fragment.showHotLocationIfNeeded(optionEntity, selected);
        this.fragment.queryTag2.setOptionEntity(optionEntity);
        this.fragment.tag2Entity = itemEntity;
        // The pinned bar is set up with true and the in-list copy with false, both from the same
        // stored entity.
        this.fragment.queryTag2.setUpView(this.fragment.tag2Entity, true);
        this.fragment.listAdapter.getQueryTag2View().setUpView(this.fragment.tag2Entity, false);
    }

    @Override
    public void onOrderbySelected(String orderBy) {
        // A null or empty value is ignored and leaves the current order as it was.
        if (!TextUtils.isEmpty(orderBy)) {
            if (orderBy.equals("orderby_cancel")) {
                this.fragment.orderBy = "";
            } else {
                this.fragment.orderBy = orderBy;
                // A real order choice clears the check in both order filter views, the in-list one
                // and the pinned one. Only the in-list view is checked for null.
                if (this.fragment.listAdapter.getOrderbyFilterView() != null) {
                    this.fragment.listAdapter.getOrderbyFilterView().clearCheck();
                    this.fragment.queryWithTagView.getmOrderbyFilterView().clearCheck();
                }
            }
        }

    }

    @Override
    public void onDirectionSelected(String direction) {
        // As with order, an empty value changes nothing, and direction_cancel resets direction to
        // empty.
        if (!TextUtils.isEmpty(direction)) {
            if (direction.equals("direction_cancel")) {
                this.fragment.direction = "";
            } else {
                this.fragment.direction = direction;
            }
        }

    }
}
