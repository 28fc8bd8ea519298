/*
 * Subscribes a SupplyQueryWithTagView to the bus's Boolean "show_stall" events and returns an
 * UnBinder that owns the subscription, so unbinding it ends delivery.
 */
package com.cyrotec.app.mass.supply.view;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.schedulers.Schedulers;

public final class SupplyQueryWithTagView$$EventBinder implements IEventBinder<SupplyQueryWithTagView> {
    public UnBinder binding(Object obj) {
        return bindToView((SupplyQueryWithTagView) obj);
    }

    public UnBinder bindToView(SupplyQueryWithTagView supplyQueryWithTagView) {
        UnBinder unBinder = new UnBinder();
        WeakReference weakReference = new WeakReference<>(supplyQueryWithTagView);
        // The view is wrapped weakly before subscribing, and Schedulers.immediate() delivers each
        // event on the emitting thread.
        unBinder.add(RxEvents.getInstance().asObservable(Boolean.class, "show_stall").observeOn(Schedulers.immediate()).subscribe(new SupplyQueryWithTagView$$EventBinder$1(this, weakReference)));
        return unBinder;
    }
}
