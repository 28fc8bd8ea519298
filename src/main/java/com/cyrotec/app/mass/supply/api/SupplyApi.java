/*
 * Defines the request and response message types for the supply module's server calls. These cover
 * viewing, listing, publishing, editing, drafting, opening, closing and deleting supply listings,
 * along with samples, coupons, favourites, browsing history, cart count, shop info and a few
 * user-profile calls. Most requests are static nested classes that extend YmtRequest or
 * SupplyRequest, are typed with their response class and are tagged with an @Post path; their
 * fields hold the call's parameters and are set through constructors or assigned directly by
 * callers. Responses extend YmtResponse and expose the returned values as fields, and a few add
 * getters. Two user-info responses hand the nested "data" object to the superclass parser, while
 * the call-info pair implements IAPIRequest and IAPIResponse directly and builds and reads its
 * JSON with Gson.
 */
package com.cyrotec.app.mass.supply.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.cyrotec.app.fetchers.api.IAPIObject;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.fetchers.api.Post;
import com.cyrotec.app.mass.apiEntity.VideoPicPreviewEntity;
import com.cyrotec.app.mass.pluginConnector.YmtRequest;
import com.cyrotec.app.mass.pluginConnector.YmtResponse;
import com.cyrotec.app.mass.supply.SupplyRequest;
import com.cyrotec.app.mass.supply.apiEntity.CategoryNavigationEntity;
import com.cyrotec.app.mass.supply.apiEntity.CategoryNearEntity;
import com.cyrotec.app.mass.supply.apiEntity.CategoryUpcomingEntity;
import com.cyrotec.app.mass.supply.apiEntity.CouponInfo;
import com.cyrotec.app.mass.supply.apiEntity.CustomerInfo;
import com.cyrotec.app.mass.supply.apiEntity.SupplyRecommendEntity;
import com.cyrotec.app.mass.supply.apiEntity.MarketInfoEntity;
import com.cyrotec.app.mass.supply.apiEntity.MySupplyProductDetailEntity;
import com.cyrotec.app.mass.supply.apiEntity.MySupplyProductItemEntity;
import com.cyrotec.app.mass.supply.apiEntity.OptionEntity;
import com.cyrotec.app.mass.supply.apiEntity.PackagingEntity;
import com.cyrotec.app.mass.supply.apiEntity.PlantInfoEntity;
import com.cyrotec.app.mass.supply.apiEntity.ProductPropertyItemEntity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyItemEntity;
import com.cyrotec.app.mass.supply.apiEntity.QueryEntity;
import com.cyrotec.app.mass.supply.apiEntity.RiskTipEntity;
import com.cyrotec.app.mass.supply.apiEntity.SellerInfoEntity;
import com.cyrotec.app.mass.supply.apiEntity.ServiceOptionIdsEntity;
import com.cyrotec.app.mass.supply.apiEntity.SpecEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyAgriResEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyCommentEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyPriceEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyTopTipEntity;
import com.cyrotec.app.mass.supply.viewItem.HotAreaItem;
import com.cyrotec.app.mass.supply.viewItem.PreAreaItem;
import com.cyrotec.app.mass.supply.viewItem.SampleBannerItem;
import com.cyrotec.app.mass.supply.viewItem.SampleViewItem;
import com.cyrotec.app.mass.supply.viewItem.SupplyInSupplyListViewItem;
import com.cyrotec.app.mass.supply.viewItem.TopTipViewItem;
import com.cyrotec.app.plugin.common.entity.CityExt;
import com.cyrotec.app.plugin.common.entity.MarketingInfo;
import com.cyrotec.app.plugin.common.entity.PicNameEntity;
import com.cyrotec.app.plugin.common.entity.QuickBuyEntity;
import com.cyrotec.app.mass.supply.apiEntity.PublishProductEntity;
import com.cyrotec.app.plugin.common.entity.ServiceTagEntity;
import com.cyrotec.app.plugin.common.entity.TagGroupTypeId;
import com.cyrotec.app.plugin.common.entity.VideoPicUploadEntity;
import com.cyrotec.app.plugin.common.entity.VideoPreviewEntity;
import com.cyrotec.app.plugin.common.entity.YmtTagEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields or methods of its own; every member is a static nested class, so each request or
 * response can be created without a SupplyApi instance.
 */
public class SupplyApi {


    /**
     * Asks for one supply's detail; the reply is parsed into SupplyDetailResponseV5, the same type
     * SampleDetailRequestV5 uses, so supply and sample detail share one response shape.
     */
    @Post(a = "supply_info/vg1/detail_supply")
    public static class SupplyDetailRequestV5 extends YmtRequest<SupplyDetailResponseV5> {
        public long supply_id;
        public int is_mine;
        public int pos_in_list;

        /**
         * Parameter order differs from field order: new SupplyDetailRequestV5(42, 3, 1) sets
         * supply_id 42, pos_in_list 3 and is_mine 1, so swapping the last two arguments silently
         * swaps position and ownership.
         */
        public SupplyDetailRequestV5(long id, int pos, int is_mine) {
            this.supply_id = id;
            this.pos_in_list = pos;
            this.is_mine = is_mine;
        }
    }

    /**
     * Sample variant of the detail call, keyed by sample_id alone and answered with the supply
     * detail response type.
     */
    @Post(a = "jy/v12/supply/detail_sample")
    public static class SampleDetailRequestV5 extends YmtRequest<SupplyDetailResponseV5> {
        public long sample_id;

        public SampleDetailRequestV5(long id) {
            this.sample_id = id;
        }
    }

