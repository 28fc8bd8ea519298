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
        if (daoI9(type) != null) return (T) daoI9(type);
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

    public static <T> T a(Class<T> type) {
        return getImpl(type);
    }

    /** The rows of a data file that is a list, or of one list in a data file. */
    public static JSONObject[] dataRows(String file, String list) {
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

    public static JSONObject dataRow(String file, String list, long id) {
        for (JSONObject r : dataRows(file, list)) if (r.optLong("id") == id) return r;
        return null;
    }
    /** The city, product and market DAOs read stubs/data/dao_i9.json and dao_i10.json. */
    static Object daoI9(Class<?> type) {
        if (type == com.cyrotec.app.mass.database.dao.interfaces.ICityDao.class) return new com.cyrotec.app.mass.database.dao.interfaces.ICityDao() {
            public java.util.List<com.cyrotec.app.mass.apiEntity.City> getProvinces() {
                return findByParentId(0);
            }

            public java.util.List<com.cyrotec.app.mass.apiEntity.City> findByParentId(int parentId) {
                java.util.List<com.cyrotec.app.mass.apiEntity.City> out = new java.util.ArrayList<>();
                for (com.cyrotec.app.mass.apiEntity.City c : rows("cities", com.cyrotec.app.mass.apiEntity.City[].class)) if (c.parent_id == parentId) out.add(c);
                return out;
            }

            public String getCityName(int id) {
                for (com.cyrotec.app.mass.apiEntity.City c : rows("cities", com.cyrotec.app.mass.apiEntity.City[].class)) if (c.id == id) return c.name;
                return "";
            }
        };
        if (type == com.cyrotec.app.mass.database.dao.interfaces.IProductDao.class) return (com.cyrotec.app.mass.database.dao.interfaces.IProductDao) id -> {
            for (com.cyrotec.app.mass.database.entity.Product p : rows("products", com.cyrotec.app.mass.database.entity.Product[].class)) if (p.id == id) return p;
            return null;
        };
        if (type == com.cyrotec.app.mass.database.dao.interfaces.IWholesaleMarketDao.class) return (com.cyrotec.app.mass.database.dao.interfaces.IWholesaleMarketDao) id -> null;
        return null;
    }

    public static <E> E[] rows(String kind, Class<E[]> type) {
        JSONArray all = new JSONArray();
        for (String file : new String[]{"dao_i9.json", "dao_i10.json"}) {
            try {
                JSONArray a = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs", "data", file)), StandardCharsets.UTF_8)).optJSONArray(kind);
                for (int i = 0; a != null && i < a.length(); i++) all.put(a.get(i));
            } catch (Exception e) {
            }
        }
        return new com.google.gson.Gson().fromJson(all.toString(), type);
    }
}
