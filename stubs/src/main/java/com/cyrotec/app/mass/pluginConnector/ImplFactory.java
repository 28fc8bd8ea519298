package com.cyrotec.app.mass.pluginConnector;

import com.cyrotec.app.mass.database.dao.interfaces.ICategoryDao;
import com.cyrotec.app.mass.database.dao.interfaces.ICityDao;
import com.cyrotec.app.mass.database.dao.interfaces.IProductDao;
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
        if (type == IProductDao.class) return (T) new IProductDao() { };
        if (type == ICityDao.class) return (T) new ICityDao() { };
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

    public static <T> T a(Class<T> type) {
        return getImpl(type);
    }

    /** The rows of a data file that is a list, or of one list in a data file. */
    public static JSONObject[] rows(String file, String list) {
        try {
            String text = new String(Files.readAllBytes(Paths.get("stubs", "data", file)), StandardCharsets.UTF_8);
            JSONArray a = list == null ? new JSONArray(text) : new JSONObject(text).getJSONArray(list);
            JSONObject[] out = new JSONObject[a.length()];
            for (int i = 0; i < out.length; i++) out[i] = a.getJSONObject(i);
            return out;
        } catch (Exception e) {
            return new JSONObject[0];
        }
    }

    public static JSONObject row(String file, String list, long id) {
        for (JSONObject r : rows(file, list)) if (r.optLong("id") == id) return r;
        return null;
    }
}
