package com.cyrotec.app.mass.database.dao.interfaces;

/** Stand-in for the host's category DAO. */
public interface ICategoryDao {
    Long getCategoryId(long productId);

    default String getCategoryName(long categoryId) {
        return "";
    }

    default String getNameById(long categoryId) {
        return getCategoryName(categoryId);
    }
}
