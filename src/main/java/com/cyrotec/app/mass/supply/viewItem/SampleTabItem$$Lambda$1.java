/*
 * Click listener for the sample tab strip that routes each click through EventHandler before it
 * reaches SampleTabItem.onProductsTabClicked. onClick hands a dispatch closure to aroundClick.
 * Running that closure calls dispatchClick, which hands an invoke-target closure to proceedClick.
 * That closure's run calls invokeTarget. invokeTarget is reached from onClick only through the
 * closures given to EventHandler.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class SampleTabItem$$Lambda$1 implements View.OnClickListener {

    /**
     * The listener has no instance fields, so one shared object serves every tab view, and create
     * always returns it.
     */
    private final static SampleTabItem$$Lambda$1 instance;
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        // Static initializers run in textual order: the null initializer on clickJoinPoint runs
        // first, and this call then fills it before any onClick can read it.
        initJoinPoints();
        instance = new SampleTabItem$$Lambda$1();
    }

    private SampleTabItem$$Lambda$1() {
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("<Unknown>", SampleTabItem$$Lambda$1.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1",
                        "onClick",
                        "com.cyrotec.app.mass.supply.viewItem.SampleTabItem$$Lambda$1",
                        "android.view.View",
                        "arg0", "", "void"), 0);
    }

    public final static View.OnClickListener create() {
        return instance;
    }

    /**
     * Last step of the chain: the listener and the JoinPoint are ignored, and only the view is
     * forwarded.
     */
    static final void invokeTarget(SampleTabItem$$Lambda$1 sampleTabItemClickListener, View view, JoinPoint joinPoint) {
        SampleTabItem.onProductsTabClicked(view);
    }

    final static void dispatchClick(SampleTabItem$$Lambda$1 sampleTabItemClickListener, View view, JoinPoint joinPoint) {
        // The listener, view and JoinPoint are packed in this order because the closure's run
        // reads them back by index 0, 1 and 2.
        EventHandler.getInstance().proceedClick(new SampleTabItemClickListenerInvokeTargetClosure(new Object[]{sampleTabItemClickListener, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View view) {
        try {
            // A fresh JoinPoint is built for each click, with this listener as both this and
            // target and the clicked view as the argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            EventHandler.getInstance().aroundClick((new SampleTabItemClickListenerDispatchClickClosure(new Object[]{this, view, joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the handlers, checked ones included, is rethrown unchanged, so
            // onClick needs no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // Casting to the inferred type parameter lets a checked exception escape undeclared. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t), since the
        // method never returns.
        throw (T) t;
    }
}
