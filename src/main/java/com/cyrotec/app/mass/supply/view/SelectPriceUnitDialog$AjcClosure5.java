/*
 * AspectJ around closure for a list row tap: run reads the dialog, AdapterView, row View, boxed
 * position, boxed id and join point from its state, unboxes the two numbers with Conversions, and
 * calls SelectPriceUnitDialog.selectItem. Its own argument array is unused.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SelectPriceUnitDialog$AjcClosure5 extends AroundClosure {
    public SelectPriceUnitDialog$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        SelectPriceUnitDialog.selectItem((SelectPriceUnitDialog) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
