/*
 * Click listener on one sale-area tag view that removes that area from the publish form. Its body
 * logs a stat event and takes the clicked view out of the activity's saleAreaGroup. It then drops
 * the view's tag from saleAreaTags and the captured location from selectedLocations. Once no tags
 * remain, it clears and hides the group and shows defaultSaleAreaView instead. onClick reaches the
 * body through EventHandler's aroundExecution and aroundBody advices, via AjcClosure3 and then
 * AjcClosure1.
 */
package com.cyrotec.app.mass.supply.activity;

import android.view.Gravity;
import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.LocationEntity;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class PublishFertilizerActivity$9
  implements View.OnClickListener
{
  /**
   * Filled once by the static initializer, and every click's JoinPoint is built from it.
   */
  private static JoinPoint.StaticPart onClickStaticPart;
  final PublishFertilizerActivity activity;
  /**
   * Raw list of tag values; its size decides when the default sale-area view comes back.
   */
  final ArrayList saleAreaTags;
  final LocationEntity location;

  static
  {
    initJoinPoints();
  }

  PublishFertilizerActivity$9(PublishFertilizerActivity activity, ArrayList saleAreaTags, LocationEntity location)
  {
    this.activity = activity;
    this.saleAreaTags = saleAreaTags;
    this.location = location;
  }

  private static void initJoinPoints()
  {
    Factory factory = new Factory("PublishFertilizerActivity.java", PublishFertilizerActivity$9.class);
    onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishFertilizerActivity$9", "android.view.View", "v", "", "void"), 636);
  }

  static final void onClickBody(PublishFertilizerActivity$9 listener, View view, JoinPoint joinPoint)
  {
    // Logged before any removal, tagged with the activity's statSource.
    StatServiceUtil.trackEvent("publish_supply_click", listener.activity.statSource, "delete_sale_area", "", "");
    listener.activity.saleAreaGroup.removeView(view);
    // getTag returns Object, so this calls remove(Object), which matches by equals rather than by
    // index; if the tag is absent, the list is unchanged.
    listener.saleAreaTags.remove(view.getTag());
    listener.activity.selectedLocations.remove(listener.location);
    // The tag list, not the group's child count, decides when to fall back to the default view.
    if (listener.saleAreaTags.size() == 0)
    {
      // removeAllViews clears any children still left in the group once the tag list is empty.
      listener.activity.saleAreaGroup.removeAllViews();
      listener.activity.saleAreaGroup.setVisibility(View.GONE);
      listener.activity.defaultSaleAreaView.setVisibility(View.VISIBLE);
      // The default view's gravity is reset to centred vertically whenever it reappears.
      listener.activity.defaultSaleAreaView.setGravity(Gravity.CENTER_VERTICAL);
    }
  }

  static final void onClickAdvised(PublishFertilizerActivity$9 listener, View view, JoinPoint joinPoint)
  {
    EventHandler.getInstance().aroundBody(new PublishFertilizerActivity$9$AjcClosure1(new Object[] { listener, view, joinPoint }).linkClosureAndJoinPoint(69648));
  }

  @Override
  public void onClick(View view)
  {
    // The click passes through two EventHandler advices before the body runs.
    try
    {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      EventHandler.getInstance().aroundExecution(new PublishFertilizerActivity$9$AjcClosure3(new Object[] { this, view, joinPoint }).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