    /**
     * Text fields start as empty strings and properties as an empty list, so any of these that
     * population leaves untouched reads as "" or an empty list rather than null;
     * supply_amount_unit starts at -1 and bottom_style at 1, while the remaining lists and
     * entities start as null.
     */
    public static class SupplyDetailResponseV5 extends YmtResponse {
        public ArrayList<String> product_img;
        public ArrayList<VideoPreviewEntity> product_video;
        public String supply_name = "";//标题
        public String product_name = "";//产品名
        public String breed_name = "";//品种

        public int supply_type;

        public SupplyPriceEntity supply_price; //供应价格

        public String supply_amount = "";//供应量
        public int supply_amount_unit = -1;//供应量单位

        public String sample_weight;
        public int sample_weight_unit;
        public int stock;

        public String supply_address = "";//供应地址
        public String distance = "";//供应距离
        public List<VideoPicUploadEntity> video_img;

        @SerializedName("market_info")
        public MarketInfoEntity marketInfo;

        public int is_my_fav;//是否收藏

        /**
         * Deal amount arrives both as display text and as the numeric deal_amount_int, so sorting
         * or arithmetic should use the long, not the string.
         */
        public String deal_amount;//交易量
        public long deal_amount_int;
        public boolean favorited;
        public String supply_code;
        public String supply_activity = "";//供应活动
        public String supply_activity_url = "";//供应活动

        public ArrayList<PropertyItemEntity> properties = new ArrayList<>();//参数
        public String additional = "";//备注

        public SupplyCommentEntity comment;

        public int on_sale_time;
        public int bottom_style = 1;

        /**
         * Sale status and the seller's other listings reuse entity types nested inside
         * MySupplyProductDetailEntity rather than types of their own.
         */
        public MySupplyProductDetailEntity.SupplyDetailBuyNowEntity supply_status;
        public ArrayList<YmtTagEntity> supply_service_tags;

        public SupplyTopTipEntity guide_tip;
        public PackagingEntity packaging;
        public RiskTipEntity risk_tip;
        public CouponInfo coupon_info;

        public ArrayList<MySupplyProductDetailEntity.MyProductListEntity> other_supply_list;
        public String recommend_title = "";

        public ArrayList<SupplyItemInSupplyListEntity> recommend_supply_list;//推荐的供应信息列表
        public String published_time = ""; //发布时间
        public String viewed_count = "";//被查看次数

        public SellerInfoEntity seller_info;//卖家信息
        public long breed_id;
        public long product_id;
        public long supply_id;

        public ArrayList<Integer> logistic_options;
        public ArrayList<Integer> logistic_options_agri_res;
    }

    /**
     * Refreshes a single listing by id; its response declares no fields, so only what YmtResponse
     * itself holds comes back.
     */
    @Post(a = "jy/v11/supply/refresh_supply")
    public static class RefreshSupplyListRequestV5 extends YmtRequest<RefreshSupplyListResponseV5> {
        public long supply_id;

        public RefreshSupplyListRequestV5(long supply_id) {
            this.supply_id = supply_id;
        }
    }

    /**
     * Declares nothing beyond what YmtResponse inherits.
     */
    public static class RefreshSupplyListResponseV5 extends YmtResponse {
    }

    @Post(a = "supply_mgr/v11/supply/list_supply")
    public static class GetSupplyListRequestV5 extends YmtRequest<GetSupplyListRequestV5ResponseV5> {
        /**
         * on_sale is a long although both constructors take an int, which is widened on
         * assignment.
         */
        public long on_sale;
        public int start;//起始页
        public int page_size;//每页数量

        public int product_id;
        public int breed_id;

        /**
         * Paged form: product_id and breed_id stay 0, e.g. (1, 20, 10) asks for status 1 starting
         * at 20 with 10 per page.
         */
        public GetSupplyListRequestV5(int on_sale, int start, int size) {
            this.on_sale = on_sale;
            this.start = start;
            this.page_size = size;
        }

        /**
         * Filter form: fixes on_sale at 1, start at 0 and page_size at 100, so it asks for the
         * first 100 on-sale entries of the given product and breed in one page.
         */
        public GetSupplyListRequestV5(int product_id, int breed_id) {
            this.on_sale = 1;
            this.start = 0;
            this.page_size = 100;
            this.product_id = product_id;
            this.breed_id = breed_id;
        }
    }

    /**
     * The three on_sale_N counters report per-status totals beside the current page in list, so a
     * tab bar can show counts without fetching each status.
     */
    public static class GetSupplyListRequestV5ResponseV5 extends YmtResponse {
        public int on_sale_1;//1:出售中
        public int on_sale_2;//2:停售中
        public int on_sale_3;//3:拟售中
        public List<MySupplyProductItemEntity> list;
        public QuickBuyEntity key_refresh;
    }

    /**
     * Deletes one listing by id; the response type declares no fields.
     */
    @Post(a = "supply_mgr/v11/supply/delete_supply")
    public static class SupplyDelRequestV5 extends YmtRequest<SupplyDelResponseV5> {
        public long supply_id;

        public SupplyDelRequestV5(long supply_id) {
            this.supply_id = supply_id;
        }
    }

    public static class SupplyDelResponseV5 extends YmtResponse {
    }

    /**
     * Takes no parameters; the reply carries a url plus contact and view counts.
     */
    @Post(a = "jy/v11/supply/statistics")
    public static class SupplyStatisticsRequestV5 extends YmtRequest<SupplyStatisticsResponseV5> {
    }

    public static class SupplyStatisticsResponseV5 extends YmtResponse {
        public String url;
        public int contact_num;
        public int view_num;
    }

