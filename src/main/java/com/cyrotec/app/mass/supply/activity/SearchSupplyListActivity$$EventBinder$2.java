/*
 * Passes each SupplyOptionEntity that the binder subscribes it to on to onDateChange of the bound
 * activity. It reaches the activity only through a weak reference, so this listener does not keep
 * the activity in memory.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

class SearchSupplyListActivity$$EventBinder$2 implements Action1<SupplyOptionEntity> {
    final SearchSupplyListActivity$$EventBinder binder;
    final WeakReference activityRef;

    SearchSupplyListActivity$$EventBinder$2(SearchSupplyListActivity$$EventBinder binder, WeakReference weakReference) {
        this.binder = binder;
        activityRef = weakReference;
    }

    public void call(SupplyOptionEntity supplyOptionEntity) {
        dispatchDateChange(supplyOptionEntity);
    }

    public void dispatchDateChange(SupplyOptionEntity entity) {
        // When the activity has already been collected, the event is dropped.
        if (activityRef.get() != null)
            ((SearchSupplyListActivity) activityRef.get()).onDateChange(entity);
    }
}
