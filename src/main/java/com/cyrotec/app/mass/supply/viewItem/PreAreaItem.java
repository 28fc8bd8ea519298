/*
 * Binds a pre-area row: name and pre_desp go straight into two TextViews, btn_text is parsed as
 * HTML into the link view, and a tap on the row jumps to target_url. The fields are
 * package-private and are never assigned in this class.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.utils.ViewHolderUtil;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

public class PreAreaItem implements YmtCommonRecyclerAdapter.IViewItem {

    String pre_desp;
    String target_url;
    String btn_text;
    String name;

    @Override
    public View onCreateView(Context context) {
        return View.inflate(context, R.layout.view_pre_area, null);
    }

    @Override
    public void onConfigView(View itemView) {
        TextView tvName = (TextView) ViewHolderUtil.findCachedView(itemView, R.id.tv_name);
        TextView tvLink = (TextView) ViewHolderUtil.findCachedView(itemView, R.id.tv_link);
        TextView tvDate = (TextView) ViewHolderUtil.findCachedView(itemView, R.id.tv_date);

        tvName.setText(name);
        tvDate.setText(pre_desp);


        // A null or empty btn_text leaves the link view's current text as it is instead of
        // clearing it. HTML parsing runs only when there is content.
        if (!TextUtils.isEmpty(btn_text)) {
            tvLink.setText(Html.fromHtml(btn_text));
        }

        itemView.setOnClickListener(v -> PluginWorkHelper.jump(target_url));
    }
}
