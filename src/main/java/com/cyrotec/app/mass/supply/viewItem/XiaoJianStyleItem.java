/*
 * Binds one supply listing entity to an inflated list row. The row shows the name with up to two
 * icon tags, a subtitle built from the SKU and attributes, an image with a corner tag, the price
 * with operation tags and sales text, a seller row and a rank badge. initView must run first,
 * because every helper uses the views and pixel sizes it caches. initData then stores the entity
 * and position and calls the set* helpers. Each helper shows or hides its views and fits text into
 * a fixed dimen budget by measuring it with the view's paint. Name-tag icons load asynchronously
 * into drawableMap, and once every requested icon is back for the entity still bound, the name is
 * rebuilt as a spannable.
 */
package com.cyrotec.app.mass.supply.viewItem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.supply.R;
import com.cyrotec.app.mass.supply.activity.BrowseHistoryActivity;
import com.cyrotec.app.mass.supply.view.CenterAlignImageSpan;
import com.cyrotec.app.mass.supply.view.OperationTagViewV2;
import com.cyrotec.app.plugin.common.entity.AttrEntity;
import com.cyrotec.app.plugin.common.entity.ImageUrlEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.entity.TagViewEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.plugin.common.util.StringUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.AdvertFrameLayout;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The row is its own click listener, set on the content view in initView, so onClick always reads
 * the entity and position from the most recent initData call.
 */
public class XiaoJianStyleItem extends LinearLayout implements View.OnClickListener {

    private AdvertFrameLayout advertFrameLayout;
    private TextView tv_product_name, tv_product, tv_product_unit;
    private ImageView iv_supply_img, iv_tag_left;
    private TextView tv_buy_count, tv_product_price;
    private TextView tv_has_multi, tv_seller_name;
    public OperationTagViewV2 ot_operation_tags;
    public OperationTagViewV2 ot_operation_tags_2;
    public OperationTagViewV2 view_seller_tags;
    private Context context;
    private View view_content, view_temp;
    private SupplyItemInSupplyListEntity data;
    private int dataItemPosition;
    private LinearLayout store_info;
    private FrameLayout fl_multi_container;
    private TextView tv_place;

    /**
     * Widths measured in setSellerInfo for the place-fit check. That method reassigns them for
     * each bind before comparing them, so they never mix values from two entities.
     */
    private float seller_length = 0;
    private int seller_tag_length = 0;
    private float tv_multi_length = 0;
    // rank
    private LinearLayout ll_rank_container;
    private TextView tv_rank_name, tv_rank_num;
    private ImageView iv_rank_icon;

    /**
     * Pixel sizes cached by initView: px_200 for the product image request, px_4 for the rank
     * corner radius and the sales-text spacing, px_18 for the rank icon request.
     */
    private int px_200, px_4, px_18;

    /**
     * Loaded name-tag icons keyed by tag index 0 or 1. A key with a null value marks an icon whose
     * size did not resolve. setProductInfo clears the map at the start of each bind.
     */
    public Map<Integer, Drawable> drawableMap;

    public XiaoJianStyleItem(Context context) {
        super(context);
        // The context is stored before initView, which reads dimens through it.
        this.context = context;
        initView();
    }

