// Stand-in for the host's popup holding a filter panel under the tab that opens it.
package com.cyrotec.app.plugin.common.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PanelFilterWindow<T> extends PopupWindow {
    private final PanelFilterView<T> filterView;

    private PanelFilterWindow(PanelFilterView<T> filterView) {
        super(filterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.filterView = filterView;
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
        showAsDropDown(anchor);
    }
}
