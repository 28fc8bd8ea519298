/*
 * Binds the category page's ad block, which holds an upcoming-supply strip and a nearby-supply
 * strip, each a horizontal list fed into a common recycler adapter. onConfigView recomputes which
 * strips have products, hides the whole block when neither does, and otherwise fills titles and
 * lists for the visible ones. Tapping the upcoming strip's more link goes through a click listener
 * class that ends in openUpcomingTarget, which jumps to the upcoming entity's target URL.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.CategoryNearEntity;
import com.cyrotec.app.mass.supply.apiEntity.CategoryUpcomingEntity;
import com.cyrotec.app.mass.supply.utils.ViewHolderUtil;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;

/**
 * 分类页广告
 */
public class CategoryAdvViewItem implements YmtCommonRecyclerAdapter.IViewItem {

    /**
     * Either entity may be null; onConfigView treats null like an empty product list.
     */
    public CategoryUpcomingEntity upcomingSupply;
    public CategoryNearEntity nearSupply;
    /**
     * Both flags start true and onConfigView recomputes them on every bind.
     */
    boolean isUpcomingShow = true;
    boolean isNearShow = true;

    public CategoryAdvViewItem(CategoryUpcomingEntity upcomingSupply, CategoryNearEntity nearSupply) {
        this.upcomingSupply = upcomingSupply;
        this.nearSupply = nearSupply;
    }

    @Override
    public View onCreateView(Context context) {
        // Inflated without a parent, so the layout's root attributes are not applied against any
        // container.
        return LayoutInflater.from(context).inflate(R.layout.view_item_category_adv, null);
    }

    @Override
    public void onConfigView(View convertView) {
        // Example: upcoming has two products and near is null, so isUpcomingShow is true,
        // isNearShow is false, and only the upcoming strip shows.
        isUpcomingShow = !(upcomingSupply == null || ListUtil.isEmpty(upcomingSupply.product));
        isNearShow = !(nearSupply == null || ListUtil.isEmpty(nearSupply.product));
        if ( !isUpcomingShow && !isNearShow) {
            convertView.setVisibility(View.GONE);
            return;
        }
        // Needed since an earlier bind may have set this view to GONE.
        convertView.setVisibility(View.VISIBLE);
        Context context = convertView.getContext();
        RelativeLayout rlUpcoming = ViewHolderUtil.findCachedView(convertView, R.id.rl_upcoming);
        // Fetched here but shown or hidden only together with the near strip below.
        ImageView imageView = ViewHolderUtil.findCachedView(convertView, R.id.iv_upcoming_block);
        if (isUpcomingShow) {
            rlUpcoming.setVisibility(View.VISIBLE);
            TextView mTvUpcoming = ViewHolderUtil.findCachedView(convertView, R.id.tv_upcoming);
            mTvUpcoming.setText(upcomingSupply.left_name);
            TextView mTvMore = ViewHolderUtil.findCachedView(convertView, R.id.tv_more);
            // Set only in this branch, where upcomingSupply is known to be non-null.
            mTvMore.setOnClickListener(CategoryAdvViewItem$$Lambda$1.lambdaFactory$(this));
            RecyclerView mRvUpcoming = ViewHolderUtil.findCachedView(convertView, R.id.rv_upcoming);
            LinearLayoutManager upcomingLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            // A new layout manager and adapter are created on every bind and replace whatever the
            // list held before.
            YmtCommonRecyclerAdapter upcomingAdapter = new YmtCommonRecyclerAdapter(context, upcomingLayoutManager);
            mRvUpcoming.setLayoutManager(upcomingLayoutManager);
            mRvUpcoming.setAdapter(upcomingAdapter);
            upcomingAdapter.updateData(upcomingSupply.product);
        } else {
            rlUpcoming.setVisibility(View.GONE);
        }
        RelativeLayout rlNear = ViewHolderUtil.findCachedView(convertView, R.id.rl_near);
        if (isNearShow) {
            imageView.setVisibility(View.VISIBLE);
            rlNear.setVisibility(View.VISIBLE);
            TextView mTvNear = ViewHolderUtil.findCachedView(convertView, R.id.tv_near);
            TextView mTvLocation = ViewHolderUtil.findCachedView(convertView, R.id.tv_location);
            RecyclerView mRvNear = ViewHolderUtil.findCachedView(convertView, R.id.rv_near);
            LinearLayoutManager nearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            YmtCommonRecyclerAdapter nearAdapter = new YmtCommonRecyclerAdapter(context, nearLayoutManager);
            mRvNear.setLayoutManager(nearLayoutManager);
            mRvNear.setAdapter(nearAdapter);
            nearAdapter.updateData(nearSupply.product);
            // The near strip shows the left name as its title and the right name in the location
            // field.
            mTvNear.setText(nearSupply.left_name);
            mTvLocation.setText(nearSupply.right_name);
        } else {
            imageView.setVisibility(View.GONE);
            rlNear.setVisibility(View.GONE);
        }
    }

    static void openUpcomingTarget(CategoryAdvViewItem categoryAdvViewItem, View view) {
        // Reads right_target_url from the item passed in, not from this, since the listener calls
        // this static method.
        PluginWorkHelper.jump(categoryAdvViewItem.upcomingSupply.right_target_url);
    }

}