    /**
     * Puts a stopped listing back on sale, keyed only by supply_id.
     */
    @Post(a = "supply_mgr/v11/supply/open_supply")
    public static class SupplyOpenRequestV5 extends YmtRequest<SupplyOpenResponseV5> {
        public long supply_id;

        public SupplyOpenRequestV5(long supply_id) {
            this.supply_id = supply_id;
        }
    }

    public static class SupplyOpenResponseV5 extends YmtResponse {
    }

    /**
     * Stops sale of a listing; is_twice_ok travels with the id and is set explicitly or defaulted
     * by the one-argument constructor.
     */
    @Post(a = "supply_mgr/v11/supply/close_supply")
    public static class SupplyCloseRequestV5 extends YmtRequest<SupplyCloseResponseV5> {
        public long supply_id;
        //是否重复停售的供应信息
        public int is_twice_ok;

        public SupplyCloseRequestV5(long supply_id, int is_twice_ok) {
            this.supply_id = supply_id;
            this.is_twice_ok = is_twice_ok;
        }

        /**
         * Short form fixes is_twice_ok at 1, so callers who do not care use new
         * SupplyCloseRequestV5(id).
         */
        public SupplyCloseRequestV5(long supply_id) {
            this.supply_id = supply_id;
            this.is_twice_ok = 1;
        }
    }

    public static class SupplyCloseResponseV5 extends YmtResponse {
    }

    /**
     * Every field is private and set only in the constructor, with no getters, so an instance
     * cannot be altered or read back after construction from outside the class.
     */
    @Post(a = "supply_mgr/v12/supply/edit_price")
    public static class SupplyEditPriceRequestV5 extends YmtRequest<SupplyEditPriceResponseV5> {
        private String supply_amount = "";//供应数量
        private int supply_amount_unit = -1;//单位
        private SupplyPriceEntity supply_price; //供应价格
        private long supply_id;

        public SupplyEditPriceRequestV5(long supply_id, SupplyPriceEntity supply_price, String supply_amount, int supply_amount_unit) {
            this.supply_id = supply_id;
            this.supply_price = supply_price;
            this.supply_amount = supply_amount;
            this.supply_amount_unit = supply_amount_unit;
        }
    }

    /**
     * Returns the new price as a string together with its unit, which stays -1 when the reply does
     * not supply one.
     */
    public static class SupplyEditPriceResponseV5 extends YmtResponse {

        public long supply_id;
        public String supply_price;//供应价格
        public int supply_price_unit = -1; //供应价格单位

    }

    /**
     * Has no constructor; callers assign the public fields directly before sending, and any left
     * unset keep Java defaults of 0 or null.
     */
    @Post(a = "jy/v11/supply/edit_supply")
    public static class SupplyEditRequestV5 extends YmtRequest<SupplyEditResponseV5> {
        public long supply_id;                //供应ID
        public int start_date;                //起售时间
        public int price_unit;                //计量单位类型
        public double product_price;        //供应价格
        public int location_id;                //所在产地ID
        public int market_id;                //市场ID
        public int price_type;                //计算方式 1: 经验值 2: 去皮过重
        public String additional;            //备注
        public int in_stock;                //是否有现货 1：有   2：没有
        public List<PicNameEntity> product_img;                //商品图片
        public SupplyAgriResEntity agriculture_resource;//农资数据
        public List<PropertyItemEntity> properties;            //供应属性
        public List<String> product_video;//商品视频

    }

    public static class SupplyEditResponseV5 extends YmtResponse {
    }

    /**
     * Version 12 edit call; like the V5 form it is filled by direct field assignment, and every
     * field starts at 0 or null.
     */
    @Post(a = "supply_mgr/v12/supply/edit_supply")
    public static class SupplyEditRequestV12 extends YmtRequest<SupplyEditResponseV12> {
        public long breed_id;
        public long product_id;
        public String additional;//备注
        public String customize_title;
        public int can_buy_now;
        public String supply_amount;//供应数量
        public int supply_amount_unit;//单位
        public String start_sale_year_month;
        public String end_sale_year_month;
        public int in_stock;//是否有现货 1：有   2：没
        public List<ServiceOptionIdsEntity> service_tags;
        public List<PicNameEntity> product_img;                //商品图片
        public List<PropertyItemEntity> properties;            //供应属性
        public SupplyPriceEntity supply_price;
        public List<Integer> logistic_options;
        public long supply_id;//供应id
        public long market_id;
        public long location_id;
    }

    public static class SupplyEditResponseV12 extends YmtResponse {
        public String getError() {
            return msg;
        }

    }

    /**
     * Uses the same path as SupplyEditRequestV12 but adds video_img and the service tag and
     * preview lists, and starts with a non-null supply_price, location_id -1 and in_stock 0
     * instead of zero defaults.
     */
    @Post(a = "supply_mgr/v12/supply/edit_supply")
    public static class SupplyEditPublishRequestV12 extends YmtRequest<SupplyEditPublishResponseV12> {
        public long breed_id;
        public long product_id;
        public String additional;//备注
        public String customize_title;
        public int can_buy_now;
        public String supply_amount;//供应数量
        public int supply_amount_unit;//单位
        public String start_sale_year_month;
        public String end_sale_year_month;
        public List<ServiceOptionIdsEntity> service_tags;
        public List<PicNameEntity> product_img;                //商品图片
        public List<VideoPicUploadEntity> video_img;                //商品视频
        public List<PropertyItemEntity> properties;            //供应属性
        public SupplyPriceEntity supply_price = new SupplyPriceEntity();
        public List<Integer> logistic_options;
        public long supply_id;//供应id
        public long market_id;

