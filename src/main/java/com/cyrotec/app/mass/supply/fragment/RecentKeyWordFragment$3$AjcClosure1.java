/*
 * Closure whose run calls KeywordClickListener.onItemClickImpl with its state unpacked in order:
 * listener, adapter view, row view, position and id, then join point. Conversions turns the boxed
 * position and id back into int and long, and run returns null.
 */
package com.cyrotec.app.mass.supply.fragment;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RecentKeyWordFragment$3$AjcClosure1 extends AroundClosure{
public RecentKeyWordFragment$3$AjcClosure1(Object[] args) {
super(args);
}

public Object run(Object[] args) {
Object[] state = (Object[]) this.state;

		RecentKeyWordFragment.KeywordClickListener.onItemClickImpl(
		(RecentKeyWordFragment.KeywordClickListener) state[0],
		(AdapterView) state[1],
		(View) state[2],
		Conversions.intValue(state[3]),
		Conversions.longValue(state[4]),
		(JoinPoint) state[5]
		);
		return null;
		}
		}
