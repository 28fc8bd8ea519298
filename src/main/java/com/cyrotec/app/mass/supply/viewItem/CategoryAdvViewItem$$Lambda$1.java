/*
 * Serves as the click listener for the category ad's more link and routes each click through the
 * event handler's AspectJ advice. onClick builds a join point and hands aroundClick a closure.
 * When that closure runs, onClick_aroundBody2 passes a second closure to proceedClick, and only
 * the run of that second closure reaches openUpcomingTarget. The static join point part is built
 * once during class initialization.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

final class CategoryAdvViewItem$$Lambda$1 implements View.OnClickListener {
    /**
     * Filled by ajc$preClinit in the static initializer before any onClick can use it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private final CategoryAdvViewItem item;

    static {
        ajc$preClinit();
    }

    private CategoryAdvViewItem$$Lambda$1(CategoryAdvViewItem categoryAdvViewItem) {
        this.item = categoryAdvViewItem;
    }

    /**
     * Each call makes a new listener bound to the given item.
     */
    public static View.OnClickListener lambdaFactory$(CategoryAdvViewItem categoryAdvViewItem) {
        return new CategoryAdvViewItem$$Lambda$1(categoryAdvViewItem);
    }

    @Override
    public void onClick(View view) {
        try {
            // the click goes through the event handler's advice before reaching the lambda body
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            EventHandler handler = EventHandler.getInstance();
            handler.aroundClick(((AroundClosure) new CategoryAdvViewItem$$Lambda$1$AjcClosure3(new Object[]{this, view, joinPoint})).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClick_aroundBody0(CategoryAdvViewItem$$Lambda$1 listener, View view, JoinPoint joinPoint) {
        CategoryAdvViewItem.openUpcomingTarget(listener.item, view);
    }

    /**
     * Middle step: it wraps the real click body in a second closure, so that body runs only if
     * that closure is run through proceedClick.
     */
    static final void onClick_aroundBody2(CategoryAdvViewItem$$Lambda$1 listener, View view, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.getInstance();
        handler.proceedClick(((AroundClosure) new CategoryAdvViewItem$$Lambda$1$AjcClosure1(new Object[]{listener, view, joinPoint})).linkClosureAndJoinPoint(69648));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("<Unknown>", CategoryAdvViewItem$$Lambda$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.viewItem.CategoryAdvViewItem$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape onClick, which cannot declare it; the
        // method never returns normally.
        throw (T) thrown;
    }
}
