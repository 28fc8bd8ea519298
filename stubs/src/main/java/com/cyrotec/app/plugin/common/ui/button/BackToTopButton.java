package com.cyrotec.app.plugin.common.ui.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for the host's back-to-top button. */
public class BackToTopButton extends TextView {
    public BackToTopButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
