/*
 * An AspectJ around-closure that carries the banner item, the clicked view and the join point in
 * its state array. run unpacks them by position and calls handleInteraction, so the slot order
 * must match the array built in onClick.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PublishSampleTopBannerViewItem$InteractionClosure extends AroundClosure {

    public PublishSampleTopBannerViewItem$InteractionClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        PublishSampleTopBannerViewItem item = (PublishSampleTopBannerViewItem) state[0];
        View view = (View) state[1];
        PublishSampleTopBannerViewItem.handleInteraction(item, view, (JoinPoint) state[2]);
        return null;
    }
}
