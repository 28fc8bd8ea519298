/*
 * Lets the user write or edit a free-text product description and returns it to the calling screen
 * as an activity result. Callers build the launch intent with getIntent2Me, and the text comes
 * back under the same productDescribeKey extra. onCreate, onResume and onClick do not run their
 * logic directly. Each packs its arguments and an AspectJ JoinPoint into an AroundClosure and
 * hands it to EventHandler advice, and the real body is in the matching static advised* method. A
 * click passes through two advice layers: aroundClick runs handleClickAdvice, which then runs
 * advisedOnClick through aroundClickBody.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 编辑商品描述
 */
@PageID(value = "page_edit_product_desc")
@PageName(value = "货品描述")
public class EditProductDescribeActivity extends SupplyActivity implements
        View.OnClickListener {
    /**
     * Static join point descriptors are built once in the static initializer and shared by every
     * instance and call. They give the EventHandler advice the signature of the method it is
     * wrapping.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private static JoinPoint.StaticPart onResumeJoinPoint = null;
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * The same key names the incoming extra in getIntent2Me and the result extra in
     * advisedOnClick, so the caller reads the edited text back under the key it sent.
     */
    public static String productDescribeKey = "product_describe";

    private EditText describeInput;
    private TextView submitView;

    private static void initJoinPoints() {
        Factory factory = new Factory("EditProductDescribeActivity.java", EditProductDescribeActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate",
                "com.cyrotec.app.mass.supply.activity.EditProductDescribeActivity", "android.os.Bundle", "bundle", "",
                "void"), 29);
        onResumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume",
                "com.cyrotec.app.mass.supply.activity.EditProductDescribeActivity", "", "", "", "void"), 61);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.EditProductDescribeActivity",
                "android.view.View", "v", "", "void"), 66);
    }

    /**
     * This is the real onCreate body, reached only when the lifecycle advice proceeds through
     * ProductDescribeOnCreateClosure. super.onCreate must come first, and fillDescribeFromIntent
     * runs after setContentView because it writes into describeInput.
     */
    static final void advisedOnCreate(EditProductDescribeActivity activity, Bundle bundle, JoinPoint point) {
        activity.superOnCreate(bundle);
        activity.setContentView(R.layout.activity_edit_product_describe_layout);

        activity.fillDescribeFromIntent();
    }

    @Override
    public void onCreate(android.os.Bundle bundle) {
        // 交给切面处理，闭包再回调原方法体
        JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, bundle);
        EventHandler handler = EventHandler.aspectOf();
        Object[] args = {this, bundle, point};
        // Whether the body runs, and when, is decided by aroundLifecycle, which receives the
        // closure holding {this, bundle, point}.
        handler.aroundLifecycle(new ProductDescribeOnCreateClosure(args).linkClosureAndJoinPoint(69648));
    }

    protected void initViews() {

        setTitleText("货品特色");
        describeInput = (EditText) findViewById(R.id.et_product_describe);
        describeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    StatServiceUtil.trackEvent("publish_supply_click", "function", "fill_desc");
                }
            }
        });
        submitView = (TextView) findViewById(R.id.tv_submit);
        submitView.setOnClickListener(this);
    }

    /**
     * This expects describeInput to have been assigned by initViews already. A missing intent or
     * an empty or absent extra leaves the input as the layout created it.
     */
    private void fillDescribeFromIntent() {
        if (getIntent() != null) {
            String product_describe = getIntent().getStringExtra(productDescribeKey);
            if (!TextUtils.isEmpty(product_describe)) {
                describeInput.setText(product_describe);
            }
        }
    }

    static final void advisedOnResume(EditProductDescribeActivity activity, JoinPoint point) {
        activity.superOnResume();
    }

    @Override
    protected void onResume() {
        JoinPoint point = Factory.makeJP(onResumeJoinPoint, this, this);
        EventHandler handler = EventHandler.aspectOf();
        Object[] args = {this, point};
        handler.aroundLifecycle(new ProductDescribeOnResumeClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Only the submit view is handled. The current text, even when empty, is returned with
     * RESULT_OK, and the activity then finishes.
     */
    static final void advisedOnClick(EditProductDescribeActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.tv_submit:
                StatServiceUtil.trackEvent("publish_supply_click", "function", "submit_desc");
                Intent data = new Intent();
                data.putExtra(productDescribeKey, activity.describeInput.getText().toString());
                activity.setResult(RESULT_OK, data);
                activity.finish();
                break;
            default:
                break;
        }
    }

    /**
     * This is the outer click body run by aroundClick. It adds a second around layer,
     * aroundClickBody, before advisedOnClick is reached.
     */
    static final void handleClickAdvice(EditProductDescribeActivity activity, View v, JoinPoint point) {
        EventHandler handler = EventHandler.aspectOf();
        Object[] args = {activity, v, point};
        handler.aroundClickBody(new ProductDescribeAdvisedOnClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        try {
            // Any Throwable thrown from the advice chain is rethrown as is, so checked exceptions
            // escape onClick without being wrapped.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            EventHandler handler = EventHandler.aspectOf();
            Object[] args = {this, v, point};
            handler.aroundClick(new ProductDescribeHandleClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 打开编辑描述页面.
     */
    public static Intent getIntent2Me(String productDescribe) {
        Intent intent = newIntent(EditProductDescribeActivity.class);
        intent.putExtra(productDescribeKey, productDescribe);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // The back event is tracked after super.onBackPressed, so it is logged even though the
        // activity has already begun finishing.
        super.onBackPressed();
        StatServiceUtil.trackEvent("publish_supply_click", "function", "back_desc");
    }

    // 不经包装直接抛出原异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write "throw rethrow(...)" so the branch
        // ends for the compiler. The method never actually returns.
        throw (T) thrown;
    }

    /**
     * These private bridges let the static advised methods call the superclass lifecycle methods,
     * which only instance code of this class can reach.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private void superOnResume() {
        super.onResume();
    }
}
