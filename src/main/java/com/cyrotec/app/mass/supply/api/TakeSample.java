/*
 * Defines requests and responses for a supply's sample steps: getting a sample amount, checking a
 * supply for sample publishing, publishing a sample and listing samples as MySampleEntity items.
 * Several of these classes declare no fields, so only their @Post path and reply type tell them
 * apart.
 */
package com.cyrotec.app.mass.supply.api;

import com.cyrotec.app.fetchers.api.Post;
import com.cyrotec.app.mass.pluginConnector.YmtRequest;
import com.cyrotec.app.mass.pluginConnector.YmtResponse;
import com.cyrotec.app.mass.supply.apiEntity.MySampleEntity;

import java.util.List;

public class TakeSample {
    @Post(a = "jy/v12/supply/get_sample_amt")
    public static class GetSampleAmtRequest extends YmtRequest<GetSampleAmtResponse> {
    }

    public static class GetSampleAmtResponse extends YmtResponse {

    }

    @Post(a = "jy/v12/supply/check_sample")
    public static class CheckSampleCanPublishRequest extends YmtRequest<CheckSampleCanPublishResponse> {
        /**
         * The field is private with no getter, so the constructor is the only place it is set.
         */
        private long supply_id;

        public CheckSampleCanPublishRequest(long supply_id) {
            this.supply_id = supply_id;
        }

    }

    public static class CheckSampleCanPublishResponse extends YmtResponse {

    }


    @Post(a = "jy/v12/supply/publish_sample")
    public static class PublishSampleRequest extends YmtRequest<PublishSampleResponse> {
        public long supply_id;
        public long stock;
        public long weight;
        public int weight_unit;
        public int sample_days;

        /**
         * The sampleDays argument is stored in sample_days, and stock, weight and weight_unit are
         * passed through unchanged.
         */
        public PublishSampleRequest(long supply_id, long stock, long weight, int weight_unit, int sampleDays) {
            this.supply_id = supply_id;
            this.stock = stock;
            this.weight = weight;
            this.weight_unit = weight_unit;
            this.sample_days = sampleDays;
        }
    }

    public static class PublishSampleResponse extends YmtResponse {

    }

    @Post(a = "jy/v12/supply/list_sample")
    public static class MySamplesListRequest extends YmtRequest<MySamplesListResponse> {
    }

    public static class MySamplesListResponse extends YmtResponse {
        public List<MySampleEntity> list;
    }

}
