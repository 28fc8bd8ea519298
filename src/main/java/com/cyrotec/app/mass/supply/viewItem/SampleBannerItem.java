/*
 * Shows one banner image from pic_url in a recycler row, and a tap anywhere on the row jumps to
 * target_url. Both fields are package-private and are never assigned in this class.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.utils.ViewHolderUtil;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

public class SampleBannerItem implements YmtCommonRecyclerAdapter.IViewItem {

    String pic_url;
    String target_url;

    @Override
    public View onCreateView(Context context) {
        return View.inflate(context, R.layout.view_sample_banner, null);
    }

    @Override
    public void onConfigView(View itemView) {
        ImageView ivBanner = (ImageView) ViewHolderUtil.findCachedView(itemView, R.id.iv_banner);
        // Unlike the top banner item, there is no empty check on pic_url here, so what appears for
        // a null or empty URL depends on ImageLoadManager.
        ImageLoadManager.loadImage(itemView.getContext(), pic_url, ivBanner);

        itemView.setOnClickListener(v -> PluginWorkHelper.jump(target_url));
    }
}
