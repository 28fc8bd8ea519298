/*
 * Shows a filter heading (a check box) above a line of current content, and opens a
 * PanelFilterWindow when the item is tapped. A window can be attached directly, built from a
 * PanelFilterView, or built from a type constant. Attaching wraps the window's listener, so a pick
 * updates the content text, tells this view's listener and then the filter view's own listener,
 * and closes the window. The check box is ticked while the window opens and unticked on any pick.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.plugin.common.view.CategoryFilterView;
import com.cyrotec.app.plugin.common.view.IdentityFilterView;
import com.cyrotec.app.plugin.common.view.LocationFilterView;
import com.cyrotec.app.plugin.common.view.PanelFilterView;
import com.cyrotec.app.plugin.common.view.PanelFilterWindow;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class FilterItemView extends FrameLayout implements View.OnClickListener{
    /**
     * Values accepted by setFilterType; each one maps to a single PanelFilterView subclass.
     */
    public static final int TYPE_LOCATION = 1;
    public static final int TYPE_CATEGORY = 2;
    public static final int TYPE_IDENTITY = 3;


    /**
     * setFilterType has no case for these two values, so passing either one leaves the current
     * window as it is.
     */
    public static final int FILTER_TYPE_4 = 4;
    public static final int FILTER_TYPE_5 = 5;


    private String title;
    private String content;
    CheckBox titleCheckBox;
    TextView contentView;
    PanelFilterWindow filterWindow;

    public FilterItemView(Context context) {
        super(context);
        initView(null, 0);
    }

    public FilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    public FilterItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }


    private void initView(AttributeSet attrs, int defStyle) {
        // Style attributes are read by index: index 1 becomes the heading and index 0 the content,
        // and either is null when absent. The TypedArray is recycled only after both reads.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.FilterItemView, defStyle, 0);
        title = attributes.getString(1);
        content = attributes.getString(0);
        attributes.recycle();



        // The layout is inflated into this FrameLayout, so the check box and text view are found
        // among its children and exist before setText runs below.
        inflate(getContext(), R.layout.view_filter_item_view, this);
        titleCheckBox = (CheckBox) findViewById(R.id.cb_common_filter_title);
        contentView = (TextView) findViewById(R.id.tv_common_filter_content);
        titleCheckBox.setText(title);
        contentView.setText(content);
        // A tap anywhere on the item reaches onClick, which opens the window.
        setOnClickListener(this);
    }



    public <T>  FilterItemView setFilterWindow(PanelFilterWindow<T> filterWindow) {
        if (filterWindow != null) {
            this.filterWindow = filterWindow;
            // The filter view's existing listener is captured before the window's listener is
            // replaced, so it still hears every non-empty pick, after this view's own listener.
            final PanelFilterView.OnFilterListener onFilterListener = filterWindow.getFilterView().getOnFilterListener();
            filterWindow.setOnFilterListener(new PanelFilterView.OnFilterListener<T>() {
                @Override
                public void onFilter(String text, T t) {
                    titleCheckBox.setChecked(false);
                    // An empty or null text only unticks the heading and closes the window; no
                    // listener is told and the content stays as it was.
                    if (!TextUtils.isEmpty(text)) {
                        contentView.setText(text);
                        if (filterListener != null) {
                            filterListener.onFilter(text, t);
                        }
                        if (onFilterListener != null) {
                            onFilterListener.onFilter(text, t);
                        }
                    }
                    // The window closes for every pick, empty or not.
                    FilterItemView.this.filterWindow.dismiss();
                }
            });
        }
        return this;
    }


    public void setFilterText(String contentText) {
        contentView.setText(contentText);
    }

    public void setFilterTitle(String contentText) {
        titleCheckBox.setText(contentText);
    }



    public <T>  FilterItemView setFilterView(PanelFilterView<T> filterView) {
        return setFilterWindow(PanelFilterWindow.create(filterView));
    }


    /**
     * Reads through getFilterWindow, so a window must be attached first.
     */
    public <T>  PanelFilterView<T> getFilterView() {
        return getFilterWindow().getFilterView();
    }


    public PanelFilterWindow getFilterWindow() {
        return filterWindow;
    }

    public FilterItemView setFilterType(int filterType) {
        PanelFilterView filterView = null;
        switch (filterType) {
            case TYPE_LOCATION:
                // The location filter is set to level 4 before it is wrapped in a window.
                filterView = new LocationFilterView(getContext()).setFilterLevel(4);
                break;
            case TYPE_CATEGORY:
                filterView = new CategoryFilterView(getContext());
                break;
            case TYPE_IDENTITY:
                filterView = new IdentityFilterView(getContext());
                break;
        }
        // Unknown types return this unchanged and keep any window already attached.
        return filterView != null ? setFilterWindow(PanelFilterWindow.create(filterView)) : this;
    }


    /**
     * Listener set by the host; it is notified before the filter view's own listener.
     */
    PanelFilterView.OnFilterListener filterListener;

    public final FilterItemView setOnFilterListener(PanelFilterView.OnFilterListener filterListener) {
        this.filterListener = filterListener;
        return this;
    }


    @Override
    public void onClick(View v) {
        LocalLog.log(v);
        if (filterWindow != null) {
            // The window drops from the clicked view and the heading is ticked; with no window the
            // tap does nothing.
            filterWindow.show(v);
            titleCheckBox.setChecked(true);
        }
    }

    public void showWindow() {
        // Unlike onClick, this anchors the window to the item itself and leaves the heading's tick
        // unchanged.
        if (filterWindow != null) filterWindow.show(this);
    }
}
