/*
 * Shows one picture loaded from pic_url. Tapping the picture opens target_url through
 * PluginWorkHelper.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.utils.ViewHolderUtil;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

public class UpcomingViewItem implements YmtCommonRecyclerAdapter.IViewItem {
    public String pic_url;
    public String target_url;

    @Override
    public View onCreateView(Context context) {
        return LayoutInflater.from(context)
                .inflate(R.layout.view_item_upcoming, null);
    }

    @Override
    public void onConfigView(View view) {
        ImageView upcomingSupplyImage = (ImageView) ViewHolderUtil.findCachedView(view, R.id.iv_upcoming_supply);

        // No placeholder or error drawable is passed here, unlike the supply rows.
        ImageLoadManager.loadImage(view.getContext(), pic_url, upcomingSupplyImage);

        // The listener sits on the image view, not on the row root, so only taps that land on the
        // picture navigate.
        upcomingSupplyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PluginWorkHelper.jump(target_url);
            }
        });
    }
}
