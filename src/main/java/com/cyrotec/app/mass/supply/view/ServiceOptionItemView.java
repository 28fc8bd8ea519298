/*
 * Lays out one group of selectable options as checkboxes in a grid of three equal-width columns
 * and fixed-height rows, and reports which boxes are checked. bindData inflates one checkbox per
 * option and tags it with its entity. getValus, resetStatus and fillData read or set the checked
 * state through those tags and the optionButtons array. Each click asks a parent ServiceOptionView
 * to recheck the whole form. onMeasure counts wrapped rows to size the view, and onLayout repeats
 * the same left-to-right wrap using the child sizes that onMeasure fixed.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.apiEntity.SupplyPurchaseOptionEntity;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceOptionItemView extends LinearLayout implements ServiceOptionView.MyItemViewApi {

    /**
     * Filled by bindData in option order. It stays null until bindData runs with a non-empty list,
     * which the readers below check for.
     */
    private CompoundButton[] optionButtons;
    private int rowSpacing=(int)getResources().getDimension(R.dimen.px_24); // 行距
    private int columnSpacing=(int)getResources().getDimension(R.dimen.px_24);  // 列距
    /**
     * Children on rows past this limit are hidden during measure and layout; at Integer.MAX_VALUE
     * no row is hidden.
     */
    private int maxRows=Integer.MAX_VALUE;//显示的最大行数
    private String groupKey="";//本条目，如筛选的品种，规格等，唯一主键
    /**
     * Reused as the return value of getValus, so every call clears and refills the same list
     * object that earlier callers still hold.
     */
    private List<SupplyPurchaseOptionEntity> selectedOptions=new ArrayList<>();


    public ServiceOptionItemView(Context context) {
        this(context, null);
    }

    public ServiceOptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void bindData(final List<SupplyPurchaseOptionEntity> options, String groupKey) {
        // A null or empty list hides the view and keeps any checkboxes from an earlier call.
        if (options != null && options.size() > 0) {
            setVisibility(VISIBLE);
            this.groupKey = TextUtils.isEmpty(groupKey) ? "" : groupKey;
            // Clearing first keeps optionButtons and the child views in step, so child index j
            // matches option index j.
            removeAllViews();
            optionButtons = new CompoundButton[options.size()];
            for (int j = 0; j < options.size(); j++) {
                CheckBox checkbox = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.view_property_item_checkbox_v2, null);
                checkbox.setText(options.get(j).option_name);
                checkbox.setChecked(false);
                // The tag carries the entity so that getValus and fillData can map a checkbox back
                // to its option.
                checkbox.setTag(options.get(j));
                checkbox.setGravity(Gravity.CENTER);
                checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only a direct ServiceOptionView parent is told; when this view sits
                        // anywhere else, a click only toggles the box.
                        if(getParent() instanceof ServiceOptionView){
                            ((ServiceOptionView)getParent()).checkSelectStatus();
                        }
                    }
                });
                addView(checkbox);
                optionButtons[j] = checkbox;
            }
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public List<SupplyPurchaseOptionEntity> getValus() {
        selectedOptions.clear();
        if (optionButtons != null && optionButtons.length > 0) {
            for (CompoundButton checkBox : optionButtons) {
                if (checkBox.isChecked()) {
                    selectedOptions.add((SupplyPurchaseOptionEntity) checkBox.getTag());
                }
            }
        }
        return selectedOptions;
    }

    @Override
    public void showError(String string) {
        ToastUtil.c(string);
    }

    @Override
    public void resetStatus() {
        if (optionButtons != null && optionButtons.length > 0) {
            for (CompoundButton checkBox : optionButtons) {
                checkBox.setChecked(false);
            }
        }
    }

    @Override
    public void fillData(List<SupplyPurchaseOptionEntity> options) {
        if (options!=null && options.size()>0 && optionButtons!=null){
            for (CompoundButton checkBox : optionButtons) {
                // Matching uses List.contains, so it depends on the entity's equals. Boxes whose
                // option is not in the list are left as they are rather than cleared.
                if (options.contains((SupplyPurchaseOptionEntity)checkBox.getTag())) {
                    checkBox.setChecked(true);
                }
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        final int count = getChildCount();
        int lineHeight = 0;

        int xPos = 0;

        int lineNum = 1;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            child.setVisibility(VISIBLE);
            if (lineNum > maxRows) {
                child.setVisibility(GONE);
            }
            if (child.getVisibility() != GONE) {
                child.measure(0, 0);
                // With an inner width of 1000 and a columnSpacing of 24, each cell is (1000 - 48)
                // / 3 = 317 wide, leaving two gaps between three cells.
                int totalWidth = widthSize - getPaddingLeft() - getPaddingRight();

                // 每行三列
                int width = (totalWidth - columnSpacing * 2) / 3;

                int height = getResources().getDimensionPixelSize(R.dimen.px_98);
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

                // rightPos is the cell's right edge, and a cell that would pass widthSize starts a
                // new row. With no padding, right edges fall at 317, 658 and 999, and a fourth
                // cell would end at 1340, so it wraps.
                int rightPos = xPos + (getPaddingLeft() + width);
                // Holds the total height of the rows so far: two rows of height h take 2h +
                // rowSpacing.
                lineHeight = lineNum * height + (lineNum - 1) * rowSpacing;
                if (rightPos > widthSize) {
                    lineNum++; //标记新的行
                    if (lineNum <= maxRows) {
                        lineHeight = lineNum * height + (lineNum - 1) * rowSpacing;
                    }
                    // After a wrap, the wrapped cell counts as the first of the new row, so the
                    // next cell starts after its width.
                    xPos = width;
                } else {
                    xPos = columnSpacing + rightPos;
                }
            }
        }
        // Padding is added once around all rows; with no children the measured height is the
        // padding alone.
        final int lenxPos = lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(widthSize, lenxPos);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        int xPos = getPaddingLeft();
        int childHeight;
        int lineNum = 1;
        int totalWidth = r - getPaddingRight()-l -getPaddingLeft();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            child.setVisibility(VISIBLE);
            if (child.getVisibility() != GONE) {
                final int childWidth = child.getMeasuredWidth();
                childHeight = child.getMeasuredHeight();
                int rightPos = xPos + childWidth;
                // Rows stack down from the top padding: row n ends at n * childHeight + (n - 1) *
                // rowSpacing + paddingTop.
                int bottomPos = childHeight * lineNum + (lineNum - 1) * rowSpacing + getPaddingTop();
                if (rightPos > totalWidth) {
                    // A wrapped child restarts at the left padding on the next row.
                    rightPos = getPaddingLeft() + childWidth;
                    lineNum++; //标记新的行
                    bottomPos = childHeight * lineNum + (lineNum - 1) * rowSpacing + getPaddingTop();
                }
                if (lineNum > maxRows) {
                    child.setVisibility(GONE);
                }
                child.layout(rightPos - childWidth, bottomPos - childHeight, rightPos, bottomPos);
                xPos = columnSpacing + rightPos;
            }
        }
    }

}
