/*
 * Unpacks the fragment and join point that onResume packed and calls refreshOnResume, the body of
 * onResume. That body calls the super implementation and may reload the history. run returns null.
 */
package com.cyrotec.app.mass.supply.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyBrowseHistoryFragment$AjcClosure5 extends AroundClosure {
public MyBrowseHistoryFragment$AjcClosure5(Object[] args) {
        super(args); }

public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);

        MyBrowseHistoryFragment fragment = (MyBrowseHistoryFragment) state[0];

        JoinPoint joinPoint = (JoinPoint) state[1];

        MyBrowseHistoryFragment.refreshOnResume(fragment,joinPoint);
        return null;
        }
        }
