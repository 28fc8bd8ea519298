/*
 * Lays out one checkbox per purchase option in rows that wrap when the next box would pass the
 * right padding. bindView inflates a CheckBox for each entity, tags it with that entity and
 * records it in optionButtons; fillData and getValus then set or read check state through those
 * tags, so bindView must run before fillData. onMeasure and onLayout wrap rows with the same
 * spacing and hide children past maxLines, which this class never changes from Integer.MAX_VALUE.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.apiEntity.SupplyPurchaseOptionEntity;
import com.cyrotec.app.mass.supply.R;

import java.util.ArrayList;
import java.util.List;

public class SupplyLogisticsView extends LinearLayout {
    /**
     * Horizontal and vertical gaps both come from the px_15 dimension; getResources works in field
     * initializers because they run after the super constructor.
     */
    private int verticalSpacing = (int) getResources().getDimension(R.dimen.px_15);
    private int horizontalSpacing = (int) getResources().getDimension(R.dimen.px_15);
    private int maxLines = Integer.MAX_VALUE;
    private CompoundButton[] optionButtons;
    private List<SupplyPurchaseOptionEntity> selectedOptions = new ArrayList<>();

    public SupplyLogisticsView(Context context) {
        super(context);
    }

    public SupplyLogisticsView(Context context, AttributeSet attrs) {
        super(context,attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentLeft = getPaddingLeft();
        int parentTop = getPaddingTop();
        int parentBottom = getPaddingBottom();
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);

        int childCount = getChildCount();
        int row = 1;
        int rowWidth = parentLeft;//行宽

        int c_top = 0;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.setVisibility(View.VISIBLE);
            if (row > maxLines) {
                child.setVisibility(GONE);
            }
            if (child.getVisibility() != GONE) {
                // A zero measure spec is UNSPECIFIED with size 0, so each box takes its natural
                // width and height regardless of this view's bounds.
                child.measure(0, 0);
                int childw = child.getMeasuredWidth();
                int childh = child.getMeasuredHeight();
                rowWidth += childw;

                if (i < childCount - 1) {
                    rowWidth += horizontalSpacing;
                }
                // Height assumes every child is as tall as the current one; with 40px boxes and
                // 15px spacing, two rows give 2*40+15 = 95.
                c_top = (row - 1) * verticalSpacing + row * childh;
                // On overflow this child opens the next row, and the row width restarts at the
                // left padding plus its width.
                if (rowWidth > selfWidth - getPaddingRight()) {
                    row = row + 1;
                    rowWidth = parentLeft + childw;
                    if (row <= maxLines) {
                        c_top = (row - 1) * verticalSpacing + row * childh;
                    }
                }
            }
        }
        // Width always takes the spec size; height is the last computed row bottom plus top and
        // bottom padding, or just the padding when there are no children.
        setMeasuredDimension(selfWidth, c_top + parentTop + parentBottom);
    }

    public void bindView(List<SupplyPurchaseOptionEntity> list) {
        setVisibility(View.VISIBLE);
        optionButtons = new CompoundButton[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Inflated without a parent, so the XML layout params are dropped and addView supplies
            // default ones.
            CompoundButton checkBox = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.view_property_item_checkbox, null);
            checkBox.setText(list.get(i).option_name);
            checkBox.setChecked(false);
            checkBox.setTag(list.get(i));
            addView(checkBox);
            optionButtons[i] = checkBox;
        }
    }

    public void fillData(List<SupplyPurchaseOptionEntity> values) {
        if (values == null || values.size() <= 0)
            return;
        for (CompoundButton option : optionButtons) {
            // Matching relies on the entity's equals, so the given values must equal the tagged
            // entities; unmatched boxes keep their current state rather than being unchecked.
            if (values.contains((SupplyPurchaseOptionEntity) option.getTag())) {
                option.setChecked(true);
            }
        }
    }

    public List<SupplyPurchaseOptionEntity> getValus() {
        // The same list instance is cleared and refilled on every call, so a previously returned
        // list changes when this is called again.
        selectedOptions.clear();
        if (optionButtons == null || optionButtons.length <= 0)
            return selectedOptions;
        for (CompoundButton option : optionButtons) {
            if (option.isChecked()) {
                selectedOptions.add((SupplyPurchaseOptionEntity) option.getTag());
            }
        }
        return selectedOptions;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int parentLeft = getPaddingLeft();
        int parentTop = getPaddingTop();
        int childCount = getChildCount();
        int selfWidth = r - getPaddingRight() - l;
        int row = 1;

        int x = parentLeft;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.setVisibility(View.VISIBLE);
            if (child.getVisibility() != GONE) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                // Example: width 300, no padding, spacing 15, boxes 100 wide; boxes end at 100 and
                // 215, and the third would end at 330 > 300, so it wraps to row 2 at x 0.
                int cr = x + childWidth;
                int cb = parentTop + childHeight * row + verticalSpacing * (row - 1);
                if (cr > selfWidth) {//换行
                    x = getPaddingLeft();
                    cr = x + childWidth;
                    row += 1;
                    cb = parentTop + childHeight * row + verticalSpacing * (row - 1);
                }
                if (row > maxLines) {
                    child.setVisibility(GONE);
                }
                child.layout(cr - childWidth, cb - childHeight, cr, cb);
                x = cr + horizontalSpacing;
            }
        }
    }
}
