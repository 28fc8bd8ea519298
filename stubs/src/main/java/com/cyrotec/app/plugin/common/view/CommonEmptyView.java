package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the host's empty-state view: an optional image, title and description, centred. */
public class CommonEmptyView extends LinearLayout {
    public CommonEmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public static class Builder {
        private final CommonEmptyView view;

        public Builder(Context context) {
            view = new CommonEmptyView(context);
        }

        public Builder image(int resId) {
            ImageView image = new ImageView(view.getContext());
            image.setImageResource(resId);
            view.addView(image);
            return this;
        }

        public Builder title(String title) {
            return text(title, 0xFF333333);
        }

        public Builder desc(String desc) {
            return text(desc, 0xFF999999);
        }

        private Builder text(String s, int color) {
            TextView text = new TextView(view.getContext());
            text.setText(s);
            text.setTextColor(color);
            text.setGravity(Gravity.CENTER);
            view.addView(text);
            return this;
        }

        public CommonEmptyView build() {
            return view;
        }
    }
}
