/*
 * Action1 that pairs the activity with one PlantInfoEntity. Each emitted value is cast to Product
 * and passed with that entity to addPlantInfoEntity, which names the entity and then appends it or
 * replaces the selected one. A value that is not a Product fails with ClassCastException.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.supply.apiEntity.PlantInfoEntity;

import rx.functions.Action1;

final class PublishPlantInfoActivity$$Lambda$4 implements Action1 {
    private final PublishPlantInfoActivity activity;
    private final PlantInfoEntity entity;

    private PublishPlantInfoActivity$$Lambda$4(PublishPlantInfoActivity publishPlantInfoActivity, PlantInfoEntity plantInfoEntity) {
        this.activity = publishPlantInfoActivity;
        this.entity = plantInfoEntity;
    }

    public static Action1 create(PublishPlantInfoActivity publishPlantInfoActivity, PlantInfoEntity plantInfoEntity) {
        return new PublishPlantInfoActivity$$Lambda$4(publishPlantInfoActivity, plantInfoEntity);
    }

    @Override
    public void call(Object obj) {
        this.activity.addPlantInfoEntity((Product) obj, this.entity);
    }
}
