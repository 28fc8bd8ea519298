/*
 * Shows a single title line, inflated from list_item_moment_title straight into this LinearLayout
 * and filled by setUpView from an entity's title.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;

public class MonentHeaderTitleView extends LinearLayout {

    private TextView titleView;

    public MonentHeaderTitleView(Context context) {
        super(context);
        initView();
    }

    public MonentHeaderTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.list_item_moment_title, this);
        titleView = findViewById(R.id.tv_title);
    }

    public void setUpView(SupplyItemInSupplyListEntity data) {
        // Null data or a null title returns without touching the text, so a reused view keeps
        // whatever title it showed before.
        if (data == null || data.title == null) {
            return;
        }
        titleView.setText(data.title);
    }
}
