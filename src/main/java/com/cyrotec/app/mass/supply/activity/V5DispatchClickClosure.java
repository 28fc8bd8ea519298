/*
 * Second link of the V5 page's click chain. run reads the {activity, view, join point} array
 * stored at construction, calls dispatchClick and returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class V5DispatchClickClosure extends AroundClosure {
    public V5DispatchClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        PublishSupplySucActivityV5.dispatchClick( ((PublishSupplySucActivityV5) state[0]), ((View) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
