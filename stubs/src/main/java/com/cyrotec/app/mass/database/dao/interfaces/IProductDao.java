package com.cyrotec.app.mass.database.dao.interfaces;

import com.cyrotec.app.mass.database.entity.Product;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's product DAO: products from stubs/data/dao_products.json, their breeds from dao_i6.json. */
public interface IProductDao {
    default Product getProductById(long id) {
        JSONObject row = ImplFactory.row("dao_products.json", null, id);
        int level = row != null ? 3 : 4;
        if (row == null) row = ImplFactory.row("dao_i6.json", "breeds", id);
        if (row == null) return null;
        Product p = new Product();
        p.id = id;
        p.name = row.optString("name");
        p.upid = row.optLong("upid");
        p.level = level;
        return p;
    }

    default String getNameById(long id) {
        Product p = getProductById(id);
        return p == null ? null : p.name;
    }

    default String e(long id) {
        return getNameById(id);
    }

    default List<Product> getBreedsByProductId(long productId) {
        List<Product> breeds = new ArrayList<>();
        for (JSONObject row : ImplFactory.rows("dao_i6.json", "breeds")) {
            if (row.optLong("upid") == productId) breeds.add(getProductById(row.optLong("id")));
        }
        return breeds;
    }
}
