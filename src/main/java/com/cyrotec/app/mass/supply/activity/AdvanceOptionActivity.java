/*
 * Lets the user pick trade options for a supply and returns them to the caller. The unit id,
 * supply id and earlier selections arrive as intent extras. When both ids are present the options
 * are fetched, merged with the earlier selections and shown in the recycler adapter. Row events
 * arrive on bus tags and open a date picker, a value entry panel, or a sub page whose answer comes
 * back in onActivityResult. Each of these edits the shared options list and refreshes the adapter.
 * Save and Back both run submitOptions, which filters the list, checks it with the server and
 * returns it as the activity result.
 */
package com.cyrotec.app.mass.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.api.SupplyApi;
import com.cyrotec.app.mass.supply.apiEntity.AdvanceOptionEntity;
import com.cyrotec.app.mass.supply.apiEntity.AdvanceSubOptionEntity;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.SizeUtil;
import com.cyrotec.app.plugin.common.view.AutofitTextView;
import com.cyrotec.app.plugin.common.view.PickerView.DatePickerView;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.LogUtil;
import com.cyrotec.app.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 交易选项页
 */
@PageName(a = "发布极简|交易选项")
@PageID(a = "supply_advance_option")
public class AdvanceOptionActivity extends YmtPluginActivity {

    /**
     * -1 when the extra is missing, which stops the fetch. Also appended to the sub page address
     * as sku_unit.
     */
    private int unitId;
    public static final String UNIT_ID_EXTRA = "unit_id";
    /**
     * -1 when the extra is missing, which also stops the fetch.
     */
    private long supplyId;
    public static final String SUPPLY_ID_EXTRA = "supply_id";
    /**
     * Earlier selections passed in by the caller, possibly null. They are only read once, when the
     * fetched options are merged.
     */
    ArrayList<AdvanceOptionEntity> selectedOptions;
    public static final String SELECTED_OPTION_EXTRA = "selected_option";

    /**
     * Working list shown by the adapter and edited in place by every handler. It stays null until
     * a fetch returns non-empty data.
     */
    ArrayList<AdvanceOptionEntity> options;

    private RecyclerView optionRecycler;
    YmtCommonRecyclerAdapter optionAdapter;

    //年，月，日选择
    View dateContainer;      //日期选择容器
    DatePickerView datePicker;    //日期选择器

    //数值输入弹出框
    private TextView checkValueView;  //完成
    EditText valueEdit;   //可编辑弹出框
    private TextView valueTitle;
    private AutofitTextView suffixView;
    RelativeLayout valueContainer;

    public static final int REQUEST_CODE = 100;
    /**
     * Written only in onActivityResult from the sub page's "id", "template_name" and "attr_id"
     * extras. The int fields are -1 when an extra is absent.
     */
    private int selectedOptionId;
    private String templateName;
    private int selectedAttrId;

    /**
     * Holds the bus subscriptions made in onCreate; onDestroy releases them.
     */
    private UnBinder eventUnBinder;
    public static final String ADVANCE_OPTION_INPUT_TAG = "advance_option_input";
    public static final String ADVANCE_OPTION_DATE_INPUT_TAG = "advance_option_date_input";
    public static final String ADVANCE_OPTION_RESET_DATE_INPUT_TAG = "advance_option_reset_date_input";
    public static final String ADVANCE_OPTION_SELECT_JUMP_TAG = "advance_option_select_jump";
    /**
     * Cleared after a jump and set again in onStart. Repeated taps before the sub page covers this
     * one therefore start only one jump.
     */
    private boolean jumpEnabled = true; // 可以跳转
    /**
     * The same pattern both formats confirmed dates and parses earlier values in
     * mergeSelectedOptions. A stored value in another form fails to parse and is kept unchanged.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handlers are bound before the layout exists. An event that arrives before initViews
        // would touch views that are still null.
        eventUnBinder = RxEvents.getInstance().binding(this);
        setContentView(R.layout.activity_advance_option);
        readIntentExtras();
        // With either id missing nothing is fetched and options stays null. Save then submits an
        // empty list.
        if (!(unitId == -1 || supplyId == -1)) {
            fetchOptions();
        }
    }

    /**
     * The recycler and date picker must exist before mergeSelectedOptions runs, because merging
     * presets the picker.
     */
    protected void initViews() {
        setTitleText("交易选项");
        setupRightButton();
        setupRecyclerView();
        initValueViews();
        setupDatePicker();
    }

