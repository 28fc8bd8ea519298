/*
 * Outer step of the picture click chain: run unpacks the state array built by onClick, in the
 * order listener, view, join point, and calls onClickWithClosure, which puts the same values into
 * the inner closure; returns null.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListVideoPicView$1$AjcClosure3 extends AroundClosure {
    public ListVideoPicView$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ListVideoPicView.PicClickListener.onClickWithClosure((ListVideoPicView.PicClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