        public long location_id = -1;
        public int in_stock = 0;

        public List<ServiceTagEntity> serviceTagEntities;
        public List<VideoPicPreviewEntity> videoPicPreviewEntities;

    }

    /**
     * Unlike PublishSupplyResponseV12 this reply also carries news_share_id next to the new
     * supply_id and the success texts.
     */
    public static class SupplyEditPublishResponseV12 extends YmtResponse {
        public String success_text;
        public String success_tip_1;
        public String success_tip_2;
        public String success_tip_3;
        public long supply_id;
        public long news_share_id;
    }


    /**
     * Fetches a listing's stored values for editing, keyed by supply_id.
     */
    @Post(a = "supply_mgr/v12/supply/supply_edit_info")
    public static class SupplyEditInfoRequestV12 extends YmtRequest<SupplyEditInfoResponseV12> {
        public long supply_id;

        public SupplyEditInfoRequestV12(long supply_id) {
            this.supply_id = supply_id;
        }
    }

    /**
     * Besides the flat listing fields it declares entity, pics, videos and serviceTagEntities;
     * nothing in this class fills those from the flat fields, so their contents come only from
     * whatever populates the response.
     */
    public static class SupplyEditInfoResponseV12 extends YmtResponse {
        public PublishProductEntity entity;
        public List<String> pics;
        public List<VideoPreviewEntity> videos;
        public List<ServiceTagEntity> serviceTagEntities;

        public long breed_id;
        public String breed_name;
        public long product_id;
        public String product_name;
        public String additional;//备注
        public String customize_title;
        public int can_buy_now;
        public int on_sale_time;
        public String supply_amount;//供应数量
        public int supply_amount_unit;//单位
        public long market_id;
        public String start_sale_year_month;
        public String end_sale_year_month;
        public List<ServiceOptionIdsEntity> service_tags;
        public List<String> product_img;//商品图片
        public List<VideoPicUploadEntity> video_img;                //商品视频

        public List<PropertyItemEntity> properties;            //供应属性
        public SupplyPriceEntity supply_price;
        public List<Integer> logistic_options;
        public List<VideoPreviewEntity> product_video;
        public int in_stock;
        public long location_id;
    }

    /**
     * supply_id is a list rather than a single id; getSupply_id returns that list reference itself
     * and getError returns the inherited msg.
     */
    public static class PublishSupplyResponseV5 extends YmtResponse {
        public List<Long> products;

        public List<Long> getSupply_id() {
            return supply_id;
        }

        public String getError() {
            return msg;
        }

        public List<Long> supply_id;
    }

    /**
     * Older publish call whose custom part is agriculture_resource plus the supply_items list; it
     * has no constructor, so callers fill the fields directly.
     */
    @Post(a = "jy/v11/supply/publish_supply")
    public static class PublishSupplyRequestV5 extends YmtRequest<PublishSupplyResponseV5> {
        public long product_id;        //产品ID
        public String product_name;    //产品名称
        public long breed_id;        //品种ID
        public String breed_name;    //品种名字
        public long market_id;        //市场ID
        public long location_id;      //产地ID
        public String additional;        //备注
        public List<PicNameEntity> product_img;            //商品图片集合

        /**
         * 自定义字段
         */
        public SupplyAgriResEntity agriculture_resource;//农资
        public List<ProductPropertyItemEntity> supply_items;
    }

    /**
     * Sends a list of plant entries and expects only the base YmtResponse.
     */
    @Post(a = "jy/v12/supply/publish_plant")
    public static class PublishPlantInfoRequest extends YmtRequest<YmtResponse> {
        List<PlantInfoEntity> plant;

        /**
         * Stores the caller's list reference, so changes the caller makes to that list before
         * sending show up in the request.
         */
        public PublishPlantInfoRequest(List<PlantInfoEntity> plantInfoEntities) {
            plant = plantInfoEntities;
        }


    }

    /**
     * Sets nickname, tags and location together; user_tags is always a one-element array built
     * from the single tag argument.
     */
    @Post(a = "uc/ucenter/userinfo/appbatchset.json")
    public static class SetUserNickNameRequest extends YmtRequest<SetUserNickNameResponse> {
        String nickname;
        int[] user_tags;
        long location_id;

        /**
         * TextUtils.isEmpty is true for both null and "", so either becomes null here, e.g. ("",
         * 5) yields nickname null and user_tags {5}; location_id keeps its default 0.
         */
        public SetUserNickNameRequest(String nickname, int tag) {
            this.nickname = TextUtils.isEmpty(nickname) ? null : nickname;
            this.user_tags = new int[1];
            user_tags[0] = tag;
        }

        /**
         * Same as the two-argument form but also records location_id, e.g. ("Li", 2, 110000) gives
         * nickname "Li", user_tags {2}, location_id 110000.
         */
        public SetUserNickNameRequest(String nickname, int tag, long location_id) {
            this.nickname = TextUtils.isEmpty(nickname) ? null : nickname;
            this.user_tags = new int[1];
            user_tags[0] = tag;
            this.location_id = location_id;
        }
    }

    public static class SetUserNickNameResponse extends YmtResponse {
        public String nickname;

        /**
         * Skips the outer wrapper and parses only the child "data" object; optJSONObject returns
         * null when that key is absent or not an object, and null is what is then passed up.
         */
        @Override
        public void populateUsingJSONObject(JSONObject rootJSONObject)
                throws JSONException {
            super.populateUsingJSONObject(rootJSONObject.optJSONObject("data"));
        }
    }

