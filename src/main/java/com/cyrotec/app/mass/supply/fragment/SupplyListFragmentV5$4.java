/*
 * Listener for the empty view's hint button, set in getEmptyView. onClick builds a join point from
 * the static part created at class load. It passes itself, the view and that join point inside
 * AjcClosure3 to EventHandler.A().a. That closure's run calls clickAdvice, which rewraps them in
 * AjcClosure1 for EventHandler.A().c, and that closure's run calls clickBody. clickBody reads the
 * fragment's publishUrl at click time, so a link installed later by showSuggestEmpty replaces the
 * default target.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SupplyListFragmentV5$4 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final SupplyListFragmentV5 fragment;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SupplyListFragmentV5.java", SupplyListFragmentV5$4.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.fragment.SupplyListFragmentV5$4", "android.view.View", "v", "", "void"), 258);
    }

    SupplyListFragmentV5$4(SupplyListFragmentV5 fragment) {
        this.fragment = fragment;
    }

    static final void clickBody(SupplyListFragmentV5$4 listener, View view, JoinPoint joinPoint) {
        PluginWorkHelper.jump(listener.fragment.publishUrl);
    }

    static final void clickAdvice(SupplyListFragmentV5$4 listener, View view, JoinPoint joinPoint) {
        Object[] args = {listener, view, joinPoint};
        EventHandler.A().c(new SupplyListFragmentV5$4$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            Object[] args = {this, v, joinPoint};
            EventHandler.A().a(new SupplyListFragmentV5$4$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the wrapped call leave onClick unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
