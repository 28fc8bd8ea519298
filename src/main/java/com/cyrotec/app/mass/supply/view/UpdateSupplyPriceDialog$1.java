package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Delayed task that requests focus on the chosen price field and opens the soft keyboard for it. A
 * null view is ignored.
 */
class UpdateSupplyPriceDialog$1 implements Runnable {

	final View view;
	final UpdateSupplyPriceDialog dialog;


	UpdateSupplyPriceDialog$1(UpdateSupplyPriceDialog dialog,View view) {
		this.dialog = dialog;
		this.view = view;
	}

	@Override
	public void run() {
		if (view != null) {
			view.requestFocus();
			InputMethodManager inputManager = (InputMethodManager) (view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
			inputManager.showSoftInput(view, 0);
		}
	}
}
