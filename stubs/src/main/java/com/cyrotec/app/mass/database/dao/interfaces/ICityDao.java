package com.cyrotec.app.mass.database.dao.interfaces;

import com.cyrotec.app.mass.apiEntity.City;

import java.util.List;

/** Stand-in for the host's city database; several names stand for the same lookups. */
public interface ICityDao {
    List<City> getProvinces();

    List<City> findByParentId(int parentId);

    String getCityName(int id);

    default String getCityNameById(int id) {
        return getCityName(id);
    }

    default List<City> findCountiesByParentId(int parentId) {
        return findByParentId(parentId);
    }

    default List<City> queryCitiesByProvinceId(int provinceId) {
        return findByParentId(provinceId);
    }

    default List<City> getCitiesByProvinceId(int provinceId) {
        return findByParentId(provinceId);
    }

    default String getNameById(int id) {
        return getCityName(id);
    }

    default String f(int id) {
        return getCityName(id);
    }

    default City getCityById(int id) {
        for (City province : getProvinces()) {
            if (province.id == id) return province;
            for (City city : findByParentId(province.id)) if (city.id == id) return city;
        }
        return null;
    }

    default String getLocationName(int id) {
        return getCityName(id);
    }

    /** The host caches a picked city; the city data here is read-only. */
    default void updateOne(com.cyrotec.app.mass.database.entity.City city) {
    }
}
