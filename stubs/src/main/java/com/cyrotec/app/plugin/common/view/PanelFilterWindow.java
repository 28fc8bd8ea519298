package com.cyrotec.app.plugin.common.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** Stand-in for the host's pop-up holding a filter panel under its anchor, on a white background; a choice closes it. */
public class PanelFilterWindow<T> extends PopupWindow {
    private final PanelFilterView<T> filterView;

    private PanelFilterWindow(PanelFilterView<T> filterView) {
        super(filterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.filterView = filterView;
        setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.WHITE));
        filterView.setOnCloseLisitener(this::dismiss);
    }

    public static <T> PanelFilterWindow<T> create(PanelFilterView<T> filterView) {
        return new PanelFilterWindow<>(filterView);
    }

    public PanelFilterView<T> getFilterView() {
        return filterView;
    }

    public void setOnFilterListener(PanelFilterView.OnFilterListener<T> listener) {
        filterView.setOnFilterListener(listener);
    }

    public void show(View anchor) {
        showAsDropDown(anchor, 0, 0, Gravity.START);
    }
}
