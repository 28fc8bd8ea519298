/*
 * Connects a SupplyFragmentQueryWithTagView to the RxEvents bus. bindView subscribes to
 * SupplyOptionEntity events posted under the "date_change_filter" tag and forwards each one to the
 * view's dataChange. It returns an UnBinder holding the subscription so the caller can release it.
 */
package com.cyrotec.app.mass.supply.view;

import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import java.lang.ref.WeakReference;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class SupplyFragmentQueryWithTagView$$EventBinder implements IEventBinder<SupplyFragmentQueryWithTagView> {
  @Override
  public UnBinder binding(Object target) {
    return bindView((SupplyFragmentQueryWithTagView)target);
  }

  public UnBinder bindView(final SupplyFragmentQueryWithTagView target) {
    final UnBinder ret = new UnBinder();
    // The view is held only weakly, so the subscription does not keep it alive; once it is
    // collected, the null check in dispatchDataChange drops later events.
    final WeakReference reference = new WeakReference(target);
    // Schedulers.immediate runs the callback on whatever thread posts the event.
    ret.add(RxEvents.getInstance().asObservable(SupplyOptionEntity.class, new String[]{"date_change_filter"}).observeOn(Schedulers.immediate()).subscribe(new Action1<SupplyOptionEntity>() {
      @Override
      public void call(SupplyOptionEntity obj) {
        dispatchDataChange((SupplyOptionEntity)obj);
      }

      public void dispatchDataChange(SupplyOptionEntity supplyOptionEntity) {
        SupplyFragmentQueryWithTagView view = (SupplyFragmentQueryWithTagView)reference.get();
        if(view != null) {
          view.dataChange(supplyOptionEntity);
        }
      }
    }));
    return ret;
  }
}
