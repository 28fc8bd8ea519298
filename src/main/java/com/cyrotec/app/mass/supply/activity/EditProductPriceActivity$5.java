/*
 * Click listener on the small-batch price unit label. It opens the same price-unit dialog as the
 * large-batch label, because both rows share one unit. The click goes through aroundOnClick and
 * then aroundClickBody, each wrapping the next step in a closure, before onClickBody can run.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class EditProductPriceActivity$5 implements View.OnClickListener {
    /**
     * Describes the execution of onClick. The static block sets it once, and every click reuses it
     * to build that click's join point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final EditProductPriceActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("EditProductPriceActivity.java", EditProductPriceActivity$5.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.EditProductPriceActivity$5",
                "android.view.View", "v", "", "void"), 153);
    }

    EditProductPriceActivity$5(EditProductPriceActivity activity) {
        this.activity = activity;
    }

    static final void onClickBody(EditProductPriceActivity$5 listener, View v, JoinPoint point) {
        // unitDialog exists only when unitListHolder is non-empty, so this test also keeps show()
        // from being called on a null dialog.
        if (listener.activity.unitListHolder != null && listener.activity.unitListHolder.size() > 0) {
            listener.activity.unitDialog.show();
        }
    }

    static final void onClickAspect(EditProductPriceActivity$5 listener, View v, JoinPoint point) {
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {listener, v, point};
        handler.aroundClickBody(new EditProductPriceActivity$5$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point records this listener as both the current and the target object, with
            // the clicked view as its argument.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {this, v, point};
            handler.aroundOnClick(new EditProductPriceActivity$5$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Rethrows any Throwable unchanged. The cast to T is erased at runtime, so a checked exception
     * leaves onClick without being wrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
