/*
 * Holds a presenter and its join point so that, when EventHandler's around advice runs this
 * closure, SampleSupplyListPresenter.loadMoreAdvice executes; arguments are ignored and null is
 * returned.
 */
package com.cyrotec.app.mass.supply.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SampleSupplyLoadMoreClosure extends AroundClosure {
    public SampleSupplyLoadMoreClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // Index 0 holds the presenter and index 1 the join point, in the order onLoadMore builds
        // them.
        Object[] state = this.state;
        Object threadArg = state[0];
        Object thisJoinPoint = state[1];
        SampleSupplyListPresenter.loadMoreAdvice((SampleSupplyListPresenter) threadArg, (JoinPoint) thisJoinPoint);
        return null;
    }
}
