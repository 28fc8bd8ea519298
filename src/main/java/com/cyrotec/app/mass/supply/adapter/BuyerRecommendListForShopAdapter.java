/*
 * Binds a list of SupplyRecommendEntity items into rows of list_item_buyer_recommend_for_shop for
 * a ListView. getView reuses a recycled row when it is given one, keeping that row's views in a
 * ViewHolder stored as the row tag. bindHolder then fills in the name, the optional price, the
 * image, the multi-image badge, the update time and the activity text. setEntities swaps the
 * backing list and triggers a redraw.
 */
package com.cyrotec.app.mass.supply.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.SupplyRecommendEntity;
import com.cyrotec.app.plugin.common.util.PicUtil;

import java.util.List;

public class BuyerRecommendListForShopAdapter extends BaseAdapter {

	private Context context;
	private List<SupplyRecommendEntity> entities;
	private LayoutInflater inflater;
	private int spacingSize;
    private int imageSize;
    private int highlightColor;
	private int textColor;

	public BuyerRecommendListForShopAdapter(Context context, List<SupplyRecommendEntity> entities) {
		this.context = context;
		this.entities = entities;
		inflater = LayoutInflater.from(context);
		spacingSize = context.getResources().getDimensionPixelSize(R.dimen.px_36);
		imageSize = context.getResources().getDimensionPixelSize(R.dimen.px_150);
		highlightColor = context.getResources().getColor(R.color.cgn);
		textColor = context.getResources().getColor(R.color.color_black_3);
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Package-visible and not assigned in this class; getView touches it only when it is non-null.
	 */
	ImageView defaultImageView;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final SupplyRecommendEntity entity = entities.get(position);

		ViewHolder holder = null;
		// A null convertView means a fresh row, so it is inflated, its views are looked up once
		// and they are kept in the tag so that later reuse skips findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_buyer_recommend_for_shop, null);
			holder = new ViewHolder();
			holder.bindViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		bindHolder(holder, entity);
		// The check reads the first entity's product_img whatever position is being drawn. When
		// that value is empty, the default icon is set on defaultImageView 100 ms later through
		// its message queue.
		if(null != defaultImageView && TextUtils.isEmpty(entities.get(0).product_img)) {
			defaultImageView.postDelayed(new Runnable() {
				@Override
				public void run() {
					defaultImageView.setImageResource(R.drawable.default_supply_icon);
				}
			}, 100);

		}
		return convertView;
	}

	private void bindHolder(ViewHolder holder, SupplyRecommendEntity entity) {

		String supply_name = entity.supply_name;
		holder.nameText.setText(supply_name);

		// An empty or null price hides the price view instead of showing a blank line.
		if(!TextUtils.isEmpty(entity.price_desc)) {
			holder.priceText.setVisibility(View.VISIBLE);
			holder.priceText.setText(entity.price_desc);
		} else {
			holder.priceText.setVisibility(View.GONE);
		}

        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
	    holder.image.setTag(entity.product_img);
		// The tag just set holds the image URL. A non-empty URL is resized to imageSize on each
		// side through PicUtil and loaded by ImageLoader. An empty or null one shows the default
		// icon, which also replaces any image left over from a recycled row.
		if (holder.image.getTag() != null && !TextUtils.isEmpty(holder.image.getTag().toString())) {
			String picUrl = PicUtil.PicUrlParse(entity.product_img, imageSize, imageSize);
			ImageLoader.getInstance().displayImage(picUrl, holder.image);
		} else {
			holder.image.setImageResource(R.drawable.default_supply_icon);
		}

        // An image_type of 2 marks a multi-image supply and shows the badge; any other value hides
        // it, so a recycled row does not keep a stale badge.
        if (entity.image_type == 2) {
            holder.hasMultiTag.setVisibility(View.VISIBLE);
            holder.hasMultiTag.setText("多图");
        } else {
            holder.hasMultiTag.setVisibility(View.GONE);
        }

		holder.updateDateText.setText(entity.update_time);

		holder.activityText.setText(entity.supply_activity);
	}

	public void setEntities(List<SupplyRecommendEntity> entities) {
		this.entities = entities;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		public ImageView image;
		public TextView hasMultiTag;
		public TextView nameText;
		public TextView priceText;
		public TextView updateDateText;
		public TextView activityText;

		public void bindViews(View convertView) {
			this.image = (ImageView) convertView.findViewById(R.id.iv_supply_img);
			hasMultiTag = (TextView) convertView.findViewById(R.id.iv_has_multi);
			nameText = (TextView) convertView.findViewById(R.id.tv_product_name);
			priceText = (TextView) convertView.findViewById(R.id.tv_product_price);
			updateDateText = (TextView) convertView.findViewById(R.id.tv_supply_update_date);
			activityText = (TextView) convertView.findViewById(R.id.tv_supply_activity);
		}
	}

}