    /**
     * 获取用户信息
     */
    @Post(a = "uc/ucenter/userinfo/appbatchget.json")
    public static class GetUserIdentifyRequest extends YmtRequest<GetUserIdentifyResponse> {

    }

    /**
     * user_type is documented only for value 1; identify and identify_name come back as a numeric
     * code and its display text.
     */
    public static class GetUserIdentifyResponse extends YmtResponse {
        public int identify;
        public String identify_name;
        public int type;

        public String nickname;
        public String location_full_name;
        public String company_name;
        public int user_type;//1:买家

        /**
         * Same unwrapping as SetUserNickNameResponse: only the "data" child reaches the superclass
         * parser, so fields at the root level are never read.
         */
        @Override
        public void populateUsingJSONObject(JSONObject rootJSONObject)
                throws JSONException {
            super.populateUsingJSONObject(rootJSONObject.optJSONObject("data"));
        }
    }

    /**
     * 获取拨打电话信息
     */
    public static class CallInfoRequest implements IAPIRequest {

        /**
         * source and to_customer_id are private and have no getters, yet still reach the JSON body
         * because Gson reads fields directly regardless of access.
         */
        private String source;

        private long to_customer_id;

        public String related_id;

        public CallInfoRequest(String source, String related_id, long to_customer_id) {
            this.source = source;
            this.to_customer_id = to_customer_id;
            this.related_id = related_id;
        }

        /**
         * Supplies no raw byte body; the parameters are exposed only through toJSONObject.
         */
        @Override
        public byte[] getPostBlob() {
            return null;
        }

        /**
         * Serializes every field by name with a fresh Gson and reparses the text into a
         * JSONObject, e.g. source "detail", related_id "9", to_customer_id 7 gives keys source,
         * to_customer_id and related_id; Gson omits null fields by default, so a null source or
         * related_id is simply absent.
         */
        @Override
        public JSONObject toJSONObject() throws JSONException {
            Gson gson = new Gson();
            return new JSONObject(gson.toJson(this));
        }
    }

    public static class CallInfoResponse implements IAPIResponse {
        public int handle_type;//0：弹出对话框，1：跳转到mainActivity ,2:拨打电话,3,跳转到指定页面
        public String phone;
        public ArrayList<String> dialog_msg;
        /**
         * Read only by isStatusError; it is private and filled during population from the "status"
         * key.
         */
        private int status;

        /**
         * Any nonzero status counts as an error, e.g. 0 gives false while 1 or -1 gives true.
         */
        @Override
        public boolean isStatusError() {
            return status != 0;
        }

        /**
         * Gson maps the whole root object onto a temporary CallInfoResponse, then four fields are
         * copied over; keys missing from the JSON leave 0 or null in the temporary, and those
         * defaults overwrite what this instance held, while dialog_msg shares the temporary's
         * list.
         */
        @Override
        public void populateUsingJSONObject(JSONObject rootJSONObject)
                throws JSONException {
            CallInfoResponse response = new Gson().fromJson(rootJSONObject.toString(), CallInfoResponse.class);
            this.status = response.status;
            this.handle_type = response.handle_type;
            this.phone = response.phone;

            this.dialog_msg = response.dialog_msg;
        }

        /**
         * Offers no common response object; callers of this interface receive null.
         */
        @Override
        public IAPIObject commonResponseData() {
            return null;
        }
    }

    /**
     * Implements Serializable, so the whole request can go through Java serialization; that
     * succeeds only if every non-transient field value is serializable as well.
     */
    @Post(a = "supply_mgr/v12/supply/publish_supply")
    public static class PublishSupplyRequestV12 extends YmtRequest<PublishSupplyResponseV12> implements Serializable {


        /***
         * 公共参数
         */

        public long breed_id;
        public long product_id;
        public String additional;//备注
        public String customize_title;
        public int can_buy_now;
        public String supply_amount;//供应数量
        public int supply_amount_unit;//单位
        public String start_sale_year_month;
        public String end_sale_year_month;
        public List<ServiceOptionIdsEntity> service_tags;
        public List<PicNameEntity> product_img;                //商品图片
        public List<PropertyItemEntity> properties;            //供应属性
        /**
         * Starts non-null so callers can set price fields straight on it without creating the
         * entity first.
         */
        public SupplyPriceEntity supply_price = new SupplyPriceEntity();
        public List<Integer> logistic_options;
        public long market_id;
        /**
         * location_id -1 and in_stock 0 are what a request carries when the caller never assigns
         * them.
         */
        public long location_id = -1;
        public int in_stock = 0;

        /**
         * 个性化参数
         */
        public List<VideoPicPreviewEntity> videoPicPreviewEntities;
    }

    public static class PublishSupplyResponseV12 extends YmtResponse {
        public String success_text;
        public String success_tip_1;
        public String success_tip_2;
        public String success_tip_3;
        public long supply_id;
    }

    /**
     * Extends SupplyRequest rather than YmtRequest; supply_id is package-private and set only
     * through the constructor.
     */
    @Post(a = "jy/v12/supply/recommend")
    public static class SupplyRecommendRequest extends SupplyRequest<SupplyRecommendResponse> {
        long supply_id;

        public SupplyRecommendRequest(long supply_id) {
            this.supply_id = supply_id;
        }
    }

    public static class SupplyRecommendResponse extends YmtResponse {
        public String title;
        public List<SupplyItemInSupplyListEntity> result;
    }

