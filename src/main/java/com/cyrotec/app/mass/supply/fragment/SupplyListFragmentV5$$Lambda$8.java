/*
 * Click listener for one suggestion chip built by createSuggestView. It captures only the
 * SupplySuggestItem, so each chip gets its own instance. onClick creates a join point from the
 * shared static part and sends itself, the view and that join point inside AjcClosure3 to
 * EventHandler.A().a. That closure's run calls onClickAdvice, which rewraps the values in
 * AjcClosure1 for EventHandler.A().c. That closure's run calls onClickBody, which hands the item's
 * url to onSuggestItemClick.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.apiEntity.SupplySuggestItem;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class SupplyListFragmentV5$$Lambda$8 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    /**
     * The chip's item; onClickBody reads its url only when the click arrives.
     */
    private final SupplySuggestItem supplySuggestItem;

    static {
        initJoinPoints();
    }

    private SupplyListFragmentV5$$Lambda$8(SupplySuggestItem supplySuggestItem) {
        this.supplySuggestItem = supplySuggestItem;
    }

    public static View.OnClickListener of(SupplySuggestItem supplySuggestItem) {
        return new SupplyListFragmentV5$$Lambda$8(supplySuggestItem);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("<Unknown>", SupplyListFragmentV5$$Lambda$8.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.fragment.SupplyListFragmentV5$$Lambda$8", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void onClickBody(SupplyListFragmentV5$$Lambda$8 listener, View view, JoinPoint joinPoint) {
        SupplyListFragmentV5.onSuggestItemClick(listener.supplySuggestItem, view);
    }

    static final void onClickAdvice(SupplyListFragmentV5$$Lambda$8 listener, View view, JoinPoint joinPoint) {
        Object[] args = {listener, view, joinPoint};
        EventHandler.A().c(new SupplyListFragmentV5$$Lambda$8$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            Object[] args = {this, view, joinPoint};
            EventHandler.A().a(new SupplyListFragmentV5$$Lambda$8$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets checked throwables from the wrapped call leave onClick unchanged.
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
