// Stand-in for the host's title line of a list section: shows the row's title.
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;

public class SeckillHeaderView extends TextView {
    public SeckillHeaderView(Context context) {
        super(context);
    }

    public void initSubFunctions(SupplyItemInSupplyListEntity entity) {
        setText(entity.title);
    }
}
