/*
 * Packs one option click for EventHandler's outer around-advice. When that advice proceeds, run
 * passes the saved arguments to dispatchUpdate, which starts the inner advice stage.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProductPropertyItemRadioGroupV2$1$AjcClosure3 extends AroundClosure {
    public ProductPropertyItemRadioGroupV2$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The state array holds the listener, the view and the join point, in the order onClick
        // packs them.
        Object[] state = ((Object[]) this.state);
        ProductPropertyItemRadioGroupV2.OptionClickListener.dispatchUpdate((ProductPropertyItemRadioGroupV2.OptionClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
