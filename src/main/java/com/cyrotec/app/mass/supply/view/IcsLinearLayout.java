/*
 * Adds divider drawing to LinearLayout by reading the platform divider, showDividers and
 * dividerPadding attributes itself. Before each measure, every child that should have a divider
 * before it gets a top margin (vertical) or left margin (horizontal) equal to the divider's height
 * or width, which reserves the gap. onDraw then paints the divider into that gap, spanning the
 * layout minus its padding and dividerPadding. hasDividerBeforeChildAt decides both steps: only
 * the middle mode is honoured, and a child qualifies when some earlier child is not gone. With no
 * divider set, drawing is switched off.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class IcsLinearLayout extends LinearLayout {
    private Drawable divider;
    private int dividerHeight;
    private int dividerPadding;
    private int dividerWidth;
    private int showDividers;

    /**
     * Array positions are the indices read in the constructor: 0 divider, 1 showDividers, 2
     * dividerPadding.
     */
    private static final int[] DIVIDER_ATTRS = new int[]{
            /*0*/ android.R.attr.divider,
            /*1*/ android.R.attr.showDividers,
            /*2*/ android.R.attr.dividerPadding
    };

    /**
     * android.widget.LinearLayout.SHOW_DIVIDER_NONE.
     */
    private static final int SHOW_DIVIDER_NONE = 0;

    /**
     * android.widget.LinearLayout.SHOW_DIVIDER_BEGINNING.
     */
    private static final int SHOW_DIVIDER_BEGINNING = 1;

    /**
     * android.widget.LinearLayout.SHOW_DIVIDER_MIDDLE.
     */
    private static final int SHOW_DIVIDER_MIDDLE = 2;

    public IcsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, DIVIDER_ATTRS);
        // Goes through setDividerDrawable so the sizes and draw flag follow; with no divider
        // attribute the null drawable equals the initial field, so it returns early and the sizes
        // stay 0.
        setDividerDrawable(a.getDrawable(0 /* divider */));
        dividerPadding = a.getDimensionPixelSize(2/* dividerPadding */, 0);
        // Defaults to 0, no dividers.
        showDividers = a.getInteger(1 /* showDividers */, 0);
        a.recycle();
    }

    @Override
    public void setDividerDrawable(Drawable divider) {
        // The same drawable needs no new sizes or relayout.
        if (divider == this.divider) {
            return;
        }
        this.divider = divider;
        if (divider != null) {
            dividerWidth = divider.getIntrinsicWidth();
            dividerHeight = divider.getIntrinsicHeight();
        } else {
            dividerWidth = 0;
            dividerHeight = 0;
        }
        // With no divider, the framework may skip onDraw entirely.
        setWillNotDraw(divider == null);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Margins are set before measuring so children are measured with the divider gap included.
        applyDividerMargins();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setShowDividers(int showDividers) {
        // Only the flag is stored; no layout or redraw is requested here.
        this.showDividers = showDividers;
    }

    /**
     * Reserves a margin for the divider before each child that has one.
     */
    protected void applyDividerMargins() {
        // Margins are only assigned for children that get a divider; other children keep whatever
        // margins they already have.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int index = indexOfChild(child);
            int orientation = getOrientation();
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            if (hasDividerBeforeChildAt(index)) {
                if (orientation == LinearLayout.VERTICAL) {
                    // Replaces any top margin from the layout file with the divider height.
                    params.topMargin = dividerHeight;
                } else {
                    params.leftMargin = dividerWidth;
                }
            }
        }
    }

    @Override
    public boolean hasDividerBeforeChildAt(int childIndex) {
        // The first child never gets a divider, and the end position (index equal to the child
        // count) gets none either, so no trailing divider is drawn.
        if (childIndex == 0 || childIndex == getChildCount()) {
            return false;
        }
        // Only the middle flag is checked; the beginning and end flags have no effect.
        if ((showDividers & SHOW_DIVIDER_MIDDLE) != 0) {
            boolean hasVisibleViewBefore = false;
            // Scans backwards for any child that is not gone. Example: children A (gone), B, C
            // give B no divider and C one.
            for (int i = childIndex - 1; i >= 0; i--) {
                if (getChildAt(i).getVisibility() != GONE) {
                    hasVisibleViewBefore = true;
                    break;
                }
            }
            return hasVisibleViewBefore;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (divider == null) {
            super.onDraw(canvas);
            return;
        }
        // Children stacked vertically are separated by horizontal lines, and children in a row by
        // vertical ones.
        if (getOrientation() == LinearLayout.VERTICAL) {
            drawHorizontalDividers(canvas);
        } else {
            drawVerticalDividers(canvas);
        }

        super.onDraw(canvas);
    }

    private void drawVerticalDividers(Canvas canvas) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child != null && child.getVisibility() != GONE) {
                if (hasDividerBeforeChildAt(i)) {
                    final LayoutParams lp =
                            (LayoutParams) child.getLayoutParams();
                    // Starts at the left edge of the margin that applyDividerMargins reserved, so
                    // the divider fills that gap.
                    final int left = child.getLeft() - lp.leftMargin;
                    drawVerticalDivider(canvas, left);

                }
            }
        }
    }

    public void drawVerticalDivider(Canvas canvas, int left) {
        // Runs the full inner height inset by dividerPadding at both ends, dividerWidth wide.
        divider.setBounds(left, getPaddingTop() + dividerPadding,
                left + dividerWidth, getHeight() - getPaddingBottom() - dividerPadding);
        divider.draw(canvas);
    }

    private void drawHorizontalDividers(Canvas canvas) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child != null && child.getVisibility() != GONE) {
                if (hasDividerBeforeChildAt(i)) {
                    final LayoutParams lp =
                            (LayoutParams) child.getLayoutParams();
                    final int top = child.getTop() - lp.topMargin;
                    drawHorizontalDivider(canvas, top);
                }
            }
        }
    }

    private void drawHorizontalDivider(Canvas canvas, int top) {
        // Runs the full inner width inset by dividerPadding on both sides, dividerHeight tall, at
        // the top of the reserved margin.
        divider.setBounds(getPaddingLeft() + dividerPadding, top,
                getWidth() - getPaddingRight() - dividerPadding, top + dividerHeight);
        divider.draw(canvas);
    }
}
