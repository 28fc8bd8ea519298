// Stand-in for the host's IdentityFilterView, a filter panel that FilterItemView.setFilterType can create.
package com.cyrotec.app.plugin.common.view;

import android.content.Context;

public class IdentityFilterView extends PanelFilterView<Object> {
    public IdentityFilterView(Context context) {
        super(context);
    }
}
