package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for the host's title bar: a bar with the page title in its middle. */
public class TitleBar extends FrameLayout {
    private final TextView titleView;

    public TitleBar(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitleText(CharSequence title) {
        titleView.setText(title);
    }

    public void setWhiteStyle() {
        titleView.setTextColor(Color.WHITE);
    }
}
