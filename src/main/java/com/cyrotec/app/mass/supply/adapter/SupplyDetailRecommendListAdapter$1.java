package com.cyrotec.app.mass.supply.adapter;

import android.text.TextUtils;
import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Each bind makes a new listener that holds the position and entity as they were at bind time.
 */
class SupplyDetailRecommendListAdapter$1
  implements View.OnClickListener
{
  // AspectJ join point of onClick
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  final SupplyDetailRecommendListAdapter adapter;
  final int position;
  final SupplyItemInSupplyListEntity entity;

  /**
   * Must run before any onClick, because onClick builds its join point from ajc$tjp_0.
   */
  static
  {
    ajc$preClinit();
  }

  private static void ajc$preClinit()
  {
    Factory factory = new Factory("SupplyDetailRecommendListAdapter.java", SupplyDetailRecommendListAdapter$1.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.adapter.SupplyDetailRecommendListAdapter$1", "android.view.View", "v", "", "void"), 184);
  }

  SupplyDetailRecommendListAdapter$1(SupplyDetailRecommendListAdapter adapter, int position, SupplyItemInSupplyListEntity entity)
  {
    this.adapter = adapter;
    this.position = position;
    this.entity = entity;
  }

  @Override
  public void onClick(View view)
  {
    // Two nested around advices: aroundOnClick wraps trackOpenSupplyDetail, which hands
    // openSupplyDetail to aroundClickBody. The body runs only if each advice proceeds.
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      EventHandler.aspectOf().aroundOnClick(new SupplyDetailRecommendListAdapter$1$AjcClosure3(new Object[] { this, view, joinPoint }).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // Any throwable from the advice is rethrown unchanged; onClick declares none.
      throw sneakyThrow(throwable);
    }
  }

  static final void trackOpenSupplyDetail(SupplyDetailRecommendListAdapter$1 listener, View view, JoinPoint joinPoint)
  {
    EventHandler.aspectOf().aroundClickBody(new SupplyDetailRecommendListAdapter$1$AjcClosure1(new Object[] { listener, view, joinPoint }).linkClosureAndJoinPoint(69648));
  }

  static final void openSupplyDetail(SupplyDetailRecommendListAdapter$1 listener, View view, JoinPoint joinPoint)
  {
    // A null or empty list does nothing, not even the stat event.
    if ((listener.adapter.getItems() == null) || (listener.adapter.getItems().size() <= 0))
      return;
    // The position is sent as text, e.g. position 3 becomes "3".
    StatServiceUtil.trackEvent("supply_list_item", "position", "" + listener.position, "", "");
    ((SupplyActivity)listener.adapter.context).finish();
    ((SupplyActivity)listener.adapter.context).finish();
    // The adapter's context must be a SupplyActivity, and position must still be in range of the
    // current list.
    SupplyItemInSupplyListEntity item = listener.adapter.getItems().get(listener.position);
    // The target_url check uses the captured entity, while the fallback reads supply_id and tags
    // from the list item at that position.
    if (!TextUtils.isEmpty(listener.entity.target_url))
      PluginWorkHelper.showSupplyDetailWithTargetUrl(false, listener.position, false, listener.entity.source_tag, listener.entity.target_url);
    else
      PluginWorkHelper.showSupplyDetailWithTag(item.supply_id, false, listener.position, false, item.source_tag, item.stag);
  }

  // Rethrows the advice's checked throwables without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
