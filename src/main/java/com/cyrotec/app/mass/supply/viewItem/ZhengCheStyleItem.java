/*
 * A list-row view that inflates a supply-item layout into itself and, on each initData call, fills
 * it from one SupplyItemInSupplyListEntity. It shows a title with up to two leading icons that
 * load asynchronously, a cover image with an upper-left tag, a spec line cut to a measured width,
 * the address, price and tag rows, the seller and a rank badge. initData runs the setters in a
 * fixed order; setPriceInfo stores measured text widths in fields that setOperationTags then reads
 * to decide which extra texts fit. Sizes given as numbers in the entity are mapped by reflection
 * to px_<n> dimen resources through getResource, where 0 means no such dimen. Tapping the content
 * area records statistics and opens the supply detail for the bound entity and its list position.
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * Built to be re-bound: initData may be called again on the same instance, and most setters set
 * both the visibility and the content of the views they own, so a recycled row does not keep the
 * previous entity's state.
 */
public class ZhengCheStyleItem extends LinearLayout implements View.OnClickListener {

    public ImageView iv_supply_img;
    public ImageView iv_tag_left;
    private View view_content;
    private TextView tv_product, tv_product_name, tv_product_info;
    private TextView tv_has_multi, tv_seller_name;
    private TextView tv_product_unit;// 单位
    private TextView tv_product_price;// 价格

    private TextView tv_info_star;
    private TextView tv_info_update;
    private TextView tv_rank_num, tv_rank_name;//排名
    private ImageView iv_rank_icon;//排名图标

    private LinearLayout ll_rank_container;//排名容器
    private FrameLayout fl_multi_container;//多图容器

    private SupplyItemInSupplyListEntity data;
    public OperationTagViewV2 view_seller_tags;
    private OperationTagViewV2 ot_operation_tags, ot_operation_tags_2;
    private Context context;
    /**
     * Stays -1 until initData runs; it is sent with the click statistic and passed to the detail
     * screen as the item position.
     */
    private int dataItemPosition = -1;
    /**
     * Holds loaded title icons keyed by slot 0 or 1. A slot can hold null when its size has no
     * dimen, and a null entry still counts toward size(). The map is cleared at the start of every
     * setProductInfo call.
     */
    public Map<Integer, Drawable> drawableMap = new HashMap<>();
    private AdvertFrameLayout advertFrameLayout;

    /**
     * Pixel sizes read once in initView so each bind can use them without another resource lookup.
     */
    private int px_200;
    private int px_4;
    private int px_18;

    public ZhengCheStyleItem(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ZhengCheStyleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Called by both constructors. Inflating with this as the root is what lets the findViewById
     * calls below resolve, so every other method depends on this running first. Only view_content
     * gets the click listener, not the row itself.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.list_item_supply_for_zhengche, this);
        px_200 = context.getResources().getDimensionPixelSize(R.dimen.px_200);
        px_4 = context.getResources().getDimensionPixelSize(R.dimen.px_4);
        px_18 = context.getResources().getDimensionPixelSize(R.dimen.px_18);
        advertFrameLayout = (AdvertFrameLayout) findViewById(R.id.af_item);
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        tv_info_update = (TextView) findViewById(R.id.tv_info_update);
        iv_tag_left = (ImageView) findViewById(R.id.iv_tag_left);
        iv_supply_img = (ImageView) findViewById(R.id.iv_supply_img);
        tv_product = (TextView) findViewById(R.id.tv_product);
        tv_product_info = (TextView) findViewById(R.id.tv_product_info);
        tv_product_unit = (TextView) findViewById(R.id.tv_product_unit);
        tv_product_price = (TextView) findViewById(R.id.tv_product_price);

        tv_has_multi = (TextView) findViewById(R.id.tv_has_multi);
        fl_multi_container = (FrameLayout) findViewById(R.id.fl_multi_container);
        tv_seller_name = (TextView) findViewById(R.id.tv_seller_name);

        view_seller_tags = (OperationTagViewV2) findViewById(R.id.view_seller_tags);
        ot_operation_tags = (OperationTagViewV2) findViewById(R.id.ot_operation_tags);
        ot_operation_tags_2 = (OperationTagViewV2) findViewById(R.id.ot_operation_tags_2);

