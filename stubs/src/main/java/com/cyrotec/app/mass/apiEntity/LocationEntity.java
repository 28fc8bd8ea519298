package com.cyrotec.app.mass.apiEntity;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the host's location entity (a place picked for a supply: a city, or a market). */
public class LocationEntity implements Parcelable {
    public int city_id;
    public int market_id;
    public String display_name;

    public LocationEntity() {
    }

    public int getLocationId() {
        return isMarket() ? market_id : city_id;
    }

    public int getMarketId() {
        return market_id;
    }

    public boolean isMarket() {
        return market_id > 0;
    }

    public String getDisplayName() {
        return display_name;
    }

    public void setDisplayName(String displayName) {
        display_name = displayName;
    }

    public void setCity_id(int cityId) {
        city_id = cityId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(city_id);
        out.writeInt(market_id);
        out.writeString(display_name);
    }

    public static final Creator<LocationEntity> CREATOR = new Creator<LocationEntity>() {
        public LocationEntity createFromParcel(Parcel in) {
            LocationEntity e = new LocationEntity();
            e.city_id = in.readInt();
            e.market_id = in.readInt();
            e.display_name = in.readString();
            return e;
        }

        public LocationEntity[] newArray(int size) {
            return new LocationEntity[size];
        }
    };

    public LocationEntity(Integer cityId) {
        city_id = cityId;
    }

    /** True when the other place is this one or lies inside it (a city or county under it, by the city database). */
    public boolean containsLocation(LocationEntity other) {
        if (other.getLocationId() == getLocationId()) return true;
        if (isMarket() || other.isMarket()) return false;
        com.cyrotec.app.mass.database.dao.interfaces.ICityDao dao = com.cyrotec.app.mass.pluginConnector.ImplFactory.getImpl(com.cyrotec.app.mass.database.dao.interfaces.ICityDao.class);
        for (com.cyrotec.app.mass.apiEntity.City c : dao.findByParentId(city_id)) if (new LocationEntity(c.id).containsLocation(other)) return true;
        return false;
    }

    public String getLocationName() {
        return display_name;
    }

    public String getLocationFullName() {
        return display_name;
    }

    /** The picker's answer carries no parent. */
    public int getParentId() {
        return 0;
    }
}
