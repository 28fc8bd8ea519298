/*
 * Pull listener for the swipe layout that turns a completed pull into a first-page reload.
 * onPulling and onCanRefreshing do nothing. onRefreshing builds a join point from the static part
 * set at class load and hands an AjcClosure1 holding itself, the header view and that join point
 * to EventHandler.A().b. The closure's run calls onRefreshingBody, which calls getData(true, true)
 * and so resets paging and shows the progress dialog.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.plugin.common.view.SwipeRefreshLayoutWithHeaderView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SupplyListFragmentV5$1 implements SwipeRefreshLayoutWithHeaderView.OnPullListener {
    private static JoinPoint.StaticPart onRefreshingJoinPoint = null;
    final SupplyListFragmentV5 fragment;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SupplyListFragmentV5.java", SupplyListFragmentV5$1.class);
        onRefreshingJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRefreshing", "com.cyrotec.app.mass.supply.fragment.SupplyListFragmentV5$1", "android.view.View", "headView", "", "void"), 150);
    }

    SupplyListFragmentV5$1(SupplyListFragmentV5 fragment) {
        this.fragment = fragment;
    }

    public void onPulling(View headView) {
    }

    public void onCanRefreshing(View headView) {
    }

    static final void onRefreshingBody(SupplyListFragmentV5$1 listener, View headView, JoinPoint joinPoint) {
        listener.fragment.getData(true, true);
    }

    /**
     * There is a single closure layer here and no rethrow wrapper, unlike the click listeners.
     */
    public void onRefreshing(View headView) {
        JoinPoint joinPoint = Factory.makeJP(onRefreshingJoinPoint, this, this, headView);
        Object[] args = {this, headView, joinPoint};
        EventHandler.A().b(new SupplyListFragmentV5$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}
