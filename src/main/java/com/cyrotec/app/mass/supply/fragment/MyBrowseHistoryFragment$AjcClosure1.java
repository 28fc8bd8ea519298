/*
 * Unpacks the fragment, saved-state bundle and join point that onCreate packed, in that array
 * order, and runs initOnCreate, the body of onCreate. run returns null because onCreate is void.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyBrowseHistoryFragment$AjcClosure1 extends AroundClosure {
public MyBrowseHistoryFragment$AjcClosure1(Object[] args) {
        super(args); }

public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);

        MyBrowseHistoryFragment fragment = (MyBrowseHistoryFragment) state[0];

        Bundle bundle = (Bundle) state[1];

        JoinPoint joinPoint = (JoinPoint) state[2];

        MyBrowseHistoryFragment.initOnCreate(fragment,bundle,joinPoint);
        return null;
        }
        }
