/*
 * Proceed target of the V5 page's creation advice. run unpacks the stored {activity, bundle, join
 * point} array, calls handleOnCreate and returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class V5HandleOnCreateClosure extends AroundClosure {
    public V5HandleOnCreateClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        PublishSupplySucActivityV5.handleOnCreate( ((PublishSupplySucActivityV5) state[0]), ((Bundle) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
