/*
 * Wraps a price input and a unit label, inflated from a layout. It exposes a hint setter, a
 * trailing drawable on the unit label and getters for both child views.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;

public class EditPublishProductPriceView extends LinearLayout {

	private Context context;
	private EditText priceEditText;
	private TextView unitTextView;

	/**
	 * Inflates nothing, so both child fields stay null, the setters do nothing and the getters
	 * return null.
	 */
	public EditPublishProductPriceView(Context context) {
		super(context);
	}

	public EditPublishProductPriceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(context).inflate(
				R.layout.view_publish_price_edit_layout, this);
		priceEditText = (EditText) findViewById(R.id.edt_publish_price);
		unitTextView = (TextView) findViewById(R.id.tv_publish_price_unit);
	}

	public void setHint(String hintTxt) {
		// The null check covers instances made with the one-argument constructor.
		if (priceEditText != null) {
			priceEditText.setHint(hintTxt);
		}
	}

	public void setDrawable(Drawable drawable) {
		if (unitTextView != null) {
			// Puts the drawable after the unit text at its intrinsic size; passing null removes
			// it.
			unitTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					drawable, null);
		}
	}

	public EditText getEdt_publish_price() {
		return priceEditText;
	}

	public TextView getTv_publish_price_unit() {
		return unitTextView;
	}
}
