// Stand-in for the host's location filter panel, which FilterItemView.setFilterType can create.
package com.cyrotec.app.plugin.common.view;

import android.content.Context;

public class LocationFilterView extends PanelFilterView<Object> {
    private int level;

    public LocationFilterView(Context context) {
        super(context);
    }

    public PanelFilterView setFilterLevel(int level) {
        this.level = level;
        return this;
    }
}
