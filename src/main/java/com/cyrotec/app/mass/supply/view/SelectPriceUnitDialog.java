/*
 * Full-screen dialog that lists price units for single choice. A row tap moves the highlighted
 * index selectedIndex, and the OK control copies it to confirmedIndex and dismisses the dialog, so
 * within this class closing any other way keeps the earlier confirmed index. Both click types run
 * their bodies through the event handler's around advice via closures, using static join point
 * parts built once in the class initializer. show measures one row to decide whether the slide
 * hint appears.
 */
package com.cyrotec.app.mass.supply.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.KeyValueEntity;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.adapter.SelectPriceUnitListAdapter;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 供应价格单位选择对话框
 */
public class SelectPriceUnitDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static JoinPoint.StaticPart onClickPoint = null;
    private static JoinPoint.StaticPart onItemClickPoint = null;
    private Context context;
    private ListView listView;
    private SelectPriceUnitListAdapter adapter;
    private ArrayList<KeyValueEntity> units;
    public int confirmedIndex;//确认后的index
    public int selectedIndex = 0;//当前选中的index
    private TextView okButton;
    private TextView slideHintView;
    private TextView titleView;

    static {
        initStaticParts();
    }

    // Join point metadata for the woven onClick and onItemClick
    private static void initStaticParts() {
        Factory factory = new Factory("SelectPriceUnitDialog.java", SelectPriceUnitDialog.class);
        onClickPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.supply.view.SelectPriceUnitDialog",
                        "android.view.View", "v", "", "void"), 92);
        onItemClickPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.cyrotec.app.mass.supply.view.SelectPriceUnitDialog",
                        "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 104);
    }

    /**
     * selectedType is used as an index into units and seeds both indices. The window is centered
     * with a fixed width and wrapped height, and the later setLayout call in onCreate replaces
     * that width and height with MATCH_PARENT.
     */
    public SelectPriceUnitDialog(Context context, ArrayList<KeyValueEntity> units, int selectedType) {
        super(context, R.style.ymt_dialog_fullscreen);
        this.context = context;
        this.units = units;
        this.confirmedIndex = selectedType;
        this.selectedIndex = selectedType;
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        Window window = getWindow();
        p.copyFrom(window.getAttributes());
        p.gravity = Gravity.CENTER;
        p.width = context.getResources().getDimensionPixelSize(R.dimen.px_500);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        View dialogView = View.inflate(context, R.layout.select_price_unit_dialog, null);
        setContentView(dialogView);
        listView = (ListView) findViewById(R.id.list_price_unit);
        slideHintView = (TextView) findViewById(R.id.tv_slide_hint);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);

        // A null or empty list gets no adapter or item listener, so show skips the hint check, and
        // setSelectedIndex has no adapter to use.
        if (units != null && units.size() > 0) {
            adapter = new SelectPriceUnitListAdapter(units, context);
            adapter.setSelectedIndex(confirmedIndex);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        }
        okButton = (TextView) findViewById(R.id.tv_ok);
        okButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so listView and adapter exist below when
        // units were given.
        super.show();
        if (listView != null && adapter != null) {
            // Only row 0 is measured, with no size limit, and its height times the row count
            // estimates the list height. For example, an 80px row with 12 units gives 960, which
            // is at least px_800, so the hint shows; 8 units give 640 and hide it.
            View itemView = adapter.getView(0, null, listView);
            itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int height = itemView.getMeasuredHeight();
            int totalHeight = height * adapter.getCount();//计算Item的Listview高度
            if (totalHeight < context.getResources().getDimensionPixelSize(R.dimen.px_800)) {
                slideHintView.setVisibility(View.GONE);
            } else {
                slideHintView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 确认选择后处理
     */
    static final void confirmSelection(SelectPriceUnitDialog dialog, View v, org.aspectj.lang.JoinPoint joinPoint) {
        // Only the OK control commits the selection; other ids are ignored.
        switch (v.getId()) {
            case R.id.tv_ok:
                dialog.confirmedIndex = dialog.selectedIndex;
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Reached from closure 3 after the aroundOnClick advice, this wraps confirmSelection in
     * closure 1 for aroundEvent.
     */
    static final void handleOkClick(SelectPriceUnitDialog dialog, View v, org.aspectj.lang.JoinPoint joinPoint) {
        EventHandler handler = EventHandler.aspectOf();
        Object[] state = {dialog, v, joinPoint};
        handler.aroundEvent(new SelectPriceUnitDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    // The click body runs through the event handler's around advice
    @Override
    public void onClick(View v) {
        // rethrow$ passes on any Throwable from the advice unchanged.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, v);
            EventHandler handler = EventHandler.aspectOf();
            Object[] state = {this, v, joinPoint};
            handler.aroundOnClick(new SelectPriceUnitDialog$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * 列表项被点击
     */
    static final void selectItem(SelectPriceUnitDialog dialog, AdapterView parent, View view, int position, long id, org.aspectj.lang.JoinPoint joinPoint) {
        //存放进度勾选状态进行单项选择,其他恢复为未选状态
        dialog.adapter.setSelectedIndex(position);
        // notifyDataSetChanged redraws the rows so only the new position is marked; confirmedIndex
        // stays unchanged until OK is clicked.
        dialog.adapter.notifyDataSetChanged();
        dialog.selectedIndex = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position and id are boxed because join point arguments and closure state are Object
        // arrays, and closure 5 unboxes them before calling selectItem. Unlike onClick, this call
        // is not wrapped in a catch.
        JoinPoint joinPoint = Factory.makeJP(onItemClickPoint, this, this,
                new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
        EventHandler handler = EventHandler.aspectOf();
        Object[] state = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
        handler.aroundEvent(new SelectPriceUnitDialog$AjcClosure5(state).linkClosureAndJoinPoint(69648));
    }

    public void setTitle(String title) {
        // titleView is set only in onCreate, so a title given before the first show is dropped, as
        // is an empty one.
        if (!TextUtils.isEmpty(title) && titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Moves the highlight without confirming it, and needs the adapter that onCreate creates only
     * for a non-empty units list.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        adapter.setSelectedIndex(index);
        adapter.notifyDataSetChanged();
    }

    /**
     * T is inferred as RuntimeException, which lets checked throwables leave onClick undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
