/*
 * Second link of the real-name page's click chain. run reads the {activity, view, join point}
 * array stored at construction, not its parameter, calls dispatchClick and returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RealNameDispatchClickClosure extends AroundClosure {
    public RealNameDispatchClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        PublishSupplySucRealNameActivity.dispatchClick( ((PublishSupplySucRealNameActivity) state[0]), ((View) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
