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

    private TextView title, link, button;

    public CommonEmptyView(Context context) {
        this(context, null);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView line(TextView view, String text, int color) {
        if (view == null) {
            view = new TextView(getContext());
            view.setTextColor(color);
            view.setPadding(20, 12, 20, 12);
            view.setGravity(Gravity.CENTER);
            addView(view);
        }
        view.setText(text);
        return view;
    }

    public void setTitle(String text) {
        title = line(title, text, 0xFF333333);
    }

    public void setLink(String text) {
        link = line(link, text, 0xFF1EA83C);
    }

    public void setButton(String text) {
        button = line(button, text, 0xFF1EA83C);
    }

    public void setOnLinkClickListener(OnClickListener listener) {
        setLink(link == null ? "" : link.getText().toString());
        link.setOnClickListener(listener);
    }

    public void setOnButtonClickListener(OnClickListener listener) {
        setButton(button == null ? "" : button.getText().toString());
        button.setOnClickListener(listener);
    }

    public static class Builder {
        private final CommonEmptyView view;

        public Builder(Context context) {
            view = new CommonEmptyView(context);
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

        public Builder link(String text) {
            view.setLink(text);
            return this;
        }

        public CommonEmptyView build() {
            return view;
        }
    }
}
