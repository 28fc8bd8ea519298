/*
 * Shows two ShopStallView items side by side, inflated from view_stall_container; setUpView binds
 * the first two entries of a list to the left and right stalls.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.util.ListUtil;

import java.util.List;

public class SupplyStallContainer extends FrameLayout {

    private ShopStallView leftStall;
    private ShopStallView rightStall;

    public SupplyStallContainer(@NonNull Context context) {
        super(context);
        initViews();
    }

    public SupplyStallContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SupplyStallContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(
                R.layout.view_stall_container, this);
        leftStall = (ShopStallView) findViewById(R.id.stall_left);
        rightStall = (ShopStallView) findViewById(R.id.stall_right);
    }

    /**
     * A list that ListUtil.isEmpty reports as empty leaves both stalls unchanged. A non-empty list
     * is read at indices 0 and 1, so it is expected to hold at least two entries. A null entry
     * skips binding and keeps that stall's previous data.
     */
    public void setUpView(List<SupplyItemInSupplyListEntity> dataList) {
        if (ListUtil.isEmpty(dataList))
            return;
        if (dataList.get(0) != null)
            leftStall.bindData(dataList.get(0));
        if (dataList.get(1) != null)
            rightStall.bindData(dataList.get(1));
    }
}
