/*
 * Shows one of the user's sample records: description, supply name and status, each parsed as
 * HTML. The onClick method has an empty body, and nothing in this file registers it as a listener.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.MySampleEntity;
import com.cyrotec.app.mass.supply.utils.ViewHolderUtil;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;

public class MySamplesViewItem implements View.OnClickListener, YmtCommonRecyclerAdapter.IViewItem {

    public MySampleEntity sampleEntity;

    public MySamplesViewItem(MySampleEntity sampleEntity) {
        this.sampleEntity = sampleEntity;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View onCreateView(Context context) {
        // Inflated with no parent, so any layout params come from the list that hosts it.
        return LayoutInflater.from(context).inflate(R.layout.view_item_my_sample, null);
    }

    @Override
    public void onConfigView(View view) {
        TextView tv_status = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_status);
        TextView tv_desc = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_desc);
        TextView tv_product_name = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_product_name);

        // All three fields follow the same rule. A non-empty value goes through Html.fromHtml, and
        // an empty or null value is set to "", so a reused view never keeps an earlier sample's
        // text.
        if (!TextUtils.isEmpty(sampleEntity.desc)) {
            tv_desc.setText(Html.fromHtml(sampleEntity.desc));
        } else {
            tv_desc.setText("");

        }

        if (!TextUtils.isEmpty(sampleEntity.supply_name)) {
            tv_product_name.setText(Html.fromHtml(sampleEntity.supply_name));
        } else {
            tv_product_name.setText("");
        }

        if (!TextUtils.isEmpty(sampleEntity.status_str)) {
            tv_status.setText(Html.fromHtml(sampleEntity.status_str));
        } else {
            tv_status.setText("");
        }
    }

}