    /**
     * Checks a sample order by sample_id and expects only the base YmtResponse.
     */
    @Post(a = "jy/v12/supply/judge_sample_order")
    public static class JudgeSampleOrderRequest extends SupplyRequest<YmtResponse> {
        long sample_id;

        public JudgeSampleOrderRequest(long sample_id) {
            this.sample_id = sample_id;
        }
    }

    /**
     * Searches samples by keyword with paging; activity_id is the only optional filter.
     */
    @Post(a = "jy/v12/supply/search_sample")
    public static class SearchSampleRequest extends SupplyRequest<SearchSampleResponse> {
        String keyword;
        int page_size;
        int start;
        /**
         * -1 is kept when the three-argument constructor is used, so a request without an activity
         * sends -1, not 0.
         */
        long activity_id = -1;

        public SearchSampleRequest(int page_size, int start, long activity_id, String keyword) {
            this.page_size = page_size;
            this.start = start;
            this.activity_id = activity_id;
            this.keyword = keyword;
        }

        /**
         * Activity-free form: e.g. (10, 0, "apple") gives page_size 10, start 0, keyword "apple"
         * and activity_id -1.
         */
        public SearchSampleRequest(int page_size, int start, String keyword) {
            this.page_size = page_size;
            this.start = start;
            this.keyword = keyword;
        }
    }

    /**
     * top_tip and the result list arrive as view items directly, not as API entities.
     */
    public static class SearchSampleResponse extends YmtResponse {
        public TopTipViewItem top_tip;
        public List<SampleViewItem> result;
    }

    /**
     * Sample landing page call with no parameters; the reply carries a banner, two area lists and
     * product names.
     */
    @Post(a = "jy/v12/supply/sample_page")
    public static class SamplePageRequest extends SupplyRequest<SamplePageResponse> {
    }

    public static class SamplePageResponse extends YmtResponse {
        public SampleBannerItem banner;
        public List<PreAreaItem> pre_area;
        public List<HotAreaItem> hot_area;
        public List<String> product;
    }

    /**
     * Reports a listing's price, keyed only by supply_id; the reply declares no fields.
     */
    @Post(a = "/price/v13/supply/submit_complain")
    public static class InvalidPriceTipOffRequest extends YmtRequest<InvalidPriceTipOffResponse> {
        public long supply_id;//供应id

        public InvalidPriceTipOffRequest(long supply_id) {
            this.supply_id = supply_id;
        }
    }

    public static class InvalidPriceTipOffResponse extends YmtResponse {

    }

    /**
     * All four ids are private and set only in the constructor, whose argument order category,
     * product, breed, location matches the field order.
     */
    @Post(a = "supply_search/p/v12/supply/search_options")
    public static class GetSupplyOptionsRequest extends SupplyRequest<GetSupplyOptionsResponse> {
        private long category_id, product_id, breed_id, location_id;

        public GetSupplyOptionsRequest(long categoryId, long productId, long breedId, long locationId) {
            this.category_id = categoryId;
            this.product_id = productId;
            this.breed_id = breedId;
            this.location_id = locationId;
        }
    }

    /**
     * Returns the filter choices for a supply search: tags, specs, producing areas and two
     * QueryEntity lists.
     */
    public static class GetSupplyOptionsResponse extends YmtResponse {
        public List<OptionEntity> operations;//智能标签
        public List<SpecEntity> specs;//规格
        public List<CityExt> main_producing_area;//主产地
        public List<QueryEntity> query;
        public List<QueryEntity> shop_level;
    }

    /**
     * Checks the SKU limit for one product and breed pair before publishing.
     */
    @Post(a = "supply_mgr/v12/supply/check_sku_limit")
    public static class CheckSkuLimitRequest extends YmtRequest<CheckSkuLimitResponse> {
        public long product_id;
        public long breed_id;

        public CheckSkuLimitRequest(long productId, long breedId) {
            this.product_id = productId;
            this.breed_id = breedId;
        }
    }

    /**
     * The four strings carry a jump target, two button labels and a message for the caller to
     * show.
     */
    public static class CheckSkuLimitResponse extends YmtResponse {
        public String jumpUrl;
        public String leftText;
        public String rightText;
        public String resultMessage;

    }

    /**
     * Saves a draft with the same field set as a full publish plus video_img and pic_video, filled
     * by direct assignment.
     */
    @Post(a = "supply_mgr/v12/supply/supply_draft")
    public static class UpLoadSupplyDraftRequest extends YmtRequest<UpLoadSupplyDraftResponse> {
        public String additional;
        public long breed_id;
        public int can_buy_now;
        public String customize_title;
        public String end_sale_year_month;
        public List<Integer> logistic_options;
        public long market_id;
        public long product_id;
        public List<PicNameEntity> product_img;
        public List<PropertyItemEntity> properties;
        public List<ServiceOptionIdsEntity> service_tags;
        public String start_sale_year_month;
        public String supply_amount;
        public int supply_amount_unit;
        public SupplyPriceEntity supply_price;
        public List<VideoPicUploadEntity> video_img;
        public int in_stock;
        public long location_id;
        public List<VideoPicPreviewEntity> pic_video;
    }

    public static class UpLoadSupplyDraftResponse extends YmtResponse {
    }

    /**
     * Takes no parameters; the reply tells through need_customize and target_url whether a custom
     * title is needed.
     */
    @Post(a = "supply_mgr/v12/supply/judge_customize_title")

    public static class JudgeCustomizeTitleRequest extends YmtRequest<JudgeCustomizeTitleResponse> {


    }

    public static class JudgeCustomizeTitleResponse extends YmtResponse {
        public int need_customize;

