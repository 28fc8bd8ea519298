package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for the host's avatar view that shows a name's first character when there is no picture. */
public class FirstNameImageView extends ImageView {
    public FirstNameImageView(Context context) {
        super(context);
    }

    public FirstNameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFirstName(String name) {
        setContentDescription(name == null || name.isEmpty() ? "" : name.substring(0, 1));
    }
}
