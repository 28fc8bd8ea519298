/*
 * Declares one POST request that carries a supply id and an op code, with the posting path held in
 * its annotation. The response counts as successful exactly when the base status check passes.
 */
package com.cyrotec.app.mass.supply.api;

import com.cyrotec.app.fetchers.api.Post;
import com.cyrotec.app.mass.pluginConnector.YmtRequest;
import com.cyrotec.app.mass.pluginConnector.YmtResponse;

/**
 * Takes an agri-input supply off sale (op 0) or deletes it (op 1).
 */
public class SupplyResourceApi {

    @Post(a = "supply_mgr/v12/supply/on_off_agri_res")
    public static class SupplyResourceOnOffRequest extends YmtRequest<SupplyResourceOnOffRequest.Response> {
        public String supply_id;
        public int op;

        public SupplyResourceOnOffRequest(String supply_id, int op) {
            this.supply_id = supply_id;
            this.op = op;
        }

        public static class Response extends YmtResponse {
            public boolean isSuccessful() {
                return isStatusOk();
            }
        }
    }
}
