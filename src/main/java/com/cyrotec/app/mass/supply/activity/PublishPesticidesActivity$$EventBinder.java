/*
 * Subscribes an activity to String events on the "off_confirm" channel of the shared RxEvents bus.
 * Events are delivered on the Android main thread to a handler that calls the activity, and the
 * subscription is returned inside a new UnBinder.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import rx.android.schedulers.AndroidSchedulers;

public final class PublishPesticidesActivity$$EventBinder implements IEventBinder<PublishPesticidesActivity>{

    public UnBinder binding(final Object target) {
        // The cast is unchecked, so a target of any other type throws ClassCastException.
        PublishPesticidesActivity activity = (PublishPesticidesActivity) target;
        return bindTo(activity);
    }

    public UnBinder bindTo(final PublishPesticidesActivity activity) {
        UnBinder unBinder = new UnBinder();
        unBinder.add(RxEvents.getInstance().asObservable(String.class, "off_confirm").observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PublishPesticidesActivity$$EventBinder$1(this, activity)));
        return unBinder;
    }

}