        public int getNeed_customize() {
            return need_customize;
        }

        public String target_url;
    }

    /**
     * Category hall listing with paging, a category id and an optional keyword, all fixed at
     * construction.
     */
    @Post(a = "supply_search/g/v13/supply/category_hall")
    public static class MainCategoryHallRequest extends YmtRequest<MainCategoryHallResponse> {

        public int page_size;
        public int start;
        public int category_id;

        public String keyword;

        public MainCategoryHallRequest(int page_size, int start, int category_id, String keyword) {
            this.page_size = page_size;
            this.start = start;
            this.category_id = category_id;
            this.keyword = keyword;
        }
    }

    /**
     * Returns navigation, nearby and upcoming blocks alongside the result list of supply view
     * items.
     */
    public static class MainCategoryHallResponse extends YmtResponse {
        public List<CategoryNavigationEntity> navigation;
        public CategoryNearEntity near_product;
        public CategoryUpcomingEntity upcoming_product;
        public List<SupplyInSupplyListViewItem> result;
    }

    @Post(a = "supply_mgr/v12/supply/my_fav")
    public static class MyFavSupplyListRequest extends YmtRequest<MyFavSupplyListResponse> {

        int page_size;
        int start;

        /**
         * Parameter order is start then size, the reverse of the field declarations: (20, 10)
         * means start 20, page_size 10.
         */
        public MyFavSupplyListRequest(int startIndex, int pageSize) {
            this.start = startIndex;
            this.page_size = pageSize;
        }
    }

    public static class MyFavSupplyListResponse extends YmtResponse {
        public List<SupplyItemInSupplyListEntity> result;
        public SupplyTopTipEntity top_tip;
    }


    /**
     * Validates one coupon by id; the reply returns the coupon id with marketing info, notices and
     * tag groups.
     */
    @Post(a = "jy/v13/supply/judge_customer_coupon")
    public static class ValidateCouponRequest extends YmtRequest<ValidateCouponResponse> {
        public long coupon_id;

        public ValidateCouponRequest(long coupon_id) {
            this.coupon_id = coupon_id;
        }
    }

    public static class ValidateCouponResponse extends YmtResponse {
        public long coupon_id;
        public MarketingInfo marketing_info;
        public List<String> notice;
        public List<TagGroupTypeId> operation_tags;
    }

    /**
     * Claims a coupon for a given supply; both ids travel and the reply declares no fields.
     */
    @Post(a = "jy/v13/supply/get_coupon")
    public static class GetCouponRequest extends YmtRequest<GetCouponResponse> {
        public long supply_id;
        public long coupon_id;

        public GetCouponRequest(long supply_id, long coupon_id) {
            this.supply_id = supply_id;
            this.coupon_id = coupon_id;
        }
    }

    public static class GetCouponResponse extends YmtResponse {
    }

    @Post(a = "supply_mgr/v13/supply/browsing_history")
    public static class BrowseHistoryRequest extends YmtRequest<BrowseHistoryResponse> {
        public Long[] ids;

        /**
         * Stores the caller's array itself, so later changes to that array before sending appear
         * in the request.
         */
        public BrowseHistoryRequest(Long[] validSet) {
            this.ids = validSet;
        }
    }

    public static class BrowseHistoryResponse extends YmtResponse {
        public List<SupplyItemInSupplyListEntity> result;
        public SupplyTopTipEntity top_tip;
    }

    /**
     * Looks up a share popup by its string share_id.
     */
    @Post(a = "special/supply_share_popup")
    public static class SupplyShareBriefRequest extends YmtRequest<SupplyShareBriefResponse> {
        public String share_id;

        public SupplyShareBriefRequest(String share_id) {
            this.share_id = share_id;
        }
    }

    public static class SupplyShareBriefResponse extends YmtResponse {

    }
    /**
     * client_time is whatever the caller passes, usually a current timestamp; no conversion
     * happens here.
     */
    @Post(a = "orderv3_read/cart/count")
    public static class ShoppingCartCntRequest extends YmtRequest<ShoppingCartCntResponse> {
        public long client_time;

        public ShoppingCartCntRequest(long clientTime) {
            this.client_time = clientTime;
        }
    }

    /**
     * Declares the same CartCount shape under both result and data, each holding display text and
     * a total count.
     */
    public static class ShoppingCartCntResponse extends YmtResponse {
        public CartCount result;
        public CartCount data;

        public static class CartCount {
            public String text;
            public int total_count;
        }
    }


    /**
     * Takes no parameters; the reply carries only the is_cover flag.
     */
    @Post(a = "supply_mgr/v12/supply/simple_check")
    public static class SimpleSupplyCheckRequest extends YmtRequest<SimpleSupplyCheckResponse> {
    }

    public static class SimpleSupplyCheckResponse extends YmtResponse {
        public int is_cover;
    }

    public static class SimpleSupplyFields extends YmtRequest<YmtResponse> {
        public String title;
        public String additional;
        /**
         * price is a long and unit an int code, unlike the SupplyPriceEntity used by the full
         * publish requests.
         */
        public long price;
        public int unit;
        public List<PropertyItemEntity> properties;
        public List<com.cyrotec.app.mass.supply.apiEntity.SkuEntity> supplies_sku;
        public ArrayList<com.cyrotec.app.mass.supply.apiEntity.AdvanceOptionEntity> advanced;
        public List<VideoPicUploadEntity> video_img;
        public long product_id;
        public long location_id;
        public long adcode;
        public String country_code;
    }

    @Post(a = "supply_mgr/v12/supply/simple_publish")
    public static class SimpleSupplyPublishRequest extends SimpleSupplyFields {
    }

