package com.cyrotec.app.fetchers.api;

import org.json.JSONObject;

/** Stand-in for the host's response contract: filled from the server's JSON answer. */
public interface IAPIResponse {
    boolean isStatusError();

    void populateUsingJSONObject(JSONObject object) throws Exception;

    default IAPIObject commonResponseData() {
        return null;
    }
}
