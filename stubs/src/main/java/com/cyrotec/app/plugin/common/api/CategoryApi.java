// Stand-in for the host's category API: the sub-categories of a category.
package com.cyrotec.app.plugin.common.api;

import com.cyrotec.app.fetchers.api.Post;
import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.pluginConnector.YmtRequest;
import com.cyrotec.app.mass.pluginConnector.YmtResponse;

import java.util.List;

public class CategoryApi {
    @Post(a = "category/v12/sublist")
    public static class SubListRequest extends YmtRequest<SubListResponse> {
        public long parent_id;

        public SubListRequest(long parentId) {
            this.parent_id = parentId;
        }
    }

    public static class SubListResponse extends YmtResponse {
        public List<Product> result;
    }
}
