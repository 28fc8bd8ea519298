package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/** Stand-in for the host's star rating view: the score drawn as five stars, filled up to it. */
public class FiveStarsView extends TextView {
    private int score;

    public FiveStarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(0xFFFF9900);
        setScroe(0);
    }

    public void setScroe(int score) {
        this.score = Math.max(0, Math.min(5, score));
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < 5; i++) stars.append(i < this.score ? '★' : '☆');
        setText(stars);
    }

    public int getScore() {
        return score;
    }

    public void setStarSize(int px) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setStarPadding(int px) {
        setLetterSpacing(px / Math.max(1f, getTextSize()));
    }
}
