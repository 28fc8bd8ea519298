/*
 * Rx callback that, once a string result arrives, copies the chosen product's name into a
 * plant-info entry and adds it to the activity's list or replaces the selected row there. It then
 * refreshes the adapter, writing straight into list and adapter state it shares with the activity.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.supply.apiEntity.PlantInfoEntity;

import rx.functions.Action1;

class PublishPlantInfoActivity$9 implements Action1<String> {
    final /* synthetic */ PublishPlantInfoActivity activity;
    final /* synthetic */ PlantInfoEntity plantInfo;
    final /* synthetic */ Product product;

    PublishPlantInfoActivity$9(PublishPlantInfoActivity activity, PlantInfoEntity plantInfoEntity, Product product) {
        this.activity = activity;
        this.plantInfo = plantInfoEntity;
        this.product = product;
    }

    @Override
    public void call(String result) {
        addPlantInfo(result);
    }

    public void addPlantInfo(String serverId) {
        this.plantInfo.product_name = this.product.getName();
        // A new entry is appended; otherwise the selected entry is replaced
        if (this.activity.editMode == 0) {
            this.activity.plantInfoList.add(this.plantInfo);
        } else {
            // The adapter's selected position must be a valid index into plantInfoList, or set
            // throws.
            this.activity.plantInfoList.set(this.activity.plantInfoAdapter.getSelectedPosition(), this.plantInfo);
        }
        this.activity.plantInfoAdapter.notifyDataSetChanged();
    }
}
