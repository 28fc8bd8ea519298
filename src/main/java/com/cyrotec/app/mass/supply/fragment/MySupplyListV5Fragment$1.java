package com.cyrotec.app.mass.supply.fragment;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.plugin.common.view.SwipeRefreshLayoutWithHeaderView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Pull-to-refresh listener. Only the refreshing state does work; the pulling states are ignored.
 */
class MySupplyListV5Fragment$1 implements SwipeRefreshLayoutWithHeaderView.OnPullListener {
    private static JoinPoint.StaticPart onRefreshingPoint = null;
    final MySupplyListV5Fragment fragment;

    static {
        initStaticPart();
    }

    /**
     * Builds the join-point descriptor once per class load, before any onRefreshing call uses it.
     */
    private static void initStaticPart() {
        Factory factory = new Factory("MySupplyListV5Fragment.java", MySupplyListV5Fragment$1.class);onRefreshingPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRefreshing", "com.cyrotec.app.mass.supply.fragment.MySupplyListV5Fragment$1", "android.view.View", "headView", "", "void"), 109);
    }

    MySupplyListV5Fragment$1(MySupplyListV5Fragment _fragment) {
        this.fragment = _fragment;
    }

    public void onPulling(View paramView) {
    }

    public void onCanRefreshing(View paramView) {
    }

    /**
     * Reloads the first page with a progress dialog. The spinner is stopped in the list response
     * callback.
     */
    final static void pullRefresh(MySupplyListV5Fragment$1 temp, View headView, JoinPoint joinPoint) {
        temp.fragment.getData(true, true);
    }

    /**
     * Passes the work to EventHandler through a closure rather than calling pullRefresh directly.
     */
    public void onRefreshing(View headView) {
        JoinPoint joinPoint = Factory.makeJP(onRefreshingPoint, this, this, headView);
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {this, headView, joinPoint};
        handler.handleMethod(new MySupplyListV5Fragment$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}
