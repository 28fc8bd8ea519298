/*
 * Screen where a supply's stock status is chosen: for sale now, planned for sale from a chosen
 * month, or still planting, with the choice kept in the inherited publishRequest. onCreate and
 * onResume each build a join point and closure and hand them to EventHandler.aroundLifecycle,
 * which reaches onCreateBody or onResumeBody and from there the superclass methods. onCreateBody
 * builds the request from intent extras if it is still null, then sets the title, binds views and
 * listeners, fills the date list and presets the status. The listeners and date adapter write back
 * into publishRequest. The radio group, recycler and confirm view are package-visible and used by
 * the listener classes.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.adapter.SelectableSaleDateListAdapter;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.plugin.common.entity.SelectableSaleDateEntity;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;
import java.util.Calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 要货时间选择：现在有货、计划出售或还在种植
 */

@PageName(value = "要货时间|要货时间选择")
@PageID(value = "page_supply_time")
public class SupplyTimeActivity extends SupplyFlowActivity implements SelectableSaleDateListAdapter.SaleDateListener {
    /**
     * Static join-point parts, filled once by the static initializer. The two catch parts go to
     * EventHandler.onException when product_id or breed_id fail to parse.
     */
    private static JoinPoint.StaticPart productIdCatchPart = null;
    private static JoinPoint.StaticPart breedIdCatchPart = null;
    private static JoinPoint.StaticPart onCreatePart = null;
    private static JoinPoint.StaticPart onResumePart = null;
    private RadioButton rbNowSell;
    private RadioButton rbPlanSell;
    private RadioButton rbStillPlant;
    private SelectableSaleDateListAdapter dateListAdapter;
    /**
     * Package-visible so the listener classes can read and change them.
     */
    RadioGroup rgSupplyTime;
    RecyclerView rvSelectableDates;
    TextView tvConfirm;
    private Calendar calendar;//系统当前时间
    private SelectableSaleDateEntity todayEntity;
    private ArrayList<SelectableSaleDateEntity> displayedDates;//页面展示的日期
    /**
     * loadDates replaces this with a fresh list from
     * SelectableSaleDateEntity.getSelectableDatesBy; displayedDates holds a copy of its items for
     * the adapter.
     */
    private ArrayList<SelectableSaleDateEntity> selectableDates = new ArrayList<>();

    static {
        initJoinPointParts();
    }

