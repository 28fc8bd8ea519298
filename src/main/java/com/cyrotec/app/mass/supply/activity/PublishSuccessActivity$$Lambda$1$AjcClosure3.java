/*
 * Closure handed to aroundClick by onClick; run reads the listener, view and join point in the
 * order onClick stored them and calls closePageAsync.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishSuccessActivity$$Lambda$1$AjcClosure3 extends AroundClosure { public PublishSuccessActivity$$Lambda$1$AjcClosure3(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = (Object[]) this.state; PublishSuccessActivity$$Lambda$1.closePageAsync((PublishSuccessActivity$$Lambda$1) state[0], (View) state[1], (JoinPoint) state[2]); return null; } }