        ll_rank_container = (LinearLayout) findViewById(R.id.ll_rank_container);
        tv_rank_name = (TextView) findViewById(R.id.tv_rank_name);
        tv_rank_num = (TextView) findViewById(R.id.tv_rank_num);
        iv_rank_icon = (ImageView) findViewById(R.id.iv_rank_icon);

        tv_info_star = (TextView) findViewById(R.id.tv_info_star);
        view_content = findViewById(R.id.view_content);
        view_content.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each return path below calls onClickEventExit, so the enter and exit instrumentation
        // calls stay paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Double taps are filtered per row by using this view's hashCode as the key.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/mass/supply/viewItem/ZhengCheStyleItem");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // The statistic is sent before the null-data check, so a tap on an unbound row is still
        // counted. Rows shown on the browse-history screen log a separate event with no position.
        if (BaseYMTApp.getApp().getCurrentActivity() instanceof BrowseHistoryActivity) {
            StatServiceUtil.b("browse_history", "click", "browse_hostpry", "", "");
        } else {
            StatServiceUtil.b("supply_list_item", "position", dataItemPosition + "", "", "");
        }
        // The position is copied into a local before the detail call and passed as the list index.
        int tempPosition = dataItemPosition;
        if (data == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // A non-empty target_url takes priority. Otherwise the detail is opened by supply_id, and
        // a null source_tag or stag is passed as "".
        if (!TextUtils.isEmpty(data.target_url)) {
            PluginWorkHelper.showSupplyDetailWithTargetUrl(false, tempPosition, false, data.source_tag != null ? data.source_tag : "", data.target_url);
        } else {
            PluginWorkHelper.showSupplyDetailWithTag(data.supply_id, false, tempPosition,
                    false, data.source_tag != null ? data.source_tag : "", data.stag != null ? data.stag : "");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Stores the entity and position before the null check, so onClick and any pending icon
     * callbacks see the new binding. When data is null, nothing is redrawn and a later tap returns
     * early.
     */
    public void initData(SupplyItemInSupplyListEntity data, boolean showContract, final String tagStr, int dataItemPosition) {
        this.data = data;
        this.dataItemPosition = dataItemPosition;
        if (data != null) {
            setProductInfo(data);
            setSupplyImage(data);
            getProductInfo(data);
            // The address is built twice, once for the emptiness test and once for the text. An
            // empty result hides the line.
            if (TextUtils.isEmpty(getProductAddress(data))) {
                tv_product_info.setVisibility(GONE);
            } else {
                tv_product_info.setVisibility(VISIBLE);
                tv_product_info.setText(getProductAddress(data));
            }
            advertFrameLayout.setData(data, 1005);
            setTagInfo(data);
            // This call must follow nothing in particular, but inside it the widths are measured
            // before setOperationTags uses them.
            setPriceInfo(data);
            setSellerInfo(data);
            setRankInfo(data);
        }
    }

    /**
     * Joins the address and distance with one space. For example, "Town" and "3km" give "Town
     * 3km", and only "3km" gives "3km". Address alone keeps a trailing space, and when both are
     * empty the result is "", which makes initData hide the line.
     */
    private String getProductAddress(SupplyItemInSupplyListEntity data) {
        String productAddress = "";
        if (!TextUtils.isEmpty(data.supply_address)) {
            productAddress = data.supply_address + " ";
        }
        if (!TextUtils.isEmpty(data.distance)) {
            return productAddress + data.distance;
        }
        return productAddress;
    }

    /**
     * Sets the plain name right away. The leading icons arrive later through callbacks and replace
     * the text with a spanned version once every expected icon has reported back.
     */
    private void setProductInfo(final SupplyItemInSupplyListEntity data) {
        tv_product_name.setText(data.supply_name != null ? data.supply_name : "");
        drawableMap.clear();

        if (data.activity_tags_v2 == null || ListUtil.isEmpty(data.activity_tags_v2)) {
            return;
        }
        final ArrayList<TagViewEntity> iconTags = data.activity_tags_v2;
        int count = 0;
        // Only the first two tags are considered, and iconCount counts those that are non-null
        // with a URL. For example, [url, null, url] gives 1, because index 2 is never looked at.
        for (int i = 0; i < Math.min(iconTags.size(), 2); i++) {
            if (iconTags.get(i) != null && !TextUtils.isEmpty(iconTags.get(i).url)) {
                count++;
            }
        }
        final int iconCount = count;

        // The loop index is captured in index so each icon lands in its own slot, whatever order
        // the loads finish in.
        for (int i = 0; i < Math.min(iconTags.size(), 2); i++) {
            final TagViewEntity item = iconTags.get(i);
            if (item == null) {
                continue;
            }
            if (!TextUtils.isEmpty(item.url)) {
                final int index = i;
                ImageLoadManager.loadDrawable(context, item.url, new Action1<Drawable>() {
                    @Override
                    public void call(Drawable icon) {
                        // Compares references with the field, so a callback that finishes after
                        // the row was re-bound to another entity writes nothing.
                        if (ZhengCheStyleItem.this.data != data) {
                            return;
                        }
                        // The icon is sized from px_<width> by px_<height> dimens, not from the
                        // loaded image's own size; a size with no such dimen leaves its slot empty.
                        if (getResource("px_" + item.width) == 0 || getResource("px_" + item.height) == 0) {
                            icon = null;
                        } else {
                            icon.setBounds(0, 0, context.getResources().getDimensionPixelSize(getResource("px_" + item.width)),
                                    context.getResources().getDimensionPixelSize(getResource("px_" + item.height)));
                        }
                        // A null icon is still stored, so drawableMap.size() can reach iconCount
                        // and the title is built without that slot.
                        drawableMap.put(index, icon);

                        // Build the title once all leading icons have loaded
                        if (drawableMap.size() == iconCount) {
                            // If a load never calls back, or iconCount is 0, this is never reached
                            // and the plain name set earlier stays.
                            setSpannableString(data);
                        }
                    }
                });
            }
        }
    }

    /**
     * For each stored icon, two spaces are prepended and the first space of that pair is covered
     * by a centred image span. With both icons present, "Apple" becomes "    Apple", with spans
     * over [0,1) and [2,3).
     */
    private void setSpannableString(SupplyItemInSupplyListEntity data) {
        if (drawableMap != null) {
            CenterAlignImageSpan drawable0 = null, drawable1 = null;
            String tempData = "";

            if (drawableMap.get(0) != null) {
                drawable0 = new CenterAlignImageSpan(drawableMap.get(0));
                tempData += "  ";
            }
            if (drawableMap.get(1) != null) {
                drawable1 = new CenterAlignImageSpan(drawableMap.get(1));
                tempData += "  ";
            }
            SpannableString span = new SpannableString(tempData + (data.supply_name != null ? data.supply_name : ""));
            if (drawable0 != null) {
                span.setSpan(drawable0, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (drawable1 != null) {
                span.setSpan(drawable1, 2, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tv_product_name.setText(span);
        }
    }

    /**
     * A non-empty image URL is first rewritten by PicUtil for a px_200 by px_200 request, with the
     * default icon used as the placeholder and on error. An empty URL shows the default icon
     * directly.
     */
    private void setSupplyImage(SupplyItemInSupplyListEntity data) {
        iv_supply_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(data.supply_img)) {
            String supplyUrl = data.supply_img;
            supplyUrl = PicUtil.PicUrlParse(supplyUrl, px_200, px_200);
            ImageLoadManager.loadImage(context, supplyUrl, iv_supply_img,
                    R.drawable.default_supply_icon, R.drawable.default_supply_icon);
        } else {
            iv_supply_img.setImageResource(R.drawable.default_supply_icon);
        }
        if (data.upper_left_tag == null || data.upper_left_tag.isEmpty()) {
            iv_tag_left.setVisibility(GONE);
        } else {
            iv_tag_left.setVisibility(VISIBLE);
            // Only the first upper-left tag is used. If its width or height is not positive or has
            // no px_ dimen, the view stays visible but no image is loaded into it.
            ImageUrlEntity imageEntity = data.upper_left_tag.get(0);
            if (imageEntity != null && imageEntity.width > 0 && imageEntity.height > 0
                    && getResource("px_" + imageEntity.width) != 0 && getResource("px_" + imageEntity.height) != 0) {
                int width = context.getResources().getDimensionPixelSize(getResource("px_" + imageEntity.width));
                int height = context.getResources().getDimensionPixelSize(getResource("px_" + imageEntity.height));
                // The cast needs iv_tag_left to sit inside a RelativeLayout in the inflated
                // layout. The dimen-based size is applied before the image loads.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_tag_left.getLayoutParams();
                params.height = height;
                params.width = width;
                iv_tag_left.setLayoutParams(params);
                ImageLoadManager.loadImage(context, imageEntity.url, iv_tag_left);
            }
        }
    }

    /**
     * Widths in pixels set by setPriceInfo and read by setOperationTags. Every branch in
     * setPriceInfo writes them, so values from a previous bind never leak into the fit check.
     */
    private float unit_length = 0;
    private float price_length = 0;
    private float info_length = 0;
    private float reason_length = 0;

    private void setPriceInfo(SupplyItemInSupplyListEntity data) {
        if (TextUtils.isEmpty(data.price)) {
            tv_product_price.setVisibility(GONE);
            tv_product_unit.setText("");
            unit_length = 0;
            price_length = 0;
        } else {
            tv_product_price.setVisibility(VISIBLE);
            tv_product_price.setText(data.price);
            tv_product_unit.setText("/" + StringUtil.getUnit(data.price_unit));
            // The unit is measured with its own TextView's paint, so the width matches how that
            // view draws the text.
            unit_length = tv_product_unit.getPaint().measureText("/" + StringUtil.getUnit(data.price_unit));
            price_length = tv_product_price.getPaint().measureText(data.price);
        }
        if (data.effect == null || TextUtils.isEmpty(data.effect)) {
            tv_info_star.setVisibility(GONE);
            info_length = 0;
        } else {
            info_length = tv_info_star.getPaint().measureText(data.effect);
            tv_info_star.setText(data.effect);
            tv_info_star.setVisibility(VISIBLE);
        }
        if (data.rec_reason == null || TextUtils.isEmpty(data.rec_reason)) {
            tv_info_update.setVisibility(GONE);
            reason_length = 0;
        } else {
            tv_info_update.setVisibility(VISIBLE);
            // The reason width includes a px_18 dimen found by name, in addition to the measured
            // text.
            reason_length = tv_info_update.getPaint().measureText(data.rec_reason) + context.getResources().getDimensionPixelSize(getResource("px_18"));
            tv_info_update.setText(data.rec_reason);
        }

        // Visibility set above for tv_info_star and tv_info_update is only provisional, because
        // setOperationTags may hide them again when space runs out.
        if (data.operation_tags_v3 != null && data.operation_tags_v3.size() > 0) {
            setOperationTags(data);
        } else {
            ot_operation_tags_2.setVisibility(GONE);
        }
    }

    /**
     * Works out the tag row's width budget as px_350 minus the price and unit widths, minus px_6
     * for each of up to two tags. For example, if px_350 is 350, px_6 is 6, the price is 80 and
     * the unit is 30, then three tags give 350 - 80 - 30 - 12 = 228.
     */
    private void setOperationTags(SupplyItemInSupplyListEntity data) {

        ArrayList<TagViewEntity> tagsList = data.operation_tags_v3;
        int temp = 0;
        if (tagsList != null && tagsList.size() > 0) {
            ot_operation_tags_2.setVisibility(VISIBLE);
            temp = context.getResources().getDimensionPixelSize(R.dimen.px_350) - (int) price_length - (int) unit_length - Math.min(tagsList.size(), 2) * context.getResources().getDimensionPixelSize(R.dimen.px_6);
            ot_operation_tags_2.setMaxPicWidth(temp);
            ot_operation_tags_2.setTagInfo(tagsList);
        } else {
            ot_operation_tags_2.setVisibility(GONE);
        }

        // Adds up the px_<width> dimen of every tag, not just the first two. A width with no dimen
        // adds 0.
        int tupianchang = 0;
        if (tagsList != null) {
            for (TagViewEntity item : tagsList) {
                int widthId = getResource("px_" + item.width);
                tupianchang += widthId != 0 ? context.getResources().getDimensionPixelSize(widthId) : 0;
            }
        }
        // Show the extra info texts only if the remaining width can hold them
        int l = temp - tupianchang;
        // Continuing the example, two 60-px tags leave l = 228 - 120 = 108. An info width of 50
        // fits, so the text is shown, but adding a reason of 70 gives 120, which is over 108, so
        // the reason is hidden. A reason is only shown when the info width fits as well.
        if (l > (int) info_length && !TextUtils.isEmpty(data.effect)) {
            tv_info_star.setVisibility(VISIBLE);
        } else {
            tv_info_star.setVisibility(GONE);
        }
        if (l > (int) reason_length + (int) info_length && !TextUtils.isEmpty(data.rec_reason)) {
            tv_info_update.setVisibility(VISIBLE);
        } else {
            tv_info_update.setVisibility(GONE);
        }
    }

    /**
     * A null supply_promise list and an empty one both hide the promise tag row.
     */
    private void setTagInfo(SupplyItemInSupplyListEntity data) {
        if (data.supply_promise == null) {//多承诺处理
            ot_operation_tags.setVisibility(GONE);
        } else {
            ot_operation_tags.setVisibility(VISIBLE);
            ArrayList<TagViewEntity> tagsList = data.supply_promise;
            if (tagsList.size() > 0) {
                ot_operation_tags.setVisibility(VISIBLE);
                // The budget comes from the px_365 dimen found by reflection, minus px_6 for each
                // of up to three tags.
                int temp = context.getResources().getDimensionPixelSize(getResource("px_" + 365)) - Math.min(tagsList.size(), 3) * context.getResources().getDimensionPixelSize(R.dimen.px_6);
                ot_operation_tags.setMaxPicWidth(temp);
                ot_operation_tags.setTagInfo(tagsList);
            } else {
                ot_operation_tags.setVisibility(GONE);
            }
        }
    }

    /**
     * The multi-image label and its container are shown and hidden together. Seller name and
     * seller tags each depend on their own data, and both are hidden when seller_info is null.
     */
    private void setSellerInfo(SupplyItemInSupplyListEntity data) {

        if (TextUtils.isEmpty(data.supply_img_tag)) {
            tv_has_multi.setVisibility(GONE);
            fl_multi_container.setVisibility(GONE);
        } else {
            tv_has_multi.setVisibility(VISIBLE);
            fl_multi_container.setVisibility(VISIBLE);
            tv_has_multi.setText(data.supply_img_tag);
        }


        if (data.seller_info != null) {
            if (!TextUtils.isEmpty(data.seller_info.seller_name)) {
                tv_seller_name.setVisibility(VISIBLE);
                tv_seller_name.setText(data.seller_info.seller_name);
            } else {
                tv_seller_name.setVisibility(GONE);
            }

            final ArrayList<TagViewEntity> tags = data.seller_info.user_tags_v2;
            if (tags != null && tags.size() > 0) {
                view_seller_tags.setTagInfo(tags);
                view_seller_tags.setVisibility(VISIBLE);
            } else {
                view_seller_tags.setVisibility(GONE);
            }
        } else {
            tv_seller_name.setVisibility(GONE);
            view_seller_tags.setVisibility(GONE);
        }
    }

    /**
     * The badge needs both ranking_name and ranking_num. If either is missing, the whole container
     * is hidden and no colours are touched.
     */
    private void setRankInfo(SupplyItemInSupplyListEntity data) {
        if (data.ranking_name == null || TextUtils.isEmpty(data.ranking_name) || data.ranking_num == null || TextUtils.isEmpty(data.ranking_num)) {
            ll_rank_container.setVisibility(View.GONE);
            return;
        }

        ll_rank_container.setVisibility(View.VISIBLE);
        if (data.ranking_icon != null && !TextUtils.isEmpty(data.ranking_icon.url)) {
            iv_rank_icon.setVisibility(View.VISIBLE);
            String url = data.ranking_icon.url;
            // The icon URL is rewritten for a px_18 square request before loading.
            url = PicUtil.PicUrlParse(url, px_18, px_18);
            ImageLoadManager.loadImage(context, url, iv_rank_icon,
                    R.drawable.default_supply_icon, R.drawable.default_supply_icon);
        } else {
            iv_rank_icon.setVisibility(View.GONE);
        }
        // Name and number go through Html.fromHtml, so markup in them is rendered rather than
        // shown as text.
        tv_rank_name.setText(Html.fromHtml(data.ranking_name));
        tv_rank_num.setText(Html.fromHtml(data.ranking_num));


        // The layout must give ll_rank_container a GradientDrawable background, or this cast
        // fails. The row's own copy of the drawable is recoloured on every bind.
        GradientDrawable gradientDrawable = (GradientDrawable) ll_rank_container.getBackground().mutate();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);// 形状
        // The shape and corner radius are set again on every bind, because this view works on the
        // mutated copy.
        gradientDrawable.setCornerRadius(px_4);// 设置矩形4个角的弧度

        // A colour string that fails to parse is caught and logged, and the drawable keeps the
        // colour it already had.
        if (data.ranking_bg != null && !TextUtils.isEmpty(data.ranking_bg)) {
            try {
                gradientDrawable.setColor(Color.parseColor(data.ranking_bg));//背景颜色
            } catch (Exception e) {
                LocalLog.log(e, "com/ymt360/app/mass/supply/viewItem/ZhengCheStyleItem");
            }
        } else {
            gradientDrawable.setColor(Color.parseColor("#FFF5F0"));//背景颜色
        }
        // Sets the mutated drawable back so the container shows this bind's colour.
        ll_rank_container.setBackgroundDrawable(gradientDrawable);

        // Both rank texts share one colour. A parse failure is logged and keeps the current text
        // colours.
        if (data.ranking_text_color != null && !TextUtils.isEmpty(data.ranking_text_color)) {
            try {
                tv_rank_name.setTextColor(Color.parseColor(data.ranking_text_color));
                tv_rank_num.setTextColor(Color.parseColor(data.ranking_text_color));
            } catch (Exception e) {
                LocalLog.log(e, "com/ymt360/app/mass/supply/viewItem/ZhengCheStyleItem");
            }
        } else {//默认
            tv_rank_name.setTextColor(Color.parseColor("#FF4F01"));
            tv_rank_num.setTextColor(Color.parseColor("#FF4F01"));
        }
    }

    /**
     * Builds the spec line from sku_name, cut to its first 10 characters, followed by attribute
     * names joined with " | ".
     */
    private void getProductInfo(SupplyItemInSupplyListEntity data) { // 拼接
        String info = "";

        if (data.sku_name != null && data.sku_name.length() > 10) {
            info += data.sku_name.substring(0, 10);
        } else if (data.sku_name != null) {
            info += data.sku_name;
        }

        TextPaint paint = tv_product.getPaint();
        if (data != null && data.supply_attr != null && !ListUtil.isEmpty(data.supply_attr)) {
            // Names are added only while the measured line stays within px_366. The loop stops at
            // the first name that would overflow, even if a later, shorter name would fit. For
            // example, "Apple" then "Red" gives "Apple | Red".
            for (AttrEntity item : data.supply_attr) {
                if (item.name != null && !TextUtils.isEmpty(item.name)) {
                    String temp = info + (TextUtils.isEmpty(info) ? "" : " | ") + item.name;
                    if (paint.measureText(temp) > context.getResources().getDimensionPixelSize(R.dimen.px_366)) {
                        break;
                    } else {
                        info = temp;
                    }
                }
            }
        }
        // An empty result hides the line instead of showing a blank row.
        if (TextUtils.isEmpty(info)) {
            tv_product.setVisibility(GONE);
        } else {
            tv_product.setText(info);
            tv_product.setVisibility(VISIBLE);
        }

    }

    /**
     * The tag is copied to view_content, the view that actually receives clicks. The null check
     * covers calls made before initView has assigned view_content.
     */
    @Override
    public void setTag(Object key) {
        super.setTag(key);
        if (view_content != null) {
            view_content.setTag(key);
        }
    }

    /**
     * Looks up the static field with this name on R.dimen by reflection and returns its resource
     * id. For example, "px_" + 24 looks up R.dimen.px_24. A missing field is logged and returns 0,
     * which callers take to mean the size is not available.
     */
    public int getResource(String name) {
        try {
            Field field = R.dimen.class.getField(name);
            return field.getInt(name);
        } catch (NoSuchFieldException e) {
            LocalLog.log(e, "com/ymt360/app/mass/supply/viewItem/ZhengCheStyleItem");
        } catch (IllegalAccessException e) {
            LocalLog.log(e, "com/ymt360/app/mass/supply/viewItem/ZhengCheStyleItem");
        }
        return 0;
    }
}
