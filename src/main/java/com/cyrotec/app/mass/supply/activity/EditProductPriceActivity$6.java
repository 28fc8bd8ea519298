/*
 * Click listener on the single-piece unit label that opens the package-unit dialog. The click goes
 * through two EventHandler hooks in turn: aroundOnClick runs a closure over onClickAspect, which
 * then gives aroundClickBody a closure over onClickBody.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class EditProductPriceActivity$6 implements View.OnClickListener {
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
        Factory factory = new Factory("EditProductPriceActivity.java", EditProductPriceActivity$6.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.EditProductPriceActivity$6",
                "android.view.View", "v", "", "void"), 163);
    }

    EditProductPriceActivity$6(EditProductPriceActivity activity) {
        this.activity = activity;
    }

    static final void onClickBody(EditProductPriceActivity$6 listener, View v, JoinPoint point) {
        // This listener checks unitList, not unitListHolder, because packageUnitDialog is built
        // only when unitList is non-empty.
        if (listener.activity.unitList != null && listener.activity.unitList.size() > 0) {
            listener.activity.packageUnitDialog.show();
        }
    }

    static final void onClickAspect(EditProductPriceActivity$6 listener, View v, JoinPoint point) {
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {listener, v, point};
        handler.aroundClickBody(new EditProductPriceActivity$6$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point records this listener as both the current and the target object, with
            // the clicked view as its argument.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {this, v, point};
            handler.aroundOnClick(new EditProductPriceActivity$6$AjcClosure3(args).linkClosureAndJoinPoint(69648));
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
