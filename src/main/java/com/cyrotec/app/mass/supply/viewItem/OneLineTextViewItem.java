/*
 * Builds in code a single white, full-width row of centred grey text and fills it from a
 * supply-list entry's title, read as HTML. initView creates and styles the TextView and makes it
 * the layout's only child; initData then sets its text.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;

/**
 * 一行文字
 */

public class OneLineTextViewItem extends LinearLayout {

    private TextView one_textview;

    public OneLineTextViewItem(Context context) {
        super(context);
        initView(context);

    }

    public OneLineTextViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context ctx) {

        one_textview = new TextView(ctx);//生成一条默认的文字
        // The row height and text size both come from dimension resources, so they scale with the
        // screen density.
        one_textview.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.px_110)));
        one_textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px_28));
        one_textview.setTextColor(getResources().getColor(R.color.color_666666));
        one_textview.setGravity(Gravity.CENTER);
        one_textview.setBackgroundColor(Color.WHITE);
        // Clearing existing children first means that calling initView again swaps in a new
        // TextView instead of stacking a second one.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        addView(one_textview);
    }

    public void initData(SupplyItemInSupplyListEntity data) {
        // A null or empty title keeps the previous text. Html.fromHtml parses tags, so a title
        // such as "<b>new</b>" shows in bold.
        if (data != null && !TextUtils.isEmpty(data.title)) {
            one_textview.setText(Html.fromHtml(data.title));
        }
    }
}
