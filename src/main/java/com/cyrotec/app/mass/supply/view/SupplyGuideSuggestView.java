/*
 * Shows an optional HTML title above a FlowLayout of suggestion chips built from a
 * SupplyItemInSupplyListEntity. The constructors inflate the layout and look up the two public
 * child views. setUpView then rebuilds the chips from the entity's list on every call, sizing each
 * chip so five fit across the screen width.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplySuggestItem;
import com.cyrotec.app.plugin.common.view.FlowLayout;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class SupplyGuideSuggestView extends LinearLayout {

    public SupplyGuideSuggestView(Context context) {
        super(context);
        initViews();
    }

    public SupplyGuideSuggestView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    /**
     * Must run before setUpView, which uses both views found here.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(
                R.layout.list_item_supply_guide_suggest, this);
        titleView = (TextView) findViewById(R.id.tv_suggest_title);
        suggestFlow = (FlowLayout) findViewById(R.id.fl_suggests);
    }

    public void setUpView(final SupplyItemInSupplyListEntity suggestEntity) {
        final int total_hor_wide = getResources().getDimensionPixelSize(R.dimen.px_23) * 2;
        final int total_hor_margin = getResources()
                .getDimensionPixelSize(R.dimen.px_16) * 4;
        // Chip width is the screen width minus two px_23 side insets and four px_16 gaps, divided
        // by five. For instance, if those dimens resolved to 30 and 20 on a 1080-pixel screen,
        // each chip would be (1080 − 60 − 80) / 5 = 188 pixels.
        final int hor = (DisplayUtil.getScreenWidth() - total_hor_wide - total_hor_margin) / 5;
        final int ver = getResources().getDimensionPixelSize(R.dimen.px_68);

        // This spacing is the same px_16 gap subtracted four times in the width formula, so five
        // chips fill one row.
        suggestFlow.setHorizontalSpacing(getResources().getDimensionPixelSize(
                R.dimen.px_16));
        // An empty or null title hides the title view rather than leaving blank space.
        if (TextUtils.isEmpty(suggestEntity.title)) {
            titleView.setText("");
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(Html.fromHtml(suggestEntity.title));
            titleView.setVisibility(View.VISIBLE);
        }
        // With no suggestions, the old chips are removed and nothing is added.
        if (suggestEntity.list == null || suggestEntity.list.size() == 0) {
            suggestFlow.removeAllViews();
            return;
        }
        suggestFlow.removeAllViews();
        for (final SupplySuggestItem suggestItem : suggestEntity.list) {
            TextView tv = new TextView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(hor,
                    ver);
            tv.setTextColor(0xff666666);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundResource(R.drawable.bg_border_cfcfcf);
            tv.setLayoutParams(params);
            // Longer names get smaller text: more than 8 characters uses px_18, 5 to 8 uses px_24,
            // and 4 or fewer, or an empty name, uses px_28.
            if (!TextUtils.isEmpty(suggestItem.name)
                    && suggestItem.name.length() > 8) {
                tv.setTextSize(DisplayUtil
                        .dimenToSp(R.dimen.px_18));
            } else if (!TextUtils.isEmpty(suggestItem.name)
                    && suggestItem.name.length() > 4) {
                tv.setTextSize(DisplayUtil
                        .dimenToSp(R.dimen.px_24));
            } else {
                tv.setTextSize(DisplayUtil
                        .dimenToSp(R.dimen.px_28));
            }
            // A non-empty icon value only turns on a fixed local drawable at the left, with extra
            // left padding; the icon string itself is not loaded.
            if (!TextUtils.isEmpty(suggestItem.icon)) {
                tv.setCompoundDrawablesWithIntrinsicBounds(getResources()
                                .getDrawable(R.drawable.icon_near), null, null,
                        null);
                tv.setPadding(getResources().getDimensionPixelSize(
                        R.dimen.px_19), 0, 0, 0);
                tv.setText(Html.fromHtml(suggestItem.name));
            } else {
                tv.setPadding(getResources().getDimensionPixelSize(
                        R.dimen.px_5), 0,
                        getResources().getDimensionPixelSize(R.dimen.px_5), 0);
                tv.setText(Html.fromHtml(suggestItem.name));
            }
            // The click handler only logs the view; tapping a chip does nothing else.
            tv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    LocalLog.log(v);

                }

            });
            suggestFlow.addView(tv);
        }
    }

    /**
     * Public, so other code can reach the title and the chip container directly; both are assigned
     * in initViews.
     */
    public TextView titleView;
    public FlowLayout suggestFlow;

}
