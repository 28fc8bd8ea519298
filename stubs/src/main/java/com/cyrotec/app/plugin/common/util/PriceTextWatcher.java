package com.cyrotec.app.plugin.common.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Stand-in for the host's price input filter: keeps at most two decimals and, when a maximum is
 * given, cuts input that goes above it; afterPrice gets the text that stays.
 */
public class PriceTextWatcher implements TextWatcher {
    private final double maxValue;

    public PriceTextWatcher() {
        this(Double.MAX_VALUE);
    }

    public PriceTextWatcher(double maxValue) {
        this.maxValue = maxValue;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        if (dot == 0) {
            s.insert(0, "0");
            return;
        }
        if (dot >= 0 && text.length() - dot - 1 > 2) {
            s.delete(dot + 3, s.length());
            return;
        }
        if (!text.isEmpty() && Double.parseDouble(text) > maxValue) {
            s.delete(s.length() - 1, s.length());
            return;
        }
        afterPrice(text);
    }

    public void afterPrice(String price) {
    }
}
