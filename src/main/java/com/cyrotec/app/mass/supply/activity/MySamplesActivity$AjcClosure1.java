/*
 * Lets the onCreate around advice resume startup: run takes the activity, saved bundle and join
 * point from the state array and calls onCreateBody.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MySamplesActivity$AjcClosure1 extends AroundClosure {
    public MySamplesActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MySamplesActivity.onCreateBody((MySamplesActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
