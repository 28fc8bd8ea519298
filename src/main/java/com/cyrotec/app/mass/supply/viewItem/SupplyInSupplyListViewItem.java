/*
 * Holds one supply listing's data and binds it into a list row for the common recycler adapter.
 * onCreateView inflates the row at full width and content height. onConfigView then finds the
 * child views through ViewHolderUtil and fills, shows or hides each one from the fields. Most
 * checks set visibility in both directions, which keeps a reused row from showing another item's
 * values. The index field drives the first-row styling, the logged click position and the position
 * passed to the detail screen. Tapping opens details by target_url when it is set, otherwise by
 * supply_id and stag.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.SellerInfoInSupplyListEntity;
import com.cyrotec.app.mass.supply.view.BussinessTagView;
import com.cyrotec.app.mass.supply.view.OperationTagView;
import com.cyrotec.app.mass.supply.utils.ViewHolderUtil;
import com.cyrotec.app.plugin.common.adapter.YmtCommonRecyclerAdapter;
import com.cyrotec.app.plugin.common.entity.TagGroupTypeId;
import com.cyrotec.app.plugin.common.entity.YaTrackEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.plugin.common.view.UserTypeViewV5;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;
import java.util.Map;

public class SupplyInSupplyListViewItem extends YaTrackEntity implements
        YmtCommonRecyclerAdapter.IViewItem {
    /**
     * Starts as an empty string so equals and hashCode can call methods on it without a null
     * check, unless null is assigned later.
     */
    public String added_time="";
    public String supply_name;
    public long supply_id;
    public String supply_address;
    public String supply_img;
    public String supply_activity;
    public String price;//价格
    public int price_unit;
    public String update_time;//发布时间


    public SellerInfoInSupplyListEntity seller_info;
    public ArrayList<Integer> operation_tags;
    public ArrayList<Integer> business_tags;//业务标签
    public String target_url;//跳转
    public int supply_img_type;//商品图类型
    public String source_tag;
    /**
     * Position in the list; 0 marks the first row, and the value is also stored as the row's tag
     * and passed as the click position.
     */
    public int index;

    /**
     * Passed along with supply_id to the detail screen, but only when target_url is empty.
     */
    public Map<String, String> stag;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SupplyInSupplyListViewItem that = (SupplyInSupplyListViewItem) o;

        // Two items match only when both supply_id and added_time agree, so the same supply added
        // at two times counts as two items.
        return supply_id == that.supply_id && added_time.equals(that.added_time);

    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal items hash alike; the long sum is cut to
        // int, e.g. supply_id 10 and added_time "a" give 30 + 97 = 127.
        return (int) (supply_id * 3 + added_time.hashCode());
    }

    @Override
    public View onCreateView(Context context) {
        // Inflating with a null parent drops the layout root's own size params, which is why
        // full-width, wrap-content params are set just after.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_supply, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onConfigView(View view) {
        ImageView supplyIamgeView = (ImageView) ViewHolderUtil.findCachedView(view, R.id.iv_supply_img);
        TextView hasMoreView = (TextView) ViewHolderUtil.findCachedView(view, R.id.iv_has_multi);
        TextView supplyNameView = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_product_name);
        TextView priceUnitView = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_product_unit);
        TextView sellerPriceView = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_product_price);
        TextView activityText = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_product_supply_activity);
        TextView contact_addressText = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_product_location);
        TextView sellerNameView = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_seller_name);
        TextView postTimeView = (TextView) ViewHolderUtil.findCachedView(view, R.id.tv_product_post_time);
        OperationTagView operationTagView = (OperationTagView) ViewHolderUtil.findCachedView(view, R.id.ot_operation_tags);
        BussinessTagView bussinessTagView = (BussinessTagView) ViewHolderUtil.findCachedView(view, R.id.tag_supply_bussiness);
        View placeHolder=ViewHolderUtil.findCachedView(view, R.id.view_placeholder);
        UserTypeViewV5 sellerUserTypeView= (UserTypeViewV5) ViewHolderUtil.findCachedView(view, R.id.view_seller_tags);

        View topDevider= ViewHolderUtil.findCachedView(view, R.id.item_supply_top_divider);//第一项无分割线
        FrameLayout supply_title_layout = (FrameLayout) ViewHolderUtil.findCachedView(view, R.id.fl_supply_tilte);

        // The first row gets the title header and no divider above it; every later row gets the
        // divider and no header.
        topDevider.setVisibility(index==0?View.GONE:View.VISIBLE);
        supply_title_layout.setVisibility(index==0?View.VISIBLE:View.GONE);


        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The position logged comes from the Integer tag set after this listener, kept
                // under its own key: the plain tag holds ViewHolderUtil's cache.
                StatServiceUtil.trackEvent("supply_list_item", "position",
                        "" + ((Integer) view.getTag(R.id.rl_root_list_supply)).intValue(), "", "");
                // The position comes from the index field at click time, not from the view tag;
                // both hold the same number because the tag is set from index during this bind.
                int currentPosition = index;
                // A non-empty target_url takes priority over supply_id and stag.
                if (!TextUtils.isEmpty(target_url)) {
                    PluginWorkHelper.showSupplyDetailWithTargetUrl(false, currentPosition, false, source_tag, target_url);
                } else {
                    PluginWorkHelper.showSupplyDetailWithTag(supply_id, false, currentPosition, false, source_tag, stag);
                }
            }
        });
        view.setTag(R.id.rl_root_list_supply, index);

        supplyNameView.setText(supply_name);

        // Only a row view of type AdvertFrameLayout receives this item, together with the constant
        // 1005.
        if (view != null && view instanceof AdvertFrameLayout) {
            ((AdvertFrameLayout) view).setData(this, 1005);
        }

        if (!TextUtils.isEmpty(supply_activity)) {
            // supply_activity is parsed as HTML, so markup in it formats the shown text.
            activityText.setText(Html.fromHtml(supply_activity));
            activityText.setVisibility(View.VISIBLE);
        } else {
            activityText.setVisibility(View.GONE);
        }
        operationTagView.setInfo(operation_tags);
        if (!TextUtils.isEmpty(price)) {
            sellerPriceView.setVisibility(View.VISIBLE);
            sellerPriceView.setText(price);
            // The unit text is set from price_unit when a price is present.
            priceUnitView.setText(StringUtil.getPriceUnit(price_unit));
        } else {
            sellerPriceView.setVisibility(View.GONE);
            // Without a price, the unit text is cleared, but the unit view's visibility is left
            // unchanged.
            priceUnitView.setText("");
        }
        if (!TextUtils.isEmpty(update_time)) {
            postTimeView.setText(Html.fromHtml(update_time));
        } else {
            postTimeView.setText("");

        }
        // The placeholder is shown exactly when the operation tag view is hidden, so one of the
        // two always fills that slot.
        if (operation_tags != null && operation_tags.size() > 0) {
            operationTagView.setInfo(operation_tags);
            operationTagView.setVisibility(View.VISIBLE);
            placeHolder.setVisibility(View.GONE);
        } else {
            operationTagView.setVisibility(View.GONE);
            placeHolder.setVisibility(View.VISIBLE);
        }
        if (business_tags != null && business_tags.size() > 0) {
            bussinessTagView.setVisibility(View.VISIBLE);
            // Only the first business tag is displayed; any further entries are ignored.
            bussinessTagView.setTagInfo(business_tags.get(0));
        } else {
            bussinessTagView.setVisibility(View.GONE);
        }


        contact_addressText.setText(supply_address);

        // If there is no seller info, both the seller name and the seller's user-type tags are
        // hidden.
        if (seller_info != null) {
            if(!TextUtils.isEmpty(seller_info.seller_name)) {
                sellerNameView.setVisibility(View.VISIBLE);
                sellerNameView.setText(seller_info.seller_name);
            }else{
                sellerNameView.setVisibility(View.GONE);
            }
            ArrayList<TagGroupTypeId> user_tags=seller_info.user_tags;
            if(user_tags!=null&&user_tags.size()>0){
                // The tag list is passed with the constant 1 and the seller's customer_id.
                sellerUserTypeView.setInfo(user_tags,1,seller_info.customer_id);
                sellerUserTypeView.setVisibility(View.VISIBLE);
            }else{
                sellerUserTypeView.setVisibility(View.GONE);
            }
        } else {
                sellerNameView.setVisibility(View.GONE);
                sellerNameView.setVisibility(View.GONE);
                sellerUserTypeView.setVisibility(View.GONE);
        }


        Context context = view.getContext();
        supplyIamgeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(supply_img)) {
            // The image URL is built by PicUtil for a square of the px_200 dimension in pixels,
            // and the default supply icon is given for both drawable arguments.
            int picSize = context.getResources().getDimensionPixelSize(R.dimen.px_200);
            ImageLoadManager.loadImage(context, PicUtil.PicUrlParse(supply_img, picSize, picSize), supplyIamgeView
                    , R.drawable.default_supply_icon, R.drawable.default_supply_icon);
        } else {
            // With no image URL, the default icon is set directly, so a reused row does not keep
            // an earlier picture.
            supplyIamgeView.setImageResource(R.drawable.default_supply_icon);
        }

        // The corner badge reads "多图" for type 2, "视频" for 3 and "热门" for 4; any other value hides
        // it.
        if (supply_img_type == 2) {//多图
            hasMoreView.setVisibility(View.VISIBLE);
            hasMoreView.setText("多图");
        } else if (supply_img_type == 3) {
            hasMoreView.setVisibility(View.VISIBLE);
            hasMoreView.setText("视频");
        } else if (supply_img_type == 4) {//热门
            hasMoreView.setVisibility(View.VISIBLE);
            hasMoreView.setText("热门");
        } else {
            hasMoreView.setVisibility(View.GONE);
        }

    }
}
