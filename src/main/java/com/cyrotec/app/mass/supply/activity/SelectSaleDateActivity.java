/*
 * Lets the user pick a sale start period and end period (year, month and period within the month)
 * for a supply publish request, then either returns a result or opens the next page. onCreate,
 * onResume and onClick pass closures to EventHandler advice, and those closures call the static
 * run* bodies. initJoinPoints binds the views and builds the date lists, and onDateSelected
 * updates the chosen values and lists. A delayed DatePickedTask then writes each pick into
 * publishRequest, moves from start picking to end picking, and shows the done button once both are
 * set. displayedDates, endDates and selectableDates are shared state that ServerDateSyncTask can
 * rebuild from a server date.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.adapter.SelectableSaleDateListAdapter;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.util.JsonHelper;
import com.cyrotec.app.plugin.common.entity.SelectableSaleDateEntity;
import com.cyrotec.app.util.LogUtil;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Serves as the click listener for the two summary texts and the done button, and as the adapter's
 * pick listener; selectionMode decides whether a pick sets the start or the end.
 */
@PageID(value = "page_select_sale_date_supply")
@PageName(value = "选择上市下市时间|选择上市下市时间页面")
public class SelectSaleDateActivity extends SupplyFlowActivity implements View.OnClickListener, SelectableSaleDateListAdapter.SaleDateListener {

    // AspectJ join point descriptors used by the woven advice
    private static JoinPoint.StaticPart productIdErrorPart;
    private static JoinPoint.StaticPart breedIdErrorPart;
    private static JoinPoint.StaticPart onCreatePart;
    private static JoinPoint.StaticPart onResumePart;
    private static JoinPoint.StaticPart onClickPart;

    /**
     * These are the values of selectionMode. DatePickedTask and ServerDateSyncTask compare the
     * mode against the literals 1 and 2 rather than these names, so these values must stay as they
     * are.
     */
    private static final int SELECT_START = 1;
    private static final int SELECT_END = 2;
    TextView startDateText;
    TextView endDateText;
    private TextView doneButton;
    /**
     * These hold the chosen start and end entities and are null until a pick is made or
     * initJoinPoints restores a saved one; showStartSelection uses their null state to decide
     * which lists to reset.
     */
    private SelectableSaleDateEntity selectedStart;
    private SelectableSaleDateEntity selectedEnd;
    /**
     * These strings use year, dash, two-digit month and a period digit, e.g. year 2024, month 3,
     * period 2 gives "2024-032". A non-empty start is required before end picking, and both must
     * be non-empty before the done button appears.
     */
    private String startYearMonth;
    private String endYearMonth;
    View labelView;
    RecyclerView dateRecyclerView;
    /**
     * resetDatesFromToday sets this from the device clock, fetchServerTime overwrites it with the
     * server time, and loadPastDates derives its range from it.
     */
    Calendar calendar;
    SelectableSaleDateListAdapter dateListAdapter;
    /**
     * This holds the current year and 1-based month; isSelectable rejects any entity that compares
     * earlier than it.
     */
    SelectableSaleDateEntity currentEntity;
    /**
     * displayedDates is the list shown while picking the start, endDates is the list shown while
     * picking the end, and selectableDates is the base range built by resetDatesFromToday.
     */
    private ArrayList<SelectableSaleDateEntity> pastDates;
    ArrayList<SelectableSaleDateEntity> displayedDates;
    ArrayList<SelectableSaleDateEntity> endDates;
    private ArrayList<SelectableSaleDateEntity> selectableDates = new ArrayList<>();
    int selectionMode;

    static {
        // initStaticParts runs once at class load, so the static parts exist before any lifecycle
        // or click method passes them to Factory.makeJP.
        initStaticParts();
    }

