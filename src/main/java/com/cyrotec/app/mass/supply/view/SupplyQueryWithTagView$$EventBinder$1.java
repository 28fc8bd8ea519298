/*
 * Forwards each Boolean from the "show_stall" bus stream to onStall of a SupplyQueryWithTagView
 * reached through a weak reference, so the subscriber never keeps the view alive and drops events
 * once it is collected.
 */
package com.cyrotec.app.mass.supply.view;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

class SupplyQueryWithTagView$$EventBinder$1 implements Action1<Boolean> {
    final SupplyQueryWithTagView$$EventBinder binder;
    final WeakReference viewReference;

    SupplyQueryWithTagView$$EventBinder$1(SupplyQueryWithTagView$$EventBinder binder, WeakReference weakReference) {
        this.binder = binder;
        this.viewReference = weakReference;
    }

    public void call(Boolean obj) {
        onShowStall(obj);
    }

    public void onShowStall(Boolean bool) {
        SupplyQueryWithTagView view = (SupplyQueryWithTagView) this.viewReference.get();
        if (view != null) {
            view.onStall(bool);
        }
    }
}
