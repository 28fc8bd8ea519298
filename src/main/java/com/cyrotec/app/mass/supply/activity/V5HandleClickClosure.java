/*
 * Last link of the V5 page's click chain. run unpacks the stored {activity, view, join point}
 * array, calls handleClick and returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class V5HandleClickClosure extends AroundClosure {
    public V5HandleClickClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        PublishSupplySucActivityV5.handleClick( ((PublishSupplySucActivityV5) state[0]), ((View) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
