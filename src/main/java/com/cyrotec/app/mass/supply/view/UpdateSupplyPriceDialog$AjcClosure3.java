/*
 * Around-closure that lets EventHandler's handleClick advice proceed into dispatchClick, passing
 * the dialog, clicked view and join point held in state; run returns null.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UpdateSupplyPriceDialog$AjcClosure3 extends AroundClosure {
	public UpdateSupplyPriceDialog$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		{
			UpdateSupplyPriceDialog.dispatchClick((UpdateSupplyPriceDialog) state[0], (View) state[1], (JoinPoint) state[2]);
		}
		return null;
	}
}
