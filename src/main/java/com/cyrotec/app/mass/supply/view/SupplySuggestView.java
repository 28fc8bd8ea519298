/*
 * Renders one supply-list entry of suggested keywords: an optional HTML title above a flow of
 * bordered, clickable tags. Either constructor calls initView, which inflates the layout once and
 * caches the two child views. setUpView can then be called many times to rebind the same view to a
 * new entity, and it clears the previous tags first. Tapping a tag builds a route string from that
 * tag's key and the entity's tran_data, then passes it to PluginWorkHelper.jump.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplySuggestItem;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.view.FlowLayout;

/**
 * 行情（列表）推荐关键字
 */
public class SupplySuggestView extends LinearLayout{
    /**
     * Public and filled by initView in both constructors, so it is non-null once construction
     * returns.
     */
    public TextView titleView;
    public FlowLayout suggestFlow;

    public SupplySuggestView(Context context) {
        super(context);
        initView();
    }

    public SupplySuggestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.list_item_supply_suggest, this);
        titleView = (TextView) findViewById(R.id.tv_suggest_title);
        suggestFlow = (FlowLayout) findViewById(R.id.fl_suggests);
    }

    public void setUpView(SupplyItemInSupplyListEntity supplyItemInSupplyListEntity) {
        // An empty or null title hides the title row and blanks its text, so a rebound view shows
        // no leftover title.
        if(TextUtils.isEmpty(supplyItemInSupplyListEntity.title)){
            titleView.setText("");
            titleView.setVisibility(GONE);
        }else{
            titleView.setText(Html.fromHtml(supplyItemInSupplyListEntity.title));
            titleView.setVisibility(VISIBLE);
        }

        // Both branches clear the flow, so rebinding never keeps tags from the previous entity; a
        // null or empty list leaves the flow empty.
        if(supplyItemInSupplyListEntity.list == null || supplyItemInSupplyListEntity.list.size() == 0){
            suggestFlow.removeAllViews();
        }else{
            suggestFlow.removeAllViews();
            for(SupplySuggestItem supplySuggestItem:supplyItemInSupplyListEntity.list){
                TextView textView = new TextView(getContext());
                LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // COMPLEX_UNIT_PX applies the dimension's pixel value directly, with no further
                // density or font scaling.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.px_28));
                textView.setTextColor(0xff333333);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.bg_border_cfcfcf);
                textView.setPadding(getResources().getDimensionPixelSize(R.dimen.px_20),getResources().getDimensionPixelSize(R.dimen.px_14),
                        getResources().getDimensionPixelSize(R.dimen.px_20),getResources().getDimensionPixelSize(R.dimen.px_14));
                textView.setLayoutParams(tvParams);
                textView.setText(Html.fromHtml(supplySuggestItem.name));
                // The listener captures this loop's supplySuggestItem and the entity, so each tag
                // jumps with its own key when clicked.
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String keyword = supplySuggestItem.key;
                        StringBuilder sb = new StringBuilder();
                        sb.append("ymt://supply_list");
                        sb.append("&keyword=");
                        sb.append(keyword);
                        sb.append("&tran_data=");
                        sb.append(supplyItemInSupplyListEntity.tran_data);

                        PluginWorkHelper.jump(sb.toString());
                    }
                });
                suggestFlow.addView(textView);
            }
        }
    }
}
