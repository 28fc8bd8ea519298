/*
 * Click listener put on the header tip when the response's top_tip has text but no direct_url,
 * paired with style 0. onClick builds a join point from the static part made at class load. It
 * passes itself, the view and that join point in AjcClosure3 to EventHandler.A().a. That closure's
 * run calls onClickAdvice, which wraps the same values in AjcClosure1 for EventHandler.A().c,
 * whose run calls onClickBody.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SupplyListFragmentV5$7$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final SupplyListFragmentV5$7 callback;

    static {
        initJoinPoints();
    }

    SupplyListFragmentV5$7$2(SupplyListFragmentV5$7 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            Object[] args = {this, v, joinPoint};
            EventHandler.A().a(new SupplyListFragmentV5$7$2$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets checked throwables from the wrapped call leave onClick unchanged.
            throw rethrow(throwable);
        }
    }

    static final void onClickAdvice(SupplyListFragmentV5$7$2 listener, View view, JoinPoint joinPoint) {
        Object[] args = {listener, view, joinPoint};
        EventHandler.A().c(new SupplyListFragmentV5$7$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    static final void onClickBody(SupplyListFragmentV5$7$2 listener, View view, JoinPoint joinPoint) {
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SupplyListFragmentV5.java", SupplyListFragmentV5$7$2.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.fragment.SupplyListFragmentV5$7$2", "android.view.View", "v", "", "void"), 417);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
