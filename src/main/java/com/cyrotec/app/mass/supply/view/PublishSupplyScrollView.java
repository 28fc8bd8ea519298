/*
 * ScrollView that forwards each scroll change to one optional listener, set through
 * setScrollViewListener; a later call replaces that listener, and null stops the forwarding.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PublishSupplyScrollView extends ScrollView {

    private PublishSupplyScrollViewListener listener = null;

    public PublishSupplyScrollView(Context context) {
        super(context);
    }

    public PublishSupplyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublishSupplyScrollView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(PublishSupplyScrollViewListener scrollViewListener) {
        listener = scrollViewListener;
    }
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The ScrollView's own handling runs first, and then the listener gets the new left and
        // top offsets followed by the previous ones.
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != listener) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }


    public interface PublishSupplyScrollViewListener {
        public abstract void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
