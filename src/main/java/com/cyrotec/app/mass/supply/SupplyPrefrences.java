/*
 * Single eagerly created preferences object that keeps one LocationEntity as a JSON string under a
 * fixed key in the inherited sPreferences. Saving serializes the entity with Gson and commits it;
 * reading parses that string back.
 */
package com.cyrotec.app.mass.supply;

import com.google.gson.Gson;
import com.cyrotec.app.mass.apiEntity.LocationEntity;
import com.cyrotec.app.plugin.common.YmtPluginPrefrences;

public class SupplyPrefrences extends YmtPluginPrefrences {

    private static SupplyPrefrences instance = new SupplyPrefrences();
    private static final String locationEntityKey = "user_publish_supply_location_entity";

    public static SupplyPrefrences getInstance() {
        return instance;
    }

    private SupplyPrefrences() {
        super();
    }

    public LocationEntity getLocationEntity() {

        Gson gson = new Gson();
        // When nothing has been saved, the empty default string is handed to Gson, which yields
        // null, so callers must handle a missing location.
        return gson.fromJson(this.sPreferences.getString(locationEntityKey, ""), LocationEntity.class);
    }

    public void saveLocationEntity(LocationEntity locationEntity) {
        this.sPreferences.edit().putString(locationEntityKey, new Gson().toJson(locationEntity)).commit();
    }


}
