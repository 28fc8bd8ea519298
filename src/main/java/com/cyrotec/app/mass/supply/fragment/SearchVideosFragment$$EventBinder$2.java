/*
 * Subscriber for the "back_to_top_invisible_activity" channel. It reports to
 * ThreadMonitor.preRunAction, then passes the payload unchanged to
 * SearchVideosFragment.onBackToTopEvent, but only while the weakly held fragment still exists.
 */
package com.cyrotec.app.mass.supply.fragment;

import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

class SearchVideosFragment$$EventBinder$2 implements Action1<Object> {
    final WeakReference targetRef;

    SearchVideosFragment$$EventBinder$2(SearchVideosFragment$$EventBinder binder, WeakReference weakReference) {
        this.targetRef = weakReference;
    }

    public void call(Object obj) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/supply/fragment/SearchVideosFragment$$EventBinder$2", "rx");
        if (this.targetRef.get() != null) {
            ((SearchVideosFragment) this.targetRef.get()).onBackToTopEvent(obj);
        }
    }
}
