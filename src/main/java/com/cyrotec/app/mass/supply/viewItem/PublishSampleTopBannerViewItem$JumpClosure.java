/*
 * The inner AspectJ around-closure: run reads the item, view and join point from state slots 0 to
 * 2 and calls jumpToTarget. It returns null because that step returns nothing.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishSampleTopBannerViewItem$JumpClosure extends AroundClosure {

    public PublishSampleTopBannerViewItem$JumpClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        PublishSampleTopBannerViewItem.jumpToTarget((PublishSampleTopBannerViewItem) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
