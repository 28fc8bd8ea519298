package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the host's filter panel: a list of choices that reports the chosen one. */
public class PanelFilterView<T> extends LinearLayout {
    public interface OnFilterListener<T> {
        void onFilter(String title, T value);
    }

    public interface CloseLisitener {
        void onClose();
    }

    private OnFilterListener<T> onFilterListener;
    protected CloseLisitener closeLisitener;

    public PanelFilterView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public PanelFilterView<T> setOnFilterListener(OnFilterListener<T> listener) {
        onFilterListener = listener;
        return this;
    }

    public OnFilterListener<T> getOnFilterListener() {
        return onFilterListener;
    }

    public void setOnCloseLisitener(CloseLisitener listener) {
        closeLisitener = listener;
    }

    /** Reports a choice to the listener, then closes. */
    protected void choose(String title, T value) {
        if (onFilterListener != null) onFilterListener.onFilter(title, value);
        if (closeLisitener != null) closeLisitener.onClose();
    }

    public void doClear() {
    }

    public void setCurrent(T current) {
    }

    /** Adds a row that reports its value when tapped. */
    protected TextView addChoice(String title, T value) {
        TextView row = new TextView(getContext());
        row.setText(title);
        row.setPadding(32, 24, 32, 24);
        row.setOnClickListener(v -> choose(title, value));
        addView(row);
        return row;
    }
}
