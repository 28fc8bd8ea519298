package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

/** Stand-in for the host's seller-college guide: a line that opens the host's guide page for its style. */
public class YmtCollegeGuideView extends TextView {
    public enum Style {
        STYLE_MY_SUPPLY,
        STYLE_PUBLISH_SUPPLY
    }

    public YmtCollegeGuideView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(0xFF1EA83C);
    }

    public void setStyle(final Style style) {
        setText("怎样卖得更好？去卖家学院看看");
        setOnClickListener(v -> PluginWorkHelper.jump("college_guide?style=" + style.name().toLowerCase()));
    }

    public void setGuideMargin(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }
}
