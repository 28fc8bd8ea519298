/*
 * Click listener for the seller publish button, which reaches
 * SupplyListFragmentV5.onSellerPublishClick through two nested closures. onClick packs itself, the
 * view and a fresh join point into AjcClosure3 for EventHandler.A().a. That closure's run calls
 * onClickAdvice, which repackages the same values into AjcClosure1 for EventHandler.A().c, whose
 * run finally calls onClickBody. It captures no fragment, so one shared instance serves every
 * caller.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class SupplyListFragmentV5$$Lambda$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    /**
     * Created in the static block after initJoinPoints, so the static part is already set when the
     * shared instance is first used.
     */
    private static final SupplyListFragmentV5$$Lambda$2 instance;

    static {
        initJoinPoints();
        instance = new SupplyListFragmentV5$$Lambda$2();
    }

    private SupplyListFragmentV5$$Lambda$2() {
    }

    public static View.OnClickListener getInstance() {
        return instance;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("<Unknown>", SupplyListFragmentV5$$Lambda$2.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.fragment.SupplyListFragmentV5$$Lambda$2", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void onClickBody(SupplyListFragmentV5$$Lambda$2 listener, View view, JoinPoint joinPoint) {
        SupplyListFragmentV5.onSellerPublishClick(view);
    }

    static final void onClickAdvice(SupplyListFragmentV5$$Lambda$2 listener, View view, JoinPoint joinPoint) {
        Object[] args = {listener, view, joinPoint};
        EventHandler.A().c(new SupplyListFragmentV5$$Lambda$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            Object[] args = {this, view, joinPoint};
            EventHandler.A().a(new SupplyListFragmentV5$$Lambda$2$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets checked throwables from the wrapped call escape onClick unchanged, with
            // no wrapping exception.
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
