/*
 * Shows recommended keyword tiles in a grid inside a LinearLayout inflated from
 * list_item_moment_keyword. setUpView hides the grid when there are no nodes. Otherwise it picks
 * the column count and side padding from the node count and hands the nodes to the nested
 * KeywordAdapter. The adapter binds each node as a SearchCategoryEntity with an icon and a title.
 * A tile's click listener jumps to the node's action target and records a keyword-click event with
 * the title as its source.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.plugin.common.adapter.CommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.entity.SearchCategoryEntity;
import com.cyrotec.app.plugin.common.entity.SearchSuggestEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.RecyclerViewHolderUtil;
import com.cyrotec.app.plugin.common.util.ViewUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.CircleImageView;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class MonentKeywordView extends LinearLayout implements View.OnClickListener {

    private RecyclerView keywordList;
    private KeywordAdapter adapter;
    private SearchSuggestEntity searchSuggest;


    public MonentKeywordView(Context context) {
        super(context);
        initView();
    }

    public MonentKeywordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.list_item_moment_keyword, this);
        keywordList = findViewById(R.id.rv_keyword);
        adapter = new KeywordAdapter(getContext());
        keywordList.setAdapter(adapter);

    }

    /**
     * Both early returns hide the grid, so a reused view given empty data never shows an older
     * keyword set.
     */
    public void setUpView(SupplyItemInSupplyListEntity data) {
        if (data == null) {
            keywordList.setVisibility(GONE);
            return;
        }
        if (adapter == null || data.nodes == null || ListUtil.isEmpty((data.nodes))) {
            keywordList.setVisibility(GONE);
            return;
        }
        // Columns come from at most five nodes, with a floor of three: 2 nodes give 3 columns, 4
        // give 4 and 7 give 5. Only the column count is capped, and all nodes still go to the
        // adapter, so 7 nodes fill one row of 5 and wrap 2 onto a second row.
        int size = Math.min(data.nodes.size(), 5);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), Math.max(3, size));

        keywordList.setVisibility(VISIBLE);
        keywordList.setLayoutManager(gridLayoutManager);
        // Side padding narrows as the columns grow: px_50 for up to 3 nodes, px_15 for 4, and px_2
        // for 5 or more.
        if (size <= 3) {
            keywordList.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.px_50), 0, getContext().getResources().getDimensionPixelSize(R.dimen.px_50), 0);
        } else if (size <= 4) {
            keywordList.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.px_15), 0, getContext().getResources().getDimensionPixelSize(R.dimen.px_15), 0);
        } else {
            keywordList.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.px_2), 0, getContext().getResources().getDimensionPixelSize(R.dimen.px_2), 0);
        }
        adapter.updateData(data.nodes);
    }


    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

    }

    /**
     * Every exit path calls onClickEventExit to close the onClickEventEnter call. A click that
     * XClickUtil reports as a fast repeat for this view's hash code stops before the logging and
     * tracking calls.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/mass/supply/view/MonentKeywordView");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Binds each item with the item_keyword layout. Items are cast to SearchCategoryEntity, so the
     * nodes passed to updateData must hold that type.
     */
    static class KeywordAdapter extends CommonRecyclerAdapter {
        private Context context;

        public KeywordAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        protected int getLayouId() {
            return R.layout.item_keyword;
        }

        @Override
        protected void getItemView(RecyclerViewHolderUtil holderUtil, int position) {
            final SearchCategoryEntity entity = (SearchCategoryEntity) getItem(position);
            RelativeLayout rlTotalItem = (RelativeLayout) holderUtil.getView(R.id.rl_total_item);
            CircleImageView iv_icon_hall = (CircleImageView) holderUtil.getView(R.id.iv_icon_hall);
            TextView tv_product_name = (TextView) holderUtil.getView(R.id.tv_product_name);
            // The margin is chosen from the adapter's total item count, not the position: more
            // than 4 items give every tile px_32, otherwise px_16.
            ViewUtil.setViewMarginBottom(tv_product_name, getItemCount() > 4 ? context.getResources().getDimensionPixelSize(R.dimen.px_32) : context.getResources().getDimensionPixelSize(R.dimen.px_16));
            // An icon load starts only for a non-empty image URL; otherwise the icon view is left
            // as it is.
            if (entity.displayDesc != null && entity.displayDesc.img != null && !TextUtils.isEmpty(entity.displayDesc.img)) {
                ImageLoadManager.loadImage(context, entity.displayDesc.img, iv_icon_hall);

            }
            // The title doubles as the tracking source; a missing title clears the text and leaves
            // the source empty.
            String source = "";
            if (entity.displayDesc != null && entity.displayDesc.title != null && !TextUtils.isEmpty(entity.displayDesc.title)) {
                tv_product_name.setText(entity.displayDesc.title);
                source = entity.displayDesc.title;
            } else {
                tv_product_name.setText("");
            }
            // Copied to a final local because the anonymous listener can only capture effectively
            // final variables, and source is reassigned above.
            final String finalSource = source;
            rlTotalItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // hashCode() here belongs to the anonymous listener, so the double-click check
                    // is kept per tile listener.
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/supply/view/MonentKeywordView$KeywordAdapter$$Lambda$1");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // A missing or empty action target makes the click do nothing beyond logging:
                    // no jump and no event.
                    if (entity != null && entity.actionTarget != null && !TextUtils.isEmpty(entity.actionTarget)) {
                        PluginWorkHelper.jump(entity.actionTarget);
                        StatServiceUtil.trackEvent(new String[]{"quotes", "function", "推荐词点击", "source", finalSource});
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

}
