/*
 * A TextView that reports each setSelected call to one registered observer, so other code can
 * mirror the selection state.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * selected 状态变化时通知 ISelectedObserver 的 TextView
 */

public class SelectObserverDrawableText extends TextView {

    private ISelectedObserver observer;

    public SelectObserverDrawableText(Context context) {
        super(context);
    }

    public SelectObserverDrawableText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectObserverDrawableText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean isSelected) {
        // The superclass updates the state first, so the observer sees the view already changed.
        // The observer is called on every setSelected call, even when the state does not change.
        super.setSelected(isSelected);
        if (observer != null) {
            observer.onSelectedChanged(isSelected);
        }
    }

    public void setSelectObserver(ISelectedObserver observer) {
        // Only one observer is kept: a new one replaces the old one, and null stops notifications.
        this.observer = observer;
    }

    public interface ISelectedObserver {
        void onSelectedChanged(boolean isSelected);
    }
}
