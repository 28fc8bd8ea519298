/*
 * Defines the request and response types for publishing an agricultural-resource supply, loading
 * it for editing and saving edits, plus an ad-click check. The publish and edit requests share the
 * same field set, with edit adding supply_id. Neither has a constructor, so callers fill the
 * public fields directly. The edit-info response returns those same fields for a supply, plus
 * product and breed names and video previews.
 */
package com.cyrotec.app.mass.supply.api;

import com.cyrotec.app.fetchers.api.Post;
import com.cyrotec.app.mass.pluginConnector.YmtRequest;
import com.cyrotec.app.mass.pluginConnector.YmtResponse;
import com.cyrotec.app.mass.supply.apiEntity.AgricultureResEntity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyItemEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyPriceEntity;
import com.cyrotec.app.plugin.common.entity.PicNameEntity;
import com.cyrotec.app.plugin.common.entity.VideoPicUploadEntity;
import com.cyrotec.app.plugin.common.entity.VideoPreviewEntity;

import java.util.List;

public class SupplyPurchaseApi {


    /**
     * 编辑
     */
    @Post(a = "supply_mgr/v12/supply/edit_supply_agri_res")
    public static class EditSupplyAgriResRequest extends YmtRequest<EditSupplyAgriResResponse> {
        /**
         * Identifies the supply being edited; this is the one field PublishSupplyAgriResRequest
         * lacks.
         */
        public long supply_id;
        public long product_id;//商品属性
        public long breed_id;
        public List<Integer> logistic_options;
        public int location_id;
        public int market_id;
        public String additional;//采购要求描述

        public AgricultureResEntity agriculture_resource;//现货信息
        public SupplyPriceEntity supply_price;
        public List<PropertyItemEntity> properties;
        public List<PicNameEntity> product_img;//图片
        public List<VideoPicUploadEntity> video_img;//视频图片
        /**
         * on_sale_time starts at 0 and can_buy_now at 1 unless the caller sets them. The publish
         * request and the edit-info response start from the same values.
         */
        public int on_sale_time = 0;
        public int can_buy_now = 1;
    }

    /**
     * Has the same fields as PublishSupplyAgriResResponse.
     */
    public static class EditSupplyAgriResResponse extends YmtResponse {
        public long supply_id;
        public String success_text;
        public String success_tip_1;
        public String success_tip_2;
        public String success_tip_3;
    }


    /**
     * Sends only a supply_id, and its reply carries a single target_url string.
     */
    @Post(a = "supply_mgr/v12/supply/judge_click_ad")
    public static class JudgeClickAdRequest extends YmtRequest<JudgeClickAdResponse> {

        public long supply_id;

        public JudgeClickAdRequest(long supply_id) {
           this.supply_id= supply_id;
        }
    }

    public static class JudgeClickAdResponse extends YmtResponse {
        public String target_url;
    }

    @Post(a = "supply_mgr/v12/supply/supply_edit_info_agri_res")
    public static class SupplyAgriResInfoRequest extends YmtRequest<SupplyAgriResInfoResResponse> {
        public long supply_id;
        public SupplyAgriResInfoRequest(long supply_id) {
            this.supply_id= supply_id;
        }
    }

    public static class SupplyAgriResInfoResResponse extends YmtResponse {
        public long supply_id;
        public AgricultureResEntity agriculture_resource; //现货  信息
        public SupplyPriceEntity supply_price;

        public long product_id;//商品属性
        public long breed_id;
        public List<Integer> logistic_options;

        public String product_name;
        public String breed_name;
        public int market_id;
        /**
         * Images come back here as plain strings, while the publish and edit requests send
         * product_img as PicNameEntity items. This list therefore cannot be passed straight back
         * into an edit request.
         */
        public List<String> product_img;
        public String additional;//采购要求描述
        public int location_id;
        public List<PropertyItemEntity> properties;
        /**
         * Carries video previews as product_video in addition to video_img, whereas the requests
         * send only video_img.
         */
        public List<VideoPreviewEntity> product_video;//视频预览图片
        public List<VideoPicUploadEntity> video_img;//视频图片
        public int on_sale_time = 0;
        public int can_buy_now = 1;
    }

    /**
     * 发布
     */
    @Post(a = "supply_mgr/v12/supply/publish_supply_agri_res")
    public static class PublishSupplyAgriResRequest extends YmtRequest<PublishSupplyAgriResResponse> {
        public long product_id;//商品属性
        public long breed_id;
        public List<Integer> logistic_options;
        public int location_id;
        public int market_id;
        public String additional;//采购要求描述

        public AgricultureResEntity agriculture_resource;//现货信息
        public SupplyPriceEntity supply_price;
        public List<PropertyItemEntity> properties;
        public List<PicNameEntity> product_img;//图片
        public List<VideoPicUploadEntity> video_img;//视频图片
        public int on_sale_time = 0;
        public int can_buy_now = 1;
    }

    public static class PublishSupplyAgriResResponse extends YmtResponse {
        public long supply_id;
        public String success_text;
        public String success_tip_1;
        public String success_tip_2;
        public String success_tip_3;
    }
}
