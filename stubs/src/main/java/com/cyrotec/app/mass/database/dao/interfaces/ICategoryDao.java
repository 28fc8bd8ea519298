package com.cyrotec.app.mass.database.dao.interfaces;

import com.cyrotec.app.mass.pluginConnector.ImplFactory;

import org.json.JSONObject;

/** Stand-in for the host's category DAO. */
public interface ICategoryDao {
    Long getCategoryId(long productId);

    default String getCategoryName(long categoryId) {
        return getNameById(categoryId);
    }

    default String getNameById(long id) {
        JSONObject row = ImplFactory.dataRow("dao.json", "products", id);
        return row == null ? null : row.optString("name");
    }

    default String d(long id) {
        return getNameById(id);
    }

    default long getCategoryIdByProductId(long productId) {
        Long id = getCategoryId(productId);
        return id == null ? 0 : id;
    }
}
