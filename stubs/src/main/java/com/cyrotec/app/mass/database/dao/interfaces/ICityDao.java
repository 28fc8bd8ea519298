package com.cyrotec.app.mass.database.dao.interfaces;

import com.cyrotec.app.mass.apiEntity.City;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;

import org.json.JSONObject;

/** Stand-in for the host's city DAO: provinces and cities from stubs/data/dao_i6.json. */
public interface ICityDao {
    default City getCityById(int id) {
        JSONObject row = ImplFactory.row("dao_i6.json", "cities", id);
        return row == null ? null : new City(id, row.optString("name"));
    }

    default String getNameById(int id) {
        City city = getCityById(id);
        return city == null ? null : city.getName();
    }

    default String f(int id) {
        return getNameById(id);
    }
}
