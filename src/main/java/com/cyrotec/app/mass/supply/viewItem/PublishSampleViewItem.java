/*
 * Builds and drives a sample-submission form as an adapter item: onCreateView inflates it, and
 * onConfigView binds the views, sorts the unit list and attaches the unit dialog and input
 * watchers. Parsed input lives in public fields that the submit click hands to subscribers. Every
 * click passes through two EventHandler hooks: onClick wraps handleClickAround, which wraps
 * handleClick, and only handleClick acts on the view. onConfigView must run before checkEnable or
 * clearData, because both dereference the bound views.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.KeyValueEntity;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.mass.supply.view.SelectPriceUnitDialog;
import com.cyrotec.app.mass.supply.utils.ViewHolderUtil;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.rxbus.RxEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 提交样品ViewItem
 */
public class PublishSampleViewItem implements View.OnClickListener, YmtCommonRecyclerAdapter.IViewItem {
    /**
     * Key under which handleClick posts the item itself on submit; receivers read its public
     * fields.
     */
    public static final String EVENT_PUBLISH_SAMPLE = "event_publish_sample"; //发布样品

    /**
     * Static join-point descriptors filled once by the static block; each exceptionPoint matches
     * one NumberFormatException catch passed to logHandlerException.
     */
    private static JoinPoint.StaticPart clickStaticPart;
    private static JoinPoint.StaticPart exceptionPoint1;
    private static JoinPoint.StaticPart exceptionPoint2;
    private static JoinPoint.StaticPart exceptionPoint3;
    private static JoinPoint.StaticPart exceptionPoint4;
    private static JoinPoint.StaticPart exceptionPoint5;

    Button btn_submit;
    TextView tv_detail;
    TextView tv_choose_product;
    TextView tv_unit;
    SelectPriceUnitDialog price_unit_dialog;
    /**
     * Loaded once per instance; onConfigView sorts this same list in place.
     */
    ArrayList<KeyValueEntity> unitList = StringUtil.getUnitList();//价格单位

    public long supply_id;
    public String supply_name;
    EditText et_weight;
    EditText et_duration_day;
    public int weight;
    public long amount = 20;//金额固定为20
    public int duration_day;//有效天数
    /**
     * Holds the parsed integer key of the chosen unit; it is only non-zero after onConfigView
     * finds a non-empty list.
     */
    public int unit;//计量单位

