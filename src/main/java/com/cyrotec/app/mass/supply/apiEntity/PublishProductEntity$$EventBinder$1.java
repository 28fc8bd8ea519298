/*
 * Adapts an RxJava Action1 to the entity: each Intent the subscription delivers is passed
 * unchanged to the entity's onDeleteVideo handler.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import android.content.Intent;

import rx.functions.Action1;

class PublishProductEntity$$EventBinder$1 implements Action1<Intent> {
    final PublishProductEntity$$EventBinder binder;
    final PublishProductEntity entity;

    PublishProductEntity$$EventBinder$1(final PublishProductEntity$$EventBinder binder, final PublishProductEntity entity) {
        this.binder = binder;
        this.entity = entity;
    }

    @Override
    public void call(final Intent event) {
        this.entity.onDeleteVideo(event);
    }
}
