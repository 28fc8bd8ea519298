/*
 * Renders one nearby-supply entry for the common recycler adapter. onCreateView inflates the row
 * layout, and onConfigView fills it from the public icon, name and target_url fields, then makes a
 * tap anywhere on the row jump to target_url. When no icon URL is set, the image is not loaded and
 * the first character of the name is shown as a text badge instead.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.utils.ViewHolderUtil;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.view.CircleImageView;

public class NearViewItem implements YmtCommonRecyclerAdapter.IViewItem {

    public String icon;
    public String name;
    public String target_url;

    @Override
    public View onCreateView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.view_item_near, null);
    }

    @Override
    public void onConfigView(View itemView) {
        TextView nameView = (TextView) ViewHolderUtil.findCachedView(itemView, R.id.tv_near_name);
        CircleImageView supplyImage = (CircleImageView) ViewHolderUtil.findCachedView(itemView, R.id.iv_near_supply);
        TextView tvIcon = (TextView) ViewHolderUtil.findCachedView(itemView, R.id.tv_icon);

        // A name longer than three characters (e.g. five) switches to the smaller 22 text size
        // dimension, while shorter names keep the layout's size. A null name skips this check, and
        // setText then shows it as empty.
        if (name != null && name.length() > 3) {
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.getDimension(R.dimen.text_size_22));
        }
        nameView.setText(name);

        // The image and the text badge are exclusive: with an icon the badge is hidden, and
        // without one it is shown.
        if (!TextUtils.isEmpty(icon)) {
            ImageLoadManager.loadImage(itemView.getContext(), icon, supplyImage);
            tvIcon.setVisibility(View.GONE);
        } else {
            tvIcon.setVisibility(View.VISIBLE);
            // This check guards substring(0, 1), which would throw on an empty name. With neither
            // icon nor name, the badge is shown without new text being set.
            if (!TextUtils.isEmpty(name)) {
                tvIcon.setText(name.substring(0, 1));
            }
        }

        itemView.setOnClickListener(v -> PluginWorkHelper.jump(target_url));
    }
}
