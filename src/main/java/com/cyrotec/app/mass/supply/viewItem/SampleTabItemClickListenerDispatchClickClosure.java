/*
 * Closure handed to EventHandler.aroundClick for the tab strip listener. Running it continues the
 * click by calling SampleTabItem$$Lambda$1.dispatchClick.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SampleTabItemClickListenerDispatchClickClosure extends AroundClosure {

    public SampleTabItemClickListenerDispatchClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The args parameter is ignored. Listener, view and JoinPoint come from the constructor's
        // array in the order onClick packed them.
        Object[] state = (Object[]) this.state;
        SampleTabItem$$Lambda$1 this_ = (SampleTabItem$$Lambda$1) state[0];
        View view = (View) state[1];
        JoinPoint jP = (JoinPoint) state[2];
        SampleTabItem$$Lambda$1.dispatchClick(this_, view, jP);
        return null;
    }
}
