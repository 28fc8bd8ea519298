/*
 * Closure passed to aroundLifecycle from onCreate; run casts its state to activity, saved-state
 * bundle and join point and calls runOnCreate.
 */
package com.cyrotec.app.mass.supply.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishSuccessActivity$AjcClosure1 extends AroundClosure { public PublishSuccessActivity$AjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = (Object[]) this.state; PublishSuccessActivity.runOnCreate((PublishSuccessActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]); return null; } }
