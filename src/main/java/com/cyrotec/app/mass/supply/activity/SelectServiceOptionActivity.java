/*
 * Screen that shows a list of service tags, pre-marks the ones already chosen, and returns the
 * final choice to its caller as JSON under service_option with RESULT_OK. Callers build its launch
 * intent with the list-taking getIntent2Me, which stores both lists as serializable extras that
 * handleOnCreate reads back. onCreate and each onClick do not run their bodies directly: they pack
 * the target, argument and a JoinPoint into a closure and hand it to EventHandler advice, and the
 * real work happens in handleOnCreate, handleConfirmClick or BackClickListener.handleClick. The
 * confirm view and the title-bar back view both finish with the same result shape, while the
 * system back button only tracks an event and uses the default back handling.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyListEntity;
import com.cyrotec.app.mass.supply.view.ServiceOptionView;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.entity.ServiceTagEntity;
import com.cyrotec.app.util.StatServiceUtil;

import java.io.Serializable;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@PageID(value = "page_supply_service_selector")
@PageName(value = "提供服务")
public class SelectServiceOptionActivity extends SupplyActivity implements View.OnClickListener {

    public static final String sourcePublishSupply = "source_publish_supply";

    /**
     * Both static parts are built once in initJoinPoints; each onCreate or onClick call pairs the
     * matching part with the instance and argument in a new JoinPoint.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    private static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Extra keys are assigned in the static block; getIntent2Me writes and handleOnCreate reads
     * under these fields, so a key change here applies to both sides.
     */
    public static String optionsExtraKey;
    private static String selectOptionsExtraKey;

    private String serviceKey;
    /**
     * Both lists come from intent extras with unchecked casts; an absent extra leaves the field
     * null, and that null is passed on to serviceOptionView as is.
     */
    private List<ServiceTagEntity> options;
    private List<ServiceTagEntity> selectedOptions;
    private List<PropertyListEntity> propertyList;
    /**
     * Set in bindViews; handleConfirmClick and BackClickListener.handleClick both read the
     * selection from it.
     */
    ServiceOptionView serviceOptionView;
    /**
     * Appears in tracking events, where productId + "" turns an unset id into the text null
     * instead of throwing.
     */
    String productId;
    public LinearLayout containerLayout;
    /**
     * Gates the result in handleConfirmClick; it starts true, so confirm returns a result unless
     * something sets it false.
     */
    private boolean confirmEnabled = true;
    public String serviceTitle;

    private TextView confirmView;

    static {
        // Runs before any instance exists, so the static parts are ready when the first onCreate
        // or onClick builds its JoinPoint; the extra keys are assigned after it.
        initJoinPoints();
        optionsExtraKey = "options";
        selectOptionsExtraKey = "select_options";
    }

    // Static join point parts for the woven onCreate and onClick executions.
    private static void initJoinPoints() {
        Factory factory = new Factory("SelectServiceOptionActivity.java", SelectServiceOptionActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate",
                "com.cyrotec.app.mass.supply.activity.SelectServiceOptionActivity", "android.os.Bundle", "bundle", "",
                "void"), 60);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.SelectServiceOptionActivity",
                "android.view.View", "v", "", "void"), 113);
    }

    /**
     * The order matters. The layout must be set before bindViews looks up views, and bindData with
     * all options runs before fillData with the selected list and before checkSelectStatus.
     */
    static final void handleOnCreate(SelectServiceOptionActivity activity, Bundle bundle, JoinPoint point) {
        // A static method cannot call super, so it goes through the private bridge; it comes first
        // because Android requires super.onCreate to run during onCreate.
        activity.super$onCreate(bundle);
        activity.setContentView(R.layout.activity_select_service_layout);
        activity.options = (List<ServiceTagEntity>) activity.getIntent().getSerializableExtra(optionsExtraKey);
        activity.selectedOptions = (List<ServiceTagEntity>) activity.getIntent().getSerializableExtra(selectOptionsExtraKey);
        activity.bindViews();
        activity.serviceOptionView.bindData(activity.options);
        activity.serviceOptionView.fillData(activity.selectedOptions);
        activity.serviceOptionView.checkSelectStatus();

        // The title-bar back view gets its own listener holding this activity, so its click runs
        // BackClickListener.handleClick rather than handleConfirmClick.
        activity.findViewById(R.id.tv_title_bar_back).setOnClickListener(new BackClickListener(activity));
    }

    // The real onCreate body runs in handleOnCreate through the around advice.
    @Override
    public void onCreate(Bundle bundle) {
        // Each call makes a fresh JoinPoint with this as both this and target and the bundle as
        // the single argument.
        JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, bundle);
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {this, bundle, point};
        // The closure carries this, the bundle and the join point; handleOnCreate runs when the
        // page-create advice proceeds the closure.
        handler.aroundPageCreate(new SelectServiceOptionActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    private void bindViews() {
        setTitleText("提供服务");
        // Only valid after setContentView, as findViewById searches the layout set in
        // handleOnCreate.
        serviceOptionView = (ServiceOptionView) findViewById(R.id.view_service);

        confirmView = (TextView) findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
    }

    /**
     * Builds a launch intent for ProductPropertyActivity with the product id under product_id and
     * text under page; context is not used.
     */
    public static Intent getIntent2Me(Context context, String productId, String text) {
        Intent intent = newIntent(ProductPropertyActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("page", text);
        return intent;
    }

    /**
     * Same as the three-argument overload, plus the title under TITLE.
     */
    public static Intent getIntent2Me(Context context, String productId, String text, String title) {
        Intent intent = newIntent(ProductPropertyActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("page", text);
        intent.putExtra("TITLE", title);
        return intent;
    }

    /**
     * Only the confirm view's id is handled; any other id falls through with no effect.
     */
    static final void handleConfirmClick(SelectServiceOptionActivity activity, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Tracked before the confirmEnabled check, so this event is logged even when
                // confirming is disabled.
                StatServiceUtil.trackEvent("product_property_click", "function", "confirm", activity.productId + "", "");
                if (activity.confirmEnabled) {
                    // The list is serialized exactly as checkAndShowError returns it; this path
                    // has no null or empty check.
                    List<ServiceTagEntity> serviceTags = activity.serviceOptionView.checkAndShowError();
                    StatServiceUtil.trackEvent("product_property_click", "function", "click_property", activity.productId + "", "");
                    Intent intent = new Intent();
                    intent.putExtra("service_option", JsonHelper.toJson(serviceTags));
                    // setResult comes before finish so the caller receives the JSON when this
                    // screen closes.
                    activity.setResult(RESULT_OK, intent);
                    activity.finish();
                }
                break;
        }
    }

    /**
     * Middle layer, reached when aroundClick proceeds: it wraps handleConfirmClick in
     * aroundClickEvent, so a click passes through two advices, outer then inner.
     */
    static final void dispatchClick(SelectServiceOptionActivity activity, View view, JoinPoint point) {
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {activity, view, point};
        handler.aroundClickEvent(new SelectServiceOptionActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
    }

    // The real click handling runs in handleConfirmClick through two nested advices.
    @Override
    public void onClick(View view) {
        // Any throwable from the advice chain is rethrown unchanged through rethrow$, so onClick
        // needs no throws clause.
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {this, view, point};
            handler.aroundClick(new SelectServiceOptionActivity$AjcClosure5(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Tracks the back event, then leaves through the default back handling; no result is set
        // here.
        StatServiceUtil.trackEvent("product_property_click", "function", "back", productId + "", "");
        super.onBackPressed();
    }

    /**
     * When enabled, the confirm view slides up from 100 px below over 300 ms. When disabled, it is
     * GONE. Before bindViews has set confirmView, this does nothing.
     */
    public void initConfirmTvStatus(boolean isEnable) {
        if (confirmView != null) {
            if (isEnable) {
                TranslateAnimation anim = new TranslateAnimation(0, 0, 100, 0);
                anim.setDuration(300);
                confirmView.setAnimation(anim);
                anim.startNow();
                confirmView.setVisibility(View.VISIBLE);
            } else {
                confirmView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The lists are cast to Serializable, so they must be serializable implementations such as
     * ArrayList, or the cast throws ClassCastException; null lists are stored as null and read
     * back as null.
     */
    public static Intent getIntent2Me(List<ServiceTagEntity> options, List<ServiceTagEntity> selectedOptions) {
        Intent intent = newIntent(SelectServiceOptionActivity.class);
        intent.putExtra(optionsExtraKey, (Serializable) options);
        intent.putExtra(selectOptionsExtraKey, (Serializable) selectedOptions);
        return intent;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

    /**
     * Bridge to the superclass onCreate for the static handleOnCreate.
     */
    private void super$onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }

    /**
     * Click listener for the title-bar back view; it holds the activity to reach its
     * serviceOptionView and productId, and sends clicks through the same two advices as the
     * activity.
     */
    static class BackClickListener implements View.OnClickListener {
      private static JoinPoint.StaticPart onClickStaticPart = null;
      final SelectServiceOptionActivity activity;

      static {
        // Builds this class's own onClick static part, separate from the activity's, with this
        // listener class as the declaring type.
        initJoinPoints();
      }

      // Static join point part for the woven onClick execution.
      private static void initJoinPoints() {
        Factory factory = new Factory("SelectServiceOptionActivity.java", BackClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick",
            "com.cyrotec.app.mass.supply.activity.SelectServiceOptionActivity$BackClickListener", "android.view.View", "v", "",
            "void"), 71);
      }

      BackClickListener(SelectServiceOptionActivity activity) {
        this.activity = activity;
      }

      /**
       * It returns early only when checkAndShowError gives null. Any list, including an empty one, is
       * sent back as JSON under service_option with RESULT_OK.
       */
      static final void handleClick(BackClickListener listener, View view, JoinPoint joinPoint)
      {
        List<ServiceTagEntity> serviceTags = listener.activity.serviceOptionView.checkAndShowError();
        if ((serviceTags == null) || (serviceTags.size() < 0)) {
          return;
        }
        // Reached only with a non-null list, so click_property is tracked only when a result is
        // about to be sent.
        StatServiceUtil.trackEvent("product_property_click", "function", "click_property", listener.activity.productId + "", "");
        Intent intent = new Intent();
        intent.putExtra("service_option", JsonHelper.toJson(serviceTags));
        listener.activity.setResult(RESULT_OK, intent);
        listener.activity.finish();
      }

      /**
       * Middle layer, reached when aroundClick proceeds: it wraps handleClick in aroundClickEvent
       * through the $1$AjcClosure1 closure.
       */
      static final void dispatchClick(BackClickListener listener, View view, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {listener, view, joinPoint};
        handler.aroundClickEvent(new SelectServiceOptionActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
      }

      // The real click handling runs in handleClick through two nested advices.
      @Override
      public void onClick(View view)
      {
        try {
          // The join point records the listener, not the activity, as both this and target.
          JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
          EventHandler handler = EventHandler.getInstance();
          Object[] args = {this, view, joinPoint};
          // Outer layer: $1$AjcClosure3 leads to dispatchClick, which leads to handleClick.
          handler.aroundClick(new SelectServiceOptionActivity$1$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      }

      // Rethrows any throwable without declaring it.
      private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
      }
    }
}
