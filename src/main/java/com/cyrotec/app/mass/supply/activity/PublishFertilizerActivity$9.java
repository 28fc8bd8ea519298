package com.cyrotec.app.mass.supply.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.LocationEntity;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Remove handler for one sale-area tag view. The view's tag keys saleAreaTags, and location is the
 * entry dropped from selectedLocations.
 */
class PublishFertilizerActivity$9
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart onClickStaticPart;
  final PublishFertilizerActivity activity;
  final ArrayList saleAreaTags;
  final LocationEntity location;

  static
  {
    initJoinPoints();
  }

  PublishFertilizerActivity$9(PublishFertilizerActivity paramPublishFertilizerActivity, ArrayList paramArrayList, LocationEntity paramLocationEntity)
  {
    this.activity = paramPublishFertilizerActivity;
    this.saleAreaTags = paramArrayList;
    this.location = paramLocationEntity;
  }

  private static void initJoinPoints()
  {
    Factory localFactory = new Factory("PublishFertilizerActivity.java", PublishFertilizerActivity$9.class);
    onClickStaticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.PublishFertilizerActivity$9", "android.view.View", "v", "", "void"), 636);
  }

  static final void onClickBody(PublishFertilizerActivity$9 param9, View paramView, JoinPoint paramJoinPoint)
  {
    // The event is tracked before anything is removed, so it is recorded even if a later step
    // throws.
    StatServiceUtil.trackEvent("publish_supply_click", param9.activity.statSource, "delete_sale_area", "", "");
    param9.activity.saleAreaGroup.removeView(paramView);
    // Removes by the view's tag. If the tag is absent, the list is unchanged and its size stays
    // the same.
    param9.saleAreaTags.remove(paramView.getTag());
    param9.activity.selectedLocations.remove(param9.location);
    // When the last tag goes, the group is cleared and hidden (GONE). The default view is then
    // shown (VISIBLE) and vertically centred.
    if (param9.saleAreaTags.size() == 0)
    {
      param9.activity.saleAreaGroup.removeAllViews();
      param9.activity.saleAreaGroup.setVisibility(8);
      param9.activity.defaultSaleAreaView.setVisibility(0);
      param9.activity.defaultSaleAreaView.setGravity(16);
    }
  }

  /**
   * Middle stage: wraps the body in a closure for EventHandler.aroundBody.
   */
  static final void onClickAdvised(PublishFertilizerActivity$9 param9, View paramView, JoinPoint paramJoinPoint)
  {
    EventHandler.getInstance().aroundBody(new PublishFertilizerActivity$9$AjcClosure1(new Object[] { param9, paramView, paramJoinPoint }).linkClosureAndJoinPoint(69648));
  }

  @Override
  public void onClick(View paramView)
  {
    // The click passes through two EventHandler advices before the body runs.
    try
    {
      JoinPoint localJoinPoint = Factory.makeJP(onClickStaticPart, this, this, paramView);
      EventHandler.getInstance().aroundExecution(new PublishFertilizerActivity$9$AjcClosure3(new Object[] { this, paramView, localJoinPoint }).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable localThrowable)
    {
      // Rethrows without wrapping, so callers see the original throwable.
      throw sneakyThrow(localThrowable);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable) throws T
  {
    throw (T) paramThrowable;
  }
}
