/*
 * Adds a text slide row below the content of HeadStickyView and counts the row's height while it
 * is shown. Every constructor calls initViews after the superclass constructor, so the row starts
 * out hidden. setChildView shows the row and fills it from an entity's nodes. getViewHeight then
 * reports the extra height, so callers that size the sticky header account for the row.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.supply.viewItem.TextSildeViewItem;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;

public class HeadStickyFeedView extends HeadStickyView {

    private TextSildeViewItem textSlideView;

    public HeadStickyFeedView(Context context) {
        super(context);
        initViews();
    }

    public HeadStickyFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HeadStickyFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public HeadStickyFeedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    protected void initViews() {
        textSlideView = new TextSildeViewItem(getContext());
        textSlideView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));// 设置布局参数
        addView(textSlideView);
        textSlideView.setVisibility(GONE);
    }

    /**
     * 设置子view的信息
     */
    public void setChildView(SupplyItemInSupplyListEntity response, SupplyOptionEntity optionEntity) {
        // optionEntity is only checked for null; any non-null option shows the row, which then
        // displays response.nodes.
        if (response == null || response.nodes == null || optionEntity == null) {
            textSlideView.setVisibility(GONE);
        } else {
            textSlideView.setVisibility(VISIBLE);
            textSlideView.initData(response.nodes);
            textSlideView.setBackgroundResource(R.color.white);
        }
    }

    /**
     * Height follows visibility only: once setChildView has shown the row, px_104 is added
     * whatever the nodes hold, and a hidden row adds nothing, so read this after setChildView.
     */
    @Override
    public int getViewHeight() {
        int height = super.getViewHeight();
        if (textSlideView.getVisibility() == VISIBLE) {
            height += getContext().getResources().getDimensionPixelSize(R.dimen.px_104); // 子view的高度
        }
        return height;
    }
}
