/*
 * Defines the request and response types for supply search and related feeds. These cover keyword
 * and filter searches in several versions, term suggestions, brand and nearby-shop searches, topic
 * and video lists, and a video-play report. Most search variants share SearchSupplyResponse as
 * their reply, so callers read results, options and tips from one shape whichever endpoint was
 * called. The v12 and v13 requests copy filter values out of a SupplyOptionEntity into flat
 * fields, while the v14 and v15 requests hold the SupplyOptionEntity itself in options. Most
 * requests page with start plus page_size; the topic list uses offset and the video list uses
 * page_no.
 */
package com.cyrotec.app.mass.supply.api;

import com.cyrotec.app.fetchers.api.Get;
import com.cyrotec.app.fetchers.api.Post;
import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.pluginConnector.YmtRequest;
import com.cyrotec.app.mass.pluginConnector.YmtResponse;
import com.cyrotec.app.mass.supply.apiEntity.SupplyItemInSupplyListEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplyOptionEntity;
import com.cyrotec.app.mass.supply.apiEntity.SupplySuggest;
import com.cyrotec.app.mass.supply.apiEntity.SupplyTopTipEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchApi {

    @Post(a = "jy/v12/supply/search")
    public static class SearchSupplyRequest extends YmtRequest<SearchSupplyResponse> {

        /**
         * Every id in this request is a String, unlike the int ids of SearchSupplyV13Request, so
         * callers must convert ids before building one or the other.
         */
        String keyword;
        int start;
        int page_size;
        String category_id;
        String product_id;
        String breed_id;
        String location_id;
        String orderby;
        String activity_name;

        //过滤参数
        long filter_location_id = -1L;//供应地
        /**
         * Like filter_location_id above, these filter fields start at -1 and keep that value
         * unless a SupplyOptionEntity is passed. Without one, filter_operations and filter_specs
         * stay null.
         */
        int filter_location_dist = -1;//运输距离（km）
        /**
         * The long literal -1L widens to the double value -1.0.
         */
        double filter_price_min = -1L;//最低价格
        double filter_price_max = -1L;//最高价格
        int filter_update = -1;//更新时间
        List<Integer> filter_operations;
        List<SupplyOptionEntity.FilterSpecsBean> filter_specs;
        String src ;

        /**
         * Parameter order puts keyword third and activity_name fourth, and the category argument
         * lands in category_id. With a null supplyOptionEntity, only these plain values are set.
         */
        public SearchSupplyRequest(int start, int pagerSizeLocationSupply, String keyword, String activity_name, String category, String product_id, String breed_id, String location_id, String orderby, String src, SupplyOptionEntity supplyOptionEntity) {
            this.keyword = keyword;
            this.start = start;
            this.page_size = pagerSizeLocationSupply;
            this.category_id = category;
            this.product_id = product_id;
            this.breed_id = breed_id;
            this.location_id = location_id;
            this.orderby = orderby;
            this.activity_name = activity_name;
            this.src = src;

            // All seven filter values are copied as a group, so a given entity replaces every -1
            // default with whatever it holds. The two lists are assigned by reference, so later
            // changes to the entity's lists also show in this request.
            if (supplyOptionEntity != null) {
                filter_location_dist = supplyOptionEntity.filter_location_dist;
                filter_location_id = supplyOptionEntity.filter_location_id;
                filter_price_max = supplyOptionEntity.filter_price_max;
                filter_price_min = supplyOptionEntity.filter_price_min;
                filter_update = supplyOptionEntity.filter_update;
                filter_operations = supplyOptionEntity.filter_operations;
                filter_specs = supplyOptionEntity.filter_specs;
            }
        }
    }

    /**
     * 供求搜索
     */
    @Post(a = "supply_search/g/v13/supply/search")
    public static class SearchSupplyV13Request extends YmtRequest<SearchSupplyResponse> {

        /**
         * The field starts as "", and the constructor keeps it non-null by turning a null keyword
         * into "".
         */
        String keyword = "";
        int start;
        int page_size;
        int category_id;
        int product_id;
        int breed_id;
        int location_id;
        String activity_name;

        //过滤参数
        long filter_location_id = -1L;//供应地
        int filter_location_dist = -1;//运输距离（km）
        double filter_price_min = -1L;//最低价格
        double filter_price_max = -1L;//最高价格
        int filter_update = -1;//更新时间
        List<Integer> filter_operations;
        List<SupplyOptionEntity.FilterSpecsBean> filter_specs;

        /**
         * The argument layout matches SearchSupplyRequest, but the ids are ints. For example,
         * start 0, page size 20, a null keyword, category 3 and a null entity give keyword "",
         * category_id 3 and every numeric filter at -1.
         */
        public SearchSupplyV13Request(int start, int pagerSizeLocationSupply, String keyword, String activity_name, int category, int product_id, int breed_id, int location_id, String orderby, String src, SupplyOptionEntity supplyOptionEntity) {
            if (keyword == null) {
                this.keyword = "";
            } else {
                this.keyword = keyword;
            }
            this.start = start;
            this.page_size = pagerSizeLocationSupply;
            this.category_id = category;
            this.product_id = product_id;
            this.breed_id = breed_id;
            this.location_id = location_id;
            this.activity_name = activity_name;

            if (supplyOptionEntity != null) {
                filter_location_dist = supplyOptionEntity.filter_location_dist;
                filter_location_id = supplyOptionEntity.filter_location_id;
                filter_price_max = supplyOptionEntity.filter_price_max;
                filter_price_min = supplyOptionEntity.filter_price_min;
                filter_update = supplyOptionEntity.filter_update;
                filter_operations = supplyOptionEntity.filter_operations;
                filter_specs = supplyOptionEntity.filter_specs;
            }
        }
    }

    /**
     * This is the reply type for the keyword, v14, brand, nearby-shop, v15 and quotes-broadcast
     * searches. Its options field has the same SupplyOptionEntity type that the filter requests
     * take as input.
     */
    public static class SearchSupplyResponse extends YmtResponse {
        public String show_keyword;
        public SupplyTopTipEntity top_tip;
        public SupplySuggest suggest;
        public SupplySuggest guide_suggest;
        public SupplyOptionEntity options;
        public List<SupplyItemInSupplyListEntity> result;
        public int in_activity;
        public String activity_name;
        public List<SupplyItemInSupplyListEntity> search_guide;
        public int next;
        public int ad_post_id;
        public String title;
        public int show_impress;
        public String show_impress_url;
        public List<SupplyItemInSupplyListEntity> guide_data;
        public List<SupplyItemInSupplyListEntity> stall_supplies;
        public List<String> tabs;
        public String selected;
        public String original_options;
    }

    /**
     * Sends one term to a GET endpoint and receives a plain list of strings. The response field is
     * package-private and read through getResult.
     */
    @Get(a = "supply_suggest/")
    public static class SearchSupplyWihtStrRequest extends YmtRequest<SearchSupplyWihtStrResponse> {
        String term;

        public SearchSupplyWihtStrRequest(String term) {
            this.term = term;
        }
    }

    public static class SearchSupplyWihtStrResponse extends YmtResponse {
        ArrayList<String> result;

        public ArrayList<String> getResult() {
            return result;
        }
    }

    /**
     * Has the same shape as the suggestion request, but the reply holds database Product entities
     * instead of strings.
     */
    @Get(a = "cp/suggest")
    public static class SearchProductRequest extends YmtRequest<SearchProductResponse> {
        String term;

        public SearchProductRequest(String term) {
            this.term = term;
        }
    }

    public static class SearchProductResponse extends YmtResponse {
        List<Product> result;

        public List<Product> getResult() {
            return result;
        }
    }

    /**
     * The search tabs' requests (supply, brand, nearby shop) and the result list's request; all
     * are answered with SearchSupplyResponse.
     */
    @Post(a = "supply_search/g/v14/supply/search")
    public static class SearchSupplyV14Request extends YmtRequest<SearchSupplyResponse> {
        /**
         * This version keeps the SupplyOptionEntity whole in options instead of flattening it, and
         * adds direction alongside orderby.
         */
        int start;
        int page_size;
        String activity_name;
        String orderby;
        String src;
        String direction;
        SupplyOptionEntity options;

        public SearchSupplyV14Request(int start, int pageSize, String activityName, String orderby, String src, SupplyOptionEntity options, String direction) {
            this.start = start;
            this.page_size = pageSize;
            this.activity_name = activityName;
            this.orderby = orderby;
            this.src = src;
            this.options = options;
            this.direction = direction;
        }
    }

    /**
     * Pages with start and page_size and uses keyword exactly as given, with no replacement of
     * null as in SearchSupplyV13Request.
     */
    @Post(a = "supply_search/g/v14/supply/search_brand")
    public static class SearchBrandRequest extends YmtRequest<SearchSupplyResponse> {
        int start;
        int page_size;
        String keyword;
        String direction;
        String orderby;

        public SearchBrandRequest(int start, int pageSize, String keyword, String direction, String orderby) {
            this.start = start;
            this.page_size = pageSize;
            this.keyword = keyword;
            this.direction = direction;
            this.orderby = orderby;
        }
    }

    @Post(a = "supply_search/g/v14/supply/search_shop")
    public static class SearchNearbyRequest extends SearchBrandRequest {
        public SearchNearbyRequest(int start, int pageSize, String keyword, String direction, String orderby) {
            super(start, pageSize, keyword, direction, orderby);
        }
    }

    /**
     * Holds options whole, like SearchSupplyV14Request, but without orderby, src or direction.
     */
    @Post(a = "supply_search/g/v15/supply/search")
    public static class SearchSupplyMVPRequest extends YmtRequest<SearchSupplyResponse> {
        int start;
        int page_size;
        String activity_name;
        SupplyOptionEntity options;

        public SearchSupplyMVPRequest(int start, int pageSize, String activityName, SupplyOptionEntity options) {
            this.start = start;
            this.page_size = pageSize;
            this.activity_name = activityName;
            this.options = options;
        }
    }

    /**
     * One page of a topic's supplies: page_size items from offset.
     */
    @Post(a = "supply_search/g/v13/supply/topic_recommend_list")
    public static class TopicRecommendListRequest extends YmtRequest<TopicRecommendListResponse> {
        public String topic_tag;
        public int page_size;
        public int offset;

        public TopicRecommendListRequest(String topic_tag, int page_size, int offset) {
            this.topic_tag = topic_tag;
            this.page_size = page_size;
            this.offset = offset;
        }
    }

    public static class TopicRecommendListResponse extends YmtResponse {
        public List<SupplyItemInSupplyListEntity> result;
    }

    /**
     * Supplies with videos: page_no 1 starts at supply_id, page_no 0 continues after it.
     */
    @Post(a = "supply_search/g/v13/supply/video_detail_list")
    public static class VideoDetailListRequest extends YmtRequest<VideoDetailListResponse> {
        /**
         * supply_id is an int here, so a caller holding a long id must narrow it before building
         * this request.
         */
        public int supply_id;
        public int page_size;
        public int page_no;

        public VideoDetailListRequest(int supply_id, int page_size, int page_no) {
            this.supply_id = supply_id;
            this.page_size = page_size;
            this.page_no = page_no;
        }
    }

    public static class VideoDetailListResponse extends YmtResponse {
        public List<SupplyItemInSupplyListEntity> result;
    }

    /**
     * How long a supply's video played, in milliseconds.
     */
    @Post(a = "supply_search/g/v13/supply/video_play")
    public static class VideoPlayRequest extends YmtRequest<YmtResponse> {
        public int supply_id;
        public String video_url;
        public long duration;

        public VideoPlayRequest(int supply_id, String video_url, long duration) {
            this.supply_id = supply_id;
            this.video_url = video_url;
            this.duration = duration;
        }
    }

    /**
     * One page of the origin broadcast feed, answered like a supply search.
     */
    @Post(a = "supply_search/g/v13/supply/quotes_broadcast")
    public static class SearchQuotesBroadcast extends YmtRequest<SearchSupplyResponse> {
        /**
         * Pages by start and page_size like the supply searches, with no keyword or filter fields.
         */
        public int start;
        public int page_size;

        public SearchQuotesBroadcast(int start, int page_size) {
            this.start = start;
            this.page_size = page_size;
        }
    }
}
