/*
 * Closure handed to the event handler's aroundClick; when run, it calls onClick_aroundBody2, which
 * passes the click on to proceedClick.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CategoryAdvViewItem$$Lambda$1$AjcClosure3 extends AroundClosure {
    public CategoryAdvViewItem$$Lambda$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // Slots are listener, view and join point, matching the array built in onClick.
        Object[] state = (Object[]) this.state;
        CategoryAdvViewItem$$Lambda$1.onClick_aroundBody2((CategoryAdvViewItem$$Lambda$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
