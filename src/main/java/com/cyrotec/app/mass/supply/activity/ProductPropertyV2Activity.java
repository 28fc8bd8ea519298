/*
 * Runs the supply-publishing step where the seller picks product specifications, then either opens
 * the image step or returns a result when editing. onCreate, onClick and the catch in
 * unregisterDoneReceiver each build an AspectJ join point from a static part and give it to
 * EventHandler, onCreate and onClick wrapped in closures that lead back into the static
 * onCreateAdvice and handleViewClick, which hold the real bodies. Property lists come from the
 * shared PublishProductEntity singleton, either at once when it already holds this product or
 * after a local broadcast says its network load finished. initJoinPoints then fills
 * ProductPropertyViewV2, or skips the step when there is nothing to choose.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.mass.supply.apiEntity.PropertyItemEntity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.PublishProductEntity;
import com.cyrotec.app.mass.supply.view.ProductPropertyViewV2;
import com.cyrotec.app.mass.util.CallPhoneUtil;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.entity.SelectableSaleDateEntity;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@PageName(value = "产品规格|产品规格选择页面")
@PageID(value = "page_supply_property")
public class ProductPropertyV2Activity extends SupplyFlowActivity implements View.OnClickListener {
    /**
     * Built once in the static initializer; Factory.makeJP pairs each one with the runtime target
     * and argument on every call.
     */
    private static JoinPoint.StaticPart onCreatePart = null;
    private static JoinPoint.StaticPart onClickPart = null;
    private static JoinPoint.StaticPart catchPart = null;

    /**
     * Spec groups shown by propertyView; null or empty makes initJoinPoints skip the page.
     */
    List<PropertyListEntity> propertyLists;
    private ProductPropertyViewV2 propertyView;
    private boolean allowBack = true;
    /**
     * Floating confirm label shown or hidden by initConfirmTvStatus; a tap on it is handled like
     * btn_confirm except that a null selection becomes an empty list.
     */
    private TextView confirmTv;

    /**
     * 完成页面属性加载广播.
     */
    private BroadcastReceiver doneReceiver;

    static {
        initStaticParts();
    }

    // Static join point descriptions handed to the event aspect
    private static void initStaticParts() {
        Factory factory = new Factory("ProductPropertyV2Activity.java", ProductPropertyV2Activity.class);
        onCreatePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.activity.ProductPropertyV2Activity",
                "android.os.Bundle", "bundle", "", "void"), 67);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.ProductPropertyV2Activity",
                "android.view.View", "v", "", "void"), 184);
        catchPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.activity.ProductPropertyV2Activity",
                "java.lang.Exception", "<missing>"), 269);
    }

    /**
     * Holds the real onCreate body, reached through ProductPropertyV2OnCreateClosure; being
     * static, it must use superOnCreate to reach the framework's onCreate.
     */
    static final void onCreateAdvice(final ProductPropertyV2Activity activity, Bundle bundle, JoinPoint point) {
        activity.superOnCreate(bundle);
        activity.setContentView(R.layout.activity_product_property_v2);

        // Without a publish request there is nothing to show or pass on, so the page closes before
        // any view is touched.
        if (activity.publishRequest == null) {
            activity.finish();
            return;
        }
        // Views must be bound before either branch below, because initJoinPoints uses
        // propertyView.
        activity.initTitleBar();
        activity.bindViews();

        // Cached case: the singleton already holds properties for this product, so no request is
        // made and doneReceiver stays null.
        if (PublishProductEntity.getInstance().product_id == activity.publishRequest.product_id) {
            activity.propertyLists = PublishProductEntity.getInstance().listEntities;
            activity.initJoinPoints();
        } else {
            // The load is started first, and the page then waits for the
            // INTENT_PRODUCT_PROPERTY_DONE local broadcast.
            PublishProductEntity.getInstance().getProperty4Net(activity, activity.publishRequest.product_id);
            activity.showProgressDialog();

            activity.doneReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    activity.dismissProgressDialog();
                    // If the singleton finished loading a different product, propertyLists stays
                    // null, so initJoinPoints skips the step with an empty property list.
                    if (PublishProductEntity.getInstance().product_id == activity.publishRequest.product_id) {
                        activity.propertyLists = PublishProductEntity.getInstance().listEntities;
                    }
                    activity.initJoinPoints();
                }
            };
            IntentFilter filter = new IntentFilter("INTENT_PRODUCT_PROPERTY_DONE");

            LocalBroadcastManager.getInstance(activity).registerReceiver(activity.doneReceiver, filter);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The body of onCreate runs in onCreateAdvice via ProductPropertyV2OnCreateClosure; the state order
        // {activity, bundle, point} must match the closure's indices.
        JoinPoint point = Factory.makeJP(onCreatePart, this, this, bundle);
        EventHandler handler = EventHandler.getInstance();
        Object[] state = {this, bundle, point};
        handler.aroundOnCreate(new ProductPropertyV2OnCreateClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * With no spec groups, sets an empty property list, moves to the next step and finishes this
     * page so that back does not return to an empty picker.
     */
    void initJoinPoints() {
        if (propertyLists == null || propertyLists.size() == 0) {
            publishRequest.properties = new ArrayList<>();
            goNextStep();
            finish();
            return;
        }
        allowBack = true;
        propertyView.setVisibility(View.VISIBLE);
        // Order matters: bind the groups, apply the selections held by the shared entity, let
        // saved edit-page selections overwrite them, and only then refresh the select status.
        propertyView.bindData(propertyLists);
        propertyView.fillData(PublishProductEntity.getInstance().properties);
        fillSavedProperties();
        propertyView.checkSelectStatus();
    }

    /**
     * Builds the subtitle: in_stock 1 gives 您要卖现货 plus the product show name; otherwise the start
     * sale month, a ~ only when an end month is set, and the end month.
     */
    private void initTitleBar() {
        StringBuilder sb = new StringBuilder();
        sb.append("您要卖");
        if (publishRequest.in_stock == 1) {
            sb.append("现货");
        } else {
            sb.append(SelectableSaleDateEntity.convert2Str(publishRequest.start_sale_year_month))
                    .append(TextUtils.isEmpty(publishRequest.end_sale_year_month) ? "" : "~")
                    .append(SelectableSaleDateEntity.convert2Str(publishRequest.end_sale_year_month));
        }
        initProgressTitleBar("什么品质的货？", sb.append(FirstPublishSupplyActivity.getEntityProductShowName(publishRequest, false)).toString(), 7, 3);
    }

    /**
     * Both buttons and confirmTv use this activity as listener, so their taps go through onClick
     * and its join point.
     */
    private void bindViews() {
        propertyView = (ProductPropertyViewV2) findViewById(R.id.view_spec);

        Button mBtn400 = (Button) findViewById(R.id.btn_400);
        mBtn400.setText(SupplyApp.getInstance().getString(R.string.product_property_activity_btn_400));
        mBtn400.setOnClickListener(this);
        Button btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);

        btn_confirm.setText(SupplyApp.getInstance().getString(R.string.product_property_activity_btn_confirm));


        confirmTv = (TextView) findViewById(R.id.tv_confirm);
        confirmTv.setOnClickListener(this);
    }


    /**
     * Only on the edit page, and only when the request already carries properties, are these laid
     * over the values from the shared entity.
     */
    private void fillSavedProperties() {
        if (fromEditPage && !ListUtil.isEmpty(publishRequest.properties)) {
            propertyView.fillData(publishRequest.properties);
        }
    }

    /**
     * Intent for the normal publish flow; the serialized publish request goes under
     * publishProductEntity_str.
     */
    public static Intent getIntent2Me(Context context, String publishProductEntity_str) {
        Intent intent = newIntent(ProductPropertyV2Activity.class);
        intent.putExtra("publishProductEntity_str", publishProductEntity_str);
        return intent;
    }

    /**
     * Click body reached through ProductPropertyV2OnClickClosure, onClickAdvice and OnClickAdviceClosure.
     */
    static final void handleViewClick(ProductPropertyV2Activity activity, View view, JoinPoint point) {
        // Dispatches on view id; views without a case are ignored.
        switch (view.getId()) {
            case R.id.btn_400:
                // btn_400 dials the service number taken from the string resources.
                CallPhoneUtil.callPhone(activity, SupplyApp.getInstance().getString(R.string.ymt_service));
                break;
            case R.id.btn_confirm:
                StatServiceUtil.trackEvent("page_property", "function", "continue");
                // checkAndShowError returns the selected properties, and the result is stored on
                // the request before moving on.
                List<PropertyItemEntity> properties = activity.propertyView.checkAndShowError();
                activity.publishRequest.properties = properties;

                activity.goNextStep();


                break;
            case R.id.tv_confirm:
                StatServiceUtil.trackEvent("page_property", "function", "continue");

                List<PropertyItemEntity> properties1 = activity.propertyView.checkAndShowError();
                // This path replaces a null result with an empty list, so the request always
                // carries a list here.
                if (properties1 == null) properties1 = new ArrayList<>();
                activity.publishRequest.properties = properties1;
                activity.goNextStep();
                break;
            default:
                break;
        }
    }

    /**
     * Second stage of the click chain: OnClickAdviceClosure.run reads this array back at indices
     * 0, 1 and 2, so the order activity, view, point must not change.
     */
    static final void onClickAdvice(ProductPropertyV2Activity activity, View view, JoinPoint point) {
        EventHandler handler = EventHandler.getInstance();
        Object[] state = {activity, view, point};
        handler.aroundClickHandler(new OnClickAdviceClosure(state).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View view) {
        // Any Throwable from the handler chain is passed through sneakyThrow, so checked
        // exceptions leave onClick unchanged though it cannot declare them; the outer throw only
        // satisfies the compiler, since sneakyThrow never returns.
        try {
            JoinPoint point = Factory.makeJP(onClickPart, this, this, view);
            EventHandler handler = EventHandler.getInstance();
            Object[] state = {this, view, point};
            handler.aroundOnClick(new ProductPropertyV2OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * When editing, returns through setPurchaseResult; otherwise serializes the updated request to
     * JSON and opens SupplyPublishImgActivity with it under the same extra key getIntent2Me uses,
     * leaving this page open.
     */
    private void goNextStep() {
        if (fromEditPage) {
            setPurchaseResult();
        } else {
            Intent intent = newIntent(SupplyPublishImgActivity.class);
            intent.putExtra("publishProductEntity_str", JsonHelper.toJson(publishRequest));
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {

        // Drops doneReceiver so a late broadcast cannot run initJoinPoints on a destroyed
        // activity.
        unregisterDoneReceiver();


        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        StatServiceUtil.trackEvent("page_property", "function", "back");
        if (!allowBack) {
            this.finish();
        } else {
            super.onBackPressed();

        }
    }


    public void initConfirmTvStatus(boolean startTranslate) {
        // confirmTv is null until bindViews runs, so calls made before that do nothing.
        if (confirmTv == null) return;
        
        if (startTranslate) {

            // Slides confirmTv from 100 pixels below its place up into it over 300 ms as it
            // becomes visible.
            TranslateAnimation translateAnimation = new TranslateAnimation(0,0,100,0);
            translateAnimation.setDuration(300);
            confirmTv.setAnimation(translateAnimation);
            translateAnimation.startNow();
            confirmTv.setVisibility(View.VISIBLE);

        } else {
            confirmTv.setVisibility(View.GONE);
        }
    }

    /**
     * doneReceiver stays null on the cached path; any exception from unregistering goes to
     * EventHandler through an exception-handler join point instead of being thrown, so onDestroy
     * still reaches super.onDestroy.
     */
    private void unregisterDoneReceiver() {
        try { // 防止receiver注册失败
            LocalBroadcastManager.getInstance(this).unregisterReceiver(doneReceiver);
        } catch (Exception e) {
            JoinPoint point = Factory.makeJP(catchPart, this, null, e);
            EventHandler.getInstance().handleException(point);
        }
    }

    /**
     * Intent for the edit flow: the purchase id goes as a String under isFromEditPage, next to the
     * serialized request.
     */
    public static Intent getIntent2Me(int purchase_id, String publishProductEntity_str) {
        Intent intent = newIntent(ProductPropertyV2Activity.class);
        intent.putExtra("isFromEditPage", purchase_id + "");
        intent.putExtra("publishProductEntity_str", publishProductEntity_str);
        return intent;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateAdvice run the superclass onCreate chain, since a static method
     * cannot use super.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
