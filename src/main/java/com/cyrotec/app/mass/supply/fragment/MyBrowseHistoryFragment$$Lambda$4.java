/*
 * Handles a click on the empty-history link by logging a stat event, opening the supply list
 * screen and finishing the current activity. onClick builds a per-call join point and passes an
 * AjcClosure3 to EventHandler.aroundClick. That closure calls onClickAroundAdvice, which passes an
 * AjcClosure1 to EventHandler.proceedClick, and that closure calls onClickAdvice. EventHandler
 * decides whether and when each closure runs. The static join-point part is built in the static
 * initializer, before any click can arrive.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.activity.SupplyListWithCategoryViewActivityV5;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
* Click listener for the empty view's link, dispatched through the event handler.
*/
final class MyBrowseHistoryFragment$$Lambda$4 implements View.OnClickListener {

    /**
     * Filled once by the static block, then reused by every onClick to build that call's join
     * point.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private final MyBrowseHistoryFragment fragment;

    private MyBrowseHistoryFragment$$Lambda$4(MyBrowseHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(MyBrowseHistoryFragment fragment) {
        return new MyBrowseHistoryFragment$$Lambda$4(fragment);
    }

    private static void initJoinPoints() {
    Factory factory = new Factory("<Unknown>", MyBrowseHistoryFragment$$Lambda$4.class);
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.fragment.MyBrowseHistoryFragment$$Lambda$4", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void onClickAdvice(MyBrowseHistoryFragment$$Lambda$4 listener, View view, JoinPoint joinPoint) {
        StatServiceUtil.trackEvent("browse_history", "click", "browse_hostpry_empty", "", "");
        // The fragment's activity serves both as the intent context and as the activity finished
        // on the next line, so getActivity must return non-null when the click runs.
        listener.fragment.startActivity(SupplyListWithCategoryViewActivityV5.getIntent2Me(listener.fragment.getActivity()));
        listener.fragment.getActivity().finish();
    }

    final static void onClickAroundAdvice(MyBrowseHistoryFragment$$Lambda$4 listener, View view, JoinPoint joinPoint) {
        EventHandler.getInstance().proceedClick(new MyBrowseHistoryFragment$$Lambda$4$AjcClosure1(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public void onClick(View view){
        try {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        EventHandler.getInstance().aroundClick(new MyBrowseHistoryFragment$$Lambda$4$AjcClosure3(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {throw rethrowUnchecked(throwable);}
}

            /**
             * T is inferred as RuntimeException at the call site, so a checked Throwable from the
             * handler propagates unwrapped without onClick having to declare it.
             */
            private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
            throw (T) t;
            }
    }
