/*
 * Closure handed to EventHandler.proceedClick for the tab strip listener. Running it ends the
 * chain by calling SampleTabItem$$Lambda$1.invokeTarget.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SampleTabItemClickListenerInvokeTargetClosure extends AroundClosure {

    public SampleTabItemClickListenerInvokeTargetClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The args parameter is ignored. The state array from dispatchClick holds the listener,
        // view and JoinPoint at indices 0, 1 and 2.
        Object[] state = (Object[]) this.state;
        SampleTabItem$$Lambda$1 this_ = (SampleTabItem$$Lambda$1) state[0];
        View view = (View) state[1];
        JoinPoint jP = (JoinPoint) state[2];
        SampleTabItem$$Lambda$1.invokeTarget(this_, view, jP);
        return null;
    }
}
