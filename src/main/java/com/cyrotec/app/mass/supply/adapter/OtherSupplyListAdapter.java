/*
 * Binds supply entities to rows of a list, where each row shows the supply image, name, address
 * and price with unit. Each row also gets a click listener that opens the supply's detail. A row
 * view that the list passes in is reused, and the views inside a row are looked up through
 * ViewHolderUtil's cache.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.mass.supply.utils.ViewHolderUtil;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;

import java.util.List;

public class OtherSupplyListAdapter extends ListViewBaseAdapter {

    public OtherSupplyListAdapter(Activity activity, List<SupplyItemInSupplyListEntity> items) {
        super(activity, items);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflating with a null parent means the layout attributes of the XML root are not
            // applied.
            view = LayoutInflater.from(activity).inflate(R.layout.item_other_supply,
                    null);
        }
        final SupplyItemInSupplyListEntity entity = (SupplyItemInSupplyListEntity) items.get(i);
        // A null entry leaves the row as inflated or recycled, including any texts and listener
        // from an earlier binding.
        if (entity != null) {
            if (view instanceof AdvertFrameLayout) {
                ((AdvertFrameLayout) view).setData(entity, 1002);
            }
            ImageView ivProduct = (ImageView) ViewHolderUtil.findCachedView(view, R.id.iv_product);
            TextView tvProduct = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_product);
            TextView tvLocation = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_location);
            TextView tvPrice = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_price);
            // Stays empty when there is no image, so loadImage gets an empty URL, with
            // default_supply_icon passed for both drawable arguments.
            String headImgUrl = "";
            if (entity.supply_img != null) {
                // Asks PicUtil for a URL sized to a px_334 square, using the same dimension for
                // width and height.
                headImgUrl = PicUtil.PicUrlParse(entity.supply_img, activity.getResources().getDimensionPixelSize(R.dimen.px_334),
                        activity.getResources().getDimensionPixelSize(R.dimen.px_334));
            }
            ImageLoadManager.loadImage(activity, headImgUrl, ivProduct, R.drawable.default_supply_icon, R.drawable.default_supply_icon);
            // The price and the unit text are joined with no separator.
            tvPrice.setText(entity.price + StringUtil.getPriceUnit(entity.price_unit));
            tvProduct.setText(entity.supply_name);
            tvLocation.setText(entity.supply_address);
            // Each bind sets a new listener that replaces the previous one, so a recycled row
            // always opens the entity it currently shows.
            view.setOnClickListener(new OtherSupplyClickListener(this, entity));
        }
        return view;
    }
}
