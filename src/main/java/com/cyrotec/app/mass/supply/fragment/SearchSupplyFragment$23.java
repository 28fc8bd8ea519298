/*
 * Click handler for one category tag checkbox in the fragment's tag container; it keeps at most
 * one tag checked. It writes the clicked box's state into its node, unchecks every other checked
 * box and sets that node's checked to 0. It refreshes supply for each unchecked node whose action
 * is "query". It then redraws the list and loads supply for the clicked tag.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;
import android.widget.CheckBox;

import com.cyrotec.app.mass.util.OnSingleClickListenerUtil;
import com.cyrotec.app.plugin.common.entity.SearchCategoryEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class SearchSupplyFragment$23 implements View.OnClickListener {
    final SearchSupplyFragment fragment;
    final SupplyItemInSupplyListEntity entity;
    final int position;
    final CheckBox checkBox;

    SearchSupplyFragment$23(SearchSupplyFragment fragment, SupplyItemInSupplyListEntity entity, int position, CheckBox checkBox) {
        this.fragment = fragment;
        this.entity = entity;
        this.position = position;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        LocalLog.log(v);
        // isFastClick filters out rapid repeat clicks, so a double tap changes no state.
        if (!OnSingleClickListenerUtil.isFastClick()) {
            String actionTarget = "";
            // Nodes and tagContainer children are matched by index, so the container must hold one
            // CheckBox per node in the same order. Otherwise the cast or the call on a missing
            // child fails.
            for (int i = 0; i < entity.nodes.size(); i++) {

                // checked becomes 1 or 0 from the box's state after the click; for example,
                // ticking tag 2 sets node 2's checked to 1 and makes its actionTarget the value
                // passed to getTagSupply.
                if (i == position) {
                    ((SearchCategoryEntity) entity.nodes.get(position)).displayDesc.checked = checkBox.isChecked() ? 1 : 0;
                    actionTarget = ((SearchCategoryEntity) entity.nodes.get(position)).actionTarget;
                } else {
                    if (((CheckBox) fragment.tagContainer.getChildAt(i)).isChecked()) {
                        ((CheckBox) fragment.tagContainer.getChildAt(i)).setChecked(false);

                        ((SearchCategoryEntity) entity.nodes.get(i)).displayDesc.checked = 0;

                        //标品,标签切换
                        if ("query".equals(((SearchCategoryEntity) entity.nodes.get(i)).action)) {
                            fragment.tagRefreshSupply(((SearchCategoryEntity) entity.nodes.get(i)).actionTarget, false);
                        }
                    }
                }
            }
            // getTagSupply runs only when an adapter exists. With no adapter the node states still
            // change, but no load happens.
            if (fragment.listAdapter != null) {
                fragment.listAdapter.notifyDataSetChanged();
                fragment.getTagSupply((SearchCategoryEntity) entity.nodes.get(position), actionTarget);
            }
        }
    }
}