    private static void initStaticParts() {
        // Each static part records the join point kind (method execution or exception handler) and
        // the signature that EventHandler receives with the join point.
        Factory factory = new Factory("SelectSaleDateActivity.java", SelectSaleDateActivity.class);
        productIdErrorPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.activity.SelectSaleDateActivity",
                "java.lang.Exception", "e"), 75);
        breedIdErrorPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.activity.SelectSaleDateActivity",
                "java.lang.Exception", "e"), 82);
        onCreatePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.supply.activity.SelectSaleDateActivity",
                "android.os.Bundle", "bundle", "", "void"), 64);
        onResumePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onResume", "com.cyrotec.app.mass.supply.activity.SelectSaleDateActivity", "",
                "", "", "void"), 98);
        onClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.activity.SelectSaleDateActivity",
                "android.view.View", "v", "", "void"), 295);
    }

    // Body of onCreate, run through the lifecycle advice
    static final void runOnCreate(SelectSaleDateActivity activity, Bundle bundle, JoinPoint joinPoint) {
        // A static method cannot call super directly, so it goes through the callSuperOnCreate
        // helper.
        activity.callSuperOnCreate(bundle);
        activity.setContentView(R.layout.activity_supply_time_for_plant);
        // A new request is built only when none exists yet. Its product and breed ids come from
        // string intent extras.
        if (activity.publishRequest == null) {
            activity.publishRequest = new SupplyApi.SupplyEditPublishRequestV12();
            String product_id = activity.getIntent().getStringExtra("product_id");
            String breed_id = activity.getIntent().getStringExtra("breed_id");
            String from = activity.getIntent().getStringExtra("source");
            // Long.valueOf throws on a null or non-numeric extra. The catch reports the error
            // through EventHandler and falls back to 0, so "abc" becomes 0.
            try {
                activity.publishRequest.product_id = Long.valueOf(product_id);
            } catch (Exception e) {
                JoinPoint errorPoint = Factory.makeJP(productIdErrorPart, activity, null, e);
                EventHandler.getInstance().logHandlerException(errorPoint);
                activity.publishRequest.product_id = 0l;
            }
            try {
                activity.publishRequest.breed_id = Long.valueOf(breed_id);
            } catch (Exception e) {
                JoinPoint errorPoint = Factory.makeJP(breedIdErrorPart, activity, null, e);
                EventHandler.getInstance().logHandlerException(errorPoint);
                activity.publishRequest.breed_id = 0l;
            }
            // Only a source of source_quality_match, in any letter case, sets fromEditPage. That
            // flag makes the done click return a result instead of opening the next page.
            if ("source_quality_match".equalsIgnoreCase(from))
                activity.fromEditPage = true;
        }
        // The subtitle is derived from publishRequest, so the request must already be set at this
        // point.
        activity.initProgressTitleBar("什么时候上市？", "您要卖的是" + FirstPublishSupplyActivity.getEntityProductShowName(activity.publishRequest, false), 4, 3);
        // Any periods already stored in the request are copied here so initJoinPoints can restore
        // them as the current picks.
        activity.startYearMonth = activity.publishRequest.start_sale_year_month;
        activity.endYearMonth = activity.publishRequest.end_sale_year_month;
        // This must run before showStartSelection, because that method uses the views, the adapter
        // and the lists created here.
        activity.initJoinPoints();
        activity.showStartSelection();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // onCreate only packages the call. The real body runs in runOnCreate when the lifecycle
        // advice invokes the closure.
        JoinPoint joinPoint = Factory.makeJP(onCreatePart, this, this, bundle);
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {this, bundle, joinPoint};
        handler.aroundLifecycle(new SelectSaleDateActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    // Body of onResume, run through the lifecycle advice
    static final void runOnResume(SelectSaleDateActivity activity, JoinPoint joinPoint) {
        activity.callSuperOnResume();
    }

    @Override
    protected void onResume() {
        // As with onCreate, the super call happens in runOnResume when the advice runs the
        // closure.
        JoinPoint joinPoint = Factory.makeJP(onResumePart, this, this);
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {this, joinPoint};
        handler.aroundLifecycle(new SelectSaleDateActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Binds the views, sets up the list with its adapter and empty view, and builds today's date
     * range. It restores the saved start and end only if each is not earlier than the current
     * month.
     */
    private void initJoinPoints() {
        labelView = findViewById(R.id.label2);
        startDateText = (TextView) findViewById(R.id.tv_selected_start_sale_date);
        endDateText = (TextView) findViewById(R.id.tv_selected_end_sale_date);
        doneButton = (TextView) findViewById(R.id.tv_select_dates_done);
        endDateText.setOnClickListener(this);
        startDateText.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        dateRecyclerView = (RecyclerView) findViewById(R.id.rv_selectable_dates);
        dateRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        dateRecyclerView.setLayoutManager(mLayoutManager);
        dateRecyclerView.setItemAnimator(new DefaultItemAnimator());
        dateListAdapter = new SelectableSaleDateListAdapter(this, mLayoutManager, this);
        dateListAdapter.setEmptyView(createEmptyView());
        dateListAdapter.setFooterViewEnabled(false);
        dateRecyclerView.setAdapter(dateListAdapter);
        // With forceLoad true, the dates are built at once from the device clock instead of
        // through the server task.
        loadDates(true);
        // A saved start is kept only if it converts to an entity and isSelectable accepts it, and
        // the end choices are then built from it. Otherwise startYearMonth is cleared, which makes
        // showEndSelection refuse end picking.
        if (!TextUtils.isEmpty(startYearMonth) && isSelectable(SelectableSaleDateEntity.convert2Obj(startYearMonth))) {
            startDateText.setText(SelectableSaleDateEntity.convert2Str(startYearMonth));
            selectedStart = SelectableSaleDateEntity.convert2Obj(startYearMonth);
            buildEndDates(selectedStart);
        } else {
            startYearMonth = null;
        }
        // A valid saved end trims displayedDates to the start choices before it.
        if (!TextUtils.isEmpty(endYearMonth)) {
            if (isSelectable(SelectableSaleDateEntity.convert2Obj(endYearMonth))) {
                endDateText.setText(SelectableSaleDateEntity.convert2Str(endYearMonth));
                selectedEnd = SelectableSaleDateEntity.convert2Obj(endYearMonth);
                showDatesUntil(selectedEnd);
            }
        }
        dateListAdapter.updateData(displayedDates);
        dateRecyclerView.setVisibility(View.VISIBLE);
        doneButton.setVisibility(View.GONE);
        selectionMode = SELECT_START;
    }

    /**
     * A null entity is rejected. compareTo of zero or more means the same as or later than
     * currentEntity, which therefore must be set first by resetDatesFromToday.
     */
    private boolean isSelectable(SelectableSaleDateEntity obj) {
        return obj != null && obj.compareTo(currentEntity) >= 0;
    }

    /**
     * True rebuilds the lists synchronously from the device clock; false starts
     * ServerDateSyncTask, which rebuilds them later if the server date differs.
     */
    private void loadDates(boolean forceLoad) {
        if (forceLoad) {
            resetDatesFromToday();
        } else {
            new ServerDateSyncTask(this).execute(new Void[0]);
        }
    }

    /**
     * Synchronized because ServerDateSyncTask also calls it from its background thread.
     */
    synchronized void resetDatesFromToday() {
        // Calendar.MONTH is zero-based, so March gives 2 and the +1 makes it 3.
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        currentEntity = new SelectableSaleDateEntity();
        currentEntity.year = year;
        currentEntity.month = month;
        selectableDates.clear();
        // The cleared old list is replaced by a new list from getSelectableDatesBy, built from
        // today's calendar.
        selectableDates = SelectableSaleDateEntity.getSelectableDatesBy(calendar, 1, 37);
        // displayedDates is refilled in place rather than replaced, so the same list instance is
        // kept.
        if (displayedDates == null) {
            displayedDates = new ArrayList<>();
        } else
            displayedDates.clear();
        displayedDates.addAll(selectableDates);
    }

    /**
     * Fills displayedDates with the range getSelectableDatesBy returns for the arguments -9 and 0
     * from calendar, and resets endDates to the full selectableDates.
     */
    private void loadPastDates() {
        if (pastDates == null) {
            pastDates = new ArrayList<>();
        } else
            pastDates.clear();
        pastDates = SelectableSaleDateEntity.getSelectableDatesBy(calendar, -9, 0);
        if (displayedDates == null) {
            displayedDates = new ArrayList<>();
        } else
            displayedDates.clear();
        displayedDates.addAll(pastDates);
        if (endDates == null) {
            endDates = new ArrayList<>();
        } else
            endDates.clear();
        endDates.addAll(selectableDates);
    }

    /**
     * Shows the start choices that come before the chosen end. indexOf relies on the entity's
     * equals, so if the end is the fourth entry, the first three are shown. If the end is not
     * found, the whole range is shown.
     */
    private void showDatesUntil(SelectableSaleDateEntity selectedEnd) {
        if (displayedDates == null) {
            displayedDates = new ArrayList<>();
        } else {
            displayedDates.clear();
        }
        int index = selectableDates.indexOf(selectedEnd);
        if (index >= 0) {
            List<SelectableSaleDateEntity> subDates = selectableDates.subList(0, index);
            displayedDates.addAll(subDates);
        } else {
            displayedDates.addAll(selectableDates);
        }
        // When the end falls in a later period of its month, that month is added with
        // maxPeriodOfMonth one less than the end period. For example, period 3 allows periods up
        // to 2.
        if (selectedEnd.selectedPeriod > 1) {
            SelectableSaleDateEntity obj = new SelectableSaleDateEntity();
            obj.year = selectedEnd.year;
            obj.month = selectedEnd.month;
            obj.maxPeriodOfMonth = selectedEnd.selectedPeriod - 1;
            displayedDates.add(obj);
        }
    }

    /**
     * End choices are rebuilt as a range that starts from the given start entity, so no end can
     * precede the start.
     */
    private void buildEndDates(SelectableSaleDateEntity obj) {
        if (endDates == null) {
            endDates = new ArrayList<>();
        } else {
            endDates.clear();
        }
        endDates.addAll(SelectableSaleDateEntity.getSelectableDatesBy(obj, 1, 37));
    }

    /**
     * The adapter shows this view when its list is empty; MATCH_PARENT lets it fill the list area.
     */
    private View createEmptyView() {
        View emptyNoData = LayoutInflater.from(this).inflate(R.layout.view_list_no_data, null);
        emptyNoData.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return emptyNoData;
    }

    // Body of onClick
    static final void runClickAction(SelectSaleDateActivity activity, View view, JoinPoint joinPoint) {
        // The click is dispatched by view id. The two summary texts switch picking mode, and any
        // other id is ignored.
        switch (view.getId()) {
            case R.id.tv_selected_start_sale_date:
                activity.showStartSelection();
                break;
            case R.id.tv_selected_end_sale_date:
                activity.showEndSelection();
                break;
            case R.id.tv_select_dates_done: {
                // The done click records the event, then either returns the result to the edit
                // flow or opens the next page route with publishRequest serialized by JsonHelper
                // as a query parameter.
                StatServiceUtil.trackEvent("page_start_end", "function", "continue");
                if (activity.fromEditPage)
                    activity.setPurchaseResult();
                else {
                    activity.startActivity("ymtpage://com.cyrotec.app.mass/public_plant_info?publishProductEntity_str=" + JsonHelper.toJson(activity.publishRequest));
                }
            }
            break;
            default:
                break;
        }
    }

    // Runs the click body through the click advice
    static final void runOnClick(SelectSaleDateActivity activity, View view, JoinPoint joinPoint) {
        // This is the second advice layer: aroundClick runs this method, which hands
        // runClickAction to aroundClickBody.
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {activity, view, joinPoint};
        handler.aroundClickBody(new SelectSaleDateActivity$AjcClosure5(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        // Anything thrown, including checked throwables from the advice, is rethrown unchanged,
        // because onClick cannot declare them.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, v);
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {this, v, joinPoint};
            handler.aroundClick(new SelectSaleDateActivity$AjcClosure7(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Switches to start picking. Start choices are listed up to any chosen end, endDates is dropped
     * unless a start is chosen, and the summary views are hidden.
     */
    private void showStartSelection() {
        if (selectedEnd == null)
            displayedDates = null;
        // With no start chosen, endDates is dropped so showEndSelection later falls back to the
        // full range.
        if (selectedStart == null)
            endDates = null;
        if (displayedDates == null) {
            displayedDates = new ArrayList<>();
            displayedDates.addAll(selectableDates);
        }
        dateListAdapter.updateData(displayedDates);
        dateRecyclerView.setVisibility(View.VISIBLE);
        doneButton.setVisibility(View.GONE);
        selectionMode = SELECT_START;
        selectionMode = SELECT_START;
        // Both summary texts and the label are hidden, so only the list is visible while picking
        // the start.
        startDateText.setVisibility(View.GONE);
        labelView.setVisibility(View.GONE);
        dateRecyclerView.setVisibility(View.VISIBLE);
        endDateText.setVisibility(View.GONE);
    }

    void showEndSelection() {
        // End picking needs a start first. Without one, a toast is shown and the mode and views
        // stay as they are.
        if (TextUtils.isEmpty(startYearMonth)) {
            ToastUtil.show("请首先选择上市时间");
            return;
        }

        // If no start-based end list was built, the full selectableDates range is used.
        if (endDates == null) {
            endDates = new ArrayList<>();
            endDates.addAll(selectableDates);
        }
        dateListAdapter.updateData(endDates);
        dateRecyclerView.setVisibility(View.VISIBLE);
        doneButton.setVisibility(View.GONE);
        selectionMode = SELECT_END;
        selectionMode = SELECT_END;
        // The start summary and label stay visible above the list, while the end summary stays
        // hidden until an end is picked.
        startDateText.setVisibility(View.VISIBLE);
        labelView.setVisibility(View.VISIBLE);
        dateRecyclerView.setVisibility(View.VISIBLE);
        endDateText.setVisibility(View.GONE);
    }

    @Override
    public void onDateSelected(final SelectableSaleDateEntity obj) {
        if (selectionMode == SELECT_START)
            StatServiceUtil.trackEvent("page_start_end", "function", "start_selected");
        else {
            StatServiceUtil.trackEvent("page_start_end", "function", "end_selected");
        }
        // View changes wait 30 ms in DatePickedTask while the state below updates at once. This
        // method does not change selectionMode, so the task sees the same mode the pick was made
        // in.
        dateRecyclerView.postDelayed(new DatePickedTask(this, obj), 30L);

        if (selectionMode == SELECT_START) {
            selectedStart = null;
            // e.g. year 2024, month 11, period 1 gives "2024-111"; month 3, period 2 gives
            // "2024-032".
            startYearMonth = "" + obj.year + "-" + (obj.month < 10 ? "0" : "") + obj.month + obj.selectedPeriod;
            // selectedStart was just set to null, so this condition holds and the end choices are
            // rebuilt from every start pick.
            if (endDates == null || endDates.size() == 0
                    || selectedStart == null || obj.compareTo(selectedStart) != 0) {
                buildEndDates(obj);
            }
            selectedStart = obj;
        } else if (selectionMode == SELECT_END) {
            selectedEnd = null;
            endYearMonth = "" + obj.year + "-" + (obj.month < 10 ? "0" : "") + obj.month + obj.selectedPeriod;
            // selectedEnd was just set to null, so every end pick trims the start choices through
            // showDatesUntil.
            if (displayedDates == null || displayedDates.size() == 0
                    || selectedEnd == null || obj.compareTo(selectedEnd) != 0) {
                showDatesUntil(obj);
            }
            selectedEnd = obj;
        }
    }

    /**
     * The done button appears only when both periods are set; nothing here hides it again.
     */
    void showDoneIfComplete() {
        if (!TextUtils.isEmpty(startYearMonth) && !TextUtils.isEmpty(endYearMonth)) {
            doneButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both values are stored as string extras, and the flag is turned into text, e.g. 1 becomes
     * "1".
     */
    public static Intent getIntent2Me(int isFromEditPage, String publishProductEntity_str) {
        Intent intent = newIntent(SelectSaleDateActivity.class);
        intent.putExtra("isFromEditPage", "" + isFromEditPage);
        intent.putExtra("publishProductEntity_str", publishProductEntity_str);
        return intent;
    }

    @Override
    public void onBackPressed() {
        StatServiceUtil.trackEvent("page_start_end", "function", "back");
        super.onBackPressed();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type lets a caller write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * These helpers let the static run bodies reach the superclass lifecycle methods.
     */
    private void callSuperOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private void callSuperOnResume() {
        super.onResume();
    }

    /**
     * A raw AsyncTask. The background step compares the server date with currentEntity and
     * rebuilds the lists when they differ, and the main-thread step then pushes the list for the
     * current mode to the adapter.
     */
    static class ServerDateSyncTask extends AsyncTask{

        private static JoinPoint.StaticPart ioErrorPart;
        final  SelectSaleDateActivity activity;

        static {
            initStaticParts();
        }

        private static void initStaticParts() {
            Factory factory = new Factory("SelectSaleDateActivity.java", ServerDateSyncTask.class);
            ioErrorPart = factory.makeSJP("exception-handler",
                    factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.activity.SelectSaleDateActivity$ServerDateSyncTask",
                    "java.io.IOException", "e"), 189);
        }

        ServerDateSyncTask(SelectSaleDateActivity activity){
            super();
            this.activity = activity;
        }
        @Override
        protected Object doInBackground(Object[] params) {
            // loadDates passes a Void array, so this cast holds.
            return fetchServerTime((Void[])params);
        }
        @Override
        protected void onPostExecute(Object modified) {
            // fetchServerTime returns only true or false, never null, so unboxing the result is
            // not at risk.
            refreshDates((Boolean)modified);
        }

        // Syncs the calendar with the server date and rebuilds the dates when the current period changed
        protected Boolean fetchServerTime(Void... params) {
            // getDate reads the response Date header in milliseconds, or 0 when it is unknown. The
            // calendar is then set to that instant.
            URLConnection uc = null;
            try {
                URL url = new URL("http://www.market.example");
                uc = url.openConnection();
                uc.connect();
                long serverTimeMillis = uc.getDate();
                activity.calendar.setTimeInMillis(serverTimeMillis);
                if (activity.currentEntity != null) {
                    // The period within a month comes from the day: days 1 to 10 give 1, 11 to 20
                    // give 2, and 21 to 30 give 3. Day 15 gives 14/10+1 = 2, and day 31 would give
                    // 4, so it is clamped to 3.
                    int currentDate = activity.calendar.get(Calendar.DATE);
                    if (activity.currentEntity.year != activity.calendar.get(Calendar.YEAR)
                            || activity.currentEntity.month != activity.calendar.get(Calendar.MONTH) + 1
                            || activity.currentEntity.minPeriodOfMonth != (currentDate == 31 ? 3 : (currentDate - 1) / 10 + 1)) {
                        LogUtil.e("currentDate: " + activity.calendar.get(Calendar.YEAR)
                                + "-" + (activity.calendar.get(Calendar.MONTH) + 1)
                                + "-" + activity.calendar.get(Calendar.DATE));
                        // The lists are rebuilt on this worker thread, which is why
                        // resetDatesFromToday is synchronized. Returning true asks onPostExecute
                        // to refresh the list.
                        activity.resetDatesFromToday();
                        return true;
                    }
                }
            } catch (IOException e) {
                JoinPoint errorPoint = Factory.makeJP(ioErrorPart, this, null, e);
                EventHandler.getInstance().logHandlerException(errorPoint);
                e.printStackTrace();
            } finally {
                // Only an HttpURLConnection has disconnect; other connection types are left as
                // they are.
                if (uc instanceof HttpURLConnection) {
                    ((HttpURLConnection) uc).disconnect();
                }
            }
            return false;
        }

        /**
         * The adapter is updated only when the dates changed, the list is showing and the adapter
         * exists. Mode 1 shows displayedDates and mode 2 shows endDates.
         */
        protected void refreshDates(Boolean modified) {
            if (modified) {
                if (activity.dateRecyclerView.isShown() && activity.dateListAdapter != null) {
                    if (activity.selectionMode == 1) {
                        activity.dateListAdapter.updateData(activity.displayedDates);
                    } else if (activity.selectionMode == 2) {
                        activity.dateListAdapter.updateData(activity.endDates);
                    }
                }
            }
        }
    }

    /**
     * Runs on the UI thread via postDelayed. It hides the list, shows the picked period and writes
     * it into publishRequest, then moves from start picking to end picking or shows the final
     * summary.
     */
    static class DatePickedTask implements Runnable{
        final  SelectSaleDateActivity activity;
        final  SelectableSaleDateEntity entity;

         DatePickedTask(SelectSaleDateActivity activity, SelectableSaleDateEntity entity){
            this.activity = activity;
            this.entity = entity;
        }

        @Override
        public void run() {
            activity.dateRecyclerView.setVisibility(View.GONE);
            if (activity.selectionMode == 1) {
                activity.startDateText.setText(SelectableSaleDateEntity.convert2Str(entity.month, entity.selectedPeriod));
                // This uses the same format as startYearMonth; month 3, period 2 of 2024 gives
                // "2024-032".
                activity.publishRequest.start_sale_year_month = ""
                        + entity.year
                        + "-" + (entity.month >= 10 ? entity.month : "0" + entity.month)
                        + entity.selectedPeriod;
                // onDateSelected has already set startYearMonth, so this switches to mode 2 and
                // shows the end list without the toast.
                activity.showEndSelection();
            } else if (activity.selectionMode == 2) {
                activity.endDateText.setText(SelectableSaleDateEntity.convert2Str(entity.month, entity.selectedPeriod));
                activity.startDateText.setVisibility(View.VISIBLE);
                activity.labelView.setVisibility(View.VISIBLE);
                activity.dateRecyclerView.setVisibility(View.GONE);
                activity.endDateText.setVisibility(View.VISIBLE);
                activity.publishRequest.end_sale_year_month = ""
                        + entity.year
                        + "-" + (entity.month >= 10 ? entity.month : "0" + entity.month)
                        + entity.selectedPeriod;
            }
            // Checked after each pick, so the done button appears only once both periods are set.
            activity.showDoneIfComplete();
        }
    }
}
