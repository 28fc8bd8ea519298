/*
 * Forwards each SearchFragmentEntity from the "aladdin_post" subscription to
 * SearchVideosFragment.onAladdinPost. call delegates to onAladdinPostEvent, and both report to
 * ThreadMonitor.preRunAction first. The fragment is reached through a WeakReference, so this
 * subscriber does not keep the fragment in memory.
 */
package com.cyrotec.app.mass.supply.fragment;

import com.cyrotec.app.mass.supply.apiEntity.SearchFragmentEntity;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

class SearchVideosFragment$$EventBinder$3 implements Action1<SearchFragmentEntity> {
    final WeakReference targetRef;

    SearchVideosFragment$$EventBinder$3(SearchVideosFragment$$EventBinder binder, WeakReference weakReference) {
        this.targetRef = weakReference;
    }

    @Override
    public void call(SearchFragmentEntity obj) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/supply/fragment/SearchVideosFragment$$EventBinder$3", "rx");
        onAladdinPostEvent(obj);
    }

    public void onAladdinPostEvent(SearchFragmentEntity entity) {
        ThreadMonitor.preRunAction("com/cyrotec/app/mass/supply/fragment/SearchVideosFragment$$EventBinder$3", "rx");
        // A collected fragment leaves the reference empty, and the event is then ignored.
        if (this.targetRef.get() != null) {
            ((SearchVideosFragment) this.targetRef.get()).onAladdinPost(entity);
        }
    }
}
