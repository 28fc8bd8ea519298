// Stand-in for the host's tip strip shown above a list: a text, a right-hand text, and a style (1 = a link).
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class HeaderTipView extends TextView {
    public HeaderTipView(Context context) {
        super(context);
        setPadding(20, 12, 20, 12);
    }

    public void setStyle(int style) {
        setTextColor(style == 1 ? 0xFF1EA83C : 0xFF666666);
    }

    public void setInfo(String text, String right, Drawable icon) {
        setText(right == null || right.isEmpty() ? text : text + "  " + right);
        setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }
}
