/*
 * Closure given to aroundClickInner by shareToFriendAsync; run casts its state to listener, view
 * and join point and calls shareToFriend, returning null.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishSuccessActivity$$Lambda$4$AjcClosure1 extends AroundClosure { public PublishSuccessActivity$$Lambda$4$AjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = (Object[]) this.state; PublishSuccessActivity$$Lambda$4.shareToFriend((PublishSuccessActivity$$Lambda$4) state[0], (View) state[1], (JoinPoint) state[2]); return null; } }
