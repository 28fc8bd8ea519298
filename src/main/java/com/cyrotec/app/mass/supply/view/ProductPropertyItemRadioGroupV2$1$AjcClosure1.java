/*
 * Packs one option click's arguments so that EventHandler's inner around-advice can run the real
 * click step. That step asks the group's parent property view to recheck its selection.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProductPropertyItemRadioGroupV2$1$AjcClosure1 extends AroundClosure {
    public ProductPropertyItemRadioGroupV2$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The state array holds the listener, the clicked view and the join point, in the order
        // dispatchUpdate packs them.
        Object[] state = ((Object[]) this.state);
        ProductPropertyItemRadioGroupV2.OptionClickListener.updateParentSelection((ProductPropertyItemRadioGroupV2.OptionClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