    public XiaoJianStyleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void initView() {
        // Inflating with this as root attaches the layout's children to the row, and every
        // findViewById below depends on that.
        LayoutInflater.from(getContext()).inflate(R.layout.list_item_supply_for_xiaojian, this);
        px_200 = context.getResources().getDimensionPixelSize(R.dimen.px_200);
        px_4 = context.getResources().getDimensionPixelSize(R.dimen.px_4);
        px_18 = context.getResources().getDimensionPixelSize(R.dimen.px_18);
        advertFrameLayout = (AdvertFrameLayout) findViewById(R.id.af_item);
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        view_content = findViewById(R.id.view_content);
        iv_supply_img = (ImageView) findViewById(R.id.iv_supply_img);
        tv_product = (TextView) findViewById(R.id.tv_product);
        tv_buy_count = (TextView) findViewById(R.id.tv_buy_count);
        tv_product_unit = (TextView) findViewById(R.id.tv_product_unit);
        tv_product_price = (TextView) findViewById(R.id.tv_product_price);
        store_info = (LinearLayout) findViewById(R.id.store_info);

        tv_has_multi = (TextView) findViewById(R.id.tv_has_multi);
        tv_seller_name = (TextView) findViewById(R.id.tv_seller_name);
        view_temp = findViewById(R.id.view_temp);

        iv_tag_left = (ImageView) findViewById(R.id.iv_tag_left);
        view_seller_tags = (OperationTagViewV2) findViewById(R.id.view_seller_tags);
        ot_operation_tags = (OperationTagViewV2) findViewById(R.id.ot_operation_tags);
        ot_operation_tags_2 = (OperationTagViewV2) findViewById(R.id.ot_operation_tags_2);
        tv_place = (TextView) findViewById(R.id.tv_place);
        ll_rank_container = (LinearLayout) findViewById(R.id.ll_rank_container);
        tv_rank_name = (TextView) findViewById(R.id.tv_rank_name);
        tv_rank_num = (TextView) findViewById(R.id.tv_rank_num);
        iv_rank_icon = (ImageView) findViewById(R.id.iv_rank_icon);
        fl_multi_container = (FrameLayout) findViewById(R.id.fl_multi_container);

        drawableMap = new HashMap<>();
        // Only the content area is clickable, and onClick handles it.
        view_content.setOnClickListener(this);
    }


    /**
     * Entry point for binding. dataItemPosition is kept for the click stat and for the detail
     * navigation call. isLogined and viewFrom are not read here.
     */
    public void initData(SupplyItemInSupplyListEntity data, boolean isLogined, String viewFrom, int dataItemPosition) {
        this.data = data;
        this.dataItemPosition = dataItemPosition;
        // Starts the icon loads for the name. Their callbacks compare their entity against
        // this.data, which is assigned just above, so this order matters.
        setProductInfo(data);

        setSupplyImage(data);
        // The subtitle starts with at most the first 10 characters of sku_name, so a 14-character
        // SKU keeps only its first 10. A null sku_name leaves the title empty.
        String title = "";
        if (data.sku_name != null && data.sku_name.length() > 10) {
            title += data.sku_name.substring(0, 10);
        } else if (data.sku_name != null) {
            title += data.sku_name;
        }

        TextPaint textPaint = tv_product.getPaint();
        if (data != null && data.supply_attr != null && !ListUtil.isEmpty(data.supply_attr)) {
            for (AttrEntity attr : data.supply_attr) {

                if (attr.name != null && !TextUtils.isEmpty(attr.name)) {

                    String currentTitle = title + (TextUtils.isEmpty(title) ? "" : " | ") + attr.name;

                    // The first attribute that would push the measured width past px_366 ends the
                    // loop, so a shorter attribute later in the list is never tried. For example,
                    // SKU "Apple" with attributes "Large" and "Red" becomes "Apple | Large", and
                    // becomes "Apple | Large | Red" only if that still fits.
                    if (textPaint.measureText(currentTitle) <= context.getResources().getDimensionPixelSize(R.dimen.px_366)) {
                        title = currentTitle;
                    } else {
                        break;
                    }
                }
            }
        }
        // An empty title, from no SKU and no usable attributes, hides the subtitle line entirely.
        if (TextUtils.isEmpty(title)) {
            tv_product.setVisibility(GONE);
        } else {
            tv_product.setText(title);
            tv_product.setVisibility(VISIBLE);
        }
        advertFrameLayout.setData(data, 1005);

        setTagInfo(data);

        setPriceInfo(data);

        setSellerInfo(data);

        setRankInfo(data);


    }

