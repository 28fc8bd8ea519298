/*
 * Binds one nearby-shop search result to a card. The card shows a photo, name, image tag, activity
 * text, address, distance, star rating, business and operation tag rows, and a list of marketing
 * entries, and a tap on the root opens the shop's target URL. Both constructors store the context
 * and call initView, which inflates the card and caches every child view that setUpView later
 * fills. setUpView overwrites or hides each part from the entity's fields, clears and rebuilds the
 * marketing container, and replaces the root listener, so it can be called again on the same view.
 * A null entity leaves the view unchanged.
 */
package com.cyrotec.app.mass.supply.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.SupplyApp;
import com.cyrotec.app.plugin.common.entity.MarketOperationEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.view.FiveStarsView;
import com.cyrotec.app.plugin.common.view.MultipleTagView;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class SearchNearbyShopItemView extends LinearLayout {
    /**
     * Kept from the constructor because initView inflates through this context rather than through
     * getContext().
     */
    private Context context;
    //图片标签
    private TextView imgTagView;
    private View mLlRoot;
    //供应商头像图
    private ImageView profileImg;
    private TextView tvShopName;

    private TextView shopTagsTxt, rangeTxt;


    private LinearLayout marketOperationContainer;//营销相关
    private FiveStarsView fsv;//等级
    private MultipleTagView utvBusinessTags;
    private MultipleTagView utvOperationTags;
    private LinearLayout locationContainer;//区
    private TextView tvCount;

    public SearchNearbyShopItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    public SearchNearbyShopItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }


    public void setUpView(final SupplyItemInSupplyListEntity entity) {
        if (entity == null) return;
        if (!TextUtils.isEmpty(entity.shop_img)) {
            // The photo is requested at px_192 in both width and height, read from the
            // application's resources. PicUtil.PicUrlParse combines shop_img with that size into
            // the URL passed to the loader. An empty shop_img skips loading, so the previous photo
            // stays.
            int imgSize = SupplyApp.getInstance().getResources().getDimensionPixelSize(R.dimen.px_192);
            ImageLoader.getInstance().displayImage(PicUtil.PicUrlParse(entity.shop_img, imgSize, imgSize), profileImg);
        }
        // An empty shop_name keeps the previous text. The image tag and activity text below are
        // hidden instead when empty.
        if (!TextUtils.isEmpty(entity.shop_name)) {
            tvShopName.setText(entity.shop_name);
        }

        if (!TextUtils.isEmpty(entity.shop_img_tag)) {
            imgTagView.setVisibility(View.VISIBLE);
            imgTagView.setText(entity.shop_img_tag);
        } else {
            imgTagView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.shop_activity)) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(entity.shop_activity);
        } else {
            tvCount.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.shop_address)) {
            shopTagsTxt.setVisibility(View.VISIBLE);
            shopTagsTxt.setText(entity.shop_address);
        } else {
            // An empty address clears the text but leaves the view's visibility as it was.
            shopTagsTxt.setText("");
        }
        if (!TextUtils.isEmpty(entity.shop_range)) {
            rangeTxt.setVisibility(VISIBLE);
            rangeTxt.setText(entity.shop_range);
        } else {
            rangeTxt.setVisibility(GONE);
        }

        if(ListUtil.isEmpty(entity.business_tags_v2)){
            utvBusinessTags.setVisibility(GONE);
        } else {
            utvBusinessTags.setVisibility(VISIBLE);
            utvBusinessTags.setUpView(entity.business_tags_v2);
        }


        // This is the location row's own params object, so setting its margins below edits that
        // row's layout in place.
        LinearLayout.LayoutParams shopTagsLayoutParams = (LinearLayout.LayoutParams) locationContainer.getLayoutParams();

        // The top margin of the location row depends on the operation tags. It is px_20 when those
        // tags are shown and px_60 when they are hidden.
        if(entity.operation_tags_v2 != null && entity.operation_tags_v2.size() > 0) {
            utvOperationTags.setVisibility(VISIBLE);
            utvOperationTags.setUpView(entity.operation_tags_v2);

            shopTagsLayoutParams.setMargins(0, getContext().getResources().getDimensionPixelSize(R.dimen.px_20),0,0);
        } else {
            utvOperationTags.setVisibility(GONE);

            shopTagsLayoutParams.setMargins(0, getContext().getResources().getDimensionPixelSize(R.dimen.px_60),0,0);
        }

        // The star view is set up again on every bind: type 2, not selectable, px_10 padding and
        // px_32 star size, with the score taken from shop_star.
        fsv.setStarType(2);
        fsv.setScroe(entity.shop_star);
        fsv.setSelectable(false);
        fsv.setStarPadding(getResources().getDimensionPixelSize(R.dimen.px_10));
        fsv.setStarSize(getResources().getDimensionPixelSize(R.dimen.px_32));

        // The container is cleared first so repeated binds do not pile up entries. With null or
        // empty market_operation it stays empty, with no divider.
        marketOperationContainer.removeAllViews();
        if (entity.market_operation != null && entity.market_operation.size()>0) {
            // The divider is added before its params are edited because addView with no params
            // gives it default LinearLayout.LayoutParams from the container. The casts below then
            // turn those into a full-width px_1 line with px_17 below it.
            ImageView divider = new ImageView(getContext());
            divider.setBackgroundResource(R.color.color_f2f2f2);
            marketOperationContainer.addView(divider);
            ((LinearLayout.LayoutParams)divider.getLayoutParams()).width = LinearLayout.LayoutParams.MATCH_PARENT;
            ((LinearLayout.LayoutParams)divider.getLayoutParams()).height = getResources().getDimensionPixelSize(R.dimen.px_1);
            ((LinearLayout.LayoutParams)divider.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.px_17);

            // One view per marketing entry is appended in list order, below the divider.
            for (final MarketOperationEntity operation : entity.market_operation) {
                View marketOperationView = createMarketOperationView(operation);
                marketOperationContainer.addView(marketOperationView);
            }
        }


        // Any exception thrown while jumping to target_url is logged and printed, then swallowed,
        // so the tap handler itself does not rethrow.
        mLlRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalLog.log(v);
                try {
                    PluginWorkHelper.jump(entity.target_url);
                } catch (Exception e) {
                    LocalLog.log(e);
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Because the layout is attached to this view, inflate returns this. Later findViewById calls
     * on either view or this therefore reach the same children.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_nearby_shop, this);
        mLlRoot = view.findViewById(R.id.ll_root);


        profileImg = ((ImageView) view.findViewById(R.id.iv_supply_img));
        imgTagView = (TextView) view.findViewById(R.id.tv_img_tag);
        tvShopName = view.findViewById(R.id.tv_shop_name);
        utvBusinessTags = view.findViewById(R.id.utv_business_tags);
        fsv = view.findViewById(R.id.fsv);
        tvCount = view.findViewById(R.id.tv_evaluation_count);
        utvOperationTags = view.findViewById(R.id.utv_operation_tags);
        shopTagsTxt = ((TextView) view.findViewById(R.id.tv_location));
        rangeTxt = view.findViewById(R.id.tv_range);
        marketOperationContainer = (LinearLayout) findViewById(R.id.ll_market_operation);
        locationContainer = findViewById(R.id.ll_location);

    }

    /**
     * 创建营销对象
     */
    private View createMarketOperationView(final MarketOperationEntity operation) {
        // The entry is inflated with no parent, so it has no layout params until the ones built
        // below are set. Each entry ends up wrap-content with a px_15 bottom margin.
        final View root = inflate(getContext(), R.layout.view_market_operation, null);
        TextView name = (TextView) root.findViewById(R.id.tv_content);
        ImageView icon = (ImageView) root.findViewById(R.id.iv_icon);
        ImageLoadManager.loadImage(getContext(), operation.icon, icon);
        name.setText(operation.name);
        // The listener captures this entry's operation, so each marketing row opens its own url
        // when tapped.
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalLog.log(v);
                PluginWorkHelper.jump(operation.url);
            }
        });
        LinearLayout.LayoutParams operationLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        operationLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.px_15);
        root.setLayoutParams(operationLayoutParams);
        return root;
    }
}
