/*
 * Subscribes a MultitypeView to Integer events posted on the RxEvents bus under
 * MultitypeView.gifBroadcastEvent, delivers them on the Android main thread and passes each value
 * to the view's gifHandler. The view is held only through a WeakReference, so the subscription
 * does not keep the view alive. The returned UnBinder owns the subscription, and
 * MultitypeView.setEventBinding unbinds it when the window stops being visible.
 */
package com.cyrotec.app.mass.supply.view;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class MultitypeView$$EventBinder implements IEventBinder<MultitypeView> {

    @Override
    public UnBinder binding(final Object target) {
        // The cast means any target that is not a MultitypeView throws ClassCastException here.
        return bindEvents((MultitypeView) target);
    }

    public UnBinder bindEvents(final MultitypeView target) {
        final UnBinder binder = new UnBinder();
        final WeakReference<MultitypeView> reference = new WeakReference<>(target);
        binder.add(RxEvents.getInstance().asObservable(Integer.class, new String[]{MultitypeView.gifBroadcastEvent})
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer o) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/supply/view/MultitypeView$$EventBinder$1", "rx");
                        onGifEvent(o);
                    }

                    public void onGifEvent(Integer o) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/supply/view/MultitypeView$$EventBinder$1", "rx");
                        // Once the view has been collected, get() returns null and the event is
                        // dropped.
                        MultitypeView view = reference.get();
                        if (view != null){
                            view.gifHandler(o);
                        }
                    }
                }));
        return binder;
    }
}
