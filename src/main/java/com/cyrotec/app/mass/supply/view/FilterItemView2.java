/*
 * Single-line filter item: one check box holds the heading, which is later replaced by the picked
 * text, shortened by getText. An optional drawable can sit on its right. Attaching a
 * PanelFilterWindow wraps its listener, so each pick updates the text, notifies this view's
 * listener and then the filter view's own listener, and dismisses the window. A pick with both a
 * null text and a null value is also forwarded, and it leaves the heading unchanged. Taps and
 * showWindow tick the check box when the window opens; onlyShowWindow opens it without touching
 * the tick.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.plugin.common.view.PanelFilterView;
import com.cyrotec.app.plugin.common.view.PanelFilterWindow;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class FilterItemView2 extends FrameLayout implements View.OnClickListener {

    private Drawable drawable;
    private String titleText;
    CheckBox titleCheckBox;
    PanelFilterWindow filterWindow;

    public FilterItemView2(Context context) {
        super(context);
        initView(null, 0);
    }

    public FilterItemView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    public FilterItemView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initView(AttributeSet attrs, int defStyle) {
        // Index 0 is read as the heading and index 1 as an optional drawable; the array is
        // recycled once both are read.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.FilterItemView2, defStyle, 0);
        titleText = attributes.getString(0);
        drawable = attributes.getDrawable(1);
        attributes.recycle();
        LayoutInflater.from(getContext()).inflate(R.layout.view_filter_item_view_2, this);
        titleCheckBox = (CheckBox) findViewById(R.id.cb_common_filter_title);

        // The styled heading also goes through getText, so a long title is shortened the same way
        // as a picked text.
        titleCheckBox.setText(getText(titleText));

        if (drawable != null) {

            // With a drawable, it sits to the right of the text at its own bounds with a px_8 gap;
            // without one, drawables and padding are cleared so no gap remains.
            titleCheckBox.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            titleCheckBox.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.px_8));
        } else {
            titleCheckBox.setCompoundDrawables(null, null, null, null);
            titleCheckBox.setCompoundDrawablePadding(0);

        }

        setOnClickListener(this);
    }


    public <T> FilterItemView2 setFilterWindow(PanelFilterWindow<T> filterWindow) {
        if (filterWindow != null) {
            this.filterWindow = filterWindow;
            // The filter view's own listener is captured before it is replaced, so it keeps
            // receiving picks after this view's listener.
            final PanelFilterView.OnFilterListener onFilterListener = filterWindow.getFilterView().getOnFilterListener();
            filterWindow.setOnFilterListener(new PanelFilterView.OnFilterListener<T>() {
                @Override
                public void onFilter(String text, T t) {
                    // A non-empty text replaces the heading in shortened form and is forwarded to
                    // both listeners.
                    if (!TextUtils.isEmpty(text)) {
                        titleCheckBox.setText(getText(text));
                        if (filterListener != null) {
                            filterListener.onFilter(text, t);
                        }
                        if (onFilterListener != null) {
                            onFilterListener.onFilter(text, t);
                        }
                    }

                    // A null text with a null value is forwarded too, but the heading stays as it
                    // is. An empty non-null text, or a null text with a value, reaches no
                    // listener.
                    if (text == null && t == null) {
                        if (filterListener != null) {
                            filterListener.onFilter(text, t);
                        }
                        if (onFilterListener != null) {
                            onFilterListener.onFilter(text, t);
                        }

                    }
                    // The window closes after every pick.
                    FilterItemView2.this.filterWindow.dismiss();
                }
            });
        }
        return this;
    }


    public void setFilterText(String contentText) {
        titleCheckBox.setText(getText(contentText));
    }


    /**
     * Returns the displayed text, which may be shortened, so a picked "Vegetable" reads back as
     * "Veg…"; without a check box it returns an empty string.
     */
    public String getFilterText() {
        return titleCheckBox != null ? titleCheckBox.getText().toString() : "";
    }

    /**
     * Has the same effect as setFilterText, since both write the shortened text into the single
     * check box.
     */
    public void setFilterTitle(String contentText) {
        titleCheckBox.setText(getText(contentText));
    }


    public void setFilterChecked(boolean isChecked) {
        titleCheckBox.setChecked(isChecked);
    }

    /**
     * Applies the same drawable-or-clear rule as initView, taking a drawable resource id.
     */
    public void setFilterDrawable(int resourceId) {
        Drawable drawable = getResources().getDrawable(resourceId);
        if(drawable != null){
            titleCheckBox.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            titleCheckBox.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.px_8));
        }
        else{
            titleCheckBox.setCompoundDrawables(null, null, null, null);
            titleCheckBox.setCompoundDrawablePadding(0);
        }
    }


    public <T> FilterItemView2 setFilterView(PanelFilterView<T> filterView) {
        return setFilterWindow(PanelFilterWindow.create(filterView));
    }


    public <T> PanelFilterView<T> getFilterView() {
        // Reads through getFilterWindow, so a window must be attached first.
        return getFilterWindow().getFilterView();
    }


    public PanelFilterWindow getFilterWindow() {
        return filterWindow;
    }


    PanelFilterView.OnFilterListener filterListener;

    public final FilterItemView2 setOnFilterListener(PanelFilterView.OnFilterListener filterListener) {
        this.filterListener = filterListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        LocalLog.log(v);
        if (filterWindow != null) {
            filterWindow.show(v);
            // Ticks the heading once the window opens; with no window the tap is ignored.
            titleCheckBox.setChecked(true);
        }
    }

    public void showWindow(){
        if (filterWindow != null) {
            filterWindow.show(this);
            titleCheckBox.setChecked(true);
        }
    }

    public void onlyShowWindow(){
        if (filterWindow != null) {
            // Opens the window anchored to this view without changing the tick; the checked state
            // can be set separately with setFilterChecked.
            filterWindow.show(this);
        }
    }

    // Texts longer than four characters are cut to three plus an ellipsis.
    public String getText(String text) {
        if (!TextUtils.isEmpty(text)) {
            // Example: "Vegetable" (9 characters) becomes "Veg…", while "Corn" (4) is kept whole.
            // A null or empty input gives an empty string, never null.
            text = text.length() > 4 ? text.substring(0, 3) + "…" : text;
        } else {
            text = "";
        }
        return text;
    }

    /**
     * Exposes the check box so callers can change it beyond the setters above.
     */
    public CheckBox getCb_common_filter_title() {
        return titleCheckBox;
    }
}
