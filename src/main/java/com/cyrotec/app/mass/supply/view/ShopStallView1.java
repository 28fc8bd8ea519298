/*
 * Displays a supply listing as a tappable card with image, title, activity line, price and unit,
 * seller name, seller tags and operation tags. The constructors inflate the layout and cache the
 * child views; setUpView then copies one entity into them. Every part is toggled both ways by
 * whether its data is empty, so calling setUpView again with another entity fully replaces the
 * earlier content, including the click target.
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
 * Holds only views from the inflated layout, so each id looked up in initViews must exist there.
 */
public class ShopStallView1 extends FrameLayout {
    private CommonRoundImageView imageView;
    private TextView amountText;
    private TextView titleText;
    private OperationTagViewV2 sellerTags;
    private TextView sellerNameText;
    private TextView priceText;
    private TextView unitText;
    private OperationTagViewV2 operationTags;

    public ShopStallView1(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ShopStallView1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ShopStallView1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Shared by all three constructors so the cached views exist before setUpView can be called.
     * Corners are rounded on every side with the px_8 radius for both axes.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_shop_stall_1, this);
        imageView = findViewById(R.id.iv_shop_stall);
        imageView.setRoundCircle(getContext().getResources().getDimensionPixelSize(R.dimen.px_8), getContext().getResources().getDimensionPixelSize(R.dimen.px_8), CommonRoundImageView.Type.TYPE_ALL);
        operationTags = findViewById(R.id.view_operation_tags);
        amountText = findViewById(R.id.tv_stall_amt);
        titleText = findViewById(R.id.tv_stall_title);
        sellerTags = findViewById(R.id.view_stall_tags);
        sellerNameText = findViewById(R.id.tv_stall_name);
        priceText = findViewById(R.id.tv_stall_price);
        unitText = findViewById(R.id.tv_product_unit);
    }

    /**
     * Needs a non-null entity; only its individual fields are tested for emptiness.
     */
    public void setUpView(SupplyItemInSupplyListEntity entity) {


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
        // Price and unit are shown or hidden together, and the unit text carries a leading slash
        // so the pair reads as price per unit.
        if (!TextUtils.isEmpty(entity.price)) {
            priceText.setVisibility(VISIBLE);
            priceText.setText(entity.price);
            unitText.setVisibility(VISIBLE);
            unitText.setText("/" + StringUtil.getUnit(entity.price_unit));
        } else {
            unitText.setVisibility(GONE);
            priceText.setVisibility(GONE);
        }
        // A missing seller_info hides both the name and the tags; when present, each is decided
        // separately by its own content.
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
        // With no image URL the drawable is cleared, so a picture from an earlier binding cannot
        // remain; loaded images get corners of the px_4 size.
        if (!TextUtils.isEmpty(entity.supply_img)) {
            ImageLoadManager.loadCornerImage(getContext(), entity.supply_img, imageView, SizeUtil.px(R.dimen.px_4));
        } else {
            imageView.setImageDrawable(null);
        }
        // The whole card becomes clickable and jumps to target_url, but only when that URL is
        // non-empty; otherwise the listener is cleared.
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
        // Tags are passed and the view is shown only when the list is non-null and non-empty;
        // otherwise the view is just hidden and keeps whatever it held before.
        if (entity.operation_tags_v3 != null && entity.operation_tags_v3.size() > 0) {
            operationTags.setTagInfo(entity.operation_tags_v3);
            operationTags.setVisibility(View.VISIBLE);
        } else {
            operationTags.setVisibility(View.GONE);
        }
    }
}
