package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for the host's five-star score view: the score as filled and empty stars. */
public class FiveStarsView extends TextView {
    private int score;

    public FiveStarsView(Context context) {
        super(context);
    }

    public FiveStarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScore(int score) {
        this.score = Math.max(0, Math.min(5, score));
        setText("★★★★★".substring(0, this.score) + "☆☆☆☆☆".substring(this.score));
    }

    public void setScroe(int score) {
        setScore(score);
    }

    public void setStarSize(int size) {
        setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setStarPadding(int padding) {
    }

    public void setStarType(int type) {
    }

    public void setSelectable(boolean selectable) {
        setEnabled(selectable);
    }
}
