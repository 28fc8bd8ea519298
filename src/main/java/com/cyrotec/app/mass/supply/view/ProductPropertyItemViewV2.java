/*
 * Multi-select property row: bindData turns each option entity into a checkbox and keeps it in
 * buttons, tagged with its entity, so getValus, resetStatus and fillData can read and set the
 * selection through the tags. onMeasure and onLayout place the boxes in a grid three per row, each
 * box a fixed width and height. A click on a box goes through EventHandler's handleClick and
 * handleClickBody closures to checkParentStatus, which asks a ProductPropertyViewV2 parent to
 * recheck required selections.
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

/**
 * 多选属性 控件
 */
public class ProductPropertyItemViewV2 extends LinearLayout implements ProductPropertyViewV2.MyItemViewApi {


    /**
     * Both gaps are read from dimension resources once, when the view is constructed, and feed the
     * width and height arithmetic in onMeasure and onLayout.
     */
    private int verticalSpacing = (int) getResources().getDimension(R.dimen.px_24);//控件与控件间的间隔  默认为24 上下间隔
    private int horizontalSpacing = (int) getResources().getDimension(R.dimen.px_24);//控件与控件间的间隔  默认为24 左右间隔
    /**
     * Rows past this limit are hidden in onMeasure and onLayout; with the default no child is ever
     * hidden.
     */
    private int maxRows = Integer.MAX_VALUE;//最大行数  默认不限制


    public ProductPropertyItemViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public ProductPropertyItemViewV2(Context context) {
        this(context, null);
    }


    /**
     * One entry per option in bindData order, or null before the first non-empty bind; getValus,
     * resetStatus and fillData all treat null as having nothing to read or set.
     */
    CompoundButton[] buttons;
    String unit = "";

