/*
 * Passes each SearchFragmentEntity from the "date_change_fragment" subscription to
 * SearchVideosFragment.onSearchFragmentEvent. call hands the event to onDateChange, and each step
 * first reports to ThreadMonitor.preRunAction. The fragment is held only through a WeakReference.
 */
package com.cyrotec.app.mass.supply.fragment;

import com.cyrotec.app.mass.supply.apiEntity.SearchFragmentEntity;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

class SearchVideosFragment$$EventBinder$1 implements Action1<SearchFragmentEntity> {
    final WeakReference targetRef;

    SearchVideosFragment$$EventBinder$1(SearchVideosFragment$$EventBinder binder, WeakReference weakReference) {
        this.targetRef = weakReference;
    }

    @Override
    public void call(SearchFragmentEntity obj) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/supply/fragment/SearchVideosFragment$$EventBinder$1", "rx");
        onDateChange(obj);
    }

    public void onDateChange(SearchFragmentEntity entity) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/supply/fragment/SearchVideosFragment$$EventBinder$1", "rx");
        // If the fragment has been garbage-collected, the reference is empty and the event is
        // dropped without any error.
        if (this.targetRef.get() != null) {
            ((SearchVideosFragment) this.targetRef.get()).onSearchFragmentEvent(entity);
        }
    }
}
