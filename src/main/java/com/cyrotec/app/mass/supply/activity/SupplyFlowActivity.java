/*
 * Base for the pages of the supply publishing flow. Each page restores a shared publish request
 * from JSON passed in the launching intent and can hand the edited request back to its caller. It
 * also closes when a local broadcast with ACTION_PUBLISH_SUPPLY arrives. onCreate routes through
 * EventHandler.aroundOnCreate, whose closure calls initFromIntent, and onDestroy unregisters the
 * finish receiver that initFromIntent registered.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.util.JsonHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@PageID(name = "ignore")
public class SupplyFlowActivity extends SupplyActivity {
    /**
     * Local broadcast action on which any flow page whose receiver is still registered finishes.
     */
    public static final String ACTION_PUBLISH_SUPPLY = "action_publish_supply";
    private static JoinPoint.StaticPart exceptionPoint = null;
    private static JoinPoint.StaticPart onCreatePoint = null;
    /**
     * Starts as an empty request, so one exists before onCreate. initFromIntent replaces it with
     * the parsed request, or with null if parsing fails.
     */
    protected SupplyApi.SupplyEditPublishRequestV12 publishRequest = new SupplyApi.SupplyEditPublishRequestV12();
    /**
     * Set to true only when the isFromEditPage extra is exactly "1"; a missing extra gives false.
     */
    protected boolean fromEditPage = false;
    /**
     * Created with this activity; registered in initFromIntent and unregistered in onDestroy.
     */
    BroadcastReceiver receiver = new FinishReceiver(this);

    static {
        initJoinPoints();
    }

    @Override
    public void onCreate(Bundle bundle) {
        JoinPoint joinPoint = Factory.makeJP(onCreatePoint, this, this, bundle);
        EventHandler handler = EventHandler.getInstance();
        // onCreate does no work itself. The superclass call and intent parsing happen in
        // initFromIntent when the handler runs the closure.
        handler.aroundOnCreate(new SupplyFlowActivity$AjcClosure1(new Object[]{this, bundle, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Lets the static initFromIntent reach the superclass onCreate, which a static method cannot
     * call through super.
     */
    private void super$onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SupplyFlowActivity.java", SupplyFlowActivity.class);
        exceptionPoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.activity.SupplyFlowActivity", "java.lang.Exception", "e"), 43);
        onCreatePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.activity.SupplyFlowActivity", "android.os.Bundle", "bundle", "", "void"), 38);
    }

    static final void initFromIntent(SupplyFlowActivity supplyFlowActivity, Bundle bundle, JoinPoint joinPoint) {
        // Superclass setup runs before the extras are read.
        supplyFlowActivity.super$onCreate(bundle);
        String stringExtra = supplyFlowActivity.getIntent().getStringExtra("publishProductEntity_str");
        supplyFlowActivity.fromEditPage = "1".equals(supplyFlowActivity.getIntent().getStringExtra("isFromEditPage"));
        try {
            // If JsonHelper throws on a missing or malformed extra, the error is reported to
            // EventHandler and publishRequest becomes null. Code that reads it afterwards can
            // therefore see null.
            supplyFlowActivity.publishRequest = (SupplyApi.SupplyEditPublishRequestV12) JsonHelper.fromJson(stringExtra, SupplyApi.SupplyEditPublishRequestV12.class);
        } catch (Exception e) {
            EventHandler.getInstance().handleException(Factory.makeJP(exceptionPoint, supplyFlowActivity, null, e));
            supplyFlowActivity.publishRequest = null;
        }
        // Registration happens on every creation and is paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(supplyFlowActivity).registerReceiver(supplyFlowActivity.receiver, new IntentFilter(ACTION_PUBLISH_SUPPLY));
    }

    protected void setPurchaseResult() {
        Intent intent = new Intent();
        // Sends the current request back as JSON under the same key it was read from, with result
        // code RESULT_OK, then closes the page.
        intent.putExtra("publishProductEntity_str", JsonHelper.toJson(this.publishRequest));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
        }
    }

    /**
     * Fills header views looked up by id, so it must be called after a content view containing
     * tv_title, tv_sub_title and progress_bar is set. Otherwise findViewById returns null.
     */
    public void initProgressTitleBar(String title, String subTitle, int max, int progress) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_sub_title)).setText(subTitle);
        ((ProgressBar) findViewById(R.id.progress_bar)).setProgress(progress);
        ((ProgressBar) findViewById(R.id.progress_bar)).setMax(max);
    }

    /**
     * Finishes the one activity it was created with on any broadcast it receives; the filter
     * passed at registration limits it to ACTION_PUBLISH_SUPPLY.
     */
    static class FinishReceiver extends BroadcastReceiver {
        final SupplyFlowActivity activity;

        FinishReceiver(SupplyFlowActivity supplyFlowActivity) {
            this.activity = supplyFlowActivity;
        }

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            this.activity.finish();
        }
    }
}
