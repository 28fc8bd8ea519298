// Stand-in for the host's filter panel base: a vertical panel that reports a choice (a title and a value) to its listener.
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.widget.LinearLayout;

public class PanelFilterView<T> extends LinearLayout {
    public interface OnFilterListener<T> {
        void onFilter(String title, T value);
    }

    public interface CloseLisitener {
        void onClose(boolean changed);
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

    protected void notifyFilter(String title, T value) {
        if (onFilterListener != null) onFilterListener.onFilter(title, value);
    }

    public void setCurrent(T current) {
    }

    public void doClear() {
    }
}
