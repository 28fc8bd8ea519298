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

    default String getNameById(long id) {
        return getProductName(id);
    }

    default String e(long id) {
        return getProductName(id);
    }

    default java.util.List<Product> getBreedsByProductId(long productId) {
        java.util.List<Product> breeds = new java.util.ArrayList<>();
        for (Product p : com.cyrotec.app.mass.pluginConnector.ImplFactory.rows("products", Product[].class)) if (p.upid == productId) breeds.add(p);
        return breeds;
    }

    default Product findProductById(long id) {
        return getProductById(id);
    }
}
