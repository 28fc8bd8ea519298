package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the host's ad banner (ads are not rebuilt): shows nothing. */
public class Banner extends FrameLayout {
    public Banner(Context context) {
        super(context);
    }

    public void setPaddingBottom() {
    }

    public void setBannerFormPage(String page) {
    }

    public void show(int bannerId, int height) {
    }
}
