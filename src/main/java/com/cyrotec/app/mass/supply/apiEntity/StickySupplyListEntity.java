/*
 * Builds a copy of a supply list item, of the type it extends, so the copy can be handled as a
 * StickyHeader while carrying the same data as the source. The only member is the constructor,
 * which reads each field of the source entity and assigns it to the inherited field of the same
 * name. String, list and other object fields are copied only when they hold content, while the
 * remaining fields are copied as they are. Lists and nested objects are assigned by reference, so
 * the copy and its source share them, and a change made to a shared list through either one is
 * seen by both.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import android.text.TextUtils;

import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.plugin.common.stickyview.exposed.StickyHeader;
import com.cyrotec.app.plugin.common.util.ListUtil;

/**
 * 主要用于 供应视图悬浮展示
 */
public class StickySupplyListEntity extends SupplyItemInSupplyListEntity implements StickyHeader {
    /**
     * Passing null gives an item whose every field keeps the initial value the superclass gives
     * it, because the whole body sits inside the null check.
     */
    public StickySupplyListEntity(SupplyItemInSupplyListEntity supplyEntity) {
        if (supplyEntity != null) {
            // sub_list is taken only when ListUtil reports it non-empty, so an empty source list
            // leaves this field at its inherited initial value instead of replacing it.
            if (!ListUtil.isEmpty(supplyEntity.sub_list)) {
                this.sub_list = supplyEntity.sub_list;
            }
            // supply_id has no guard and is copied whatever its value, as are supply_img_type,
            // price_unit, supply_complain and the other unguarded fields below.
            this.supply_id = supplyEntity.supply_id;
            if (!TextUtils.isEmpty(supplyEntity.supply_name)) {
                this.supply_name = supplyEntity.supply_name;
            }
            if (!TextUtils.isEmpty(supplyEntity.supply_img)) {
                this.supply_img = supplyEntity.supply_img;
            }
            this.supply_img_type = supplyEntity.supply_img_type;
            if (!TextUtils.isEmpty(supplyEntity.supply_img_tag)) {
                this.supply_img_tag = supplyEntity.supply_img_tag;
            }
            // Example: a source price of "" or null makes TextUtils.isEmpty true, so this price
            // keeps the superclass initial value, while a price of "12" is copied.
            if (!TextUtils.isEmpty(supplyEntity.price)) {
                this.price = supplyEntity.price;
            }
            this.price_unit = supplyEntity.price_unit;
            this.supply_complain = supplyEntity.supply_complain;
            if (!TextUtils.isEmpty(supplyEntity.supply_activity)) {
                this.supply_activity = supplyEntity.supply_activity;
            }
            if (!TextUtils.isEmpty(supplyEntity.supply_range)) {
                this.supply_range = supplyEntity.supply_range;
            }
            if (!ListUtil.isEmpty(supplyEntity.operation_tags)) {
                this.operation_tags = supplyEntity.operation_tags;
            }
            if (!ListUtil.isEmpty(supplyEntity.business_tags)) {
                this.business_tags = supplyEntity.business_tags;
            }
            if (!TextUtils.isEmpty(supplyEntity.supply_address)) {
                this.supply_address = supplyEntity.supply_address;
            }
            // Object fields such as seller_info, stag and extra are checked only against null, so
            // an object with empty content is still copied by reference.
            if (supplyEntity.seller_info != null) {
                this.seller_info = supplyEntity.seller_info;
            }
            if (!TextUtils.isEmpty(supplyEntity.added_time)) {
                this.added_time = supplyEntity.added_time;
            }
            if (!TextUtils.isEmpty(supplyEntity.source_tag)) {
                this.source_tag = supplyEntity.source_tag;
            }
            if (supplyEntity.stag != null) {
                this.stag = supplyEntity.stag;
            }
            if (!TextUtils.isEmpty(supplyEntity.target_url)) {
                this.target_url = supplyEntity.target_url;
            }
            if (!TextUtils.isEmpty(supplyEntity.title)) {
                this.title = supplyEntity.title;
            }
            // position carries over unchanged, so the copy reports the same position as its
            // source.
            this.position = supplyEntity.position;
            if (!TextUtils.isEmpty(supplyEntity.style)) {
                this.style = supplyEntity.style;
            }
            if (!TextUtils.isEmpty(supplyEntity.left_pic)) {
                this.left_pic = supplyEntity.left_pic;
            }
            if (!ListUtil.isEmpty(supplyEntity.list)) {
                this.list = supplyEntity.list;
            }
            // is_biaowang and isFirstSupplyData are copied with no check, whatever their values.
            this.is_biaowang = supplyEntity.is_biaowang;
            this.isFirstSupplyData = supplyEntity.isFirstSupplyData;
            if (supplyEntity.extra != null) {
                this.extra = supplyEntity.extra;
            }
            if (!TextUtils.isEmpty(supplyEntity.guideCate)) {
                this.guideCate = supplyEntity.guideCate;
            }
            if (!TextUtils.isEmpty(supplyEntity.type)) {
                this.type = supplyEntity.type;
            }

            // displayDesc only has to be non-null; unlike the string fields around it, it is not
            // tested for emptiness.
            if (supplyEntity.displayDesc != null) {
                this.displayDesc = supplyEntity.displayDesc;
            }
            if (!ListUtil.isEmpty(supplyEntity.nodes)) {
                this.nodes = supplyEntity.nodes;
            }
            if (!TextUtils.isEmpty(supplyEntity.action)) {
                this.action = supplyEntity.action;
            }
            if (!TextUtils.isEmpty(supplyEntity.actionTarget)) {
                this.actionTarget = supplyEntity.actionTarget;
            }
            if (!TextUtils.isEmpty(supplyEntity.bottom_target_url)) {
                this.bottom_target_url = supplyEntity.bottom_target_url;
            }
            if (!TextUtils.isEmpty(supplyEntity.bottom_text)) {
                this.bottom_text = supplyEntity.bottom_text;
            }
            if (!TextUtils.isEmpty(supplyEntity.bottom_icon)) {
                this.bottom_icon = supplyEntity.bottom_icon;
            }
            if (supplyEntity.sameStyleEntry != null) {
                this.sameStyleEntry = supplyEntity.sameStyleEntry;
            }
            // brand_id, and customer_id further down, are unguarded, while each brand text field
            // is skipped when empty.
            this.brand_id = supplyEntity.brand_id;
            if (!TextUtils.isEmpty(supplyEntity.brand_name)) {
                this.brand_name = supplyEntity.brand_name;
            }
            if (!TextUtils.isEmpty(supplyEntity.brand_img)) {
                this.brand_img = supplyEntity.brand_img;
            }
            if (!TextUtils.isEmpty(supplyEntity.brand_activity)) {
                this.brand_activity = supplyEntity.brand_activity;
            }
            if (!TextUtils.isEmpty(supplyEntity.brand_range)) {
                this.brand_range = supplyEntity.brand_range;
            }
            if (!TextUtils.isEmpty(supplyEntity.brand_address)) {
                this.brand_address = supplyEntity.brand_address;
            }
            if (!TextUtils.isEmpty(supplyEntity.brand_desc)) {
                this.brand_desc = supplyEntity.brand_desc;
            }
            this.customer_id = supplyEntity.customer_id;

            // Each tag list below (medal, business v2, operation v2 and activity) is shared with
            // the source, not copied element by element, so later edits to one list show in both
            // items.
            if (!ListUtil.isEmpty(supplyEntity.medal_tags)) {
                this.medal_tags = supplyEntity.medal_tags;
            }

            if (!ListUtil.isEmpty(supplyEntity.business_tags_v2)) {
                this.business_tags_v2 = supplyEntity.business_tags_v2;
            }

            if (!ListUtil.isEmpty(supplyEntity.operation_tags_v2)) {
                this.operation_tags_v2 = supplyEntity.operation_tags_v2;
            }

            if (!ListUtil.isEmpty(supplyEntity.activity_tags)) {
                this.activity_tags = supplyEntity.activity_tags;
            }

            if (!ListUtil.isEmpty(supplyEntity.supplies)) {
                this.supplies = supplyEntity.supplies;
            }

            // Shop fields follow the same pattern: shop_id and shop_star are copied unguarded,
            // while name, images, range, address and activity are copied only when non-empty.
            this.shop_id = supplyEntity.shop_id;
            if (!TextUtils.isEmpty(supplyEntity.shop_name)) {
                this.shop_name = supplyEntity.shop_name;
            }
            if (!TextUtils.isEmpty(supplyEntity.shop_img)) {
                this.shop_img = supplyEntity.shop_img;
            }
            if (!TextUtils.isEmpty(supplyEntity.shop_img_tag)) {
                this.shop_img_tag = supplyEntity.shop_img_tag;
            }
            if (!TextUtils.isEmpty(supplyEntity.shop_range)) {
                this.shop_range = supplyEntity.shop_range;
            }
            if (!TextUtils.isEmpty(supplyEntity.shop_address)) {
                this.shop_address = supplyEntity.shop_address;
            }
            if (!TextUtils.isEmpty(supplyEntity.shop_activity)) {
                this.shop_activity = supplyEntity.shop_activity;
            }
            this.shop_star = supplyEntity.shop_star;
            // height and width pass through unchanged, whatever the source holds.
            this.height = supplyEntity.height;
            this.width = supplyEntity.width;
            if (!ListUtil.isEmpty(supplyEntity.market_operation)) {
                this.market_operation = supplyEntity.market_operation;
            }
            if (!ListUtil.isEmpty(supplyEntity.list_title)) {
                this.list_title = supplyEntity.list_title;
            }
            if (!TextUtils.isEmpty(supplyEntity.live_target_url)) {
                this.live_target_url = supplyEntity.live_target_url;
            }
            // top_tags and promotion_tags get a null check only, unlike the list fields above, so
            // a non-null value is taken even when it holds nothing.
            if (supplyEntity.top_tags != null) {
                this.top_tags = supplyEntity.top_tags;
            }
            if (supplyEntity.promotion_tags != null) {
                this.promotion_tags = supplyEntity.promotion_tags;
            }
        }
    }
}
