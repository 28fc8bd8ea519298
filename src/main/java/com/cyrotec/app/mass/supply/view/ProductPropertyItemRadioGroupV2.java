/*
 * A RadioGroup that shows one radio button per property option in a grid of three equal-width
 * cells per row, and reports which options are checked. bindData builds the buttons and keeps them
 * in an array that getValus, resetStatus and fillData read or change; each option entity is stored
 * on its button as the tag. A click passes through EventHandler's outer and then inner
 * around-advice before a parent ProductPropertyViewV2 is told to recheck its selection. onMeasure
 * and onLayout both place children row by row, using the spacing fields and maxRows.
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

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.PropertyOptionEntityV5;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ProductPropertyItemRadioGroupV2 extends RadioGroup implements ProductPropertyViewV2.MyItemViewApi {
    /**
     * Buttons in option order, rebuilt by each non-empty bindData call; the field stays null until
     * the first such call, which is why every reader checks for null.
     */
    private CompoundButton[] buttons;
    /**
     * Row gap and in-row gap, read once from dimension resources when the view is constructed.
     */
    private int verticalSpacing = (int) getResources().getDimension(R.dimen.px_24);
    private int horizontalSpacing = (int) getResources().getDimension(R.dimen.px_24);
    /**
     * Children in rows past this count are hidden; at Integer.MAX_VALUE the limit is not reached.
     */
    private int maxRows = Integer.MAX_VALUE;
    /**
     * One shared list that getValus clears and refills, so each call returns the same instance and
     * changes what an earlier caller still holds.
     */
    private List<PropertyOptionEntityV5> selectedValues = new ArrayList<PropertyOptionEntityV5>();

    public ProductPropertyItemRadioGroupV2(Context context) {
        super(context);
    }

    /**
     * Only this XML constructor sets centered gravity and the fixed id; a group built with the
     * one-argument constructor gets neither.
     */
    public ProductPropertyItemRadioGroupV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setId(R.id.ppirg_produce_property);
    }

    /**
     * A null or empty list hides the group and leaves the previous buttons and array in place.
     * Otherwise all old children are removed and one unchecked button per option is inflated,
     * labelled with getValue(key), tagged with its option and given its own listener.
     */
    public void bindData(List<PropertyOptionEntityV5> list, String key) {
        if (list == null || list.size()<=0){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // A null or empty key is turned into an empty string before getValue sees it.
        if (TextUtils.isEmpty(key)){
            key = "";
        }
        removeAllViews();
        buttons = new CompoundButton[list.size()];
        for (int i = 0; i < list.size(); i++){
            // Passing this group as parent, with attachToRoot false, lets the layout file's root
            // layout attributes take effect; addView attaches the button afterwards.
            RadioButton rb = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.view_property_item_button_v2, this, false);
            rb.setText(list.get(i).getValue(key));
            rb.setChecked(false);
            rb.setTag(list.get(i));
            rb.setGravity(Gravity.CENTER);
            rb.setOnClickListener(new OptionClickListener(this));
            addView(rb);
            buttons[i] = rb;
        }
    }

    /**
     * Collects the tags of checked buttons in button order; for example, options A, B, C with B
     * checked give [B]. With no buttons it returns the shared list empty.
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
     * Selection lives only in the buttons' checked state, so unchecking each button is the whole
     * reset.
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
     * Checks each button whose tag the list contains, using equals. It only adds checks, so
     * buttons that are already checked stay checked unless resetStatus runs first. Options that
     * match no button are ignored.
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
     * Forces every visible child to the same fixed size, which makes a three-column grid. The
     * height grows by one child height plus one vertical spacing for each new row.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int childCount = getChildCount();
        int widthUsed = 0;
        int row = 1;// 记录当前行数
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.setVisibility(View.VISIBLE);
            // Rows are counted only as the loop advances, so once row passes maxRows every later
            // child is hidden.
            if(row > maxRows){
                child.setVisibility(View.GONE);
            }
            if (child.getVisibility() != View.GONE) {

                // Example: widthSize 1080, no padding and spacing 24 give (1080 - 72) / 3 = 336.
                // The running width then becomes 360, 720 and 1080 after three children, and the
                // fourth child reaches 1416, which wraps it to row 2.
                int childWidth = (widthSize - getPaddingLeft() - getPaddingRight() - horizontalSpacing * 3) / 3;

                int childHeight = getResources().getDimensionPixelSize(R.dimen.px_98);
                int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight,
                        MeasureSpec.EXACTLY);
                int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth,
                        MeasureSpec.EXACTLY);
                child.measure(childWidthSpec, childHeightSpec);

                widthUsed = widthUsed + getPaddingLeft() + childWidth;
                height = row * childHeight + (row - 1)
                        * verticalSpacing;

                // 如果累加的宽度大于定义的宽度，则换行
                if (widthUsed > widthSize) {
                    // The overflowing child starts the new row, so the running width restarts at
                    // that child's width alone. The height is raised only while the new row is
                    // within maxRows.
                    row++;
                    if (row <= maxRows) {
                        height = row * childHeight+ (row - 1) * verticalSpacing;
                    }
                    widthUsed = childWidth;
                } else {
                    widthUsed += horizontalSpacing;
                }

            }
        }
        // The measured width is always the full spec size, whatever the spec mode; the height is
        // the row total plus top and bottom padding.
        setMeasuredDimension(widthSize, height + getPaddingTop()
                + getPaddingBottom());
    }

    // 放置每个child的位置
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Places each child from its measured size, moving left to right. The bottom edge is
        // paddingTop plus row heights plus spacings, and the top edge is the bottom minus the
        // child height. Example: height 98, spacing 24 and no padding put row 1 at 0 to 98 and row
        // 2 at 122 to 220.
        final int count = getChildCount();
        // The width inside both paddings, which each child's right edge is tested against.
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
                // A wrapping child moves to the left padding on the next row, and the children
                // after it continue from its right edge.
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
     * Click listener for one button, holding a reference to its group. A click is routed through
     * EventHandler's outer and inner around-advice, and updateParentSelection runs only if both
     * stages proceed.
     */
    static class OptionClickListener implements View.OnClickListener {
        /**
         * Static description of onClick, built once in the static initializer and reused for every
         * join point that onClick creates.
         */
        private static JoinPoint.StaticPart onClickStaticPart = null;
        final ProductPropertyItemRadioGroupV2 group;

        static {
            initStaticParts();
        }

        private static void initStaticParts() {
            Factory factory = new Factory("ProductPropertyItemRadioGroupV2.java", OptionClickListener.class);
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                    "com.cyrotec.app.mass.supply.view.ProductPropertyItemRadioGroupV2$OptionClickListener", "android.view.View", "v", "",
                    "void"), 60);
        }

        OptionClickListener(ProductPropertyItemRadioGroupV2 productPropertyItemRadioGroupV2) {
            this.group = productPropertyItemRadioGroupV2;
        }

        /**
         * The final click step. If the group's direct parent is a ProductPropertyViewV2, that view
         * rechecks its selection; under any other parent nothing more happens.
         */
        static final void updateParentSelection(OptionClickListener listener, View v, JoinPoint point)
        {
            if (listener.group.getParent() instanceof ProductPropertyViewV2) {
                ((ProductPropertyViewV2) listener.group.getParent()).checkSelectStatus();
            }
        }

        // 经由EventHandler的内层环绕通知执行点击逻辑
        static final void dispatchUpdate(OptionClickListener listener, View v, JoinPoint point)
        {
            // Reached only when the outer advice proceeds. The closure built here carries the same
            // three arguments, so the inner advice can choose whether to run
            // updateParentSelection.
            EventHandler handler = EventHandler.aspectOf();
            Object[] args = {listener, v, point};
            handler.aroundClickInner(new ProductPropertyItemRadioGroupV2$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        }

        /**
         * Builds a join point for this call, packs it with the listener and view into the
         * AjcClosure3 closure, and hands that closure to the outer advice.
         */
        @Override
        public void onClick(View v) {
            try {
                JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
                EventHandler handler = EventHandler.aspectOf();
                Object[] args = {this, v, point};
                handler.aroundClickOuter(new ProductPropertyItemRadioGroupV2$1$AjcClosure3(args)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                // Any Throwable from the advice chain, checked ones included, is rethrown
                // unchanged.
                throw rethrow(thrown);
            }
        }

        /**
         * Casting to the inferred type parameter lets a checked Throwable escape without being
         * declared. The return type exists only so that callers can write throw rethrow(...).
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }
}
