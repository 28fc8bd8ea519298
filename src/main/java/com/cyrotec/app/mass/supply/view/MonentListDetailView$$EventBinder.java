/*
 * Subscribes a MonentListDetailView to Integer events on the "gif_quotes_broadcast" bus topic,
 * delivered on the Android main thread, and forwards each one to the view's gifHandler. The
 * returned UnBinder holds the subscription, and the caller must unbind it to stop delivery.
 */
package com.cyrotec.app.mass.supply.view;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public final class MonentListDetailView$$EventBinder implements IEventBinder<MonentListDetailView> {

    @Override public UnBinder binding(Object target) {
        return bindTo((MonentListDetailView)target);
    }

    public UnBinder bindTo(MonentListDetailView target) {
        UnBinder unBinder = new UnBinder();
        // The callback holds only a weak reference, so the subscription by itself does not keep
        // the view alive.
        final WeakReference<MonentListDetailView> reference = new WeakReference<>(target);
        unBinder.add(RxEvents.getInstance().asObservable(Integer.class, "gif_quotes_broadcast").observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<Integer>() {
                    @Override
                    public void call(Integer pos) {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/supply/view/MonentListDetailView$$EventBinder$1", "rx");
                        // Events that arrive after the view has been collected are dropped.
                        if (reference.get() == null) return;
                        reference.get().gifHandler(pos);
                    }
                }));
        return unBinder;
    }
}