    /**
     * The picker range and preset come from tomorrow, not today. On the last day of a year,
     * tomorrow falls in the next year, so the range covers that year and the one after.
     */
    private void setupDatePicker() {
        Calendar current = getCalendar();
        dateContainer = findViewById(R.id.rl_date_container);
        datePicker = (DatePickerView) findViewById(R.id.dpv_selector);

        datePicker.setLayoutWH(DisplayUtil.a(), SizeUtil.px(R.dimen.px_500));
        datePicker.setDividerColor(Color.parseColor("#e2e2e2"));
        datePicker.setSelectedItemTextColor(Color.parseColor("#333333"));
        datePicker.setNormalItemTextColor(Color.parseColor("#666666"));
        datePicker.setTextSize(SizeUtil.px(R.dimen.px_32));
        datePicker.setYearRange(current.get(Calendar.YEAR), current.get(Calendar.YEAR) + 1);
        datePicker.setShowAfter(getTomorrowDate());
        LogUtil.a("year", current.get(Calendar.YEAR));
        datePicker.setSelectedYear(current.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based while the picker takes 1 to 12, hence the +1. The same
        // offset is used wherever the picker is set.
        datePicker.setSelectedMonth(current.get(Calendar.MONTH) + 1);
        datePicker.setSelectedDay(current.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Calendar set to tomorrow at the current time of day. It is the reset target for the picker
     * everywhere in this page.
     */
    @NonNull
    final Calendar getCalendar() {
        Date nextDay = getTomorrowDate();
        Calendar current = Calendar.getInstance();
        current.setTime(nextDay);
        return current;
    }

    @NonNull
    private Date getTomorrowDate() {
        Date nextDay = new Date();
        // Adds 86,400,000 ms to now, so the time of day is kept and only the date moves forward.
        nextDay.setTime(System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS); // 明天的日期
        return nextDay;
    }

    private void setupRecyclerView() {
        optionRecycler = (RecyclerView) findViewById(R.id.rv_advance_option);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The adapter is given the same layout manager that the recycler uses.
        optionAdapter = new YmtCommonRecyclerAdapter(this, layoutManager);

        optionRecycler.setLayoutManager(layoutManager);
        optionRecycler.setAdapter(optionAdapter);
    }

    private void setupRightButton() {
        TextView rightBtn = getRightBtn();
        rightBtn.setText("保存");
        rightBtn.setTextColor(getResources().getColor(R.color.color_00ac8b));
        rightBtn.setTextSize(DisplayUtil.a(R.dimen.px_32));
        // Saving goes through the same path as Back.
        rightBtn.setOnClickListener(v -> {
            LocalLog.log(v);
            submitOptions();
        });
    }

    private void fetchOptions() {
        // Three outcomes close the page with a toast: a network error, a status error, or an empty
        // option list. Only a non-empty list is kept.
        rxAPI.fetch(new SupplyApi.AdvanceOptionRequest(supplyId, unitId))
                .doOnError(throwable -> {
                    // 错误处理
                    ToastUtil.a("服务暂不可用, 请稍后重试");
                    // The empty onError in subscribe only keeps this already-handled error from
                    // being rethrown.
                    finish();
                })
                .filter(
                        result -> {
                            SupplyApi.AdvanceOptionResponse response = (SupplyApi.AdvanceOptionResponse) result;
                            if (response.isStatusError()) {
                                ToastUtil.a("服务暂不可用, 请稍后重试");
                                finish();
                            }
                            // Status errors are dropped here, so subscribe sees only good
                            // responses.
                            return !response.isStatusError();
                        }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    SupplyApi.AdvanceOptionResponse response = (SupplyApi.AdvanceOptionResponse) result;
                    if (!ListUtil.isEmpty(response.data)) {
                        // 如果有之前的历史选项，则融合历史选项为显示选项
                        options = response.data;
                        // With no earlier selections the server's own selected flags are shown as
                        // they are.
                        if (!ListUtil.isEmpty(selectedOptions)) {
                            mergeSelectedOptions();
                        } else {
                            optionAdapter.updateData(response.data);
                        }
                    } else {
                        ToastUtil.a("暂无交易选项");
                        finish();
                    }
                }, throwable -> {
                    // 错误已在 doOnError 中处理
                });
    }

    /**
     * 选项卡融合: 把历史选项融合进最新选项
     */
    final void mergeSelectedOptions() {
        // For every pair of earlier and fetched options with the same attr_id, the earlier state
        // is copied onto the fetched option. Option types other than 1, 2, 3 and 5 ignore the
        // earlier state.
        for (AdvanceOptionEntity oldOption : selectedOptions) {
            for (AdvanceOptionEntity newOption : options) {
                if (oldOption.attr_id == newOption.attr_id) { // 同类型选项卡融合
                    switch (oldOption.choose_type) {
                        case 1:
                        case 2:
                            // Each fetched item is overwritten by each earlier item in turn, so
                            // all of them end up with the last earlier item's id and name. For
                            // example, earlier items A and B with fetched items X and Y leave both
                            // X and Y as B and selected. An empty earlier list changes nothing.
                            if (!TextUtils.isEmpty(oldOption.option_page)) { // 有二级跳转页时直接沿用历史选项
                                for (AdvanceSubOptionEntity oldItem : oldOption.options) {
                                    for (AdvanceSubOptionEntity newItem : newOption.options) {
                                        newItem.selected = true;
                                        newItem.display_name = oldItem.display_name;
                                        newItem.option_id = oldItem.option_id;
                                    }
                                }
                            } else {
                                // Fetched items whose option_id matches any earlier item are
                                // selected. The others keep the selected flag the server sent.
                                for (AdvanceSubOptionEntity oldItem : oldOption.options) {
                                    for (AdvanceSubOptionEntity newItem : newOption.options) {
                                        if (oldItem.option_id == newItem.option_id) {
                                            newItem.selected = true;
                                        }
                                    }
                                }
                            }
                            break;
                        case 3: // 日期选
                        case 5:
                            newOption.value = oldOption.value;
                            // 日期不能早于今天
                            try {
                                // The parsed date is midnight of that day. An earlier value of
                                // today is therefore already past and cleared, while tomorrow is
                                // kept and preset on the picker.
                                Date oldDate = dateFormat.parse(newOption.value);
                                if (oldDate.getTime() <= System.currentTimeMillis()) {
                                    newOption.value = "";
                                } else {
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(oldDate);
                                    datePicker.setSelectedYear(calendar.get(Calendar.YEAR));
                                    datePicker.setSelectedMonth(calendar.get(Calendar.MONTH) + 1);
                                    datePicker.setSelectedDay(calendar.get(Calendar.DAY_OF_MONTH));
                                }
                            } catch (ParseException e) {
                                // On a parse failure the copied value stays as it was.
                                LocalLog.log(e);
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        }
        // The adapter receives the merged list, which is also the working list.
        optionAdapter.updateData(options);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        unitId = intent.getIntExtra(UNIT_ID_EXTRA, -1);
        supplyId = intent.getLongExtra(SUPPLY_ID_EXTRA, -1L);
        selectedOptions = intent.getParcelableArrayListExtra(SELECTED_OPTION_EXTRA);
    }

    public static Intent getIntent2Me(int unitId, long supplyId, @Nullable ArrayList<AdvanceOptionEntity> selectedOptions) {
        // a is the base class's intent builder for this activity. A null selectedOptions simply
        // means no earlier choices.
        Intent intent = a(AdvanceOptionActivity.class);
        intent.putExtra(UNIT_ID_EXTRA, unitId);
        intent.putExtra(SUPPLY_ID_EXTRA, supplyId);
        intent.putParcelableArrayListExtra(SELECTED_OPTION_EXTRA, selectedOptions);
        return intent;
    }

    final void submitOptions() {
        // Only the filtered copy is sent and returned; the working list is left untouched.
        final ArrayList<AdvanceOptionEntity> options = collectSelectedOptions();
        if (options == null) { // 不符合条件
            return;
        }
        // The dialog is closed both in doOnError and in the filter, so it closes on every outcome.
        showProgressDialog();
        rxAPI.fetch(new SupplyApi.AdvanceCheckRequest(options))
                .doOnError(throwable -> {
                    // 错误处理
                    dismissProgressDialog();
                    ToastUtil.a("服务暂不可用, 请稍后重试");
                    finish();
                })
                .filter(
                        result -> {
                            SupplyApi.AdvanceCheckResponse response = (SupplyApi.AdvanceCheckResponse) result;
                            dismissProgressDialog();
                            if (response.isStatusError()) {
                                ToastUtil.a("服务暂不可用, 请稍后重试");
                                finish();
                            }
                            // On a status error nothing reaches subscribe. The page closes
                            // with no result set.
                            return !response.isStatusError();
                        }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Intent intent = new Intent();
                    // Returned under the same key the caller uses for input. The caller can pass
                    // it back in the next time to restore these choices.
                    intent.putParcelableArrayListExtra(SELECTED_OPTION_EXTRA, options);
                    setResult(RESULT_OK, intent);
                    finish();
                }, throwable -> {
                    // 错误已在 doOnError 中处理
                });
    }

    private void initValueViews() {
        valueContainer = (RelativeLayout) findViewById(R.id.rl_value_container);
        valueContainer.setOnClickListener(v -> LocalLog.log(v));	// 空方法吃掉点击事件

        valueTitle = (TextView) findViewById(R.id.tv_value_title);
        checkValueView = (TextView) findViewById(R.id.tv_check_value);
        valueEdit = (EditText) findViewById(R.id.edt_value);
        suffixView = (AutofitTextView) findViewById(R.id.tv_suffix);
    }

    /**
     * Shows the date overlay for one option. The listener is replaced on every call, so a confirm
     * always writes to the most recently opened option.
     */
    @Receive(tag = ADVANCE_OPTION_DATE_INPUT_TAG)
    public void showDateInput(final AdvanceOptionEntity entity) {
        dateContainer.setVisibility(View.VISIBLE);

        // An empty click listener stops taps from reaching the list behind the overlay.
        dateContainer.setOnClickListener(v -> LocalLog.log(v));

        datePicker.setOnDateSelectedListener(new DatePickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(DatePickerView datePickerView, int year, int month, int day, @Nullable Date selectedDate) {
                // 校验年月日, 不能在今天之前
                if (selectedDate != null && selectedDate.getTime() <= System.currentTimeMillis()) {
                    final Calendar calendar = getCalendar();
                    datePicker.setSelectedYear(calendar.get(Calendar.YEAR), true);
                    datePicker.setSelectedMonth(calendar.get(Calendar.MONTH) + 1, true);
                    datePicker.setSelectedDay(calendar.get(Calendar.DAY_OF_MONTH), true);
                    ToastUtil.c("不能选择过去的时间!");
                }
            }

            @Override
            public void onCancel() {
                dateContainer.setVisibility(View.GONE);
                // Cancelling leaves the stored value as it was and only moves the picker back to
                // tomorrow.
                resetDatePicker();
            }

            @Override
            public void onConfirm(DatePickerView datePickerView, int year, int month, int day, @Nullable Date selectedDate) {
                dateContainer.setVisibility(View.GONE);
                LogUtil.a("time stamp", selectedDate != null ? selectedDate.getTime() : "null");
                if (selectedDate == null) {
                    // A confirm with no date closes the overlay and changes nothing.
                    return;
                }
                for (AdvanceOptionEntity option : options) {
                    if (option.attr_id == entity.attr_id) {
                        // Every option sharing the attr_id gets the formatted date.
                        option.value = dateFormat.format(selectedDate);
                    }
                }
                optionAdapter.updateData(options);
            }
        });
    }

    @Receive(tag = ADVANCE_OPTION_RESET_DATE_INPUT_TAG)
    public void resetDateInput(final AdvanceOptionEntity entity) {
        resetDatePicker();
        for (AdvanceOptionEntity option : options) {
            if (option.attr_id == entity.attr_id) {
                option.value = "";
            }
        }
        optionAdapter.updateData(options);
    }

    /**
     * 重置日期选择器
     */
    final void resetDatePicker() {
        Calendar calendar = getCalendar();
        datePicker.setSelectedYear(calendar.get(Calendar.YEAR));
        datePicker.setSelectedMonth(calendar.get(Calendar.MONTH) + 1);
        datePicker.setSelectedDay(calendar.get(Calendar.DAY_OF_MONTH));

    }

    /**
     * Opens the value panel prefilled with the option's value, with the cursor at its end. The
     * Done listener is replaced on each call and so applies to this entity.
     */
    @Receive(tag = ADVANCE_OPTION_INPUT_TAG)
    public void showInput(final AdvanceOptionEntity entity) {
        valueContainer.setVisibility(View.VISIBLE);
        valueTitle.setText(entity.display_name);
        // The keyboard is requested 200 ms later, after the panel has been shown.
        showKeyboardDelayed(valueEdit);
        valueEdit.setText(!TextUtils.isEmpty(entity.value) ? entity.value : "");
        valueEdit.setSelection(!TextUtils.isEmpty(entity.value) ? entity.value.length() : 0);
        suffixView.setText(entity.suffix);
        checkValueView.setOnClickListener(v -> {
                    LocalLog.log(v);
                    valueContainer.setVisibility(View.GONE);
                    hideKeyboard(valueContainer);
                    // Input is trimmed, and a blank entry is stored as an empty string, which
                    // clears the value.
                    final String value = valueEdit.getText().toString().trim();
                    if (value != null) {
                        for (AdvanceOptionEntity option : options) {
                            if (option.attr_id == entity.attr_id) {
                                option.value = value;
                            }
                        }
                        optionAdapter.updateData(options);
                    }
                }
        );
    }

    @Receive(tag = ADVANCE_OPTION_SELECT_JUMP_TAG)
    public void showSelectJump(final AdvanceOptionEntity item) {
        if (jumpEnabled) {
            // Request code 1 is the one onActivityResult handles.
            PluginWorkHelper.jumpForResult(item.option_page + "&sku_unit=" + unitId, 1);
            jumpEnabled = false;
        }
    }

    final void hideKeyboard(View view) {
        // Nothing happens if the input service is unavailable.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // 延迟弹出键盘
    private void showKeyboardDelayed(final EditText view) {
        // Runs on the main thread after the timer so that focus and showSoftInput touch the view
        // from the UI thread.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    view.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bus subscriptions, so no event can reach this page after it is destroyed.
        if (eventUnBinder != null) {
            eventUnBinder.unbind();
        }
    }

    /**
     * 收集有效的选项
     */
    private ArrayList<AdvanceOptionEntity> collectSelectedOptions() {
        final ArrayList<AdvanceOptionEntity> options = new ArrayList<>();
        if (this.options != null) {
            for (AdvanceOptionEntity option : this.options) {
                switch (option.choose_type) {
                    case 1:
                    case 2:
                        ArrayList<AdvanceSubOptionEntity> items = new ArrayList<>();
                        // Options with a sub page keep all their items, since the sub page result
                        // sets every item.
                        if (!TextUtils.isEmpty(option.option_page)) { // special
                            for (AdvanceSubOptionEntity item : option.options) {
                                items.add(item);
                            }
                        } else {
                            for (AdvanceSubOptionEntity item : option.options) {
                                if (item.selected) {
                                    items.add(item);
                                }
                            }
                        }
                        // An option with no chosen items is dropped. For example, a type 2 option
                        // with three items and one selected becomes a copy holding just that item.
                        if (!ListUtil.isEmpty(items)) {
                            AdvanceOptionEntity filteredOption = new AdvanceOptionEntity();
                            filteredOption.attr_id = option.attr_id;
                            filteredOption.display_name = option.display_name;
                            filteredOption.type = option.type;
                            filteredOption.choose_type = option.choose_type;
                            filteredOption.display = option.display;
                            filteredOption.icon = option.icon;
                            filteredOption.suffix = option.suffix;
                            filteredOption.hint = option.hint;
                            filteredOption.options = items;
                            filteredOption.option_page = option.option_page;
                            options.add(filteredOption);
                        }
                        break;
                    case 3: // 日期
                    case 5:
                        if (!TextUtils.isEmpty(option.value)) {
                            options.add(option);
                        }
                        break;
                }
            }
        }
        return options;
    }

    @Override
    public void onBackPressed() {
        // Back saves instead of calling super. The page closes after a successful check, or on a
        // network or status error.
        submitOptions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only sub page answers are handled. A missing template_name means nothing was chosen, and
        // the list is left unchanged.
        if (requestCode == 1 && data != null) {
            selectedOptionId = data.getIntExtra("id", -1);
            templateName = data.getStringExtra("template_name");
            selectedAttrId = data.getIntExtra("attr_id", -1);
            if (templateName != null) {
                for (AdvanceOptionEntity option : options) {
                    if (option.attr_id == selectedAttrId) {
                        // Every item of the matching option takes the chosen id and name and is
                        // marked selected. This matches the way collectSelectedOptions keeps all
                        // items of a sub page option.
                        for (int i = 0; i < option.options.size(); i++) {
                            option.options.get(i).option_id = selectedOptionId;
                            option.options.get(i).display_name = templateName;
                            option.options.get(i).selected = true;
                        }
                    }
                }
                optionAdapter.updateData(options);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Allows a new jump once this page is visible again, for example after returning from the
        // sub page.
        jumpEnabled = true;
    }


}
