/*
 * Renders one supply listing as a card: thumbnail, title, activity text, price with unit, seller
 * name, seller tags and operation tags. Every constructor inflates the same layout into this frame
 * and looks up the child views once; bindData then fills them from an entity. Each part is shown
 * only when it has content and hidden otherwise, and both branches always set visibility, so
 * binding a new entity into a card that showed an earlier one leaves nothing behind. When the
 * entity has a target URL, tapping the card jumps to it.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.SizeUtil;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.view.CommonRoundImageView;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * A frame layout whose content comes entirely from the inflated layout, so the child ids looked up
 * in initViews must exist in it.
 */
public class ShopStallView extends FrameLayout {
    private CommonRoundImageView imageView;
    private TextView amountText;
    private TextView titleText;
    private OperationTagViewV2 sellerTags;
    private TextView sellerNameText;
    private TextView priceText;
    private TextView unitText;
    private OperationTagViewV2 operationTags;

    public ShopStallView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ShopStallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ShopStallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Runs from every constructor, so the child fields are set by the time any caller can bind
     * data. The thumbnail gets rounded corners on all sides, using the px_8 radius on both axes.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_shop_stall, this);
        operationTags = findViewById(R.id.view_operation_tags);
        imageView = findViewById(R.id.iv_shop_stall);
        imageView.setRoundCircle(getContext().getResources().getDimensionPixelSize(R.dimen.px_8), getContext().getResources().getDimensionPixelSize(R.dimen.px_8), CommonRoundImageView.Type.TYPE_ALL);
        amountText = findViewById(R.id.tv_stall_amt);
        titleText = findViewById(R.id.tv_stall_title);
        sellerTags = findViewById(R.id.view_stall_tags);
        sellerNameText = findViewById(R.id.tv_stall_name);
        priceText = findViewById(R.id.tv_stall_price);
        unitText = findViewById(R.id.tv_product_unit);
    }

    /**
     * Expects a non-null entity: fields are checked for empty values, but the entity itself is
     * read without a check.
     */
    void bindData(SupplyItemInSupplyListEntity entity) {
        if (!TextUtils.isEmpty(entity.supply_name)) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(entity.supply_name);
        } else {
            titleText.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(entity.supply_activity)) {
            amountText.setVisibility(VISIBLE);
            amountText.setText(entity.supply_activity);
        } else {
            amountText.setVisibility(GONE);
        }
        // Price and unit are toggled as a pair, so a unit never shows without its price; the unit
        // label starts with a slash so it reads as per-unit beside the price.
        if(!TextUtils.isEmpty(entity.price)){
            priceText.setVisibility(VISIBLE);
            unitText.setVisibility(VISIBLE);
            priceText.setText(entity.price);
            unitText.setText("/"+ StringUtil.getUnit(entity.price_unit));
        }else {
            unitText.setVisibility(GONE);
            priceText.setVisibility(GONE);
        }
        // Without seller info both seller views are hidden; with it, the name and the tags are
        // each shown or hidden on their own.
        if (entity.seller_info != null) {
            if (!TextUtils.isEmpty(entity.seller_info.seller_name)) {
                sellerNameText.setVisibility(VISIBLE);
                sellerNameText.setText(entity.seller_info.seller_name);
            } else {
                sellerNameText.setVisibility(GONE);
            }
            if (!ListUtil.isEmpty(entity.seller_info.user_tags_v2)) {
                sellerTags.setVisibility(VISIBLE);
                sellerTags.setTagInfo(entity.seller_info.user_tags_v2);
            } else {
                sellerTags.setVisibility(GONE);
            }
        } else {
            sellerNameText.setVisibility(GONE);
            sellerTags.setVisibility(GONE);
        }
        // Clearing the drawable when there is no image stops a previous entity's picture from
        // staying visible; the loader rounds the corners with the px_4 size.
        if (!TextUtils.isEmpty(entity.supply_img)) {
            ImageLoadManager.loadCornerImage(getContext(), entity.supply_img, imageView, SizeUtil.px(R.dimen.px_4));
        } else {
            imageView.setImageDrawable(null);
        }
        // The click jumps to target_url. A listener is set only when the URL is non-empty, and
        // cleared otherwise.
        if (!TextUtils.isEmpty(entity.target_url)) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LocalLog.log(v);
                    PluginWorkHelper.jump(entity.target_url);
                }
            });
        } else {
            setOnClickListener(null);
        }
        operationTags.setTagInfo(entity.operation_tags_v3);
        // The operation tag view appears only for a non-null list holding at least one tag; a null
        // or empty list hides it.
        if (entity.operation_tags_v3 != null && entity.operation_tags_v3.size() > 0) {
            operationTags.setTagInfo(entity.operation_tags_v3);
            operationTags.setVisibility(View.VISIBLE);
        } else {
            operationTags.setVisibility(View.GONE);
        }
    }
}
