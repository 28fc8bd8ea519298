/*
 * A horizontal LinearLayout that shows one checkbox per property option and wraps them into rows
 * by their natural widths, so several options can be chosen at once. bindData builds the
 * checkboxes into an array that getValus, resetStatus and fillData read or change; each option
 * entity is stored on its checkbox as the tag. A click passes through EventHandler's outer and
 * then inner around-advice before a parent ProductPropertyView rechecks its selection. onMeasure
 * and onLayout replace LinearLayout's own placement and flow the children row by row, using the
 * spacing fields and maxRows.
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

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.PropertyOptionEntityV5;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ProductPropertyItemView extends LinearLayout implements ProductPropertyView.MyItemViewApi {
    /**
     * Checkboxes in option order; the field stays null until the first non-empty bindData call,
     * which is why every reader checks for null.
     */
    private CompoundButton[] buttons;
    private int verticalSpacing = (int) getResources().getDimension(R.dimen.px_15);
    private int horizontalSpacing = (int) getResources().getDimension(R.dimen.px_15);
    /**
     * Children in rows past this count are hidden; at Integer.MAX_VALUE the limit is not reached.
     */
    private int maxRows = Integer.MAX_VALUE;
    /**
     * Key from the latest non-empty bindData call, stored after a null or empty key has been
     * turned into an empty string.
     */
    private String valueKey = "";
    /**
     * One shared list that getValus clears and refills, so each call returns the same instance.
     */
    private List<PropertyOptionEntityV5> selectedValues = new ArrayList<PropertyOptionEntityV5>();

    /**
     * Delegating to the two-argument constructor gives both construction paths horizontal
     * orientation and centered gravity.
     */
    public ProductPropertyItemView(Context context) {
        this(context, null);
    }

    public ProductPropertyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * A null or empty list hides the view and keeps the old checkboxes. Otherwise all children are
     * replaced with one unchecked checkbox per option, labelled with getValue(key), tagged with
     * its option and given its own listener.
     */
    public void bindData(List<PropertyOptionEntityV5> list, String key) {
        if (list == null || list.size()<=0){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (TextUtils.isEmpty(key)){
            key = "";
        }
        valueKey = key;
        removeAllViews();
        buttons = new CompoundButton[list.size()];
        for (int i = 0; i < list.size(); i++){
            // With a null parent, the layout file's root layout attributes are not applied, so
            // addView gives the checkbox default layout params.
            CheckBox cb = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.view_property_item_checkbox, null);
            cb.setText(list.get(i).getValue(key));
            cb.setChecked(false);
            cb.setTag(list.get(i));
            cb.setOnClickListener(new OptionClickListener(this));
            addView(cb);
            buttons[i] = cb;
        }
    }

    /**
     * Returns the tags of checked boxes in order; for example, A, B, C with A and C checked give
     * [A, C].
     */
    @Override
    public List<PropertyOptionEntityV5> getValus() {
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

    /**
     * Errors are shown as a toast rather than on the view itself.
     */
    @Override
    public void showError(String s) {
        ToastUtil.show(s);
    }

    /**
     * Unchecking each box is the whole reset, because selection lives only in the boxes.
     */
    @Override
    public void resetStatus() {
        if (buttons == null || buttons.length <= 0) {
            return;
        }
        for (CompoundButton button : buttons) {
            button.setChecked(false);
        }
    }

    /**
     * Checks every box whose tag the list contains, using equals; boxes already checked stay
     * checked, and unmatched options are ignored.
     */
    @Override
    public void fillData(List<PropertyOptionEntityV5> list) {
        if (list == null || list.size() <= 0 || buttons == null) {
            return;
        }
        for (CompoundButton button : buttons) {
            if (list.contains(button.getTag())) {
                button.setChecked(true);
            }
        }
    }

    /**
     * Measures each child at its natural size, adding its width plus one spacing to a running
     * width that starts at the left padding. A child that pushes the total past the inner width
     * starts a new row.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int childCount = getChildCount();
        int widthUsed = getPaddingLeft();
        int row = 1;// 记录当前行数
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.setVisibility(View.VISIBLE);
            // Rows are counted as the loop advances, so once row passes maxRows every later child
            // is hidden.
            if(row > maxRows){
                child.setVisibility(View.GONE);
            }
            if (child.getVisibility() != View.GONE) {
                // A spec of 0 means UNSPECIFIED with size 0, so each checkbox takes the size its
                // content wants.
                child.measure(0, 0);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                // Example: widthSize 600, no padding, spacing 15 and children 200 wide give 200,
                // then 415, then 630; 630 exceeds 600, so the third child starts row 2.
                widthUsed = widthUsed
                        + child.getMeasuredWidth();// 累加宽度
                height = row * childHeight + (row - 1)
                        * verticalSpacing;

                // 如果累加的宽度大于定义的宽度，则换行 (the same test as onLayout)
                if (widthUsed > widthSize - getPaddingLeft() - getPaddingRight()) {
                    // Height is raised only while the new row is within maxRows, so hidden rows
                    // add nothing to the measured height.
                    row++;
                    if (row <= maxRows) {
                        height = row * childHeight + (row - 1)
                                * verticalSpacing;
                        // Both branches start the new row at the left padding plus the wrapped
                        // child's width, as onLayout does.
                        widthUsed = getPaddingLeft() + childWidth;
                    } else {
                        widthUsed = getPaddingLeft() + childWidth;
                    }
                }
                // 加上水平间距
                widthUsed += horizontalSpacing;
            }
        }
        // The measured width is always the full spec size; the height is the row total plus
        // vertical padding.
        setMeasuredDimension(widthSize, height + getPaddingTop()
                + getPaddingBottom());
    }

    // 放置每个child的位置
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Places children from their measured sizes. A child's bottom edge is paddingTop plus row
        // heights plus spacings, and its top edge is that bottom minus the child's height.
        final int count = getChildCount();
        final int maxWidth = r - getPaddingRight() - l - getPaddingLeft();
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        int childLeft = paddingLeft;
        int childBottom, childRight, row = 1, childTop;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            child.setVisibility(View.VISIBLE);
            if (child.getVisibility() != View.GONE) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                childRight = childLeft + childWidth;
                childTop = paddingTop + row * childHeight + (row - 1)
                        * verticalSpacing;
                childBottom = childTop;
                // A child whose right edge passes the inner width moves to the left padding on the
                // next row, and later children continue from its right edge.
                if (childRight > maxWidth) {
                    childRight = paddingLeft + childWidth;
                    row++;
                    childTop = paddingTop + row * childHeight + (row - 1)
                            * verticalSpacing;
                    childBottom = childTop;
                }

                // Children in rows past maxRows are hidden but still laid out.
                if(row > maxRows){
                    child.setVisibility(View.GONE);
                }

                child.layout(childRight - childWidth, childTop - childHeight,
                        childRight, childBottom);

                childLeft = childRight + horizontalSpacing;
            }
        }
    }

    /**
     * Click listener for one checkbox, holding a reference to its item view. Clicks are routed
     * through EventHandler's outer and inner around-advice before updateParentSelection runs.
     */
    static class OptionClickListener implements View.OnClickListener {
        /**
         * Static description of onClick, built once in the static initializer and reused for every
         * join point.
         */
        private static JoinPoint.StaticPart onClickStaticPart = null;
        final ProductPropertyItemView itemView;

        static {
            initStaticParts();
        }

        private static void initStaticParts() {
            Factory factory = new Factory("ProductPropertyItemView.java", OptionClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.view.ProductPropertyItemView$OptionClickListener",
                    "android.view.View", "v", "", "void"), 59);
        }

        OptionClickListener(ProductPropertyItemView productPropertyItemView) {
            this.itemView = productPropertyItemView;
        }

        /**
         * The final click step; only a direct ProductPropertyView parent is asked to recheck its
         * selection.
         */
        static final void updateParentSelection(OptionClickListener listener, View v, JoinPoint point)
        {
            if (listener.itemView.getParent() instanceof ProductPropertyView) {
                ((ProductPropertyView) listener.itemView.getParent()).checkSelectStatus();
            }
        }

        // 经由EventHandler的内层环绕通知执行点击逻辑
        static final void dispatchUpdate(OptionClickListener listener, View v, JoinPoint point)
        {
            EventHandler handler = EventHandler.aspectOf();
            Object[] args = {listener, v, point};
            // The closure carries the listener, view and join point, so the inner advice can
            // choose whether updateParentSelection runs.
            handler.aroundClickInner(new ProductPropertyItemView$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        }

        /**
         * Builds a join point for this call and hands the packed arguments to the outer advice,
         * whose proceed leads to dispatchUpdate.
         */
        @Override
        public void onClick(View v) {
            try {
                JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
                EventHandler handler = EventHandler.aspectOf();
                Object[] args = {this, v, point};
                handler.aroundClickOuter(new ProductPropertyItemView$1$AjcClosure3(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                // Any Throwable from the advice chain, checked ones included, is rethrown
                // unchanged.
                throw rethrow(thrown);
            }
        }

        /**
         * The unchecked cast to T lets a checked Throwable escape undeclared; the return type lets
         * callers write throw rethrow(...).
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }
}
