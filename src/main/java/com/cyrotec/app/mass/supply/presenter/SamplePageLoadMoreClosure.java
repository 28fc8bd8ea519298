/*
 * Holds a presenter and its join point so that, when this closure is run through EventHandler's
 * around advice, SamplePagePresenter.loadMoreAdvice executes; run ignores its arguments and
 * returns null.
 */
package com.cyrotec.app.mass.supply.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SamplePageLoadMoreClosure extends AroundClosure {
    public SamplePageLoadMoreClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state array order is fixed by onLoadMore: index 0 is the presenter and index 1 is
        // the join point.
        Object[] state = this.state;
        Object threadArg = state[0];
        Object thisJoinPoint = state[1];
        SamplePagePresenter.loadMoreAdvice((SamplePagePresenter) threadArg, (JoinPoint) thisJoinPoint);
        return null;
    }
}
