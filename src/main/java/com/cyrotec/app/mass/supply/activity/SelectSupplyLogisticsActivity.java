/*
 * Screen for picking logistics options: it is launched with a title, the full option list and
 * optionally the already-selected options as intent extras, and it returns the picked options as a
 * serializable extra with RESULT_OK. onCreate and onClick hand their bodies to EventHandler advice
 * through closures, in the same pattern as the service option screen. The create path only sets
 * the layout, while initViews reads the extras, fills in the title and binds the lists to the
 * SupplyLogisticsView. Confirming needs at least one picked option, and the picks are also stored
 * on the shared PublishProductEntity instance before the screen finishes.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.apiEntity.SupplyPurchaseOptionEntity;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyActivity;
import com.cyrotec.app.mass.supply.apiEntity.PublishProductEntity;
import com.cyrotec.app.mass.supply.view.SupplyLogisticsView;
import com.cyrotec.app.util.ToastUtil;

import java.io.Serializable;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

@PageID(value = "page_logistics_selector")
@PageName(value = "选择物流方式页面")
public class SelectSupplyLogisticsActivity extends SupplyActivity implements View.OnClickListener {
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    private static JoinPoint.StaticPart onClickStaticPart = null;
    private TextView titleView;
    private Button confirmButton;
    /**
     * Keys are assigned in the static block; the two-argument getIntent2Me writes no
     * selectOptionsExtraKey, so selectedOptions is then null.
     */
    public static String optionsExtraKey;
    private static String selectOptionsExtraKey;
    private static String titleExtraKey;

    /**
     * A null options list means there is nothing to show, and initViews finishes the screen.
     */
    private List<SupplyPurchaseOptionEntity> options;
    private List<SupplyPurchaseOptionEntity> selectedOptions;
    private SupplyLogisticsView logisticsView;

    static {
        // Runs before any instance exists, so the static parts are ready for the first onCreate or
        // onClick; the keys are assigned after it.
        initJoinPoints();
        optionsExtraKey = "options";
        selectOptionsExtraKey = "select_options";
        titleExtraKey = "title";
    }

    // Static join point parts for the woven onCreate and onClick executions.
    private static void initJoinPoints() {
        Factory factory = new Factory("SelectSupplyLogisticsActivity.java", SelectSupplyLogisticsActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate",
                "com.cyrotec.app.mass.supply.activity.SelectSupplyLogisticsActivity", "android.os.Bundle", "bundle", "",
                "void"), 38);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.cyrotec.app.mass.supply.activity.SelectSupplyLogisticsActivity", "android.view.View", "v", "",
                "void"), 63);
    }

    static final void handleOnCreate(SelectSupplyLogisticsActivity activity, Bundle bundle, JoinPoint point) {
        // Through the bridge, since a static method cannot call super; Android requires
        // super.onCreate during onCreate.
        activity.super$onCreate(bundle);
        // Only the layout is set on this path; views and extras are bound in initViews.
        activity.setContentView(R.layout.activity_select_logistics_layout);
    }

    // The real onCreate body runs in handleOnCreate through the around advice.
    @Override
    public void onCreate(Bundle bundle) {
        JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, bundle);
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {this, bundle, point};
        // The closure carries this, the bundle and the join point; handleOnCreate runs when the
        // page-create advice proceeds it.
        handler.aroundPageCreate(((AroundClosure) new SelectSupplyLogisticsActivity$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
    }

    /**
     * Must run after the layout is set: before that, findViewById returns null and the setText
     * call would throw.
     */
    protected void initViews() {

        titleView = (TextView) findViewById(R.id.app_header_text);
        titleView.setText(getIntent().getStringExtra(titleExtraKey));

        confirmButton = (Button) findViewById(R.id.bt_confirm);
        confirmButton.setOnClickListener(this);
        logisticsView = (SupplyLogisticsView) findViewById(R.id.sv_select_logistics);

        options = (List<SupplyPurchaseOptionEntity>) getIntent().getSerializableExtra(optionsExtraKey);
        selectedOptions = (List<SupplyPurchaseOptionEntity>) getIntent().getSerializableExtra(selectOptionsExtraKey);

        // With options present, selectedOptions may still be null and goes to fillData as is;
        // without options, the screen finishes and shows a failure toast, since finish only
        // schedules the close.
        if (options != null) {
            logisticsView.bindView(options);
            logisticsView.fillData(selectedOptions);
        } else {
            finish();
            ToastUtil.show("获取信息失败");
        }

    }

    /**
     * Only bt_confirm is handled; any other id falls through with no effect.
     */
    static final void handleConfirmClick(SelectSupplyLogisticsActivity activity, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                // getValus is called up to three times; an empty selection keeps the screen open
                // and shows a toast asking for at least one option.
                if (activity.logisticsView.getValus().size() > 0) {
                    // The picks are stored on the shared PublishProductEntity instance as well as
                    // in the result intent.
                    PublishProductEntity.getInstance().logistic_options = activity.logisticsView.getValus();
                    Intent intent = newIntent(SelectSupplyLogisticsActivity.class);
                    // The result reuses optionsExtraKey, so the caller reads the picks under
                    // options, the same key the launch intent used for the full list.
                    intent.putExtra(optionsExtraKey, (Serializable) activity.logisticsView.getValus());
                    activity.setResult(RESULT_OK, intent);
                    activity.finish();
                } else
                    ToastUtil.show("请至少选择一种方式");
                break;
        }
    }

    /**
     * Middle layer, reached when aroundClick proceeds: it wraps handleConfirmClick in
     * aroundClickEvent, so a click passes through two advices.
     */
    static final void dispatchClick(SelectSupplyLogisticsActivity activity, View view, JoinPoint point) {
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {activity, view, point};
        handler.aroundClickEvent(((AroundClosure) new SelectSupplyLogisticsActivity$AjcClosure3(args)).linkClosureAndJoinPoint(69648));
    }

    // The real click handling runs in handleConfirmClick through two nested advices.
    @Override
    public void onClick(View view) {
        // Any throwable from the advice chain is rethrown unchanged, so onClick needs no throws
        // clause.
        try {
            JoinPoint point = Factory.makeJP(SelectSupplyLogisticsActivity.onClickStaticPart, this, this, view);
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {this, view, point};
            handler.aroundClick(((AroundClosure) new SelectSupplyLogisticsActivity$AjcClosure5(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Without a selected list; initViews then passes null to fillData.
     */
    public static Intent getIntent2Me(String title, List<SupplyPurchaseOptionEntity> options) {
        Intent intent = newIntent(SelectSupplyLogisticsActivity.class);
        intent.putExtra(titleExtraKey, title);  //选择页面头部描述
        intent.putExtra(optionsExtraKey, (Serializable) options);  //物流选择门类
        return intent;
    }

    public static Intent getIntent2Me(String title, List<SupplyPurchaseOptionEntity> options, List<SupplyPurchaseOptionEntity> selectedOptions) {
        Intent intent = newIntent(SelectSupplyLogisticsActivity.class);
        intent.putExtra(titleExtraKey, title);  //选择页面头部描述
        intent.putExtra(optionsExtraKey, (Serializable) options);  //物流选择门类
        intent.putExtra(selectOptionsExtraKey, (Serializable) selectedOptions); //已选择物流
        return intent;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T lets the original throwable propagate unchanged; the return type
        // only allows throw rethrow$(...).
        throw (T) thrown;
    }

    /**
     * Bridge to the superclass onCreate for the static handleOnCreate.
     */
    private void super$onCreate(Bundle savedState) {
        super.onCreate(savedState);
    }
}
