package com.cyrotec.app.mass.database.dao.interfaces;

import com.cyrotec.app.mass.database.entity.Product;

/** Stand-in for the host's product database; several names stand for the same lookups. */
public interface IProductDao {
    Product getProductById(long id);

    default Product find(long id) {
        return getProductById(id);
    }

    default String getProductName(long id) {
        Product p = getProductById(id);
        return p == null ? "" : p.name;
    }

    default String getProductNameById(long id) {
        return getProductName(id);
    }

    default String findNameById(long id) {
        return getProductName(id);
    }
}
