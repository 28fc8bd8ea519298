/*
 * Shows a tip text with a countdown to end_time; tapping the row opens direct_url through
 * PluginWorkHelper.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.view.CountDownView;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

public class TopTipViewItem implements YmtCommonRecyclerAdapter.IViewItem {
    String text;
    String direct_url;
    long end_time;

    @Override
    public View onCreateView(Context context) {
        return View.inflate(context, R.layout.view_sample_top_tips, null);
    }

    @Override
    public void onConfigView(View view) {
        TextView tip = (TextView) view.findViewById(R.id.tv_tip);
        CountDownView countDownView = (CountDownView) view.findViewById(R.id.cdv_count_down);

        tip.setText(text);
        // The callback writes each reported time back into end_time, so binding this item again
        // restarts the countdown from the last reported value.
        countDownView.setCurrent(end_time, new CountDownView.IOnCountDownTimeChanged() {
            @Override
            public void onCountDownTimeChanged(long time) {
                end_time = time;
            }
        });
        countDownView.setStyle(1);

        // The listener sits on the whole row, so a tap anywhere in it triggers the jump.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PluginWorkHelper.jump(direct_url);
            }
        });
    }

}
