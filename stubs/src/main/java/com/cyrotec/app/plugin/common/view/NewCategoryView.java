// Stand-in for the host's category bar above the supply list: its entry opens the host's product picker.
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

public class NewCategoryView extends LinearLayout {
    public static final int REQUEST_CODE_SELECT_PRODUCT = 3001;
    private String parentPageType = "";

    public NewCategoryView(Context context) {
        super(context);
        TextView all = new TextView(context);
        all.setText("全部品类");
        all.setPadding(20, 16, 20, 16);
        all.setOnClickListener(v -> PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/select_product?source=" + parentPageType));
        addView(all);
    }

    public void setParentPageType(String type) {
        parentPageType = type;
    }
}
