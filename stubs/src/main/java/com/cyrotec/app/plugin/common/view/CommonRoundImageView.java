package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for the host's image view with rounded corners: a plain image view. */
public class CommonRoundImageView extends ImageView {
    public enum Type { TYPE_ALL, TYPE_TOP }

    public CommonRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoundCircle(int x, int y, Type type) {
    }
}