    @Post(a = "supply_mgr/v12/supply/simple_draft")
    public static class SimpleSupplyDraftRequest extends SimpleSupplyFields {
    }

    /**
     * Adds supply_id and stall to the shared simple fields so an existing listing can be targeted.
     */
    @Post(a = "supply_mgr/v12/supply/simple_edit")
    public static class SimpleSupplyEditRequest extends SimpleSupplyFields {
        public long supply_id;
        public int stall;
    }

    /**
     * Loads a simple listing for editing, keyed by supply_id.
     */
    @Post(a = "supply_mgr/v12/supply/simple_info")
    public static class SimpleSupplyInfoRequest extends YmtRequest<SimpleSupplyInfoResponse> {
        public long supply_id;

        public SimpleSupplyInfoRequest(long supply_id) {
            this.supply_id = supply_id;
        }
    }

    /**
     * Mirrors SimpleSupplyFields and adds names, both category levels, stall and stall_cms for
     * display.
     */
    public static class SimpleSupplyInfoResponse extends YmtResponse {
        public String title, additional, stall_cms, product_name, breed_name, cid1_name, location_name, country_code;
        public long price, product_id, breed_id, category_id_lvl1, category_id_lvl2, location_id, adcode;
        public int unit, stall;
        public List<PropertyItemEntity> properties;
        public List<com.cyrotec.app.mass.supply.apiEntity.SkuEntity> supplies_sku;
        public ArrayList<com.cyrotec.app.mass.supply.apiEntity.AdvanceOptionEntity> advanced;
        public List<VideoPicUploadEntity> video_img;
    }

    /**
     * Sends a title plus an int from marker; the reply is a list of query info entities.
     */
    @Post(a = "supply_mgr/v12/supply/split_query")
    public static class SplitQueryRequest extends YmtRequest<SplitQueryResponse> {
        public String title;
        public int from;

        public SplitQueryRequest(String title, int from) {
            this.title = title;
            this.from = from;
        }
    }

    public static class SplitQueryResponse extends YmtResponse {
        public List<com.cyrotec.app.mass.supply.apiEntity.QueryInfoEntity> result;
    }

    /**
     * Checks one listing by supply_id and expects only the base YmtResponse.
     */
    @Post(a = "supply_mgr/v12/supply/search_check")
    public static class SearchCheckRequest extends YmtRequest<YmtResponse> {
        public long supply_id;

        public SearchCheckRequest(long supply_id) {
            this.supply_id = supply_id;
        }
    }

    /**
     * Requests advanced options for a listing and unit pair; they return as the data list.
     */
    @Post(a = "supply_mgr/v12/supply/advance_option")
    public static class AdvanceOptionRequest extends YmtRequest<AdvanceOptionResponse> {
        public long supply_id;
        public int unit_id;

        public AdvanceOptionRequest(long supply_id, int unit_id) {
            this.supply_id = supply_id;
            this.unit_id = unit_id;
        }
    }

    public static class AdvanceOptionResponse extends YmtResponse {
        public ArrayList<com.cyrotec.app.mass.supply.apiEntity.AdvanceOptionEntity> data;
    }

    /**
     * Sends a chosen list of advanced options back for checking; the list reference is stored as
     * passed.
     */
    @Post(a = "supply_mgr/v12/supply/advance_check")
    public static class AdvanceCheckRequest extends YmtRequest<AdvanceCheckResponse> {
        public ArrayList<com.cyrotec.app.mass.supply.apiEntity.AdvanceOptionEntity> advanced;

        public AdvanceCheckRequest(ArrayList<com.cyrotec.app.mass.supply.apiEntity.AdvanceOptionEntity> advanced) {
            this.advanced = advanced;
        }
    }

    public static class AdvanceCheckResponse extends YmtResponse {
    }

    /**
     * Fetches child locations of parent_id, returned in the data list.
     */
    @Post(a = "supply_mgr/v12/location/sublist")
    public static class LocationSublistRequest extends YmtRequest<LocationSublistResponse> {
        public long parent_id;

        public LocationSublistRequest(long parent_id) {
            this.parent_id = parent_id;
        }
    }

    public static class LocationSublistResponse extends YmtResponse {
        public List<com.cyrotec.app.plugin.common.entity.SubLocationEntity> data;
    }

    public static class PublishPlantInfoResponse extends YmtResponse {
    }

    /**
     * Loads a seller's shop page with paging by customer id.
     */
    @Post(a = "jy/v12/supply/shop_info")
    public static class ShopInfoRequest extends YmtRequest<ShopInfoResponse> {
        public long customer_id;
        public int page_size;
        public int start;

        /**
         * customerId is an int widened into the long field, so ids beyond int range cannot be
         * passed through this constructor.
         */
        public ShopInfoRequest(int customerId, int pageSize, int start) {
            this.customer_id = customerId;
            this.page_size = pageSize;
            this.start = start;
        }
    }

    /**
     * Fields are package-private and read through getters; supplies starts as an empty list rather
     * than null.
     */
    public static class ShopInfoResponse extends YmtResponse {
        CustomerInfo customer_info;
        List<SupplyRecommendEntity> supplies = new ArrayList<>();
        int supply_num;
        int assessment_num;

        public CustomerInfo getCustomer_info() {
            return customer_info;
        }

        public List<SupplyRecommendEntity> getSupplies() {
            return supplies;
        }

        public int getSupply_num() {
            return supply_num;
        }

        public int getAssessment_num() {
            return assessment_num;
        }
    }
}
