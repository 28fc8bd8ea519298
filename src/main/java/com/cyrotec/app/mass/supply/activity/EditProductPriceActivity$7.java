/*
 * Click listener for a price or quantity field that scrolls the form to a fixed offset. The click
 * goes through aroundOnClick and then aroundClickBody, each wrapping the next step in a closure,
 * before onClickBody stores the offset and queues the scroll.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class EditProductPriceActivity$7 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final EditProductPriceActivity activity;
    /**
     * The vertical scroll offset, in pixels, that bindViews worked out for this field.
     */
    final int position;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("EditProductPriceActivity.java", EditProductPriceActivity$7.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.EditProductPriceActivity$7",
                "android.view.View", "v", "", "void"), 198);
    }

    EditProductPriceActivity$7(EditProductPriceActivity activity, int i) {
        this.activity = activity;
        this.position = i;
    }

    static final void onClickBody(EditProductPriceActivity$7 listener, View v, JoinPoint point) {
        listener.activity.scrollTarget = listener.position;
        // scrollRunnable reads scrollTarget when it runs, not when it is posted. After two clicks
        // within 300 ms, both queued runs scroll to the second field's offset.
        listener.activity.scrollHandler.postDelayed(listener.activity.scrollRunnable, 300L);
    }

    static final void onClickAspect(EditProductPriceActivity$7 listener, View v, JoinPoint point) {
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {listener, v, point};
        handler.aroundClickBody(new EditProductPriceActivity$7$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        // The join point records this listener as both the current and the target object, with the
        // clicked view as its argument.
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {this, v, point};
            handler.aroundOnClick(new EditProductPriceActivity$7$AjcClosure3(args).linkClosureAndJoinPoint(69648));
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