    /**
     * Shows the promise tags only when the list is non-null and non-empty. The tag budget is
     * px_365 minus one px_6 gap per tag, capped at three gaps, so five tags still subtract only 3
     * × px_6.
     */
    private void setTagInfo(SupplyItemInSupplyListEntity data) {
        if (data.supply_promise != null) {
            ot_operation_tags.setVisibility(VISIBLE);
            ArrayList<TagViewEntity> supply_promise = data.supply_promise;
            if (supply_promise.size() > 0) {
                ot_operation_tags.setVisibility(VISIBLE);
                int maxWidth = context.getResources().getDimensionPixelSize(R.dimen.px_365) - Math.min(supply_promise.size(), 3) * (context.getResources().getDimensionPixelSize(R.dimen.px_6));
                ot_operation_tags.setMaxPicWidth(maxWidth);
                ot_operation_tags.setTagInfo(supply_promise);
            } else {
                ot_operation_tags.setVisibility(GONE);
            }

        } else {
            ot_operation_tags.setVisibility(GONE);
        }
    }

    /**
     * Sets the plain name at once so the row never shows the previous entity's name while icons
     * load. Only the first two activity tags are considered, and a tag without a url starts no
     * load.
     */
    private void setProductInfo(SupplyItemInSupplyListEntity data) {
        drawableMap.clear();
        tv_product_name.setText(data.supply_name != null ? data.supply_name : "");
        if (data.activity_tags_v2 != null && !ListUtil.isEmpty(data.activity_tags_v2)) {
            ArrayList<TagViewEntity> tagViewEntities = data.activity_tags_v2;
            int length = Math.min(tagViewEntities.size(), 2);
            for (int i = 0; i < length; i++) {
                final TagViewEntity tagViewEntity = tagViewEntities.get(i);
                if (tagViewEntity != null && !TextUtils.isEmpty(tagViewEntity.url)) {
                    String picUrl = tagViewEntity.url;
                    final int index = i;
                    // The callback captures this bind's entity and the tag index, so accept can
                    // place the icon in the right slot and detect a rebind.
                    ImageLoadManager.loadDrawable(context, picUrl, drawable -> {
                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/supply/viewItem/XiaoJianStyleItem$$Lambda$1", "rx");
                        accept(tagViewEntity, index, tagViewEntities, data, (Drawable) drawable);
                    });

                }
            }
        }

    }

    // Sizes the loaded tag icon and builds the title once all tag icons are ready
    private void accept(TagViewEntity tagViewEntity, int index, ArrayList<TagViewEntity> tagViewEntities,
            SupplyItemInSupplyListEntity data, Drawable drawable) {
        // The tag's width and height name a dimen resource, so a width of 60 resolves to
        // R.dimen.px_60; a value with no such dimen makes getResource return 0 and the icon is skipped.
        if (data != this.data) {
            // A row rebound to another entity before this load finished drops the result, so a
            // late icon never lands on the wrong name.
            return;
        }
        Drawable drawable1 = drawable;
        int widthId = getResource("px_" + tagViewEntity.width);
        int heightId = getResource("px_" + tagViewEntity.height);
        if (widthId == 0 || heightId == 0) {
            drawable1 = null;
        } else {
            drawable1.setBounds(0, 0, context.getResources().getDimensionPixelSize(widthId), context.getResources().getDimensionPixelSize(heightId));
        }
        // A null value still adds a key, so an icon whose size failed counts as arrived and does
        // not block the rebuild.
        drawableMap.put(index, drawable1);
        // The title is rebuilt only once every requested icon has arrived. A tag among the first two
        // with no url starts no load, so it is not counted.
        int requested = 0;
        for (int i = 0; i < Math.min(tagViewEntities.size(), 2); i++) {
            if (tagViewEntities.get(i) != null && !TextUtils.isEmpty(tagViewEntities.get(i).url)) {
                requested++;
            }
        }
        // Example: tags A (with url) and B (without url) give requested = 1, so the name is
        // rebuilt as soon as A's icon is stored.
        if (drawableMap.size() == requested) {
            setSpannableString(data);
        }
    }


