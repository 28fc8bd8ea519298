/*
 * Lays out a vertical, light gray header holding one text slide row. The row stays hidden until
 * setChildView receives an entity with nodes and a non-null option entity. This header reports no
 * extra height of its own, so its size comes only from normal measuring.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.supply.viewItem.TextSildeViewItem;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;

public class HeaderEmptyView extends LinearLayout {

    private TextSildeViewItem slideView;

    public HeaderEmptyView(Context context) {
        super(context);
        init();
    }

    public HeaderEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 设置LinearLayout的背景颜色为浅灰色
        setBackgroundColor(Color.parseColor("#F2F2F2"));
        // Vertical, so the row and any later children stack top to bottom.
        setOrientation(VERTICAL);
        initViews();
    }

    protected void initViews() {
        slideView = new TextSildeViewItem(getContext());
        slideView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));// 设置布局参数
        addView(slideView);
        slideView.setVisibility(GONE);
    }

    /**
     * 设置子view的信息
     */
    public void setChildView(SupplyItemInSupplyListEntity response, SupplyOptionEntity optionEntity) {
        // When any input is missing the row is hidden again, so a reused header does not keep
        // showing older nodes.
        if (response == null || response.nodes == null || optionEntity == null) {
            slideView.setVisibility(GONE);
        } else {
            slideView.setVisibility(VISIBLE);
            slideView.initData(response.nodes);
            slideView.setBackgroundResource(R.color.white);
        }
    }
}
