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

    /** The page's title: the activity keeps it too, so the framework's later title refresh shows the same. */
    public void setTitleText(CharSequence title) {
        titleView.setText(title);
        if (getContext() instanceof android.app.Activity && !android.text.TextUtils.equals(((android.app.Activity) getContext()).getTitle(), title)) {
            ((android.app.Activity) getContext()).setTitle(title);
        }
    }

    /** White text, for a bar the host lays over the page's top picture; this bar sits above the page, so it takes the host's green there. */
    public void setWhiteStyle() {
        titleView.setTextColor(Color.WHITE);
        setBackgroundColor(0xFF1EA83C);
    }
}
