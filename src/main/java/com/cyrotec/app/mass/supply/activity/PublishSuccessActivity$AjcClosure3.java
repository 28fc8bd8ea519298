/*
 * Closure passed to aroundLifecycle from onResume; run casts its two state slots to activity and
 * join point and calls runOnResume.
 */
package com.cyrotec.app.mass.supply.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishSuccessActivity$AjcClosure3 extends AroundClosure { public PublishSuccessActivity$AjcClosure3(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = (Object[]) this.state; PublishSuccessActivity.runOnResume((PublishSuccessActivity) state[0], (JoinPoint) state[1]); return null; } }