    /**
     * Each present icon takes a two-space slot in front of the name, and the image span covers the
     * first character of its slot. With both icons, the text is icon at 0, a space, icon at 2, a
     * space, then the name.
     */
    private void setSpannableString(SupplyItemInSupplyListEntity data) {
        if (drawableMap != null) {
            String prefix = "";
            SpannableString spannableStringBuilder;
            CenterAlignImageSpan imageSpan = null, imageSpan2 = null;
            if (drawableMap.get(0) != null) {
                imageSpan = new CenterAlignImageSpan(drawableMap.get(0));
                prefix += "" + "  ";
            }
            if (drawableMap.get(1) != null) {
                imageSpan2 = new CenterAlignImageSpan(drawableMap.get(1));
                prefix += "  ";
            }
            spannableStringBuilder = new SpannableString(prefix + (data.supply_name != null ? data.supply_name : ""));
            if (imageSpan != null) {
                spannableStringBuilder.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            if (imageSpan2 != null) {
                spannableStringBuilder.setSpan(imageSpan2, 2, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tv_product_name.setText(spannableStringBuilder);
        }
    }

    /**
     * The badge needs both a rank name and a rank number. If either is missing, the whole
     * container is hidden and no icon or colors are touched.
     */
    private void setRankInfo(SupplyItemInSupplyListEntity data) {
        if (data.ranking_name == null || TextUtils.isEmpty(data.ranking_name)
                || data.ranking_num == null || TextUtils.isEmpty(data.ranking_num)) {
            ll_rank_container.setVisibility(GONE);
            return;
        } else {
            ll_rank_container.setVisibility(VISIBLE);
        }

        if (data.ranking_icon != null && !TextUtils.isEmpty(data.ranking_icon.url)) {
            iv_rank_icon.setVisibility(VISIBLE);
            String picUrl = data.ranking_icon.url;
            // The icon URL is requested at px_18 square. The default supply icon serves as both
            // placeholder and error image.
            picUrl = PicUtil.PicUrlParse(picUrl, px_18, px_18);
            ImageLoadManager.loadImage(context, picUrl, iv_rank_icon, R.drawable.default_supply_icon, R.drawable.default_supply_icon);
        } else {
            iv_rank_icon.setVisibility(GONE);
        }

        // Both values pass through Html.fromHtml, so they may carry simple HTML markup and
        // entities.
        tv_rank_name.setText(Html.fromHtml(data.ranking_name));
        tv_rank_num.setText(Html.fromHtml(data.ranking_num));

        // The layout's background must be a GradientDrawable for this cast. Its shape, radius and
        // color are overwritten on each bind, on this row's own copy of the drawable.
        GradientDrawable bgDrawable = (GradientDrawable) ll_rank_container.getBackground().mutate();
        bgDrawable.setShape(GradientDrawable.RECTANGLE);
        bgDrawable.setCornerRadius(px_4);

        if (data.ranking_bg != null && !TextUtils.isEmpty(data.ranking_bg)) {
            // ranking_bg must be a string Color.parseColor accepts, such as #RRGGBB. Otherwise
            // parseColor throws. When the field is empty, a fixed default color is used.
            bgDrawable.setColor(Color.parseColor(data.ranking_bg));
        } else {
            bgDrawable.setColor(Color.parseColor("#FFF5F0"));
        }
        ll_rank_container.setBackgroundDrawable(bgDrawable);

        // ranking_text_color follows the same rule and colors both rank texts the same.
        if (data.ranking_text_color != null && !TextUtils.isEmpty(data.ranking_text_color)) {
            tv_rank_name.setTextColor(Color.parseColor(data.ranking_text_color));
            tv_rank_num.setTextColor(Color.parseColor(data.ranking_text_color));
        } else {
            tv_rank_name.setTextColor(Color.parseColor("#FF4F01"));
            tv_rank_num.setTextColor(Color.parseColor("#FF4F01"));
        }

    }

    /**
     * Lays out the seller row: an optional multi-origin tag, the seller tags, the seller name, and
     * the place, which is shown only if the whole row fits.
     */
    private void setSellerInfo(SupplyItemInSupplyListEntity data) {
        // 多产地默认显示length=0 这里用length表示,0表示不显示
        if (TextUtils.isEmpty(data.supply_img_tag)) {
            fl_multi_container.setVisibility(GONE);
            tv_has_multi.setVisibility(GONE);
            tv_multi_length = 0;
        } else {
            tv_has_multi.setVisibility(VISIBLE);
            fl_multi_container.setVisibility(VISIBLE);
            tv_has_multi.setText(data.supply_img_tag);
            // The tag's measured width joins the fit check below. It is measured even when
            // seller_info is null, though it is then unused.
            tv_multi_length = tv_has_multi.getPaint().measureText(data.supply_img_tag);
        }
        if (data.seller_info != null) {
            store_info.setVisibility(VISIBLE);

            // With no seller tags the budget is the full px_325 row.
            int maxWidth = context.getResources().getDimensionPixelSize(R.dimen.px_325);
            ArrayList<TagViewEntity> seller_tags = data.seller_info.user_tags_v2;
            seller_tag_length = 0;
            if (seller_tags != null && seller_tags.size() > 0) {
                int size = Math.min(seller_tags.size(), 2);
                // With tags, the budget shrinks by one px_6 gap per tag, capped at two. Three tags
                // still subtract 2 × px_6, so taking px_N as N pixels gives 325 − 12 = 313.
                maxWidth = context.getResources().getDimensionPixelSize(getResource("px_325")) - size * (context.getResources().getDimensionPixelSize(R.dimen.px_6));
                view_seller_tags.setMaxPicWidth(maxWidth);
                view_seller_tags.setTagInfo(seller_tags);
                view_temp.setVisibility(VISIBLE);
                TagViewEntity viewEntity = null;
                for (int i = 0; i < seller_tags.size(); i++) {
                    viewEntity = seller_tags.get(i);
                    // Adds the raw width values of every tag, not only the first two and not
                    // converted through a px_ dimen. This sum is what the place check compares.
                    seller_tag_length += viewEntity.width;
                }
                view_seller_tags.setVisibility(VISIBLE);
            } else {
                view_temp.setVisibility(GONE);
                view_seller_tags.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(data.seller_info.seller_name)) {
                tv_seller_name.setVisibility(VISIBLE);
                seller_length = tv_seller_name.getPaint().measureText(data.seller_info.seller_name);
                tv_seller_name.setText(data.seller_info.seller_name);
            } else {
                seller_length = 0;
                tv_seller_name.setVisibility(GONE);
            }
            // A null address measures as an empty string, so the width is 0.
            float place_length = tv_place.getPaint().measureText(data.supply_address != null ? data.supply_address : "");
            // hide the place when seller name, seller tags, multi tag and place don't fit in one row
            if (!TextUtils.isEmpty(data.supply_address)) {
                tv_place.setVisibility(VISIBLE);
                Log.d("TAGFBBBB", "setSellerInfo: " + seller_length + " " + seller_tag_length + " " + tv_multi_length + " " + place_length + " " + maxWidth + data.supply_name);
                // Example: seller name 120, tags 80, multi tag 0 and place 150 give 350. That
                // exceeds a budget of 313, so the place is hidden. Each float width is truncated
                // to int before the sum.
                if ((int) seller_length + seller_tag_length + (int) tv_multi_length + (int) place_length > maxWidth) {
                    tv_place.setVisibility(GONE);
                } else {
                    tv_place.setVisibility(VISIBLE);
                    tv_place.setText(data.supply_address != null ? data.supply_address : "");
                }
            } else {
                tv_place.setVisibility(GONE);
            }

        } else {
            store_info.setVisibility(GONE);
        }
    }

    /**
     * Measures the price and the "/unit" text so setOperationTags can subtract them from the
     * shared px_325 line.
     */
    private void setPriceInfo(SupplyItemInSupplyListEntity data) {
        float unitTextLength = 0;
        float priceTextLength = 0;
        // With no price, both lengths stay 0, so the operation tags and sales text get the full
        // px_325 row. The unit text is cleared when there is no price.
        if (!TextUtils.isEmpty(data.price)) {
            tv_product_price.setVisibility(VISIBLE);
            tv_product_price.setText(data.price);
            // The unit label comes from StringUtil.getUnit applied to price_unit, prefixed with a
            // slash.
            tv_product_unit.setText("/" + StringUtil.getUnit(data.price_unit));
            unitTextLength = tv_product_unit.getPaint().measureText("/" + StringUtil.getUnit(data.price_unit));
            priceTextLength = tv_product_price.getPaint().measureText(data.price);
        } else {
            tv_product_price.setVisibility(GONE);
            tv_product_unit.setText("");
        }
        setOperationTags(data, unitTextLength, priceTextLength);
    }

    /**
     * @param unitTextLength  单位长度
     * @param priceTextLength 价格长度
     *                        设置价格后面的运营标签 如果能够展示两个 用本来的逻辑 展示
     *                        展示一个的话，需要终止 剩下的名额给销量腾出位置
     *                        展示0个终止
     */
    private void setOperationTags(SupplyItemInSupplyListEntity data, float unitTextLength, float priceTextLength) {

        // maxWidth is the budget handed to the tag view. maxWidth27 is the space left for the
        // sales text once price, unit, tags and gaps are taken out.
        float maxWidth27 = 0;
        int maxWidth = 0;
        if (data.operation_tags_v3 != null && data.operation_tags_v3.size() > 0) {
            ot_operation_tags_2.setVisibility(VISIBLE);
            ArrayList<TagViewEntity> operation_tags_v3 = data.operation_tags_v3;
            // Example with px_N as N pixels: unit 30, price 60 and two tags give 325 − 30 − 60 −
            // 12 = 223.
            maxWidth = context.getResources().getDimensionPixelSize(R.dimen.px_325) - (int) unitTextLength - (int) priceTextLength - Math.min(data.operation_tags_v3.size(), 2) * (context.getResources().getDimensionPixelSize(R.dimen.px_6));
            ot_operation_tags_2.setMaxPicWidth(maxWidth);
            ot_operation_tags_2.setTagInfo(operation_tags_v3);
        } else {
            ot_operation_tags_2.setVisibility(GONE);
        }
        TagViewEntity tagViewEntity = null;
        int viewCountLength = 0;
        int margin = 0;
        if (data.operation_tags_v3 != null && data.operation_tags_v3.size() > 0) {
            ArrayList<TagViewEntity> operation_tags_v3 = data.operation_tags_v3;
            // Adds each tag's resolved px_ width until the next one would overflow maxWidth. A
            // width with no matching dimen counts as 0, and each counted tag adds one px_6.
            for (int i = 0; i < operation_tags_v3.size(); i++) {
                tagViewEntity = operation_tags_v3.get(i);
                int widthId = getResource("px_" + tagViewEntity.width);
                int width = widthId != 0 ? context.getResources().getDimensionPixelSize(widthId) : 0;
                // When maxWidth is 0 or negative, no break happens, so every tag's width is
                // counted.
                if (maxWidth > 0 && viewCountLength + width > maxWidth) {
                    break;
                }
                viewCountLength += width;
                margin += (context.getResources().getDimensionPixelSize(R.dimen.px_6));
            }
        }

        // Tags are separated by gaps only between them, so one px_6 is removed. Two counted tags
        // leave a single px_6.
        if (margin > 0) {
            margin -= context.getResources().getDimensionPixelSize(R.dimen.px_6);
        }
        // Continuing the example: tags 80 and 60 sum to 140 with one gap of 6, so 325 − 90 − 140 −
        // 6 = 89 remains.
        maxWidth27 = context.getResources().getDimensionPixelSize(R.dimen.px_325) - (int) unitTextLength - (int) priceTextLength - (int) viewCountLength - (int) margin;

        if (data.effect != null && !TextUtils.isEmpty(data.effect)) {
            // The sales text also needs three px_4 of spacing. A 70-pixel effect leaves 89 − 70 −
            // 12 = 7, which is at least 0, so it shows. An 80-pixel effect would go negative and
            // be hidden.
            maxWidth27 = maxWidth27 - tv_buy_count.getPaint().measureText(data.effect) - px_4 * 3;
            if (maxWidth27 >= 0) {
                tv_buy_count.setVisibility(VISIBLE);
                tv_buy_count.setText(data.effect);
            } else {
                tv_buy_count.setVisibility(GONE);
            }
        } else {
            tv_buy_count.setVisibility(GONE);
        }

    }

    private void setSupplyImage(SupplyItemInSupplyListEntity data) {
        // Center crop fills the square image area whatever the picture's aspect ratio.
        iv_supply_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(data.supply_img)) {
            String supply_img = data.supply_img;
            // The image URL is requested at px_200 square. Without an image, the default supply
            // icon is set directly.
            supply_img = PicUtil.PicUrlParse(supply_img, px_200, px_200);
            ImageLoadManager.loadImage(context, supply_img, iv_supply_img, R.drawable.default_supply_icon, R.drawable
                    .default_supply_icon);
        } else {
            iv_supply_img.setImageResource(R.drawable.default_supply_icon);
        }
        // Only the first upper-left tag is shown, sized from its px_ dimens.
        if (data.upper_left_tag != null && !data.upper_left_tag.isEmpty()) {
            iv_tag_left.setVisibility(VISIBLE);
            ImageUrlEntity viewEntity = data.upper_left_tag.get(0);
            // If the tag lacks a positive width and height with a px_ dimen, the view is still made
            // visible but keeps its current size and image.
            if (viewEntity != null && viewEntity.width > 0 && viewEntity.height > 0
                    && getResource("px_" + viewEntity.width) != 0 && getResource("px_" + viewEntity.height) != 0) {
                int width = context.getResources().getDimensionPixelSize(getResource("px_" + viewEntity.width));
                int height = context.getResources().getDimensionPixelSize(getResource("px_" + viewEntity.height));
                // The cast requires the tag view's parent in the layout to be a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_tag_left.getLayoutParams();
                params.height = height;
                params.width = width;
                iv_tag_left.setLayoutParams(params);
                ImageLoadManager.loadImage(context, viewEntity.url, iv_tag_left);
            }
        } else {
            iv_tag_left.setVisibility(GONE);
        }
    }

    /**
     * Opens the supply detail for the bound entity. The instrumentation enter and exit calls wrap
     * both the early return and the normal path.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A second tap within XClickUtil's window, keyed by this row's hash, is ignored before any
        // stat or navigation.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/mass/supply/viewItem/XiaoJianStyleItem");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // The stat event depends on the current activity: the browse history screen logs its own
        // event, and any other screen logs the list position.
        if (BaseYMTApp.getApp().getCurrentActivity() instanceof BrowseHistoryActivity) {
            StatServiceUtil.b("browse_history", "click", "browse_hostpry", "", "");
        } else {
            StatServiceUtil.b("supply_list_item", "position", dataItemPosition + "", "", "");
        }

        int position = dataItemPosition;
        // A non-empty target_url takes precedence. Otherwise the detail opens by supply_id. A null
        // source_tag or stag is passed as an empty string.
        if (!TextUtils.isEmpty(data.target_url)) {
            String statTag = "";
            if (data.source_tag != null) {
                statTag = data.source_tag;
            }
            PluginWorkHelper.showSupplyDetailWithTargetUrl(false, position, false, statTag, data.target_url);
        } else {

            PluginWorkHelper.showSupplyDetailWithTag(data.supply_id, false, position, false, data.source_tag != null ? data.source_tag : "", data.stag != null ? data.stag : "");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Looks up a dimen resource id by field name through reflection on R.dimen, so "px_60" returns
     * R.dimen.px_60.
     */
    public int getResource(String fieldName) {
        try {
            Class clazz = R.dimen.class;
            Field field = clazz.getField(fieldName);
            // For a static field, getInt ignores its argument, so passing the name string has no
            // effect on the value read.
            int resourceId = field.getInt(fieldName);
            return resourceId;
        } catch (NoSuchFieldException e) {
            LocalLog.log(e, "com/ymt360/app/mass/supply/viewItem/XiaoJianStyleItem");
        } catch (IllegalAccessException e) {
            LocalLog.log(e, "com/ymt360/app/mass/supply/viewItem/XiaoJianStyleItem");
        }
        // 0 means no such dimen, and the callers test for it before resolving a size.
        return 0;
    }
}
