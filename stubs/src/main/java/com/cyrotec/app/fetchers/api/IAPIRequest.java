package com.cyrotec.app.fetchers.api;

/** Stand-in for the host's request contract: a request bean answered by a T. */
public interface IAPIRequest<T extends IAPIResponse> {
    default org.json.JSONObject toJSONObject() throws org.json.JSONException {
        return new org.json.JSONObject(new com.google.gson.Gson().toJson(this));
    }

    default byte[] getPostBlob() {
        return null;
    }
}
