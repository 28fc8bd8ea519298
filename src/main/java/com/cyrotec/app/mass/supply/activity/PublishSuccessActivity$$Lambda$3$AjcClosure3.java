/*
 * Closure given to aroundClick by onClick; run unpacks listener, view and join point in stored
 * order and calls shareToCircleAsync, returning null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishSuccessActivity$$Lambda$3$AjcClosure3 extends AroundClosure { public PublishSuccessActivity$$Lambda$3$AjcClosure3(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = (Object[]) this.state; PublishSuccessActivity$$Lambda$3.shareToCircleAsync((PublishSuccessActivity$$Lambda$3) state[0], (View) state[1], (JoinPoint) state[2]); return null; } }
