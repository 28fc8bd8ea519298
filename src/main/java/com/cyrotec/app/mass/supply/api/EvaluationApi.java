/*
 * Defines the request and response shapes for a supply's list of trade reviews and for its good
 * reviews. Each request class names its endpoint in @Post and its reply type through YmtRequest's
 * type argument. TradingHistoryRequest filters by one of the CATEGORY values and pages with start
 * and size. Both responses reuse TradingHistoryItemEntity for their result lists.
 */
package com.cyrotec.app.mass.supply.api;

import com.cyrotec.app.fetchers.api.Post;
import com.cyrotec.app.mass.pluginConnector.YmtRequest;
import com.cyrotec.app.mass.pluginConnector.YmtResponse;
import com.cyrotec.app.mass.supply.apiEntity.TradingHistoryItemEntity;

import java.util.ArrayList;

public class EvaluationApi {
    @Post(a = "uc/credit/user_comment/app_order_list.json")
    public static class TradingHistoryRequest extends YmtRequest<TradingHistoryResponse> {
        /**
         * These are the allowed values for the category field, 0 through 4.
         */
        public static final int CATEGORY_ALL = 0;
        public static final int CATEGORY_GOOD = 1;
        public static final int CATEGORY_MIDDLE = 2;
        public static final int CATEGORY_BAD = 3;
        public static final int CATEGORY_PIC = 4;


        private int category;
        private int start;
        private int size;
        private long supply_id;
        private long customer_id;

        /**
         * The argument order differs from the field order: supply_id comes first and customer_id
         * last. For example, new TradingHistoryRequest(id, CATEGORY_BAD, 0, 20, customerId) asks
         * for category 3 from offset 0 with size 20. The fields are private and have no setters,
         * so a request's values are fixed once it is built.
         */
        public TradingHistoryRequest(long supply_id, int category, int start, int size, long customer_id) {
            this.category = category;
            this.start = start;
            this.size = size;
            this.supply_id = supply_id;
            this.customer_id = customer_id;
        }
    }

    public static class TradingHistoryResponse extends YmtResponse {
        public ArrayList<TradingHistoryItemEntity> result;
        public int all_count;
        public int good_count;
        public int normal_count;
        public int bad_count;
        public int media_count;
        public float star;
        public long total_cost;
    }

    @Post(a = "uc/credit/user_comment/app_order_good.json")
    public static class TradingGoodEvaluationRequest extends YmtRequest<TradingGoodEvaluationResponse> {


        public long supply_id;

        public TradingGoodEvaluationRequest(long supply_id) {
           this.supply_id=supply_id;
        }
    }

    /**
     * Besides the result list and its int total, this response carries one GoodEvaluation object
     * with its own score, content and image list.
     */
    public static class TradingGoodEvaluationResponse extends YmtResponse {
        public ArrayList<TradingHistoryItemEntity> result;
        public int total;
        public GoodEvaluation evaluation;
    }

    public static class GoodEvaluation {
        public long evaluation_time;
        public String evaluator_name;
        public int score;
        public String content;
        public ArrayList<String> small_imgs;
    }
}
