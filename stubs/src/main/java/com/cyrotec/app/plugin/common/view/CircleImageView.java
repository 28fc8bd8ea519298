package com.cyrotec.app.plugin.common.view;

/** Stand-in for the host's round image view. */
public class CircleImageView extends android.widget.ImageView {
    public CircleImageView(android.content.Context context) {
        super(context);
    }

    public CircleImageView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    private int borderColor;
    private int borderWidth;

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        setPadding(width, width, width, width);
    }
}