    /**
     * Empty or null data hides the row and keeps the old boxes; otherwise every box is rebuilt
     * unchecked and a null or empty unit becomes "" before it is passed to getValue for the label.
     */
    public void bindData(List<PropertyOptionEntityV5> data, String unit) {
        if (data == null || data.size() <= 0) {
            this.setVisibility(GONE);
            return;
        } else {
            this.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(unit)) {
                unit = "";
            }
            this.unit = unit;
            CheckBox box;
            removeAllViews();
            // The array is replaced on each bind, so earlier selections are lost.
            buttons = new CompoundButton[data.size()];
            for (int i = 0; i < data.size(); i++) {
                box = (CheckBox) LayoutInflater.from(getContext()).inflate(R.layout.view_property_item_checkbox_v2, null);
                box.setText(data.get(i).getValue(unit));
                box.setChecked(false);
                // The tag carries the option entity, which is what getValus returns and what
                // fillData matches against.
                box.setTag(data.get(i));
                box.setGravity(Gravity.CENTER);
                // The box toggles itself on click; the listener only notifies the parent view.
                box.setOnClickListener(new OptionClickListener(this));
                addView(box);
                buttons[i] = box;
            }
        }
    }

    /**
     * One list reused by every getValus call, so a list returned earlier changes on the next call.
     */
    private List<PropertyOptionEntityV5> selectedValues = new ArrayList<PropertyOptionEntityV5>();

    /**
     * Walks the boxes in order and collects the entity of each checked one; with no boxes it
     * returns the cleared, empty list.
     */
    @Override
    public List<PropertyOptionEntityV5> getValus() {
        selectedValues.clear();
        if (buttons == null || buttons.length <= 0) {
            return selectedValues;
        } else {
            for (CompoundButton button : buttons) {
                if (button.isChecked()) {
                    selectedValues.add((PropertyOptionEntityV5) button.getTag());
                }
            }
            return selectedValues;
        }
    }

    @Override
    public void showError(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void resetStatus() {
        if (buttons == null || buttons.length <= 0) {
            return;
        } else {
            for (CompoundButton button : buttons) {
                button.setChecked(false);
            }
        }
    }

    /**
     * Only checks boxes whose entity is in data, matched through List.contains and so the entity's
     * equals; boxes already checked stay checked.
     */
    @Override
    public void fillData(List<PropertyOptionEntityV5> data) {
        if (data == null || data.size() <= 0 || buttons == null) {
            return;
        } else {
            for (CompoundButton button : buttons) {
                // Options missing from data are left as they are.
                if (data.contains(button.getTag())) {
                    button.setChecked(true);
                }
            }
        }
    }

    /**
     * 测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //将传入的最大宽度作为ViewGroup的宽度
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width is always the full size from the spec; height grows by one child height plus
        // verticalSpacing per row that fits within maxRows, then adds top and bottom padding.
        int childCount = getChildCount();
        int childViewHeight = 0;
        int childViewWidth = 0;
        int viewGroupHeight = 0;
        int row = 1;//当前行数 也是最大行数  用来显示高度

        int sumWidth = 0;//当前行的宽度

        for (int j = 0; j < childCount; j++) {
            View childView = getChildAt(j);
            // Every child is first made visible again, so a child hidden by an earlier pass
            // reappears when the row limit allows.
            childView.setVisibility(View.VISIBLE);
            if (row > maxRows) {
                childView.setVisibility(View.GONE);
            }
            if (childView.getVisibility() == View.GONE) {
                continue;
            }
            // Each child gets exactly one third of the inner width less three gaps, whatever its
            // own size; with width 1080, no padding and a gap of 24 that is (1080 - 72) / 3 = 336.
            childView.measure(0, 0);
            childViewWidth = (width - getPaddingLeft() - getPaddingRight() - horizontalSpacing * 3) / 3;
            childViewHeight = getResources().getDimensionPixelSize(R.dimen.px_98);
            childView.measure(MeasureSpec.makeMeasureSpec(childViewWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childViewHeight, MeasureSpec.EXACTLY));

            // With those numbers the running width goes 336, 360, 696, 720, 1056, 1080, so the
            // fourth child gives 1416 > 1080 and starts row 2.
            sumWidth += getPaddingLeft() + childViewWidth;
            viewGroupHeight = row * (childViewHeight) + (row - 1) * verticalSpacing;

            if (sumWidth > width) {
                row++;
                if (row <= maxRows) {
                    viewGroupHeight = row * (childViewHeight) + (row - 1) * verticalSpacing;
                }
                // The new row begins with the wrapped child's width alone, and no gap is added
                // after it.
                sumWidth = childViewWidth;
            } else {
                sumWidth += horizontalSpacing;
            }
        }
        // With row 2 and a height of 98 plus a gap of 24 this is 2 * 98 + 24 = 220 before padding.
        viewGroupHeight += (getPaddingTop() + getPaddingBottom());
        this.setMeasuredDimension(width, viewGroupHeight);
    }


    /**
     * 按行排列子控件
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {


        int childCount = getChildCount();

        //可用宽度
        int sumWidth = r - getPaddingRight() - l - getPaddingLeft();

        // currentWidth tracks the right edge of the latest child, starting at the left padding.
        int currentWidth = getPaddingLeft();
        int row = 1;//当前行数
        for (int j = 0; j < childCount; j++) {
            View childView = getChildAt(j);
            childView.setVisibility(View.VISIBLE);
            if (childView.getVisibility() == View.GONE) {
                continue;
            }
            //子控件宽、高  在onMeasure中即完成了测量  可以直接获取到
            int cWidth = childView.getMeasuredWidth();
            int cHeight = childView.getMeasuredHeight();

            currentWidth += cWidth;

            // Bottom edge of the current row: top padding plus row child heights plus one vertical
            // gap between each pair of rows.
            int cb = getPaddingTop() + (row) * cHeight + (row - 1) * (verticalSpacing);//高度
            // A child that would end past the available width moves to the start of the next row
            // and the bottom edge is recomputed for it.
            if (currentWidth > sumWidth) {
                currentWidth = getPaddingLeft() + cWidth;
                row++;
                cb = getPaddingTop() + (row) * cHeight + (row - 1) * (verticalSpacing);//高度
            }

            // The child is still given a position, but is hidden when its row is past the limit.
            if (row > maxRows) {
                childView.setVisibility(View.GONE);
            }

            int cl = currentWidth - cWidth;
            int ct = cb - cHeight;
            int cr = currentWidth;
            childView.layout(cl, ct, cr, cb);
            // The horizontal gap is added after each child, so the next child starts one gap to
            // the right.
            currentWidth += horizontalSpacing;
        }
    }

    /**
     * A static nested class, so it holds its row only through itemView, the view passed at
     * construction.
     */
    static class OptionClickListener implements View.OnClickListener {
        /**
         * Static description of the onClick execution, built once in the static block below and
         * used by onClick to make each join point.
         */
        private static JoinPoint.StaticPart clickJoinPoint = null;
        final ProductPropertyItemViewV2 itemView;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("ProductPropertyItemViewV2.java",OptionClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.cyrotec.app.mass.supply.view.ProductPropertyItemViewV2$OptionClickListener","android.view.View","v","","void"),62);
        }

        OptionClickListener(ProductPropertyItemViewV2 itemView) {
            this.itemView = itemView;
        }

        /**
         * Looks at the direct parent only; when it is not a ProductPropertyViewV2 the click
         * changes nothing beyond the box's own toggle.
         */
        static final void checkParentStatus(OptionClickListener listener,View view,JoinPoint joinPoint) {
            if (listener.itemView.getParent() instanceof ProductPropertyViewV2) {
                ((ProductPropertyViewV2) listener.itemView.getParent()).checkSelectStatus();
            }
        }

        /**
         * Outer advice step: packs the same three values into the inner closure and passes it to
         * handleClickBody, which leads to checkParentStatus.
         */
        static final void onClickAdvice(OptionClickListener listener,View view,JoinPoint joinPoint) {
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {listener,view,joinPoint};
            handler.handleClickBody(new ProductPropertyItemViewV2$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        }

        // click is routed through the event handler's around advice
        @Override
        public void onClick(View view) {
            try {
                // A new join point per click joins the static part with this listener and the
                // clicked view.
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint,this,this,view);
                EventHandler handler = EventHandler.getInstance();
                Object[] args = {this,view,joinPoint};
                // The outer closure leads to onClickAdvice, so the click passes through
                // handleClick and then handleClickBody before the parent is checked.
                handler.handleClick(new ProductPropertyItemViewV2$1$AjcClosure3(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                // Any Throwable from the handler, checked or not, leaves onClick unwrapped.
                throw sneakyThrow(thrown);
            }
        }

        // rethrows a checked throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The unchecked cast lets a checked Throwable be thrown from a method that cannot
            // declare it; the same object is thrown.
            throw (T) thrown;
        }
    }
}
