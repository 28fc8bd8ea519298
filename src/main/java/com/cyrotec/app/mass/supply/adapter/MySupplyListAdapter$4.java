package com.cyrotec.app.mass.supply.adapter;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.mass.supply.apiEntity.MySupplyProductItemEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyPriceEntity;
import com.cyrotec.app.mass.supply.view.UpdateSupplyPriceDialog;

class MySupplyListAdapter$4 implements UpdateSupplyPriceDialog.ISupplyPriceUpdatedListener {
    final MySupplyListAdapter adapter;
    final MySupplyProductItemEntity entity;
    final int position;

    MySupplyListAdapter$4(MySupplyListAdapter adapter, MySupplyProductItemEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onPriceUpdated(String price, int price_unit, SupplyPriceEntity supplyPriceEntity, String expire_time) {
        this.entity.price = Double.parseDouble(price);
        this.entity.price_unit = price_unit;
        this.entity.updated_time = SupplyApp.getInstance().getString(R.string.my_supply_list_update_time);
        this.entity.show_notice = 0;
        this.entity.supply_price = supplyPriceEntity;
        this.adapter.notifyItemChanged(this.position);
    }
}
