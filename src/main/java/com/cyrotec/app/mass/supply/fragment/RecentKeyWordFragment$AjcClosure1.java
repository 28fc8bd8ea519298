/*
 * Closure whose run calls onCreateImpl with the fragment, bundle and join point from state indexes
 * 0 to 2, then returns null.
 */
package com.cyrotec.app.mass.supply.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecentKeyWordFragment$AjcClosure1 extends AroundClosure{
public RecentKeyWordFragment$AjcClosure1(Object[] args) {
super(args);
}

public Object run(Object[] args) {
Object[] state = (Object[]) this.state;

		RecentKeyWordFragment.onCreateImpl(
		(RecentKeyWordFragment) state[0],
		(android.os.Bundle) state[1],
		(JoinPoint) state[2]
		);
		return null;
		}
		}
