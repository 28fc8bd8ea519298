/*
 * Shows a titled, horizontally scrolling row of category cards taken from a supply list item.
 * initData builds a fresh adapter on each call, sets the heading from the item's displayDesc,
 * attaches a horizontal layout manager and hands the item's nodes to the adapter. The inner
 * adapter binds each node, which must be a SearchCategoryEntity, to a card with a shortened title
 * and a subtitle. A click on a card finishes the current activity and follows the node's action
 * target. The option entity passed in only decides whether clicks do anything.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.LinearLayoutManager;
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

public class AladdinLPViewItem extends LinearLayout {
    private RecyclerView rv_icon_silde;
    private TextView tv_aladdin_title;
    private AladdinLPViewItemAdapaer adapter;

    public AladdinLPViewItem(Context context) {
        super(context);
        initView();
    }

    public AladdinLPViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_aladdin_silde, this);
        rv_icon_silde = (RecyclerView) findViewById(R.id.rv_aladdin_silde);
        tv_aladdin_title = (TextView) findViewById(R.id.tv_aladdin_title);
    }

    public void initData(SupplyItemInSupplyListEntity itemInSupplyListEntity, SupplyOptionEntity supplyOptionEntity) {
        // A null item returns early and leaves the row as it was last bound.
        if (itemInSupplyListEntity == null) {
            return;
        }
        // A new adapter is created on each call, so nodes from a previous binding are not carried
        // over.
        adapter = new AladdinLPViewItemAdapaer(getContext(),supplyOptionEntity);
        rv_icon_silde.setAdapter(adapter);

        DisplayDescEntity displayDescEntity = itemInSupplyListEntity.displayDesc;
        // Without a displayDesc title, the heading text is left unchanged.
        if (displayDescEntity != null && displayDescEntity.title != null) {
            tv_aladdin_title.setText(displayDescEntity.title);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_icon_silde.setLayoutManager(layoutManager);
        if (adapter != null && itemInSupplyListEntity.nodes != null) {
            adapter.updateData(itemInSupplyListEntity.nodes);
        }
    }

    class AladdinLPViewItemAdapaer extends CommonRecyclerAdapter {
        private SupplyOptionEntity optionEntity;

        public AladdinLPViewItemAdapaer(Context context,SupplyOptionEntity supplyOptionEntity) {
            super(context);
            optionEntity = supplyOptionEntity;
        }

        @Override
        protected void getItemView(RecyclerViewHolderUtil holder, final int position) {
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            // The first card gets a wider left margin (px_24) than the gap before each later card
            // (px_20); the right margin is always 0.
            if (position == 0) {
                params.setMargins(AladdinLPViewItem.this.getContext().getResources().getDimensionPixelOffset(R.dimen.px_24),
                        params.topMargin, 0, params.bottomMargin);
            } else {
                params.setMargins(AladdinLPViewItem.this.getContext().getResources().getDimensionPixelOffset(R.dimen.px_20),
                        params.topMargin, 0, params.bottomMargin);
            }
            holder.getView(R.id.rl_item).setLayoutParams(params);
            SearchCategoryEntity searchCategoryEntity = (SearchCategoryEntity) this.getItem(position);
            TextView tv_title = (TextView) holder.getView(R.id.tv_title);
            TextView tv_sub_title = (TextView) holder.getView(R.id.tv_sub_title);
            // Texts and the click listener are reset before the early returns below. A holder
            // bound to a null entity or a null displayDesc therefore shows empty text and has no
            // click listener.
            tv_title.setText("");
            tv_sub_title.setText("");
            holder.getView(R.id.rl_item).setOnClickListener(null);
            if (searchCategoryEntity == null) {
                return;
            }
            DisplayDescEntity displayDescEntity = searchCategoryEntity.displayDesc;
            if (displayDescEntity == null) {
                return;
            }
            //截取   最多显示5个字
            if (displayDescEntity.title != null) {
                String title = handlerTitle(displayDescEntity.title);
                tv_title.setText(title == null ? "" : title);
            }
            tv_sub_title.setText(displayDescEntity.subtitle == null ? "" : displayDescEntity.subtitle);
            holder.getView(R.id.rl_item).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The debounce check is keyed by this listener's hash code, so each card's
                    // listener is checked on its own.
                    if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
                        return;
                    }
                    // Taps do nothing unless an option entity was passed to initData and
                    // actionTarget is non-empty; the current activity is finished before the jump.
                    if(null != optionEntity) {
                        if (!TextUtils.isEmpty(searchCategoryEntity.actionTarget)) {
                            BaseYMTApp.getApp().getCurrentActivity().finish();
                            PluginWorkHelper.jump(searchCategoryEntity.actionTarget);
                        }
                    }
                }
            });
        }
        private String handlerTitle(String title) {
            // Titles longer than five characters keep the first four plus an ellipsis, so a
            // seven-character title becomes four characters and "…". Titles of five or fewer
            // characters pass unchanged.
            if (title.length() > 5) {
                title = title.substring(0, 4)+"…";
            }
            return title;
        }

        @Override
        protected int getLayouId() {
            return R.layout.item_aladdin_layout;
        }
    }
}
