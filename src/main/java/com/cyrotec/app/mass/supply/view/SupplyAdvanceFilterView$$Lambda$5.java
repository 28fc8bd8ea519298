/*
 * Click listener that holds a SupplyAdvanceFilterView and routes each click through two
 * EventHandler around hooks before it reaches access$800. onClick builds a JoinPoint and passes
 * AjcClosure3 to aroundClick. When that closure runs, it calls handleClickAsync, which passes
 * AjcClosure1 to aroundClickBody. When that closure runs, it calls handleClick with the filter
 * view and the clicked View. The static initializer sets onClickStaticPart when the class loads,
 * before any click reads it.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class SupplyAdvanceFilterView$$Lambda$5 implements View.OnClickListener {
    /**
     * One value shared by all instances. It describes the execution of onClick and is the static
     * part Factory.makeJP joins with each click's target and argument.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    private final SupplyAdvanceFilterView filterView;

    private static void initJoinPoints() {
        Factory factory = new Factory("<Unknown>", SupplyAdvanceFilterView$$Lambda$5.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.view.SupplyAdvanceFilterView$$Lambda$5", "android.view.View", "arg0", "", "void"), 0);
    }

    private SupplyAdvanceFilterView$$Lambda$5(SupplyAdvanceFilterView filterView) {
        this.filterView = filterView;
    }

    /**
     * Returns a new listener on each call, bound to the filter view passed in.
     */
    public static View.OnClickListener create(SupplyAdvanceFilterView filterView) {
        return new SupplyAdvanceFilterView$$Lambda$5(filterView);
    }

    static {
        initJoinPoints();
    }

    /**
     * Innermost step of the chain. It receives the join point but does not use it.
     */
    static final void handleClick(SupplyAdvanceFilterView$$Lambda$5 listener, View view, JoinPoint joinPoint) {
        SupplyAdvanceFilterView.access$800(listener.filterView, view);
    }

    /**
     * Middle step. It packs the listener, view and join point in the order AjcClosure1.run unpacks
     * them and hands them to aroundClickBody.
     */
    static final void handleClickAsync(SupplyAdvanceFilterView$$Lambda$5 listener, View view, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundClickBody(new SupplyAdvanceFilterView$$Lambda$5$AjcClosure1(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View view) {
        // Any Throwable from the hooks, checked or not, is passed through rethrow unchanged, so
        // onClick keeps the plain OnClickListener signature.
        try {
            JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, this, view);
            EventHandler.getInstance().aroundClick(new SupplyAdvanceFilterView$$Lambda$5$AjcClosure3(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
