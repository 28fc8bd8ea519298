/*
 * Shows a titled grid of attribute labels taken from a supply list item. initData creates a new
 * adapter on each call, sets the heading, chooses the grid's column count and passes the item's
 * nodes to the adapter. Those nodes must be SearchCategoryEntity instances. Each cell shows its
 * node's displayDesc title. When an option entity was given, a tap finishes the current activity
 * and jumps to the node's action target.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.plugin.common.adapter.CommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.SearchCategoryEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.RecyclerViewHolderUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;

public class AttributeViewItem extends LinearLayout {
    private RecyclerView rv_icon_silde;
    private TextView tv_aladdin_title;
    private AttributeViewAdapaer adapter;

    public AttributeViewItem(Context context) {
        super(context);
        initView(context);
    }

    public AttributeViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_attribute_silde, this);
        rv_icon_silde = (RecyclerView) findViewById(R.id.rv_aladdin_silde);
        tv_aladdin_title = (TextView) findViewById(R.id.tv_aladdin_title);
    }

    public void initData(SupplyItemInSupplyListEntity itemInSupplyListEntity, SupplyOptionEntity supplyOptionEntity) {
        if (itemInSupplyListEntity == null) {
            return;
        }
        adapter = new AttributeViewAdapaer(getContext(),supplyOptionEntity);
        rv_icon_silde.setAdapter(adapter);

        DisplayDescEntity displayDescEntity = itemInSupplyListEntity.displayDesc;
        GridLayoutManager layoutManager = null;
        if (displayDescEntity != null && displayDescEntity.title != null) {
            tv_aladdin_title.setText(displayDescEntity.title);
            // The column count comes from displayDesc.count only when a title exists and the count
            // is positive: count 4 gives four columns, while count 0 or a missing title gives
            // five.
            int count = displayDescEntity.count > 0 ? displayDescEntity.count : 5;
            layoutManager = new GridLayoutManager(getContext(), count);
        }else{
            layoutManager = new GridLayoutManager(getContext(), 5);
        }

        rv_icon_silde.setLayoutManager(layoutManager);
        // The nodes are handed over last, after the adapter and the layout manager are both
        // attached.
        if (adapter != null && itemInSupplyListEntity.nodes != null) {
            adapter.updateData(itemInSupplyListEntity.nodes);
        }
    }

    class AttributeViewAdapaer extends CommonRecyclerAdapter {
        private SupplyOptionEntity optionEntity;

        public AttributeViewAdapaer(Context context, SupplyOptionEntity supplyOptionEntity) {
            super(context);
            optionEntity = supplyOptionEntity;
        }

        @Override
        protected void getItemView(RecyclerViewHolderUtil holder, final int position) {
            SearchCategoryEntity searchCategoryEntity = (SearchCategoryEntity) this.getItem(position);
            TextView tv_title = (TextView) holder.getView(R.id.tv_attribute);
            // A cell binds its text and click listener only when the entity, its displayDesc and
            // the title are all non-null; otherwise its views are not touched.
            if (searchCategoryEntity == null) {
                return;
            }
            DisplayDescEntity displayDescEntity = searchCategoryEntity.displayDesc;
            if (displayDescEntity == null) {
                return;
            }
            if(displayDescEntity.title != null){
                tv_title.setText(displayDescEntity.title);
                holder.getView(R.id.rl_item).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The debounce check is keyed by this listener's hash code, so each cell's
                        // listener is checked on its own.
                        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                            return;
                        }
                        // The jump needs both an option entity from initData and a non-empty
                        // actionTarget; the current activity is finished before the jump.
                        if(null != optionEntity) {
                            if (!TextUtils.isEmpty(searchCategoryEntity.actionTarget)) {
                                BaseYMTApp.getApp().getCurrentActivity().finish();
                                PluginWorkHelper.jump(searchCategoryEntity.actionTarget);
                            }
                        }
                    }
                });
            }
        }

        @Override
        protected int getLayouId() {
            return R.layout.item_attribute_layout;
        }
    }
}
