/*
 * Closure whose run calls onCreateViewImpl with the fragment, inflater, parent group, bundle and
 * join point from state indexes 0 to 4, and returns the view that onCreateView then hands back.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecentKeyWordFragment$AjcClosure3 extends AroundClosure{
public RecentKeyWordFragment$AjcClosure3(Object[] args) {
super(args);
}

public Object run(Object[] args) {
Object[] state = (Object[]) this.state;

		return RecentKeyWordFragment.onCreateViewImpl(
		(RecentKeyWordFragment) state[0],
		(LayoutInflater) state[1],
		(ViewGroup) state[2],
		(Bundle) state[3],
		(JoinPoint) state[4]
		);
		}
		}
