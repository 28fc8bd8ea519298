/*
 * Subscribes a PublishProductEntity to the event bus. binding listens for Intent events tagged
 * action_deletePublishVideo and forwards each one to the entity's onDeleteVideo through the
 * Action1 adapter, on an IO-scheduler thread.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import android.content.Intent;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import rx.schedulers.Schedulers;

public final class PublishProductEntity$$EventBinder implements IEventBinder<PublishProductEntity> {
    public PublishProductEntity$$EventBinder() {
    }

    @Override
    public UnBinder binding(Object target) {
        // The target must be a PublishProductEntity, or this cast throws ClassCastException.
        final PublishProductEntity entity = (PublishProductEntity) target;
        final UnBinder subscriptions = new UnBinder();
        subscriptions.add(RxEvents.getInstance()
                .asObservable(Intent.class, new String[]{"action_deletePublishVideo"})
                .observeOn(Schedulers.io())
                .subscribe(new PublishProductEntity$$EventBinder$1(this, entity)));
        return subscriptions;
    }

}
