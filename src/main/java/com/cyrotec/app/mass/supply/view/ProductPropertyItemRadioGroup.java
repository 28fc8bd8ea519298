/*
 * A radio group that shows one button per property option and lays them out in wrapped rows
 * instead of a single line. bindData inflates the buttons, tags each with its option entity, and
 * keeps them in the buttons array. getValus, resetStatus and fillData read and set the checked
 * state through that array, matching options by their tags. Each button click asks the parent
 * ProductPropertyView to re-check its selection state. onMeasure and onLayout share the same rule
 * for breaking rows, and both hide any child that falls past maxRows.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.PropertyOptionEntityV5;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ProductPropertyItemRadioGroup extends RadioGroup implements ProductPropertyView.MyItemViewApi {

    /**
     * Row and column gaps come from a dimension resource, read when the field is initialized
     * during construction.
     */
    private int rowSpacing = (int) getResources().getDimension(R.dimen.px_15);
    private int columnSpacing = (int) getResources().getDimension(R.dimen.px_15);


    /**
     * The maximum value means no row limit, so the hiding branches in measure and layout take
     * effect only when this is lowered.
     */
    private int maxRows = Integer.MAX_VALUE;

    private CompoundButton[] buttons;
    /**
     * Reused by every getValus call, so a caller holding the returned list sees it change on the
     * next call.
     */
    private List<PropertyOptionEntityV5> selectedValues = new ArrayList<>();

    /**
     * Unlike the XML constructor, this one leaves the default gravity and id unchanged.
     */
    public ProductPropertyItemRadioGroup(Context context) {
        super(context);
    }

    public ProductPropertyItemRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setId(R.id.ppirg_produce_property);
    }

    /**
     * Null or empty options hide the group. New buttons replace the earlier children, so buttons
     * holds every button shown.
     */
    public void bindData(List<PropertyOptionEntityV5> propertyOptionEntities, String type) {
        if (propertyOptionEntities != null && propertyOptionEntities.size() > 0) {
            setVisibility(VISIBLE);
            // An empty type is passed on as "" so getValue always receives a non-null argument.
            if (TextUtils.isEmpty(type)) {
                type = "";
            }
            removeAllViews();
            buttons = new CompoundButton[propertyOptionEntities.size()];
            for (int i = 0; i < propertyOptionEntities.size(); i++) {
                // Each button is inflated without a parent and takes the group's default layout
                // params when it is added.
                RadioButton button = (RadioButton) LayoutInflater.from(getContext()).
                        inflate(R.layout.view_property_item_button, null);
                button.setText(propertyOptionEntities.get(i).getValue(type));
                button.setChecked(false);
                // The tag is the option entity itself; getValus and fillData read selections back
                // from these tags.
                button.setTag(propertyOptionEntities.get(i));
                button.setOnClickListener(new ItemClickListener());
                addView(button);
                buttons[i] = button;
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Only a direct ProductPropertyView parent is notified; in any other parent a click just
     * changes the checked state.
     */
    private class ItemClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (getParent() instanceof ProductPropertyView) {
                ((ProductPropertyView) getParent()).checkSelectStatus();
            }
        }
    }

    @Override
    public List<PropertyOptionEntityV5> getValus() {

        // Selections are collected in button order, so the result follows the order of the options
        // passed to bindData.
        selectedValues.clear();
        if (buttons == null || buttons.length <= 0) {
            return selectedValues;
        }
        for (CompoundButton button : buttons) {
            if (button.isChecked()) {
                selectedValues.add((PropertyOptionEntityV5) button.getTag());
            }
        }
        return selectedValues;
    }

    @Override
    public void showError(final String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void resetStatus() {
        if (buttons == null || buttons.length <= 0) {
            return;
        }
        for (CompoundButton button : buttons) {
            button.setChecked(false);
        }
    }

    @Override
    public void fillData(List<PropertyOptionEntityV5> values) {
        if (values == null || values.size() <= 0 || buttons == null) {
            return;
        }
        for (CompoundButton button : buttons) {
            PropertyOptionEntityV5 temValue = (PropertyOptionEntityV5) button.getTag();
            // Matching uses the entity's equals through contains, and buttons whose option is not
            // listed stay as they were.
            if (values.contains(temValue)) {
                button.setChecked(true);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The group always takes the full offered width; only its height depends on how many rows
        // the children need.
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int lines = 1;
        int viewWidth = 0;
        int viewHeight = 0;

        for (int i = 0, cnt = getChildCount(); i < cnt; i++) {
            View child = getChildAt(i);
            // Children are made visible again on each pass, so the row limit is checked anew
            // against the current width.
            child.setVisibility(View.VISIBLE);
            if (lines > maxRows) {
                child.setVisibility(View.GONE);
            }

            if (child.getVisibility() != View.GONE) {
                child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                // With no padding, 15-pixel gaps and 100-pixel children in 300 pixels: totals of
                // 115 and 230 fit, 345 does not, so the third child starts row two with 115.
                viewWidth += childWidth + getPaddingLeft() + columnSpacing;
                // The height assumes every child is as tall as the current one: two rows of 50
                // with a 15 gap give 2 * 50 + 15 = 115.
                viewHeight = lines * childHeight + (lines - 1) * rowSpacing;

                if (viewWidth > width) {

                    lines++;
                    viewWidth = childWidth + getPaddingLeft() + columnSpacing;
                    if (lines <= maxRows)
                        viewHeight = lines * childHeight + (lines - 1) * rowSpacing;


                }
            }
        }

        // Vertical padding is added once around the rows computed above.
        setMeasuredDimension(width,
                getPaddingTop() + getPaddingBottom() + viewHeight);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x, y, width, rows;

        int count = getChildCount();
        // The usable width excludes both paddings, which is why the wrap test below compares
        // against it.
        width = r - getPaddingRight() - l - getPaddingLeft();

        x = getPaddingLeft();
        y = getPaddingTop();

        rows = 1;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.setVisibility(VISIBLE);
            if (child.getVisibility() != View.GONE) {
                int cw = child.getMeasuredWidth();
                int ch = child.getMeasuredHeight();
                // Each child's bottom edge follows from its row number, matching the row heights
                // used in onMeasure.
                int bottom = getPaddingTop() + rows * ch + (rows - 1) * rowSpacing;

                // A child that would cross the right edge moves to the left padding of the next
                // row.
                if (x + cw > width) {
                    x = getPaddingLeft();
                    rows++;
                    bottom = getPaddingTop() + rows * ch + (rows - 1) * rowSpacing;

                }
                // Children past the row limit are still positioned but hidden.
                if (rows > maxRows) {
                    child.setVisibility(View.GONE);
                }
                child.layout(x, bottom - ch, x + cw, bottom);
                x += cw + columnSpacing;
            }
        }
    }
}
