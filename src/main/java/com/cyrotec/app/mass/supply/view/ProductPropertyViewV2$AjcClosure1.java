/*
 * AspectJ around closure for a title-row click: run unpacks the view, clicked View and join point
 * saved in its state and calls ProductPropertyViewV2.resetStatusOnClick, ignoring its own argument
 * array.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProductPropertyViewV2$AjcClosure1 extends AroundClosure {
    public ProductPropertyViewV2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        ProductPropertyViewV2.resetStatusOnClick((ProductPropertyViewV2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
