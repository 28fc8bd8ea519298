/*
 * View item for one sample card in a YmtCommonRecyclerAdapter list. onConfigView copies the fields
 * into child views and loads the image. It shows a label for some image types and dims the card
 * when has_sample is false. A click goes through SampleViewItem$$Lambda$1 and EventHandler before
 * onSampleClicked opens SampleDetailActivity for sample_id.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.activity.SampleDetailActivity;
import com.cyrotec.app.mass.supply.utils.ViewHolderUtil;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.entity.TagGroupTypeId;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.view.UserTypeViewV5;

import java.util.List;

public class SampleViewItem implements YmtCommonRecyclerAdapter.IViewItem {

    /**
     * Fields are package-private and read only during binding and clicking; unset ones keep Java
     * defaults, such as null strings, 0 and false.
     */
    long supply_id;
    String stock_status;
    long sample_id;
    String supply_name;
    String price;
    int price_unit;
    String supply_img;
    String supply_address;
    boolean has_sample;
    int supply_img_type;
    List<TagGroupTypeId> operation_tags;

    @Override
    public View onCreateView(Context context) {
        return View.inflate(context, R.layout.voew_sample_product, null);
    }

    @Override
    public void onConfigView(View view) {
        TextView tvPrice = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_price);
        TextView tvProduct = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_product);
        TextView tvNumber = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_number);
        TextView tvLocation = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_location);
        TextView tvHot = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_image_type);
        View vMask = ((View) ViewHolderUtil.findCachedView(view, R.id.v_mask));
        ImageView ivImage = (ImageView) ViewHolderUtil.findCachedView(view, R.id.iv_image);
        UserTypeViewV5 mUserTypeTagView = (UserTypeViewV5) ViewHolderUtil.findCachedView(view, R.id.utbv_tag);
        tvLocation.setText(supply_address);
        tvNumber.setText(stock_status);
        tvProduct.setText(supply_name);
        // The price is rendered as HTML: the price in a larger font, then a space and the unit
        // text for price_unit. For example, price "12.5" gives <big>12.5 </big> followed by the
        // unit.
        tvPrice.setText(Html.fromHtml("<big>" + price + " </big> " + StringUtil.getPriceUnit(price_unit)));
        mUserTypeTagView.setInfo(operation_tags, 2, -1L);
        // The same default drawable is given for both drawable arguments.
        ImageLoadManager.loadImage(view.getContext(), this.supply_img, ivImage, R.drawable.default_supply_icon, R.drawable.default_supply_icon);
        // Only types 2, 3 and 4 show the label, each with its own text. Any other value, including
        // 0 when unset, hides it with GONE so it takes no space.
        switch (supply_img_type) {
            case 2:
                tvHot.setVisibility(View.VISIBLE);
                tvHot.setText("多图");
                break;
            case 3:
                tvHot.setVisibility(View.VISIBLE);
                tvHot.setText("视频");
                break;
            case 4:
                tvHot.setVisibility(View.VISIBLE);
                tvHot.setText("热门");
                break;
            default:
                tvHot.setVisibility(View.GONE);
                break;
        }
        // Both branches set the mask and all four text colours, so a reused view keeps nothing
        // from its previous card. With a sample, the mask is hidden and the price is orange;
        // without one, the mask shows and every text is dimmed.
        if (has_sample) {
            vMask.setVisibility(View.INVISIBLE);
            int greyColor = view.getResources().getColor(R.color.color_999999);
            int orangeColor = view.getResources().getColor(R.color.color_ff7901);
            int textColor = view.getResources().getColor(R.color.color_333333);
            tvLocation.setTextColor(greyColor);
            tvProduct.setTextColor(textColor);
            tvPrice.setTextColor(orangeColor);
            tvNumber.setTextColor(greyColor);
        } else {
            vMask.setVisibility(View.VISIBLE);
            int dimColor = view.getResources().getColor(R.color.color_b7b7b7);
            tvLocation.setTextColor(dimColor);
            tvProduct.setTextColor(dimColor);
            tvPrice.setTextColor(dimColor);
            tvNumber.setTextColor(dimColor);
        }
        // A new listener per bind captures this item, so a reused view opens the card bound last.
        view.setOnClickListener(SampleViewItem$$Lambda$1.create(this));
    }

    static void onSampleClicked(SampleViewItem item, View view) {
        // The activity is started from the view's context with sample_id, which is 0 if it was
        // never set.
        view.getContext().startActivity(SampleDetailActivity.getIntent2Me(item.sample_id));
    }
}
