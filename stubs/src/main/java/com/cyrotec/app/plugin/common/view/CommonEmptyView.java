package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the host's empty-state view: an image over a line of text (with a title when built with one). */
public class CommonEmptyView extends LinearLayout {
    public static final int EMPTY_IMAGE_DEFAULT = android.R.drawable.ic_menu_info_details;
    private final ImageView image;
    private final TextView desc;

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        desc = new TextView(context);
        addView(image);
        addView(desc);
    }

    public void setImage(int resId) {
        image.setImageResource(resId);
    }

    public void setDesc(String text) {
        desc.setText(text);
    }

    public static class Builder {
        private final CommonEmptyView view;

        public Builder(Context context) {
            view = new CommonEmptyView(context, null);
        }

        public Builder image(int resId) {
            view.setImage(resId);
            return this;
        }

        public Builder title(String title) {
            TextView text = new TextView(view.getContext());
            text.setText(title);
            text.setTextColor(0xFF333333);
            view.addView(text, 1);
            return this;
        }

        public Builder desc(String desc) {
            view.setDesc(desc);
            return this;
        }

        public CommonEmptyView build() {
            return view;
        }
    }
}
