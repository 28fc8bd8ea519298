/*
 * Runs the dialog's click handling as an AspectJ around-closure: run unpacks the dialog, clicked
 * view and join point from state, calls handleClickAction and returns null.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateSupplyPriceDialog$AjcClosure1 extends AroundClosure {
	public UpdateSupplyPriceDialog$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		{
			UpdateSupplyPriceDialog.handleClickAction((UpdateSupplyPriceDialog) state[0], (View) state[1], (JoinPoint) state[2]);
		}
		return null;
	}
}
