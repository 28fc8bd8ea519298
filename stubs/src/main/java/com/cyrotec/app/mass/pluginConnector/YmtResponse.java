package com.cyrotec.app.mass.pluginConnector;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cyrotec.app.fetchers.api.IAPIResponse;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Stand-in for the host's response base: status 0 is success; populateUsingJSONObject fills the
 * public fields of the subclass from the JSON object it is given.
 */
public class YmtResponse implements IAPIResponse {
    public int status;
    public String msg;

    public boolean isStatusError() {
        return status != 0;
    }

    public boolean isStatusOk() {
        return status == 0;
    }

    public String getMsg() {
        return msg;
    }

    public void populateUsingJSONObject(JSONObject object) throws org.json.JSONException {
        if (object == null) {
            return;
        }
        JsonObject json = JsonParser.parseString(object.toString()).getAsJsonObject();
        Object filled = new Gson().fromJson(json, getClass());
        // Only fields named in the JSON are overwritten, and status and msg on YmtResponse are
        // skipped here because API.execute sets them.
        for (Class<?> c = getClass(); c != YmtResponse.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && json.has(f.getName())) {
                    f.setAccessible(true);
                    try {
                        f.set(this, f.get(filled));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
