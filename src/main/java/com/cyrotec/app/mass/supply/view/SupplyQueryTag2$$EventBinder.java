/*
 * Subscribes a SupplyQueryTag2 to Boolean events tagged "show_stall" on the RxEvents bus and
 * forwards each value to its onStall method. It returns an UnBinder holding the subscription,
 * which the caller keeps in order to cancel it later.
 */
package com.cyrotec.app.mass.supply.view;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class SupplyQueryTag2$$EventBinder implements IEventBinder<SupplyQueryTag2>{

    @Override
    public UnBinder binding(Object target) {
        return bindEvents((SupplyQueryTag2) target);
    }

    public UnBinder bindEvents(SupplyQueryTag2 instance) {
        UnBinder binder = new UnBinder();
        
        // The subscription reaches the view only through this weak reference, so the bus does not
        // keep it alive; after collection the null check below drops events.
        final WeakReference<SupplyQueryTag2> reference = new WeakReference<>(instance);
        
        binder.add(RxEvents.getInstance().asObservable(Boolean.class, new String[]{"show_stall"}).observeOn(Schedulers.immediate()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                onStallEvent((Boolean) o);
            }

            public void onStallEvent(Boolean s) {
                SupplyQueryTag2 view = reference.get();
                if(view != null) {
                    view.onStall(s);
                }
            }
        }));
        
        return binder;
    }
}
