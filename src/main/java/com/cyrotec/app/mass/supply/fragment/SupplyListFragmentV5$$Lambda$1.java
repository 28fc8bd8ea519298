/*
 * Click listener for the buyer publish button, which reaches
 * SupplyListFragmentV5.onBuyerPublishClick through two nested closures. onClick builds a join
 * point from the static part set at class load. It passes itself, the view and that join point
 * inside AjcClosure3 to EventHandler.A().a. That closure's run calls onClickAdvice, which wraps
 * the same three values in AjcClosure1 for EventHandler.A().c. Only that closure's run reaches
 * onClickBody and the captured fragment.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class SupplyListFragmentV5$$Lambda$1 implements View.OnClickListener {
    /**
     * Set once by the static initializer before any instance exists, so every onClick shares this
     * static part.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    private final SupplyListFragmentV5 fragment;

    static {
        initJoinPoints();
    }

    private SupplyListFragmentV5$$Lambda$1(SupplyListFragmentV5 fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener of(SupplyListFragmentV5 fragment) {
        return new SupplyListFragmentV5$$Lambda$1(fragment);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("<Unknown>", SupplyListFragmentV5$$Lambda$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.fragment.SupplyListFragmentV5$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void onClickBody(SupplyListFragmentV5$$Lambda$1 listener, View view, JoinPoint joinPoint) {
        SupplyListFragmentV5.onBuyerPublishClick(listener.fragment, view);
    }

    static final void onClickAdvice(SupplyListFragmentV5$$Lambda$1 listener, View view, JoinPoint joinPoint) {
        Object[] args = {listener, view, joinPoint};
        EventHandler.A().c(new SupplyListFragmentV5$$Lambda$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            Object[] args = {this, view, joinPoint};
            EventHandler.A().a(new SupplyListFragmentV5$$Lambda$1$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the wrapped call, checked or not, leaves onClick unchanged
            // through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Always throws its argument: the unchecked cast to T lets a checked Throwable pass without a
     * throws clause, and the RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
