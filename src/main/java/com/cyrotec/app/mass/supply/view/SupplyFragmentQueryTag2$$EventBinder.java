/*
 * Forwards every SupplyOptionEntity posted on the RxEvents bus under the tags "date_change" or
 * "date_change_not_request" to the host's dataChange method. The returned UnBinder holds the
 * subscription, so unbinding it stops delivery.
 */
package com.cyrotec.app.mass.supply.view;

import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class SupplyFragmentQueryTag2$$EventBinder implements IEventBinder<SupplyFragmentQueryTag2>{
    @Override
    public UnBinder binding(Object host) {
        return bind((SupplyFragmentQueryTag2) host);
    }

    public UnBinder bind(final SupplyFragmentQueryTag2 source) {
        UnBinder unBinder = new UnBinder();
        // The host is held weakly so the subscription does not keep the view alive; once the view
        // is collected, the null check below drops events.
        final WeakReference<SupplyFragmentQueryTag2> reference =  new WeakReference(source);

        // Schedulers.immediate() runs the callback on whichever thread posted the event.
        unBinder.add ( RxEvents.getInstance().asObservable(SupplyOptionEntity.class,"date_change","date_change_not_request").observeOn(Schedulers.immediate()).subscribe(new Action1<SupplyOptionEntity>() {
            @Override
            public void call(SupplyOptionEntity supplyOptionEntity) {
                SupplyFragmentQueryTag2 view = reference.get();
                if (view != null) {
                    view.dataChange(supplyOptionEntity);
                }
            }
        }));

        return unBinder;
    }
}
