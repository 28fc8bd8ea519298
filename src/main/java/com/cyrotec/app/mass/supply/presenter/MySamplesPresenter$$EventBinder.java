/*
 * Subscribes a MySamplesPresenter to PublishSampleViewItem events tagged event_publish_sample on
 * the RxEvents bus and forwards each one to presenter.onPublishSample. The returned UnBinder holds
 * the subscription so the caller can end it.
 */
package com.cyrotec.app.mass.supply.presenter;

import com.cyrotec.app.mass.supply.viewItem.PublishSampleViewItem;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class MySamplesPresenter$$EventBinder implements IEventBinder<MySamplesPresenter> {

    @Override
	public UnBinder binding(Object obj) {
    	return bind((MySamplesPresenter) obj);
    }
	public UnBinder bind(final MySamplesPresenter presenter) {
		UnBinder binder = new UnBinder();
        // Schedulers.immediate() delivers on the emitting thread, so the presenter's handler runs
        // synchronously with the post.
        binder.add(RxEvents.getInstance().asObservable(PublishSampleViewItem.class, new String[]{"event_publish_sample"})
				.observeOn(Schedulers.immediate())
				.subscribe(new Action1<PublishSampleViewItem>() {

					public void call(PublishSampleViewItem interest) {
                        onPublishSample(interest);
					}

					public void onPublishSample(PublishSampleViewItem interest) {
						presenter.onPublishSample(interest);
					}
				}));
		return binder;
	}
}
