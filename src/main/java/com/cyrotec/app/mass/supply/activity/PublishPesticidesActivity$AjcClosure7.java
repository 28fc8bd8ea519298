/*
 * Around-closure whose run calls the static onClickAspect with the activity, View and JoinPoint
 * saved in slots 0 to 2, so the click passes through the inner hook layer.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishPesticidesActivity$AjcClosure7 extends AroundClosure {
    public PublishPesticidesActivity$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        PublishPesticidesActivity.onClickAspect((PublishPesticidesActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