    @Override
    public View onCreateView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.publish_sample, null);
    }

    @Override
    public void onConfigView(View view) {
        // All six views must be found here, before checkEnable and the listeners below use them.
        tv_choose_product = ViewHolderUtil.findCachedView(view, R.id.tv_choose_product);
        tv_detail = ViewHolderUtil.findCachedView(view, R.id.tv_detail);
        tv_unit = ViewHolderUtil.findCachedView(view, R.id.tv_unit);
        btn_submit = ViewHolderUtil.findCachedView(view, R.id.btn_submit);
        et_weight = ViewHolderUtil.findCachedView(view, R.id.et_weight);
        et_duration_day = ViewHolderUtil.findCachedView(view, R.id.et_duration_day);
        btn_submit.setOnClickListener(this);
        tv_choose_product.setOnClickListener(this);
        tv_detail.setOnClickListener(this);
        tv_unit.setOnClickListener(this);

        // Runs before the text watchers attach, so the button starts in the state the current text
        // and supply_id imply.
        checkEnable();

        if (TextUtils.isEmpty(supply_name)) {
            tv_choose_product.setText("点这里选择货品");
        } else {
            tv_choose_product.setText(supply_name);
        }

        if (unitList != null && unitList.size() != 0) {
            // Orders entries by their keys read as integers; a key that fails to parse counts as 0
            // after logging. Example: keys "10", "3", "x" sort to "x", "3", "10", whereas string
            // order would put "10" before "3".
            Collections.sort(unitList, new Comparator<KeyValueEntity>() {
                @Override
                public int compare(KeyValueEntity lhs, KeyValueEntity rhs) {
                    int leftValue = 0, rightValue = 0;
                    try {
                        leftValue = Integer.parseInt(lhs.getKey());
                    } catch (NumberFormatException e) {
                        EventHandler.getInstance().logHandlerException(Factory.makeJP(exceptionPoint1, this, null, e));
                    }
                    try {
                        rightValue = Integer.parseInt(rhs.getKey());
                    } catch (NumberFormatException e) {
                        EventHandler.getInstance().logHandlerException(Factory.makeJP(exceptionPoint2, this, null, e));
                    }
                    if (leftValue != rightValue) {
                        return leftValue > rightValue ? 1 : -1;
                    } else {
                        return 0;
                    }
                }
            });
            // Label and unit default together, and the dialog is created with the same preselected
            // 7.
            tv_unit.setText("斤");
            unit = 7;
            price_unit_dialog = new SelectPriceUnitDialog(SupplyApp.getInstance().getCurrentContext(), unitList, 7);
            price_unit_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    try {
                        // If the confirmed key fails to parse, unit keeps its old value but the
                        // label below still changes to the new entry.
                        unit = Integer.parseInt(unitList.get(price_unit_dialog.confirmedIndex).getKey());
                    } catch (NumberFormatException e) {
                        EventHandler.getInstance().logHandlerException(Factory.makeJP(exceptionPoint3, this, null, e));
                    }
                    tv_unit.setText(unitList.get(price_unit_dialog.confirmedIndex).getValue());
                }
            });
        }

        et_duration_day.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // A failed parse, such as an emptied field, leaves duration_day at its
                    // previous value; checkEnable still runs and disables submit for empty text.
                    duration_day = Integer.parseInt(s.toString().trim());
                } catch (NumberFormatException e) {
                    EventHandler.getInstance().logHandlerException(Factory.makeJP(exceptionPoint4, this, null, e));
                }
                checkEnable();
            }
        });

        et_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Unlike duration_day, a failed parse of weight, including values past int
                    // range, clears it to 0 and disables submit.
                    weight = Integer.parseInt(s.toString().trim());
                } catch (NumberFormatException e) {
                    EventHandler.getInstance().logHandlerException(Factory.makeJP(exceptionPoint5, this, null, e));
                    weight = 0;
                    // Returning here stops checkEnable from enabling submit again while weight is
                    // invalid.
                    btn_submit.setEnabled(false);
                    return;
                }
                checkEnable();
            }
        });

    }


    /**
     * 检验是否能点击提交按钮
     */
    final void checkEnable() {
        // Tests raw trimmed text, not parsed values, so a weight of "0" with a positive supply_id
        // and any duration still enables submit.
        if (supply_id > 0&& !TextUtils.isEmpty(et_weight.getText().toString().trim()) && !TextUtils.isEmpty(et_duration_day.getText().toString().trim())) {
            btn_submit.setEnabled(true);
        } else {
            btn_submit.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Describes this onClick execution, with this item as both this and target and v as
            // its argument.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            EventHandler.getInstance().aroundClick(new PublishSampleViewItem$HandleClickAroundClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the advice throws, checked or not, propagates unchanged.
            throw throwUnchecked(throwable);
        }
    }

    /**
     * Dispatches on the view id; the join point is passed along but not used here.
     */
    static final void handleClick(PublishSampleViewItem publishSampleViewItem, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.tv_choose_product:
                PluginWorkHelper.jumpForResult("chat_choose_product?from=send_sample", 2017);
                break;
            case R.id.btn_submit:
                // Posts this item itself, so subscribers read supply_id, weight, amount,
                // duration_day and unit as they stand at the tap.
                RxEvents.getInstance().post(EVENT_PUBLISH_SAMPLE, publishSampleViewItem);
                break;
            case R.id.tv_unit:
                // The dialog only exists if the unit list was non-empty in onConfigView, so
                // otherwise the tap does nothing.
                if (publishSampleViewItem.price_unit_dialog != null) {
                    publishSampleViewItem.price_unit_dialog.show();
                }
                break;
            case R.id.tv_detail:
                PluginWorkHelper.jump("http://cms.example/pagetpl/page/show?id=407&no_head=1");
                break;

            default:
                break;
        }
    }

    /**
     * Must follow onConfigView. Clearing the fields fires the watchers: weight fails to parse,
     * becomes 0 and disables submit, while duration_day keeps the 0 set just above.
     */
    public void clearData() {
        supply_id = 0;
        supply_name = "";
        weight = 0;
        duration_day = 0;
        unit = 0;
        et_weight.setText("");
        et_duration_day.setText("");
        if (unitList == null || unitList.size() == 0) {
            tv_unit.setText("斤");
        } else {
            // Shows the first entry in sorted order while unit is 0, so label and value are set
            // independently here.
            tv_unit.setText(unitList.get(0).getValue());
        }
    }


    /**
     * AOP 拦截器
     */
    static final void handleClickAround(PublishSampleViewItem publishSampleViewItem, View view, JoinPoint joinPoint) {
        // Second interception layer: aroundInteraction receives a closure that ends in
        // handleClick.
        EventHandler.getInstance().aroundInteraction(new PublishSampleViewItem$HandleClickClosure(new Object[]{publishSampleViewItem, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        // The generic cast is unchecked, so the original throwable is rethrown as is; the
        // RuntimeException return type lets callers write throw before the call.
        throw (T) thrown;
    }

    static {
        // Builds every static descriptor once when the class loads, before any click or parse
        // failure can reference them.
        Factory factory = new Factory("PublishSampleViewItem.java", PublishSampleViewItem.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.viewItem.PublishSampleViewItem", "android.view.View", "v", "", "void"), 157);
        exceptionPoint1 = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.viewItem.PublishSampleViewItem$1", "java.lang.NumberFormatException", "<missing>"), 74);
        exceptionPoint2 = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.viewItem.PublishSampleViewItem$1", "java.lang.NumberFormatException", "<missing>"), 79);
        exceptionPoint3 = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.viewItem.PublishSampleViewItem$2", "java.lang.NumberFormatException", "<missing>"), 95);
        exceptionPoint4 = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.viewItem.PublishSampleViewItem$3", "java.lang.NumberFormatException", "<missing>"), 117);
        exceptionPoint5 = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.supply.viewItem.PublishSampleViewItem$4", "java.lang.NumberFormatException", "<missing>"), 138);
    }


}
