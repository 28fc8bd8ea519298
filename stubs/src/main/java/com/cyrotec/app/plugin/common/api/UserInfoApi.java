package com.cyrotec.app.plugin.common.api;

import com.cyrotec.app.fetchers.api.Post;
import com.cyrotec.app.mass.pluginConnector.YmtRequest;
import com.cyrotec.app.mass.pluginConnector.YmtResponse;

/** Stand-in for the host's user API beans: favourites and the call result, sent to the server stand-in. */
public class UserInfoApi {
    @Post(a = "user/collect/add_supply")
    public static class CollectSupplyShopRequest extends YmtRequest<CollectSupplyShopResponse> {
        public long supply_id;
        public String shop_id;
        public String source;

        public CollectSupplyShopRequest(long supplyId, String shopId, String source) {
            this.supply_id = supplyId;
            this.shop_id = shopId;
            this.source = source;
        }

        /** Collects (or drops) a seller's shop. */
        public CollectSupplyShopRequest(long shopId, String source) {
            this(0, String.valueOf(shopId), source);
        }
    }

    public static class CollectSupplyShopResponse extends YmtResponse {
    }

    @Post(a = "user/collect/remove_supply")
    public static class RemoveCollectSupplyShopRequest extends YmtRequest<RemoveCollectSupplyShopResponse> {
        public long supply_id;
        public String shop_id;
        public String source;

        public RemoveCollectSupplyShopRequest(long supplyId, String shopId, String source) {
            this.supply_id = supplyId;
            this.shop_id = shopId;
            this.source = source;
        }

        /** Collects (or drops) a seller's shop. */
        public RemoveCollectSupplyShopRequest(long shopId, String source) {
            this(0, String.valueOf(shopId), source);
        }
    }

    public static class RemoveCollectSupplyShopResponse extends YmtResponse {
    }

    @Post(a = "user/call/result")
    public static class CallResultRequest extends YmtRequest<CallResultResponse> {
        public long user_id;

        public CallResultRequest(long userId) {
            this.user_id = userId;
        }
    }

    public static class CallResultResponse extends YmtResponse {
    }

    @Post(a = "user/purchase/check_publish_qualification")
    public static class CheckPublishPurchaseQualificationRequest extends YmtRequest<CheckPublishPurchaseQualificationResponse> {
    }

    public static class CheckPublishPurchaseQualificationResponse extends YmtResponse {
    }
}
