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
 * Stand-in for the host's service locator: the DAOs read the product tree (a product's category is
 * its level-1 ancestor), the cities and the wholesale markets from stubs/data/dao.json; a friend's
 * id is the customer's id; advert tracking does nothing.
 */
public class ImplFactory {
    @SuppressWarnings("unchecked")
    public static <T> T getImpl(Class<T> type) {
        if (daoI9(type) != null) return (T) daoI9(type);
        if (type == ICategoryDao.class) return (T) (ICategoryDao) productId -> {
            // Each step up the upid chain reads and parses dao.json again.
            for (JSONObject p = dataRow("dao.json", "products", productId); p != null; p = dataRow("dao.json", "products", p.optLong("upid"))) if (p.optInt("level") == 1) return p.optLong("id");
            return null;
        };
        if (type == IFriendDao.class) return (T) (IFriendDao) (customerId, kind) -> customerId;
        if (type == IAdvertTrackUtil.class) return (T) (IAdvertTrackUtil) () -> { };
        return null;
    }

    public static <T> T a(Class<T> type) {
        return getImpl(type);
    }

    /** The rows of a data file that is a list, or of one list in a data file. */
    public static JSONObject[] dataRows(String file, String list) {
        try {
            // The path is relative to the process's working directory, and a missing or malformed
            // file gives no rows rather than an error.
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
    /** The city, product and market DAOs read stubs/data/dao.json. */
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
        if (type == com.cyrotec.app.mass.database.dao.interfaces.IWholesaleMarketDao.class) return (com.cyrotec.app.mass.database.dao.interfaces.IWholesaleMarketDao) id -> {
            for (com.cyrotec.app.mass.apiEntity.WholesaleMarket m : rows("markets", com.cyrotec.app.mass.apiEntity.WholesaleMarket[].class)) if (m.market_id == id) return m;
            return null;
        };
        return null;
    }

    public static <E> E[] rows(String kind, Class<E[]> type) {
        JSONArray all = new JSONArray();
        for (JSONObject row : dataRows("dao.json", kind)) all.put(row);
        return new com.google.gson.Gson().fromJson(all.toString(), type);
    }
}
