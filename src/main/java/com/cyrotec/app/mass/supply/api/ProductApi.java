/*
 * Defines product request and response types for spec lookup, product info, hot products and
 * publish setup. Requests built on YmtRequest carry their path in @Post. HotProductsRequest and
 * the two hand-written responses instead implement IAPIRequest and IAPIResponse directly and use
 * Gson to convert between objects and org.json JSONObjects. Those responses fill themselves in
 * populateUsingJSONObject by parsing the JSON text into a new instance and copying its fields.
 * They then report failure through isStatusError whenever status is nonzero.
 */
package com.cyrotec.app.mass.supply.api;

import com.google.gson.Gson;
import com.cyrotec.app.fetchers.api.IAPIObject;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.fetchers.api.Post;
import com.cyrotec.app.mass.apiEntity.IdNameEntity;
import com.cyrotec.app.mass.pluginConnector.YmtRequest;
import com.cyrotec.app.mass.pluginConnector.YmtResponse;
import com.cyrotec.app.mass.supply.apiEntity.BreedInfoEntity;
import com.cyrotec.app.mass.supply.apiEntity.ProductInfoEntity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyFullEntity;
import com.cyrotec.app.mass.supply.apiEntity.PropertyListEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductApi {
    public static final int DEFAULT_HOT_PRODUCT_SIZE = 48;

    public static class GetProductPropertyResponseV5 extends YmtResponse {
        public List<PropertyListEntity> properties;
        public List<IdNameEntity> agrc_brands;
        public List<Integer> price_items;//显示的报价项
        public List<Integer> package_units;//包装单位
    }


    @Post(a = "cp/v1/product/get-spec")
    public static class GetProductPropertyRequestV5 extends YmtRequest<GetProductPropertyResponseV5> {
        public long product_id;

        public GetProductPropertyRequestV5(long product_id) {
            this.product_id = product_id;
        }
    }

    public static class ProductInfoResponse implements IAPIResponse, Serializable {

        private static final long serialVersionUID = -2391259993006944219L;
        private int status;
        private ProductInfoEntity product_info;
        private List<BreedInfoEntity> breed_info;
        /**
         * Gson builds the new instance through the no-argument constructor, so this initializer
         * runs first. A reply without primary_unit, such as {"status":0}, therefore leaves it at 7
         * after the copy in populateUsingJSONObject.
         */
        private int primary_unit = 7;
        private List<PropertyFullEntity> properties;

        public ProductInfoResponse() {
        }

        /**
         * Returns null, so this response supplies no common response data object.
         */
        @Override
        public IAPIObject commonResponseData() {
            return null;
        }

        @Override
        public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
            // The JSONObject is turned back into text and parsed by Gson into a separate instance,
            // whose fields are then copied here. Fields missing from the JSON take that instance's
            // defaults (null lists, status 0) instead of keeping this object's earlier values.
            ProductInfoResponse object = new Gson()
                    .fromJson(jsonObject.toString(), ProductInfoResponse.class);
            // If Gson yields null, the copy is skipped and every field keeps its current value.
            if (object != null) {
                status = object.status;
                product_info = object.product_info;
                breed_info = object.breed_info;
                primary_unit = object.primary_unit;
                properties = object.properties;
            }
        }

        /**
         * Any nonzero status counts as an error: 0 gives false, while 1 or -1 give true.
         */
        public boolean isStatusError() {
            return status != 0;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public ProductInfoEntity getProduct_info() {
            return product_info;
        }

        public void setProduct_info(ProductInfoEntity product_info) {
            this.product_info = product_info;
        }

        public List<BreedInfoEntity> getBreed_info() {
            return breed_info;
        }

        public void setBreed_info(List<BreedInfoEntity> breed_info) {
            this.breed_info = breed_info;
        }

        public int getPrimary_unit() {
            return primary_unit;
        }

        public void setPrimary_unit(int primary_unit) {
            this.primary_unit = primary_unit;
        }

        public List<PropertyFullEntity> getProperties() {
            return properties;
        }

        public void setProperties(List<PropertyFullEntity> properties) {
            this.properties = properties;
        }
    }

    public static class HotProductsRequest implements IAPIRequest {

        public long category_id;
        public int size;

        @Override
        public JSONObject toJSONObject() throws JSONException {
            Gson gson = new Gson();
            JSONObject output = new JSONObject(gson.toJson(this, HotProductsRequest.class));
            return output;
        }

        @Override
        public byte[] getPostBlob() {
            return null;
        }
    }

    public static class HotProductsResponse implements IAPIResponse {
        private int status;
        private int total;
        private ArrayList<HotProductEntity> result;

        public int getStatus() {
            return status;
        }

        public int getTotal() {
            return total;
        }

        public ArrayList<HotProductEntity> getHotProducts() {
            return result;
        }

        @Override
        public IAPIObject commonResponseData() {
            return null;
        }

        @Override
        public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
            // The local named result hides the field of the same name, which is why the list is
            // assigned through this.result.
            String json = jsonObject.toString();
            HotProductsResponse result = new Gson().fromJson(json, HotProductsResponse.class);
            status = result.status;
            total = result.total;
            this.result = result.result;
        }

        @Override
        public boolean isStatusError() {
            return status != 0;
        }

        public class HotProductEntity {
            private String product_name;
            private long product_id;
            private int highlight;

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public long getProduct_id() {
                return product_id;
            }

            public void setProduct_id(long product_id) {
                this.product_id = product_id;
            }

            /**
             * Any nonzero highlight counts as highlighted, and setHighlight stores the raw int, so
             * setHighlight(2) also makes this return true.
             */
            public boolean isHighlighted() {
                return highlight != 0;
            }

            public void setHighlight(int highlight) {
                this.highlight = highlight;
            }
        }
    }

    /**
     * Declares no fields and takes a plain YmtResponse as its reply type.
     */
    @Post(a = "cp/v1/product/init_publish")
    public static class InitPublishRequest extends YmtRequest<YmtResponse> {
    }
}
