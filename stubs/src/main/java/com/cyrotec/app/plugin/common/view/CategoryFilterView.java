// Stand-in for the host's CategoryFilterView, a filter panel that FilterItemView.setFilterType can create.
package com.cyrotec.app.plugin.common.view;

import android.content.Context;

public class CategoryFilterView extends PanelFilterView<Object> {
    public CategoryFilterView(Context context) {
        super(context);
    }
}