    private static void initJoinPointParts() {
        Factory factory = new Factory("SupplyTimeActivity.java", SupplyTimeActivity.class);
        productIdCatchPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.activity.SupplyTimeActivity",
                "java.lang.Exception", "e"), 71);
        breedIdCatchPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.activity.SupplyTimeActivity",
                "java.lang.Exception", "e"), 78);
        onCreatePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.activity.SupplyTimeActivity",
                "android.os.Bundle", "bundle", "", "void"), 61);
        onResumePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.cyrotec.app.mass.supply.activity.SupplyTimeActivity", "", "",
                "", "void"), 126);
    }

    /**
     * The real onCreate work, run by SupplyTimeOnCreateClosure only when EventHandler proceeds with the
     * lifecycle call. super.onCreate runs first, and publishRequest is only built here if it is
     * still null after that.
     */
    static final void onCreateBody(SupplyTimeActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_supply_time);
        if (null == activity.publishRequest) {
            activity.publishRequest = new SupplyApi.SupplyEditPublishRequestV12();
            // A missing or non-numeric extra makes Long.valueOf throw. The error is reported to
            // EventHandler and the id falls back to 0, so product_id "abc" gives 0L.
            try {
                activity.publishRequest.product_id = Long.valueOf(activity.getIntent().getStringExtra("product_id"));
            } catch (Exception e) {
                EventHandler.getInstance().onException(Factory.makeJP(productIdCatchPart, activity, null, e));
                activity.publishRequest.product_id = 0L;
            }
            try {
                activity.publishRequest.breed_id = Long.valueOf(activity.getIntent().getStringExtra("breed_id"));
            } catch (Exception e) {
                EventHandler.getInstance().onException(Factory.makeJP(breedIdCatchPart, activity, null, e));
                activity.publishRequest.breed_id = 0L;
            }

        }


        // Order matters. initTitle reads publishRequest, so it must follow its creation.
        // initStockStatus uses the radio views that bindViews binds.
        activity.initTitle();
        activity.bindViews();
        activity.initStockStatus();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(onCreatePart, this, this, savedInstanceState);
        EventHandler.getInstance().aroundLifecycle(
                new SupplyTimeOnCreateClosure(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    private void initTitle() {
        initProgressTitleBar("什么时候有货？", "您要卖的是" + FirstPublishSupplyActivity.getEntityProductShowName(publishRequest, false), 7, 2);
    }

    /**
     * Outside the edit page, a new entry defaults to in_stock 1. From the edit page still-planting
     * is hidden. A stored 2 checks plan-sell and puts the saved start month in its label, and any
     * other stored value, 3 included, becomes 1 with now-sell checked. bindViews attaches
     * StockStatusChangeListener first, so rgSupplyTime.check also runs it whenever the selection
     * changes.
     */
    private void initStockStatus() {
        if (!fromEditPage) {
            publishRequest.in_stock = 1;
        } else {
            rbStillPlant.setVisibility(View.GONE);
            if (publishRequest.in_stock == 2) {
                rgSupplyTime.check(R.id.rb_plan_sell);
                rbPlanSell.setText(Html.fromHtml(String.format(getString(R.string.hint_plan_to_sell), SelectableSaleDateEntity.convert2Str(publishRequest.start_sale_year_month))));
            } else {
                publishRequest.in_stock = 1;
                rgSupplyTime.check(R.id.rb_now_sell);
            }
        }
    }

    @Override
    public void onBackPressed() {
        StatServiceUtil.trackEvent("page_supply_time", "function", "back");
        super.onBackPressed();
    }

    /**
     * Reached from OnResumeClosure; it only forwards to the superclass onResume.
     */
    static final void onResumeBody(SupplyTimeActivity activity, JoinPoint joinPoint) {
        activity.callSuperOnResume();
    }

    @Override
    protected void onResume() {
        // As with onCreate, super.onResume runs only if EventHandler.aroundLifecycle proceeds
        // through OnResumeClosure.
        JoinPoint joinPoint = Factory.makeJP(onResumePart, this, this);
        EventHandler.getInstance().aroundLifecycle(
                new OnResumeClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    private void bindViews() {
        rgSupplyTime = (RadioGroup) findViewById(R.id.rg_supply_time);
        rbNowSell = (RadioButton) findViewById(R.id.rb_now_sell);
        rbPlanSell = (RadioButton) findViewById(R.id.rb_plan_sell);
        rbStillPlant = (RadioButton) findViewById(R.id.rb_still_plant);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        // Starts the plan-sell label with an empty month; initStockStatus or onDateSelected later
        // fill in the chosen month.
        rbPlanSell.setText(Html.fromHtml(String.format(getString(R.string.hint_plan_to_sell), "")));
        // These listeners are attached before initStockStatus runs, so its programmatic check
        // reaches them.
        tvConfirm.setOnClickListener(new ContinueClickListener(this));
        rgSupplyTime.setOnCheckedChangeListener(new StockStatusChangeListener(this));
        rbPlanSell.setOnClickListener(new PlanSellClickListener(this));
        rvSelectableDates = (RecyclerView) findViewById(R.id.rv_selectable_dates);
        rvSelectableDates.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvSelectableDates.setLayoutManager(layoutManager);
        rvSelectableDates.setItemAnimator(new DefaultItemAnimator());

        dateListAdapter = new SelectableSaleDateListAdapter(this, layoutManager, this);
        dateListAdapter.setEmptyView(createEmptyView());
        dateListAdapter.setFooterViewEnabled(false);
        rvSelectableDates.setAdapter(dateListAdapter);

        initDates();
        dateListAdapter.updateData(displayedDates);
    }


    private void initDates() {
        loadDates();
    }


    /**
     * 以当前月份为起点生成可选的出售日期
     */
    private synchronized void loadDates() {

        calendar = Calendar.getInstance();//系统当期时间
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so +1 gives 1 to 12; Calendar.MONTH 0 becomes 1 for
        // January.
        int month = (calendar.get(Calendar.MONTH) + 1);//月
        todayEntity = new SelectableSaleDateEntity();
        todayEntity.year = year;
        todayEntity.month = month;
        selectableDates.clear();
        selectableDates = SelectableSaleDateEntity.getSelectableDatesBy(calendar, 1, 37);
        // Reusing and clearing displayedDates keeps one list object across loads and stops a
        // second call from appending duplicates.
        if (displayedDates == null) {
            displayedDates = new ArrayList<>();
        } else {
            displayedDates.clear();
        }
        displayedDates.addAll(selectableDates);
    }


    private View createEmptyView() {
        // Inflated with no parent, so the match-parent layout params are set by hand.
        View view = LayoutInflater.from(this).inflate(R.layout.view_list_no_data, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        return view;
    }


    @Override
    public void onDateSelected(SelectableSaleDateEntity date) {
        StatServiceUtil.trackEvent("page_supply_time", "function", "date_selected");
        rvSelectableDates.setVisibility(View.GONE);
        // Format is year, dash, two-digit month, then selectedPeriod appended with no separator;
        // month 3 becomes "03" while month 11 stays "11". The plan-sell label is then refreshed
        // from this string.
        publishRequest.start_sale_year_month = date.year + "" + "-" + (date.month >= 10 ? date.month : ("0" + date.month)) + date.selectedPeriod;
        rbPlanSell.setText(Html.fromHtml(String.format(getString(R.string.hint_plan_to_sell), SelectableSaleDateEntity.convert2Str(publishRequest.start_sale_year_month))));
    }


    /**
     * The flag is sent as a string, so 1 becomes "1", and the request goes as JSON text under
     * publishProductEntity_str.
     */
    public static Intent getIntent2Me(int isFromEditPage, String sProductEntityStr) {
        Intent intent = createIntent(SupplyTimeActivity.class);
        intent.putExtra("isFromEditPage", isFromEditPage + "");
        intent.putExtra("publishProductEntity_str", sProductEntityStr);
        return intent;
    }

    /**
     * Gives the static onCreateBody a way to run the superclass onCreate, which a static method
     * cannot reach with super.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void callSuperOnResume() {
        super.onResume();
    }
}
