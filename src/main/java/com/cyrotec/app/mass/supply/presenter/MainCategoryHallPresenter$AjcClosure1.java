/*
 * Closure that the AspectJ around advice invokes to run the real onLoadMore body of
 * MainCategoryHallPresenter.
 */
package com.cyrotec.app.mass.supply.presenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MainCategoryHallPresenter$AjcClosure1 extends AroundClosure {

    public MainCategoryHallPresenter$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Ignores args and reads the constructor state instead: index 0 is the presenter and index 1
     * its join point. Returns null because the body is void.
     */
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        MainCategoryHallPresenter.onLoadMoreAdvice((MainCategoryHallPresenter) state[0], (JoinPoint) state[1]);
        return null;
    }

}
