/*
 * Routes events from the SupplyQueryTag2 bar into fragment state. A location-panel request opens
 * the hot location panel. A tag choice updates the list header's tag view and the queryTag2 view,
 * then refreshes supply by that tag. Order-by and direction choices only store the fragment's
 * orderBy and direction strings and trigger no reload here.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.text.TextUtils;

import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.supply.view.SupplyQueryTag2;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;

class SearchSupplyFragment$22 implements SupplyQueryTag2.OnShowPannelListener {
    final SearchSupplyFragment fragment;

    SearchSupplyFragment$22(SearchSupplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShowLocationPanel(String position) {
        fragment.showHotLocationPanel(position);
    }

    @Override
    public void onTagSelected(SupplyOptionEntity supplyOption, SupplyItemInSupplyListEntity tag2Entity, boolean onClick) {
        fragment.tag2Entity = tag2Entity;
        // All three view updates depend on the adapter having a header tag view, so queryTag2 is
        // also skipped when it does not. The refresh below still runs either way.
        if (fragment.listAdapter.getQueryTagView() != null) {
            fragment.listAdapter.getQueryTagView().setOptionEntity(supplyOption);
            fragment.listAdapter.getQueryTagView().setUpView(fragment.tag2Entity,false);
            fragment.queryTag2.setUpView(fragment.tag2Entity,true);
        }
        fragment.tagRefreshSupplyByTag2(supplyOption, onClick);
    }

    @Override
    public void onOrderBySelected(String order_by_action) {
        // A null or empty action leaves orderBy unchanged; "orderby_cancel" resets it to an empty
        // string, and anything else is stored as is.
        if (!TextUtils.isEmpty(order_by_action)) {
            if (order_by_action.equals("orderby_cancel")) {
                fragment.orderBy = "";
            } else {
                fragment.orderBy = order_by_action;
                // A real order-by also clears the check state of both order-by filter views, but
                // only when the adapter's order-by view exists.
                if (fragment.listAdapter.getOrderByFilterView() != null) {
                    fragment.listAdapter.getOrderByFilterView().clearCheck();
                    fragment.queryWithTagView.getmOrderbyFilterView().clearCheck();
                }
            }
        }
    }

    @Override
    public void onDirectionSelected(String direction_action) {
        // Direction follows the same rule: a null or empty value leaves it unchanged,
        // "direction_cancel" empties it, and anything else is stored as is.
        if (!TextUtils.isEmpty(direction_action)) {
            if (direction_action.equals("direction_cancel")) {
                fragment.direction = "";
            } else {
                fragment.direction = direction_action;
            }
        }
    }
}
