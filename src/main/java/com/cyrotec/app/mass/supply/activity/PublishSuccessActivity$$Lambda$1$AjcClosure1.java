/*
 * Closure handed to aroundClickInner by closePageAsync; run casts its state back to listener, view
 * and join point and calls closePage, returning null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishSuccessActivity$$Lambda$1$AjcClosure1 extends AroundClosure { public PublishSuccessActivity$$Lambda$1$AjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = (Object[]) this.state; PublishSuccessActivity$$Lambda$1.closePage((PublishSuccessActivity$$Lambda$1) state[0], (View) state[1], (JoinPoint) state[2]); return null; } }
