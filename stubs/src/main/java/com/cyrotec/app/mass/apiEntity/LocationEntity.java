package com.cyrotec.app.mass.apiEntity;

/** Stand-in for the host's location entity (a place picked for a supply). */
public class LocationEntity {
    public long location_id;
    public String location_name;

    public LocationEntity() {
    }

    public LocationEntity(long locationId, String locationName) {
        location_id = locationId;
        location_name = locationName;
    }

    public long getLocationId() {
        return location_id;
    }
}
