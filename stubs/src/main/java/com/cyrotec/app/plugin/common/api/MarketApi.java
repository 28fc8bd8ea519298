package com.cyrotec.app.plugin.common.api;

import com.cyrotec.app.fetchers.api.Post;
import com.cyrotec.app.mass.pluginConnector.YmtRequest;
import com.cyrotec.app.mass.pluginConnector.YmtResponse;

/** Stand-in for the host's market requests: creating a paid-service order. */
public class MarketApi {
    @Post(a = "market/v1/order/create")
    public static class MarketCreateOrderRequest extends YmtRequest<MarketCreateOrderResponse> {
        public long spu_id;
        public long sku_id;
        public long promotion_id;
        public double price;
        public int pay_type;

        public MarketCreateOrderRequest(long spu_id, long sku_id, long promotion_id, double price, int pay_type) {
            this.spu_id = spu_id;
            this.sku_id = sku_id;
            this.promotion_id = promotion_id;
            this.price = price;
            this.pay_type = pay_type;
        }
    }

    public static class MarketCreateOrderResponse extends YmtResponse {
        public Result result;

        public static class Result {
            public String order_id;
            public double price;
        }
    }
}
