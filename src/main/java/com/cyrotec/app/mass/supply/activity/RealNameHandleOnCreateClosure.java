/*
 * Proceed target of the real-name page's creation advice. run unpacks the stored {activity,
 * bundle, join point} array, calls handleOnCreate and returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RealNameHandleOnCreateClosure extends AroundClosure {
    public RealNameHandleOnCreateClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        PublishSupplySucRealNameActivity.handleOnCreate( ((PublishSupplySucRealNameActivity) state[0]), ((Bundle) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
