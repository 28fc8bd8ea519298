/*
 * A toggle chip for the first activity filter in a category list. initData copies the normal
 * title, selected title and action target from the first entity and shows the text for the current
 * state. It also installs a click listener that flips isSelect, updates the selected state and
 * text, and reports the target and new state to the registered callback. The selection is held
 * only in this view's isSelect field.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.plugin.common.entity.SearchCategoryEntity;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.List;

/**
 * 行情-活动入口
 */
public class ActivityViewItem extends LinearLayout{

    TextView tv_activity;
    /**
     * A single space is the default, kept when initData gets an empty list, so the chip then shows
     * a blank.
     */
    String normalTextActivity = " ";
    String checkTextActivity = " ";
    String filterOperationsAnd = "";
    /**
     * Only clicks flip this, and initData does not reset it, so a second initData call picks its
     * text from the existing state.
     */
    boolean isSelect = false;



    public void setActivityItemCallback(ActivityItemCallback activityItemCallback) {
        this.activityItemCallback = activityItemCallback;
    }

    public ActivityViewItem(Context context) {
        super(context);
        initView(context);
    }
    public ActivityViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Optional, and may be set before or after initData because the listener reads it at click
     * time.
     */
    ActivityItemCallback activityItemCallback;
    public void initView(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_activity_item, this);
        tv_activity = (TextView) findViewById(R.id.tv_activity);
    }


    public void initData(List<SearchCategoryEntity> data) {
        // Only the first entity is used and any others are ignored; an empty list keeps the
        // previous texts and target.
        if(data.size() >= 1){
            normalTextActivity = data.get(0).displayDesc.title;
            checkTextActivity = data.get(0).displayDesc.titleSelected;
            filterOperationsAnd = data.get(0).actionTarget;
        }
        // Only the text is set here; the view's selected state changes only after the first click.
        tv_activity.setText(isSelect ? Html.fromHtml(checkTextActivity) : Html.fromHtml(normalTextActivity));
        tv_activity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalLog.log(v);
                isSelect = !isSelect;
                tv_activity.setSelected(isSelect);
                tv_activity.setText(isSelect ? Html.fromHtml(checkTextActivity) : Html.fromHtml(normalTextActivity));
                // Without a callback the click still toggles the chip, but nothing outside learns
                // of it.
                if(activityItemCallback != null){
                    activityItemCallback.activityItemCallback(filterOperationsAnd,isSelect);
                }
            }
        });
    }

    /**
     * 回调接口
     */
    public interface ActivityItemCallback {
        void activityItemCallback(String filterOperationsAnd, boolean isSelect);
    }
}
