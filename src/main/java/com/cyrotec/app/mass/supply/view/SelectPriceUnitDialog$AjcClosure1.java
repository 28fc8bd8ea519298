/*
 * AspectJ around closure for the dialog click body: run unpacks the dialog, clicked View and join
 * point from its state and calls SelectPriceUnitDialog.confirmSelection, ignoring its own argument
 * array.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectPriceUnitDialog$AjcClosure1 extends AroundClosure {
    public SelectPriceUnitDialog$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        SelectPriceUnitDialog.confirmSelection((SelectPriceUnitDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
