package com.cyrotec.app.mass.supply.apiEntity;

import com.cyrotec.app.plugin.common.entity.DisplayDescEntity;
import com.cyrotec.app.plugin.common.entity.ImageUrlEntity;
import com.cyrotec.app.plugin.common.entity.SearchCategoryEntity;
import com.cyrotec.app.plugin.common.entity.TagViewEntity;
import com.cyrotec.app.plugin.common.entity.YaTrackEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SupplyItemInSupplyListEntity extends YaTrackEntity implements Serializable {
    public long supply_id;
    public String supply_img;
    public int supply_img_type;
    public String price;
    public int price_unit;
    public String supply_name;
    public String supply_activity;//营销活动
    public String target_url;
    public SellerInfoInSupplyListEntity seller_info;
    public String source_tag;
    public Map<String, String> stag;
    public String supply_address;//供应商所在地
    public ArrayList<Integer> operation_tags;
    public ArrayList<Integer> business_tags;
    public int supply_complain;
    public String update_time;
    public String added_time = "";

    /**
     * Two items are equal only if both supply_id and added_time match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        SupplyItemInSupplyListEntity that = (SupplyItemInSupplyListEntity) obj;

        // added_time starts as "" so this call does not get a null receiver unless the field is
        // set to null.
        return supply_id == that.supply_id && added_time.equals(that.added_time);
    }

    @Override
    public int hashCode() {
        // The sum is a long; the cast keeps only its low 32 bits.
        return (int) (3 * supply_id + added_time.hashCode());
    }

    public String style, title, type, action, actionTarget, address, bottom_icon, bottom_target_url, bottom_text;
    public String brand_activity, brand_address, brand_desc, brand_img, brand_name, brand_range, category_name;
    public String contact_text, content, guideCate, img_top_text, left_pic, live_target_url, nick_name;
    public String rec_reason, release_time, shop_activity, shop_address, shop_img, shop_img_tag, shop_name, shop_range;
    public String show_count, supply_activity2, supply_img_tag, supply_range, time, video_introduction;
    public String video_template_name, video_topic, video_url, ranking_name, ranking_num;
    public long id, shop_id, brand_id, customer_id;
    public int height, width, position, is_biaowang, is_shoot, title_row, title_type, praise_num, shop_star;
    public boolean isAddView, isFirstSupplyData;
    public DisplayDescEntity displayDesc;
    public SupplyItemInSupplyListEntity extra, sameStyleEntry;
    public ImageUrlEntity function_tags;
    public TagViewEntity top_tags;
    public List<SearchCategoryEntity> nodes;
    public List<SupplyItemInSupplyListEntity> sub_list;
    public List<com.cyrotec.app.plugin.common.entity.SupplyItemEntity> supplies;
    public List<SupplySuggestItem> list;
    public List<String> list_title;
    public List<ImageUrlEntity> video, promotion_tags2;
    public ArrayList<TagViewEntity> activity_tags, activity_tags_v2, user_tags, medal_tags, operation_tags_v2;
    public ArrayList<TagViewEntity> promotion_tags, operation_tags_v3;
    public ArrayList<com.cyrotec.app.plugin.common.entity.TagGroupTypeId> business_tags_v2;
    public ArrayList<com.cyrotec.app.plugin.common.entity.MarketOperationEntity> market_operation;
    public String tran_data;
}
