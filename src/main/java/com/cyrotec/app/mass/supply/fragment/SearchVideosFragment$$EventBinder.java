/*
 * Subscribes one SearchVideosFragment to three RxEvents channels and collects the three
 * subscriptions in a single UnBinder, so the caller can cancel them together. All three
 * subscribers share one WeakReference to the fragment. The "date_change_fragment" and
 * "aladdin_post" handlers run on Schedulers.immediate(), on whatever thread posts the event. The
 * back-to-top handler is moved to the Android main thread.
 */
package com.cyrotec.app.mass.supply.fragment;

import com.cyrotec.app.mass.supply.apiEntity.SearchFragmentEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class SearchVideosFragment$$EventBinder implements IEventBinder<SearchVideosFragment> {
    public UnBinder binding(Object target) {
        // The cast throws ClassCastException if target is not a SearchVideosFragment.
        return bindEvents((SearchVideosFragment) target);
    }

    public UnBinder bindEvents(SearchVideosFragment target) {
        UnBinder unBinder = new UnBinder();
        // A single weak reference serves all three subscribers, so once the fragment is collected
        // every handler becomes a no-op.
        WeakReference<SearchVideosFragment> targetRef = new WeakReference<>(target);
        unBinder.add(RxEvents.getInstance().asObservable(SearchFragmentEntity.class, new String[]{"date_change_fragment"}).observeOn(Schedulers.immediate()).subscribe(new SearchVideosFragment$$EventBinder$1(this, targetRef)));
        unBinder.add(RxEvents.getInstance().asObservable(Object.class, new String[]{"back_to_top_invisible_activity"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchVideosFragment$$EventBinder$2(this, targetRef)));
        unBinder.add(RxEvents.getInstance().asObservable(SearchFragmentEntity.class, new String[]{"aladdin_post"}).observeOn(Schedulers.immediate()).subscribe(new SearchVideosFragment$$EventBinder$3(this, targetRef)));
        return unBinder;
    }
}
