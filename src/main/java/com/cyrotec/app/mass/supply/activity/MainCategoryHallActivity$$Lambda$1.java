/*
 * Connects the presenter to the recycler's load-more callback. create wraps a presenter. Each
 * onLoadMore call builds a join point, packs the listener and that point into an AjcClosure1 state
 * array, and passes it to EventHandler.aroundExecution. The closure then calls onLoadMoreAdvice,
 * and that is where presenter.onLoadMore actually runs.
 */
package com.cyrotec.app.mass.supply.activity;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.presenter.MainCategoryHallPresenter;
import com.cyrotec.app.plugin.common.listener.RecycleLoadMoreListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class MainCategoryHallActivity$$Lambda$1 implements RecycleLoadMoreListener.IOnLoadeMoreListener {
    private static JoinPoint.StaticPart onLoadMoreStaticPart = null;
    private final MainCategoryHallPresenter presenter;

    static {
        // The static part has to be set before any onLoadMore call, because makeJP reads it each
        // time.
        initStaticParts();
    }

    private MainCategoryHallActivity$$Lambda$1(MainCategoryHallPresenter presenter) {
        this.presenter = presenter;
    }

    public static RecycleLoadMoreListener.IOnLoadeMoreListener create(MainCategoryHallPresenter presenter) {
        return new MainCategoryHallActivity$$Lambda$1(presenter);
    }

    private static void initStaticParts() {
        Factory factory = new Factory("<Unknown>", MainCategoryHallActivity$$Lambda$1.class);
        onLoadMoreStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLoadMore", "com.cyrotec.app.mass.supply.activity.MainCategoryHallActivity$$Lambda$1", "", "", "", "void"), 0);
    }

    static final void onLoadMoreAdvice(MainCategoryHallActivity$$Lambda$1 listener, JoinPoint joinPoint) {
        listener.presenter.onLoadMore();
    }

    @Override
    public void onLoadMore() {
        JoinPoint point = Factory.makeJP(onLoadMoreStaticPart, this, this);
        EventHandler handler = EventHandler.getInstance();
        // The order must match the casts in AjcClosure1.run: index 0 is the listener and index 1
        // the join point.
        Object[] state = {this, point};
        handler.aroundExecution(new MainCategoryHallActivity$$Lambda$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }
}
