/*
 * Lays out SupplyItemEntity items as cells of view_search_brand_grid with square images, sized so
 * that three cells plus the margins fill the screen width. getView inflates a cell only when no
 * recycled one is given and fetches its views through ViewHolderUtil. It then sets the image size
 * and loads the image, name, price and unit.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.mass.supply.utils.ViewHolderUtil;
import com.cyrotec.app.plugin.common.adapter.YmtBaseAdapter;
import com.cyrotec.app.plugin.common.entity.SupplyItemEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.StringUtil;

import java.util.List;

/**
 * 商品列表适配器
 *
 */
public class SupplyBrandGridViewAdapter extends YmtBaseAdapter<SupplyItemEntity> {

    private int imageSize = getContext().getResources().getDimensionPixelSize(R.dimen.px_218);

    public SupplyBrandGridViewAdapter(List<SupplyItemEntity> list, Context context) {
        super(list, context);
        int leftRightMargin = getContext().getResources().getDimensionPixelSize(
                R.dimen.px_96);
        // Replaces the px_218 value set by the field initializer. With a 1080-pixel screen and a
        // px_96 margin of 96 pixels, each image side is (1080 - 96) / 3 = 328.
        imageSize = (DisplayUtil.getScreenWidth() - leftRightMargin) / 3;
    }


    @Override
    public int getCount() {
        return getList().size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View
                    .inflate(getContext(), R.layout.view_search_brand_grid, null);

        }
        ImageView imageView = (ImageView) ViewHolderUtil.findCachedView(view,
                R.id.iv_supply_img);
        TextView nameText = (TextView) ViewHolderUtil.findCachedView(view,
                R.id.tv_supply_name);
        TextView priceText = (TextView) ViewHolderUtil.findCachedView(view,
                R.id.tv_supply_price);
        TextView unitText = (TextView) ViewHolderUtil.findCachedView(view,
                R.id.tv_supply_unit);

        // The cast requires the image's parent in the layout to be a RelativeLayout. Width and
        // height are set equal to imageSize on every bind.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = imageSize;
        layoutParams.height = imageSize;
        imageView.setLayoutParams(layoutParams);

        SupplyItemEntity entity = getList().get(position);

        // A null or empty supply_img shows the default icon, replacing any image left in a
        // recycled cell.
        if (!TextUtils.isEmpty(entity.supply_img)) {
            String picUrl = PicUtil.PicUrlParse(entity.supply_img, imageSize, imageSize);
            ImageLoadManager.loadImage(getContext(), picUrl, imageView);
        } else {
            imageView.setImageResource(R.drawable.default_supply_icon);
        }
        nameText.setText(entity.supply_name);
        // The price is divided by 100 and shown with two decimals, so a price of 1234 displays as
        // 12.34.
        priceText.setText(String.format("%.2f", entity.price * 1.0 / 100));
        unitText.setText(StringUtil.getPriceUnit(entity.price_unit));
        return view;
    }
}
