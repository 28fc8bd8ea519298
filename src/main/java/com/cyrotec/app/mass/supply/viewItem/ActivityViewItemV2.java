/*
 * A toggle chip for the first activity filter, whose selected state comes from a shared
 * SupplyOptionEntity instead of being stored locally. initData loads the texts and target, sets
 * the state from SupplyInfoUtil.matchesFilter, and on click flips the state and writes it back
 * with applyFilter. While its window is visible the view is bound to the event bus, so date_change
 * events call dataChange to resync from the new entity. When the window is hidden the binding is
 * released.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.supply.utils.SupplyInfoUtil;
import com.cyrotec.app.plugin.common.entity.SearchCategoryEntity;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.List;

/**
 * 行情-活动入口
 */
public class ActivityViewItemV2 extends LinearLayout {
    /**
     * Non-null only while bound; the null check stops a second binding from being created.
     */
    private UnBinder binder;
    TextView tv_activity;
    String normalTextActivity = " ";
    String checkTextActivity = " ";
    String filterOperationsAnd = "";

    public ActivityViewItemV2(Context context) {
        super(context);
        initView(context);
    }

    public ActivityViewItemV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public void initView(Context context) {
        inflate(getContext(), R.layout.view_activity_item, this);
        tv_activity = (TextView) findViewById(R.id.tv_activity);
    }


    public void initData(List<SearchCategoryEntity> data, final SupplyOptionEntity entity) {
        if (data.size() >= 1) {
            normalTextActivity = data.get(0).displayDesc.title;
            checkTextActivity = data.get(0).displayDesc.titleSelected;
            filterOperationsAnd = data.get(0).actionTarget;
        }

        // The TextView's own selected flag is what decides which text is shown, both here and in
        // the click and event paths.
        tv_activity.setSelected(SupplyInfoUtil.matchesFilter(entity,filterOperationsAnd));
        tv_activity.setText(tv_activity.isSelected() ? Html.fromHtml(checkTextActivity) : Html.fromHtml(normalTextActivity));
        tv_activity.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                LocalLog.log(v);
                tv_activity.setSelected(!tv_activity.isSelected());
                tv_activity.setText(tv_activity.isSelected() ? Html.fromHtml(checkTextActivity) : Html.fromHtml(normalTextActivity));

                // Writes to the entity captured by initData, not to any entity later delivered to
                // dataChange.
                SupplyInfoUtil.applyFilter(entity,filterOperationsAnd,tv_activity.isSelected(),true);
            }
        });
    }


    /**
     * Reached through the generated event binder for either tag; it only refreshes the display and
     * does not call applyFilter.
     */
    @Receive(tag = {"date_change","date_change_not_request"})
    public void dataChange(SupplyOptionEntity entity) {
        tv_activity.setSelected(SupplyInfoUtil.matchesFilter(entity,filterOperationsAnd));
        tv_activity.setText(tv_activity.isSelected() ? Html.fromHtml(checkTextActivity) : Html.fromHtml(normalTextActivity));
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // VISIBLE binds; any other visibility, such as INVISIBLE or GONE, unbinds.
        unbindRx(visibility == VISIBLE);
    }

    /**
     * true creates a binding only when none exists, and false unbinds and clears it, so repeated
     * calls in the same direction do nothing.
     */
    private void unbindRx(boolean bind) {
        if (bind) {
            if (binder == null) {
                binder = RxEvents.getInstance().binding(this);
            }
        } else {
            if (binder != null) {
                binder.unbind();
                binder = null;
            }
        }
    }
}
