/*
 * Load-more listener for SampleSupplyListActivity that sends each onLoadMore call through
 * EventHandler.aroundExecution rather than calling the presenter directly. onLoadMore builds a
 * join point from the static part prepared when the class loads. It then wraps this listener and
 * that join point in an AjcClosure1. When the advice proceeds, onLoadMoreAdvice asks the
 * activity's presenter for the next page.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.plugin.common.listener.RecycleLoadMoreListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class SampleSupplyListActivity$$Lambda$1 implements RecycleLoadMoreListener.IOnLoadeMoreListener {
    /**
     * Shared by every instance and set once in the static initializer, before any onLoadMore call
     * can use it.
     */
    private static JoinPoint.StaticPart loadMoreJoinPoint;
    private final SampleSupplyListActivity activity;

    static {
        initJoinPoints();
    }

    private SampleSupplyListActivity$$Lambda$1(SampleSupplyListActivity activity) {
        this.activity = activity;
    }

    public static RecycleLoadMoreListener.IOnLoadeMoreListener create(SampleSupplyListActivity activity) {
        return new SampleSupplyListActivity$$Lambda$1(activity);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("<Unknown>", SampleSupplyListActivity$$Lambda$1.class);
        loadMoreJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLoadMore", "com.cyrotec.app.mass.supply.activity.SampleSupplyListActivity$$Lambda$1", "", "", "", "void"), 0);
    }

    // The onLoadMore body, run by SampleSupplyListActivity$$Lambda$1$AjcClosure1
    static final void onLoadMoreAdvice(SampleSupplyListActivity$$Lambda$1 listener, JoinPoint point) {
        listener.activity.presenter.onLoadMore();
    }

    public void onLoadMore() {
        JoinPoint point = Factory.makeJP(loadMoreJoinPoint, this, this);
        EventHandler.getInstance().aroundExecution(new SampleSupplyListActivity$$Lambda$1$AjcClosure1(new Object[]{this, point}).linkClosureAndJoinPoint(69648));
    }
}
