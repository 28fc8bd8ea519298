// Stand-in for the host's horizontal strip of a row's supplies: one name per supply.
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;

public class SeckillHorizonScrollView extends HorizontalScrollView {
    public SeckillHorizonScrollView(Context context) {
        super(context);
    }

    public void initSubFunctions(SupplyItemInSupplyListEntity entity, boolean little) {
        removeAllViews();
        LinearLayout row = new LinearLayout(getContext());
        if (entity.supplies != null) {
            for (com.cyrotec.app.plugin.common.entity.SupplyItemEntity supply : entity.supplies) {
                TextView text = new TextView(getContext());
                text.setText(supply.supply_name);
                row.addView(text);
            }
        }
        addView(row);
    }
}
