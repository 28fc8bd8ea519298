// Stand-in for the host's "publish what" chooser: records the host route it would open.
package com.cyrotec.app.plugin.common.view;

import android.view.View;

import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

public class PublishSelectPop {
    private int categoryId;
    private String categoryName;

    public void setCategory_id(int categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public void show(View anchor) {
        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/publish_select?category_id=" + categoryId + "&category_name=" + categoryName);
    }
}
