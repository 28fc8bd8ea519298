package com.cyrotec.app.plugin.common.view;

/** Stand-in for the host's full-height list view. */
public class ExpandableHeightListView extends android.widget.ListView {
    public ExpandableHeightListView(android.content.Context context) {
        super(context);
    }

    public ExpandableHeightListView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the height of all its rows, inside a scroll view. */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
