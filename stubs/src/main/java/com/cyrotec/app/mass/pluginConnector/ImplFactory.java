package com.cyrotec.app.mass.pluginConnector;

import com.cyrotec.app.mass.database.dao.interfaces.ICategoryDao;
import com.cyrotec.app.mass.database.dao.interfaces.IFriendDao;
import com.cyrotec.app.mass.util.IAdvertTrackUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the host's service locator: the DAOs read the products' categories from
 * stubs/data/dao_products.json; a friend's id is the customer's id; advert tracking does nothing.
 */
public class ImplFactory {
    @SuppressWarnings("unchecked")
    public static <T> T getImpl(Class<T> type) {
        if (type == ICategoryDao.class) return (T) (ICategoryDao) productId -> {
            for (JSONObject p : products()) if (p.optLong("id") == productId) return p.optLong("category_id");
            return null;
        };
        if (type == IFriendDao.class) return (T) (IFriendDao) (customerId, kind) -> customerId;
        if (type == IAdvertTrackUtil.class) return (T) (IAdvertTrackUtil) () -> { };
        return null;
    }

    static JSONObject[] products() {
        try {
            JSONArray a = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs", "data", "dao_products.json")), StandardCharsets.UTF_8));
            JSONObject[] out = new JSONObject[a.length()];
            for (int i = 0; i < out.length; i++) out[i] = a.getJSONObject(i);
            return out;
        } catch (Exception e) {
            return new JSONObject[0];
        }
    }
}
