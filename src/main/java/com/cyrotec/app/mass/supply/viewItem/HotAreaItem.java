/*
 * Binds one area card: its image, name, HTML-formatted top and bottom texts, and a countdown. The
 * layout depends on whether status equals 1. For a started area, the countdown callback writes the
 * remaining time back into time_stamp and posts COUNT_DOWN_END with this item once the time
 * reaches 0. Tapping opens the sample supply list only for a started area with a positive id.
 * Otherwise it shows a toast.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.activity.SampleSupplyListActivity;
import com.cyrotec.app.mass.supply.view.CountDownView;
import com.cyrotec.app.mass.supply.utils.ViewHolderUtil;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.util.ToastUtil;

public class HotAreaItem implements YmtCommonRecyclerAdapter.IViewItem {
    /**
     * Event key posted on RxEvents, with the item itself as payload, when a started area's
     * countdown reaches zero.
     */
    public static final String COUNT_DOWN_END = "count_down_end";

    long id;
    String name;
    long time_stamp;
    String pic_url;
    String count_down_text;
    String status_text;
    /**
     * Only the value 1 counts as started. Every other value shows the not-started label.
     */
    long status;

    @Override
    public View onCreateView(Context context) {
        return View.inflate(context, R.layout.view_hot_area, null);
    }

    /**
     * Inflates into the parent's layout params with attachToRoot false, so the view is sized for
     * the parent but not yet added to it.
     */
    public View onCreateView(LayoutInflater mInflater, ViewGroup parent) {
        return mInflater.inflate(R.layout.view_hot_area, parent, false);
    }

    @Override
    public void onConfigView(View view) {
        ImageView iv_image = (ImageView) ViewHolderUtil.findCachedView(view, R.id.iv_image);
        TextView tv_not_start = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_not_start);
        TextView tv_name = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_name);
        TextView tv_bottom_text = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_bottom_text);
        TextView tv_top_text = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_top_text);
        View ll_starting = ViewHolderUtil.findCachedView(view, R.id.ll_starting);
        CountDownView cdv_count_down = (CountDownView) ViewHolderUtil.findCachedView(view, R.id.cdv_count_down);
        boolean isStarted = status == 1;
        if (isStarted) {
            ll_starting.setVisibility(View.VISIBLE);
            tv_not_start.setVisibility(View.GONE);
        } else {
            ll_starting.setVisibility(View.GONE);
            tv_not_start.setVisibility(View.VISIBLE);
        }
        // An empty or null text leaves whatever the view already shows. The same applies to
        // status_text below.
        if (!TextUtils.isEmpty(this.count_down_text)) {
            tv_top_text.setText(Html.fromHtml(this.count_down_text));
        }


        tv_name.setText(name);

        if (!TextUtils.isEmpty(this.status_text)) {
            tv_bottom_text.setText(Html.fromHtml(this.status_text));
        }
        // Stays null for an area that has not started, so the countdown still shows time_stamp,
        // but nothing is written back and no event is posted.
        CountDownView.IOnCountDownTimeChanged countDownTimeChanged = null;
        if (isStarted) {
            // Keep the remaining time and announce when the countdown has run out
            countDownTimeChanged = (time) -> {
                time_stamp = time;
                // The check runs on every reported time, so the event is posted each time the
                // callback receives 0.
                if (time_stamp == 0) {
                    RxEvents.getInstance().post(COUNT_DOWN_END, this);
                }
            };
        }
        // Because the callback overwrites time_stamp, a later bind starts from the last reported
        // time rather than the first one.
        cdv_count_down.setCurrent(time_stamp, countDownTimeChanged);

        ImageLoadManager.loadImage(view.getContext(), pic_url, iv_image);

        // isStarted is captured at bind time, so the click follows the status as it was when the
        // view was configured.
        view.setOnClickListener(v -> openSampleOrToast(this, isStarted, v));

    }

    static void openSampleOrToast(HotAreaItem item, boolean isStarted, View view) {

        // For example, id 12 with status 1 opens the list for area 12 with its name. Id 0, or any
        // status other than 1, shows the toast.
        if (item.id > 0 && isStarted) {
            Intent intent = SampleSupplyListActivity.getIntent2me(item.id, item.name);
            view.getContext().startActivity(intent);
        } else {
            ToastUtil.show("活动未开始， 请稍后再来");
        }
    }
}
