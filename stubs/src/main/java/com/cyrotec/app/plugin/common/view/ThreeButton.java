package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the host's three-button bottom bar; the texts come from the layout's tag, "a|b|c". */
public class ThreeButton extends LinearLayout {
    private final TextView[] buttons = new TextView[3];

    public ThreeButton(Context context) {
        this(context, null);
    }

    public ThreeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] texts = String.valueOf(getTag()).split("\\|");
        for (int i = 0; i < 3; i++) {
            LinearLayout cell = new LinearLayout(context);
            cell.setGravity(Gravity.CENTER);
            buttons[i] = new TextView(context);
            buttons[i].setText(i < texts.length ? texts[i] : "");
            cell.addView(buttons[i]);
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public TextView getButton_1() {
        return buttons[0];
    }

    public TextView getButton_2() {
        return buttons[1];
    }

    public TextView getButton_3() {
        return buttons[2];
    }
}
