package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.entity.ServiceTagEntity;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Back-button listener. It returns the validated tag selection as an OK result.
 */
class SelectServiceOptionActivity$1 implements View.OnClickListener {
  private static JoinPoint.StaticPart onClickStaticPart = null;
  final SelectServiceOptionActivity activity;

  static {
    initJoinPoints();
  }

  // Static join point part for the woven onClick execution.
  private static void initJoinPoints() {
    Factory factory = new Factory("SelectServiceOptionActivity.java", SelectServiceOptionActivity$1.class);
    onClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick",
        "com.cyrotec.app.mass.supply.activity.SelectServiceOptionActivity$1", "android.view.View", "v", "",
        "void"), 71);
  }

  /**
   * Holds the activity whose back button this listens to.
   */
  SelectServiceOptionActivity$1(SelectServiceOptionActivity activity) {
    this.activity = activity;
  }

  /**
   * It returns early only when checkAndShowError gives null. Any list, including an empty one, is
   * sent back as JSON under service_option with result -1, which is RESULT_OK.
   */
  static final void handleClick(SelectServiceOptionActivity$1 listener, View view, JoinPoint joinPoint)
  {
    List<ServiceTagEntity> serviceTags = listener.activity.serviceOptionView.checkAndShowError();
    if ((serviceTags == null) || (serviceTags.size() < 0)) {
      return;
    }
    // Unlike the confirm button, this path sends no confirm event, only click_property.
    StatServiceUtil.trackEvent("product_property_click", "function", "click_property", listener.activity.productId + "", "");
    Intent intent = new Intent();
    intent.putExtra("service_option", JsonHelper.toJson(serviceTags));
    listener.activity.setResult(-1, intent);
    listener.activity.finish();
  }

  /**
   * Runs inside aroundClick and wraps handleClick in aroundClickEvent, so both advices see the
   * click.
   */
  static final void dispatchClick(SelectServiceOptionActivity$1 listener, View view, JoinPoint joinPoint) {
    EventHandler handler = EventHandler.getInstance();
    Object[] args = {listener, view, joinPoint};
    handler.aroundClickEvent(((AroundClosure) new SelectServiceOptionActivity$1$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
  }

  // The real click handling runs in handleClick through two nested advices.
  @Override
  public void onClick(View view)
  {
    try {
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      EventHandler handler = EventHandler.getInstance();
      Object[] args = {this, view, joinPoint};
      handler.aroundClick(((AroundClosure) new SelectServiceOptionActivity$1$AjcClosure3(args)).linkClosureAndJoinPoint(69648));
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
