/*
 * Shows purchase options as a grid of radio buttons, three per row, and reports which ones are
 * checked. bindData inflates one button per option and tags it with its option entity. getValus,
 * fillData and resetStatus then read or set checked state through those tags, so they do nothing
 * until bindData has built buttons. onMeasure and onLayout give every button the same size and
 * place them left to right, wrapping when the running right edge passes the width. Each click goes
 * through EventHandler and then asks a parent ServiceOptionView to recheck selections.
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
import com.cyrotec.app.mass.apiEntity.SupplyPurchaseOptionEntity;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ServiceOptionItemRadioGroup extends RadioGroup implements ServiceOptionView.MyItemViewApi {
    /**
     * Gap in pixels between rows; horizontalSpacing is the gap within a row. Both come from the
     * px_24 dimension, cut down to whole pixels.
     */
    private int verticalSpacing;
    private int horizontalSpacing;
    /**
     * Rows past this count are set GONE; at Integer.MAX_VALUE from the constructors, no row count
     * reaches it.
     */
    private int maxRows;
    /**
     * Buttons from the latest bindData, in data order; null until bindData first gets data.
     */
    private CompoundButton[] buttons;
    /**
     * One list reused by every getValus call.
     */
    private List<SupplyPurchaseOptionEntity> selectedOptions;

    /**
     * Unlike the attribute constructor, this leaves gravity and id at their defaults.
     */
    public ServiceOptionItemRadioGroup(Context context) {
        super(context);
        this.verticalSpacing = (int) getResources().getDimension(R.dimen.px_24);
        this.horizontalSpacing = (int) getResources().getDimension(R.dimen.px_24);
        this.maxRows = Integer.MAX_VALUE;
        selectedOptions = new ArrayList<>();
    }

    public ServiceOptionItemRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.verticalSpacing = (int) getResources().getDimension(R.dimen.px_24);
        this.horizontalSpacing = (int) getResources().getDimension(R.dimen.px_24);
        this.maxRows = Integer.MAX_VALUE;
        selectedOptions = new ArrayList<>();
        //设置RadioButton居中显示
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        // Every group made through this constructor gets this same id, replacing any id given in
        // attrs.
        this.setId(R.id.ppirg_produce_property);
    }

    /**
     * On null or empty data the group is only hidden; the children and buttons array from an
     * earlier call stay as they were.
     */
    public void bindData(List<SupplyPurchaseOptionEntity> data, String propertyName) {
        if (data != null && data.size() > 0) {
            setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(propertyName)) {
            }
            // Each call replaces the earlier buttons, so the array tracks every button shown.
            removeAllViews();
            buttons = new CompoundButton[data.size()];
            for (int i = 0; i < data.size(); i++) {
                // Inflated with this group as parent for its layout params but not attached, since
                // addView attaches it below.
                RadioButton button = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.view_property_item_button_v2, this, false);
                button.setText(data.get(i).option_name);
                button.setChecked(false);
                // The option entity rides on the tag; getValus returns it and fillData matches
                // against it.
                button.setTag(data.get(i));
                button.setGravity(Gravity.CENTER);
                // Each button gets its own listener holding this group; the listener does not use
                // which button was clicked.
                button.setOnClickListener(new OptionClickListener(this));
                this.addView(button);
                buttons[i] = button;
            }
        } else
            setVisibility(View.GONE);
    }

    /**
     * Returns the entities of checked buttons in button order, or an empty list before bindData.
     * The same list object comes back each time, so a later call clears and refills what an
     * earlier caller holds.
     */
    @Override
    public List<SupplyPurchaseOptionEntity> getValus() {
        selectedOptions.clear();
        if (buttons != null && buttons.length > 0) {
            for (CompoundButton button : buttons) {
                if (button.isChecked()) {
                    selectedOptions.add((SupplyPurchaseOptionEntity) button.getTag());
                }
            }
        }
        return selectedOptions;
    }

    @Override
    public void showError(String warningInfo) {
        ToastUtil.show(warningInfo);
    }

    /**
     * Unchecks every button; does nothing before bindData.
     */
    @Override
    public void resetStatus() {
        if (buttons != null && buttons.length > 0) {
            for (CompoundButton button : buttons) {
                button.setChecked(false);
            }
        }
    }

    /**
     * Checks each button whose tagged entity is in data, matched through List.contains and so
     * through the entities' equals; buttons with no match keep their current state rather than
     * being unchecked.
     */
    @Override
    public void fillData(List<SupplyPurchaseOptionEntity> data) {
        if (data != null && data.size() > 0 && buttons != null) {
            for (CompoundButton button : buttons) {
                if (data.contains(button.getTag())) {
                    button.setChecked(true);
                }
            }
        }
    }

    /**
     * Every child is measured at the same exact size: a third of the width left after padding and
     * two gaps, and px_98 tall. Example: width 1080, no padding, gap 24 gives (1080 - 48) / 3 =
     * 344; right edges 344, 712 and 1080 fit, the fourth reaches 1448 and wraps, so four buttons
     * make two rows, 2 × cHeight + 24 tall plus padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int cCount = getChildCount();
        int cLeft = 0;
        int allHeight = 0;
        int rows = 1; // 当前行数
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // Visibility is reset on every pass, so a child hidden by the row limit shows again
            // once its row is within maxRows.
            child.setVisibility(View.VISIBLE);
            if (rows > maxRows) {
                child.setVisibility(View.GONE);
            }
            if (child.getVisibility() == GONE)
                continue;

            // 每行3列
            int cWidth = (selfWidth - getPaddingLeft() - getPaddingRight() - horizontalSpacing * 2) / 3;
            int cHeight = getResources().getDimensionPixelSize(R.dimen.px_98);
            child.measure(MeasureSpec.makeMeasureSpec(cWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cHeight, MeasureSpec.EXACTLY));

            // cLeft is the right edge of the current child; a new row starts when it passes the
            // full measured width.
            cLeft += cWidth + getPaddingLeft();
            // Height for the rows so far: rows × cHeight plus verticalSpacing between each pair of
            // rows.
            allHeight = rows * cHeight + (rows - 1) * verticalSpacing;

            if (cLeft > selfWidth) {
                // The child that overflowed opens the new row, so the edge becomes just its width,
                // without a gap in front.
                cLeft = cWidth;
                rows = rows + 1;
                if (rows <= maxRows)
                    allHeight = rows * cHeight + (rows - 1) * verticalSpacing;
            } else {
                cLeft += horizontalSpacing;
            }
        }
        // With no children allHeight stays 0 and only the vertical padding remains.
        setMeasuredDimension(selfWidth, getPaddingTop() + getPaddingBottom() + allHeight);
    }

    /**
     * Uses the same order and wrap rule as onMeasure but measured sizes, with cLeft and cTop as
     * the right and bottom edges of the current child. Example: inner width 1080, buttons 344
     * wide, gap 24: the third spans 736 to 1080; the fourth would end at 1448, so it moves to 0 to
     * 344 in row two, with its top at one button height plus verticalSpacing.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cCount = getChildCount();
        int selfWidth = r - getPaddingRight() - l - getPaddingLeft();
        int cLeft = getPaddingLeft();
        int cTop = getPaddingTop();
        int rows = 1;
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            child.setVisibility(View.VISIBLE);
            if (child.getVisibility() == GONE)
                continue;
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();

            cLeft += cWidth;
            cTop = getPaddingTop() + rows * cHeight + (rows - 1) * verticalSpacing;

            if (cLeft > selfWidth) {
                cLeft = getPaddingLeft() + cWidth;
                rows += 1;
                cTop = getPaddingTop() + rows * cHeight + (rows - 1) * verticalSpacing;
            }

            // A child in a row past maxRows is hidden here but still given a position below.
            if (rows > maxRows) {
                child.setVisibility(View.GONE);
            }

            child.layout(cLeft - cWidth, cTop - cHeight, cLeft, cTop);


            // Gap added after each child, so the next right edge is the previous edge + gap +
            // width.
            cLeft += horizontalSpacing;
        }

    }

    /**
     * Clicks pass through handleClick, then dispatchOnClick, then handleClickBody, then
     * checkParentSelection.
     */
    static class OptionClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart onClickPoint;
        final ServiceOptionItemRadioGroup group;

        private static void initJoinPoints() {
            Factory factory = new Factory("ServiceOptionItemRadioGroup.java", OptionClickListener.class);
            onClickPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.view.ServiceOptionItemRadioGroup$OptionClickListener", "android.view.View", "v", "", "void"), 61);
        }

        OptionClickListener(ServiceOptionItemRadioGroup group) {
            this.group = group;
        }

        /**
         * Re-checks the selection when the group's direct parent is a ServiceOptionView.
         */
        static final void checkParentSelection(OptionClickListener listener, View view, JoinPoint joinPoint) {
            if (listener.group.getParent() instanceof ServiceOptionView) {
                ((ServiceOptionView) listener.group.getParent()).checkSelectStatus(); // 检查当前各个属性选中情况
            }

        }

        /**
         * Reached from handleClick; hands the closure that calls checkParentSelection to
         * handleClickBody.
         */
        static final void dispatchOnClick(OptionClickListener listener, View view, JoinPoint joinPoint) {
            EventHandler handler = EventHandler.getInstance();
            Object[] args = new Object[]{listener, view, joinPoint};
            handler.handleClickBody((new ServiceOptionItemRadioGroup$1$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
        }

        // Click execution routed through the click aspect
        @Override
        public void onClick(View view) {
            try {
                // This listener is both this and target, with the clicked view as the argument;
                // any throwable from the handler is rethrown unchanged without a throws clause.
                JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, view);
                EventHandler handler = EventHandler.getInstance();
                Object[] args = new Object[]{this, view, joinPoint};
                handler.handleClick((new ServiceOptionItemRadioGroup$1$AjcClosure3(args)).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        // Rethrows any throwable without declaring it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        static {
            // Runs at class load, so onClickPoint is ready before any button is clicked.
            initJoinPoints();
        }
    }
}
