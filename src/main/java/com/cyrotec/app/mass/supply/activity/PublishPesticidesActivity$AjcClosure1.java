/*
 * Around-closure whose run calls onCreate on the activity in state[0], passing the Bundle in
 * state[1]. It is the step an around hook reaches when it proceeds, and it returns null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishPesticidesActivity$AjcClosure1 extends AroundClosure {
    public PublishPesticidesActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ((PublishPesticidesActivity) state[0]).onCreate((Bundle) state[1]);
        return null;
    }
}
