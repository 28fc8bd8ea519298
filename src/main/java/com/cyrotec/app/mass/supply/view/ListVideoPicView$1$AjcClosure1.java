/*
 * Runs the real picture click handling: run unpacks the state array built by onClickWithClosure,
 * in the order listener, view, join point, and calls onClickBody, returning null for its void
 * result.
 */
package com.cyrotec.app.mass.supply.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ListVideoPicView$1$AjcClosure1 extends AroundClosure {
    public ListVideoPicView$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ListVideoPicView.PicClickListener.onClickBody((ListVideoPicView.PicClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
