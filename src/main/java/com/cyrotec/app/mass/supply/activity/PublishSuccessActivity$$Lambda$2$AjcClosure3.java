/*
 * Closure given to aroundClick by onClick; run casts its state back to listener, view and join
 * point and calls openSupplyDetailAsync, returning null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishSuccessActivity$$Lambda$2$AjcClosure3 extends AroundClosure { public PublishSuccessActivity$$Lambda$2$AjcClosure3(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = (Object[]) this.state; PublishSuccessActivity$$Lambda$2.openSupplyDetailAsync((PublishSuccessActivity$$Lambda$2) state[0], (View) state[1], (JoinPoint) state[2]); return null; } }
