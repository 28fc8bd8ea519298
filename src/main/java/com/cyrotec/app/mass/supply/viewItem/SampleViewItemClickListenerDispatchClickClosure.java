/*
 * Closure handed to EventHandler.aroundClick for a sample card listener. Running it continues the
 * click by calling SampleViewItem$$Lambda$1.dispatchClick.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SampleViewItemClickListenerDispatchClickClosure extends AroundClosure {

    public SampleViewItemClickListenerDispatchClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The args parameter is ignored. The listener, view and JoinPoint come from the array
        // built in onClick, read back by index.
        Object[] state = (Object[]) this.state;
        SampleViewItem$$Lambda$1 this_ = (SampleViewItem$$Lambda$1) state[0];
        View view = (View) state[1];
        JoinPoint jP = (JoinPoint) state[2];
        SampleViewItem$$Lambda$1.dispatchClick(this_, view, jP);
        return null;
    }
}
