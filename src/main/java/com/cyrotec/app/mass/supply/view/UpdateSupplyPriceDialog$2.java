package com.cyrotec.app.mass.supply.view;

import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * Runs after layout, when the label's real width is known, and wraps the text if it does not fit
 * on one line.
 */
class UpdateSupplyPriceDialog$2  implements ViewTreeObserver.OnGlobalLayoutListener {

final TextView textView;
	final UpdateSupplyPriceDialog dialog;

	UpdateSupplyPriceDialog$2(UpdateSupplyPriceDialog dialog, TextView textView) {
		this.dialog = dialog;
		this.textView = textView;
	}

	@Override
	public void onGlobalLayout() {
		// Removed before setText so the relayout it causes does not call this listener again.
		textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		textView.getHeight();
		int mWidth = textView.getWidth();
		double textWidth = textView.getPaint().measureText(textView.getText().toString());
		// too wide for one line: break after the "~" of the amount range
		if (textWidth > mWidth) {
			String text = textView.getText().toString();
			textView.setText(text.substring(0, text.indexOf("~") + 1) + "\n" + text.substring(text.indexOf("~") + 1));
		}
	}
}
