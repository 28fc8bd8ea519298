/*
 * AspectJ around-closure for onCreateView. run reads the fragment, inflater, container, bundle and
 * join point from its five-slot state in the order onCreateView packed them, then returns the view
 * from obtainRootView.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public  class MySupplyListV5Fragment$AjcClosure3 extends AroundClosure {public MySupplyListV5Fragment$AjcClosure3(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = super.state; return MySupplyListV5Fragment.obtainRootView((MySupplyListV5Fragment) state[0], (LayoutInflater) state[1], (ViewGroup) state[2], (Bundle) state[3], (JoinPoint) state[4]);}
}
