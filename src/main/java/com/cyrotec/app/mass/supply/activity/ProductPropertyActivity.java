/*
 * Shows a product's specification options and returns the chosen properties, either as an activity
 * result or by reopening PublishSupplyActivity. onCreate and onClick only build AspectJ join
 * points and hand closures to EventHandler. Those closures call the static performCreate and,
 * through dispatchClick, handleClick, which hold the real logic and reach instance state through
 * their activity argument. performCreate registers a local broadcast receiver and asks the
 * PublishProductEntity singleton to load properties. When ACTION_PRODUCT_PROPERTY_DONE arrives,
 * the receiver fills ProductPropertyView from that singleton, and confirming writes the selection
 * back into the same singleton and saves it.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.mass.supply.apiEntity.PropertyItemEntity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.PublishProductEntity;
import com.cyrotec.app.mass.supply.view.ProductPropertyView;
import com.cyrotec.app.mass.util.CallPhoneUtil;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@PageName(value = "产品规格|产品规格选择页面")
@PageID(value = "page_product_prop")
public class ProductPropertyActivity extends YmtPluginActivity implements View.OnClickListener {

    /**
     * Both the registration filter and the check inside the receiver use this value, so the two
     * stay in step and the list appears.
     */
    public static final String ACTION_PRODUCT_PROPERTY_DONE = "INTENT_PRODUCT_PROPERTY_DONE";
    private static JoinPoint.StaticPart onCreateStaticPart;
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Stays 0 unless a non-empty product_id extra arrived, and is compared with the singleton's
     * product_id before that singleton's list is adopted.
     */
    long productId;
    /**
     * Read only from a breed_id extra, which neither getIntent2Me overload sets, so their callers
     * get 0. It is forwarded as a string to PublishSupplyActivity.
     */
    private long breedId;
    private String title;
    private String page;
    /**
     * Filled from the sourse extra. Only SOURCE_PUBLISH_SUPPLY changes the flow, sending the
     * result by restarting PublishSupplyActivity instead of through setResult.
     */
    public String source;
    public static final String SOURCE_PUBLISH_SUPPLY = "source_publish_supply";
    public static final String SOURCE_EDIT_PUBLISH_SUPPLY = "source_edit_publish_supply";
    ProductPropertyView propertyView;
    LinearLayout errorLayout;
    private TextView confirmTextView;
    public LinearLayout confirmLayout;
    private TextView addProductHintView;
    /**
     * Starts true so that back and confirm pressed before the broadcast take the normal path. The
     * receiver sets it false only when it finds no properties and the caller is not
     * publish-supply.
     */
    boolean hasProperties = true;
    List<PropertyListEntity> propertyListEntities;
    /**
     * Kept as a field so that onDestroy and the publish-supply confirm path unregister the same
     * instance that performCreate registered.
     */
    private BroadcastReceiver doneReceiver;

    static {
        // Static parts are built once here, so each onCreate or onClick only creates the per-call
        // JoinPoint with its this, target and argument.
        initStaticParts();
    }

    // Join point descriptors used by the woven onCreate and onClick advice
    private static void initStaticParts() {
        Factory factory = new Factory("ProductPropertyActivity.java", ProductPropertyActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.activity.ProductPropertyActivity",
                        "android.os.Bundle", "bundle", "", "void"), 60);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.ProductPropertyActivity",
                        "android.view.View", "v", "", "void"), 167);
    }

    /**
     * Both overloads pass product_id as a string that performCreate parses with Long.parseLong. A
     * non-numeric value throws NumberFormatException there, while a null or empty one leaves
     * productId at 0.
     */
    public static Intent getIntent2Me(Context from, String product_id, String propPageName) {
        Intent intent = createIntent(ProductPropertyActivity.class);
        intent.putExtra("product_id", product_id);
        intent.putExtra("page", propPageName);
        return intent;
    }

    /**
     * Also adds a TITLE extra. If that title is empty or missing, performCreate falls back to the
     * product_property_title string.
     */
    public static Intent getIntent2Me(Context from, String product_id, String propPageName, String title) {
        Intent intent = createIntent(ProductPropertyActivity.class);
        intent.putExtra("product_id", product_id);
        intent.putExtra("page", propPageName);
        intent.putExtra("TITLE", title);
        return intent;
    }

    // Body of onCreate, run through the event handler's around advice
    static final void performCreate(final ProductPropertyActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Runs the parent onCreate before any layout or intent work.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_product_property);

        // Extras are read only when a bundle exists. Without one, title, page and source stay null
        // and productId and breedId stay 0.
        if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
            activity.title = activity.getIntent().getStringExtra("TITLE");
            if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("product_id"))) {
                activity.productId = Long.parseLong(activity.getIntent().getStringExtra("product_id"));
            }
            if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("breed_id"))) {
                activity.breedId = Long.parseLong(activity.getIntent().getStringExtra("breed_id"));
            }
            activity.page = activity.getIntent().getStringExtra("page");
            // The key is spelled sourse, so a caller has to use that spelling for source to be
            // set.
            activity.source = activity.getIntent().getStringExtra("sourse");
        }

        if (TextUtils.isEmpty(activity.title)) {
            activity.title = activity.getString(R.string.product_property_title);
        }

        // Called only after title is final, because it copies title into the header just once.
        activity.bindViews();

        activity.doneReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null intent or any other action is ignored.
                if (intent != null && ACTION_PRODUCT_PROPERTY_DONE.equals(intent.getAction())) {
                    activity.dismissProgressDialog();

                    // The singleton's list is adopted only when its product_id matches. For
                    // example, if it holds 12 and the page was opened for 15, propertyListEntities
                    // keeps its earlier value (null on a first load) and the empty branch runs.
                    if (PublishProductEntity.getInstance().product_id == activity.productId) {
                        activity.propertyListEntities = PublishProductEntity.getInstance().listEntities;
                    }

                    // With no properties, a publish-supply caller is sent back. Any other
                    // caller sees the error layout, and hasProperties goes false so back and
                    // confirm return an unchecked result.
                    if (activity.propertyListEntities == null || activity.propertyListEntities.size() <= 0) {
                        if (SOURCE_PUBLISH_SUPPLY.equals(activity.source)) {
                            activity.returnToPublishSupply();
                        } else {
                            activity.errorLayout.setVisibility(View.VISIBLE);
                            activity.hasProperties = false;
                        }
                    } else {
                        activity.hasProperties = true;
                        activity.propertyView.setVisibility(View.VISIBLE);
                        // bindData builds the options before fillData marks the previously chosen
                        // properties from the singleton. The confirm layout is shown only if at
                        // least one property was chosen.
                        activity.propertyView.bindData(activity.propertyListEntities);
                        activity.propertyView.fillData(PublishProductEntity.getInstance().properties);
                        if (PublishProductEntity.getInstance().properties != null && PublishProductEntity.getInstance().properties.size() > 0) {
                            activity.confirmLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        };
        // The receiver is registered before the progress dialog and getProperty4Net, so it is in
        // place for any done broadcast sent during that call, and its dismissProgressDialog closes
        // the dialog shown just after.
        IntentFilter filter = new IntentFilter(ACTION_PRODUCT_PROPERTY_DONE);
        LocalBroadcastManager.getInstance(activity).registerReceiver(activity.doneReceiver, filter);

        activity.showProgressDialog();
        PublishProductEntity.getInstance().getProperty4Net(activity, activity.productId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only builds the join point and closure. The real body runs when EventHandler's
        // aroundOnCreate proceeds through AjcClosure1 into performCreate, and the args order
        // (activity, bundle, join point) has to match the casts in AjcClosure1.run.
        JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {this, savedInstanceState, point};
        handler.aroundOnCreate(new ProductPropertyActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Needs setContentView to have run first, since every lookup reads the
     * activity_product_property layout. Only the header text is null-checked, so a missing
     * btn_400, btn_confirm, tv_confirm, ll_confirm or tv_add_product_confirm throws
     * NullPointerException.
     */
    private void bindViews() {
        TextView textView = (TextView) findViewById(R.id.app_header_text);
        if (textView != null) {
            textView.setText(title);
        }

        propertyView = (ProductPropertyView) findViewById(R.id.view_spec);
        errorLayout = (LinearLayout) findViewById(R.id.ll_error);

        // Every listener set here reaches handleClick through onClick, and a view id with no case
        // in that switch does nothing.
        getRightBtn().setOnClickListener(this);

        Button error400Cs = (Button) findViewById(R.id.btn_400);
        error400Cs.setText(SupplyApp.getInstance().getString(R.string.product_property_activity_btn_400));
        error400Cs.setOnClickListener(this);

        Button confirmErr = (Button) findViewById(R.id.btn_confirm);
        confirmErr.setOnClickListener(this);
        confirmErr.setText(SupplyApp.getInstance().getString(R.string.product_property_activity_btn_confirm));

        confirmTextView = (TextView) findViewById(R.id.tv_confirm);
        confirmTextView.setOnClickListener(this);

        confirmLayout = (LinearLayout) findViewById(R.id.ll_confirm);
        confirmLayout.setOnClickListener(this);

        addProductHintView = (TextView) findViewById(R.id.tv_add_product_confirm);
        addProductHintView.setText(Html.fromHtml("货品规格不是这样？<font color='#00ac8b'>前往添加</font>"));
    }


    // Body of onClick, run through the event handler's click advice
    static final void handleClick(ProductPropertyActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.btn_400:
                CallPhoneUtil.callPhone(activity, SupplyApp.getInstance().getString(R.string.ymt_service));
            // Returns RESULT_OK with the default hint and ISCHECK false, the same result that back
            // gives when there are no properties.
            case R.id.btn_confirm:
                Intent intent1 = new Intent();
                intent1.putExtra("CONTENT", SupplyApp.getInstance().getString(R.string.ProductPropertyActivity_def_hint));
                intent1.putExtra("ISCHECK", false);
                activity.setResult(RESULT_OK, intent1);
                activity.finish();
                break;
            case R.id.ll_confirm:
                activity.openAddSpecPage();
                break;
            // With no properties, the same unchecked default result is returned. Otherwise
            // checkAndShowError supplies the selection, and a null list leaves the page open with
            // nothing saved.
            case R.id.tv_confirm:
                StatServiceUtil.trackEvent("product_property_click", "function", "confirm", activity.page + "", "");

                if (!activity.hasProperties) {
                    Intent intent = new Intent();
                    intent.putExtra("CONTENT", SupplyApp.getInstance().getString(R.string.ProductPropertyActivity_def_hint));
                    intent.putExtra("ISCHECK", activity.hasProperties);
                    activity.setResult(RESULT_OK, intent);
                    activity.finish();
                } else {
                    List<PropertyItemEntity> properties = activity.propertyView.checkAndShowError();
                    if (properties != null && properties.size() >= 0) {

                        StatServiceUtil.trackEvent("product_property_click", "function", "click_property", activity.page + "", "");

                        // properties is replaced before toStrProperty is called, so the refreshed
                        // display string is computed with the new selection in place. saveInstance
                        // runs only after all four fields are set.
                        PublishProductEntity.getInstance().properties = properties;
                        PublishProductEntity.getInstance().property_content = PublishProductEntity.getInstance().toStrProperty();//刷新属性显示字符串
                        PublishProductEntity.getInstance().listEntities = activity.propertyListEntities;
                        PublishProductEntity.getInstance().product_id = activity.productId;
                        PublishProductEntity.getInstance().saveInstance();

                        // Publish-supply callers get a fresh PublishSupplyActivity with CLEAR_TOP
                        // and the selection as JSON, and the receiver is unregistered as the page
                        // finishes. Other callers receive the same data through setResult.
                        if (!TextUtils.isEmpty(activity.source) && activity.source.equals(SOURCE_PUBLISH_SUPPLY)) {
                            activity.finish();
                            LocalBroadcastManager.getInstance(activity).unregisterReceiver(activity.doneReceiver);
                            Intent intent = createIntent(PublishSupplyActivity.class);
                            intent.putExtra("CONTENT", PublishProductEntity.getInstance().toStrProperty());
                            intent.putExtra("ISCHECK", true);
                            intent.putExtra("properties", JsonHelper.toJson(properties));
                            intent.putExtra("product_id", String.valueOf(activity.productId));
                            intent.putExtra("breed_id", String.valueOf(activity.breedId));
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("CONTENT", PublishProductEntity.getInstance().toStrProperty());
                            intent.putExtra("properties", JsonHelper.toJson(properties));
                            // hasProperties is true in this branch, so ISCHECK is true, matching
                            // the publish-supply path.
                            intent.putExtra("ISCHECK", activity.hasProperties);
                            activity.setResult(RESULT_OK, intent);
                            activity.finish();

                        }
                    }
                }
                break;
        }
    }

    /**
     * Second advice layer: AjcClosure5 lands here from aroundOnClick, and this method wraps
     * handleClick in AjcClosure3 for aroundClickAction, reusing the same join point.
     */
    static final void dispatchClick(ProductPropertyActivity activity, View v, JoinPoint point) {
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {activity, v, point};
        handler.aroundClickAction(new ProductPropertyActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        // Anything thrown by either advice layer goes through rethrow$, so checked throwables
        // escape without being declared or wrapped.
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {this, v, point};
            handler.aroundOnClick(new ProductPropertyActivity$AjcClosure5(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Does nothing unless source is SOURCE_PUBLISH_SUPPLY. Otherwise it finishes and reopens
     * PublishSupplyActivity with CLEAR_TOP, an unchecked default hint and the ids as strings
     * (productId 0 becomes "0"). The receiver stays registered until onDestroy removes it.
     */
    void returnToPublishSupply() {
        if (!TextUtils.isEmpty(source) && source.equals(SOURCE_PUBLISH_SUPPLY)) {
            finish();
            Intent intent = createIntent(PublishSupplyActivity.class);
            intent.putExtra("CONTENT", SupplyApp.getInstance().getString(R.string.ProductPropertyActivity_def_hint));
            intent.putExtra("ISCHECK", false);
            intent.putExtra("product_id", String.valueOf(productId));
            intent.putExtra("breed_id", String.valueOf(breedId));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // doneReceiver is null until performCreate assigns it, so a destroy before that point
        // skips unregistering.
        if (doneReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(doneReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        // Without properties, back returns RESULT_OK with ISCHECK false instead of the default
        // back behaviour, so the caller still gets the hint text.
        if (!hasProperties) {
            Intent intent1 = new Intent();
            intent1.putExtra("CONTENT", SupplyApp.getInstance().getString(R.string.ProductPropertyActivity_def_hint));
            intent1.putExtra("ISCHECK", false);
            setResult(RESULT_OK, intent1);
            finish();
        } else {
            StatServiceUtil.trackEvent("product_property_click", "function", "back", page + "", "");
            super.onBackPressed();
        }
    }

    /**
     * 初始化底部添加按钮状态
     */
    public void initConfirmTvStatus(boolean status) {
        // confirmLayout is assigned in bindViews, so calls made before then do nothing. Showing
        // slides the layout up from 100 pixels below into place over 300 ms, and hiding uses GONE
        // so the layout frees its space.
        if (null != confirmLayout) {
            if (status) {
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        0, 0, 100, 0);
                translateAnimation.setDuration(300);
                confirmLayout.setAnimation(translateAnimation);
                translateAnimation.startNow();
                confirmLayout.setVisibility(View.VISIBLE);
            } else {
                confirmLayout.setVisibility(View.GONE);
            }
        }
    }

    private void openAddSpecPage() {
        // Reached from a click on ll_confirm; it records the action, then opens a web form through
        // PluginWorkHelper.
        StatServiceUtil.trackAction("add_product_spec", "function", "product_property");
        PluginWorkHelper.jumpWebPage("http://survey.example/product-spec-form");
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails. Callers write throw rethrow$(...) only to
        // satisfy the compiler, since this method never returns.
        throw (T) thrown;
    }

    /**
     * Lets the static performCreate reach the parent onCreate, which a static method cannot call
     * through super.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
