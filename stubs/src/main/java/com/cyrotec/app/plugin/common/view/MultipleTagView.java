// Stand-in for the host's row of tags: one text per tag.
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class MultipleTagView extends LinearLayout {
    public MultipleTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpView(List<?> tags) {
        removeAllViews();
        if (tags == null) return;
        for (Object tag : tags) {
            TextView text = new TextView(getContext());
            text.setText(String.valueOf(tag));
            addView(text);
        }
    }
}
