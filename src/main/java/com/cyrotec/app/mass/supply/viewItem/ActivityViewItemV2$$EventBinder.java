/*
 * Subscribes an ActivityViewItemV2 to SupplyOptionEntity events tagged "date_change" or
 * "date_change_not_request" and forwards each event to its dataChange. binding returns an UnBinder
 * that holds the subscription, so the caller can cancel it.
 */
package com.cyrotec.app.mass.supply.viewItem;

import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class ActivityViewItemV2$$EventBinder implements IEventBinder<ActivityViewItemV2> {
    @Override
    public UnBinder binding(Object target)
    {
        final UnBinder binder = new UnBinder();
        // The view is held weakly, so the subscription does not keep it alive, and events that
        // arrive after it is collected are dropped.
        final WeakReference reference = new WeakReference<>(target);
        // Schedulers.immediate runs call on whatever thread posts the event.
        binder.add(RxEvents.getInstance().asObservable(SupplyOptionEntity.class, new String[]{"date_change","date_change_not_request"}).observeOn(Schedulers.immediate()).subscribe(new Action1<SupplyOptionEntity>()
        {
            @Override
            public void call(final SupplyOptionEntity event)
            {
                ActivityViewItemV2 view = (ActivityViewItemV2)reference.get();
                if (view != null)
                {
                    view.dataChange(event);
                }
            }
        }));
        return binder;
    }
}
