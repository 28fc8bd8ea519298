package com.cyrotec.app.plugin.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the host's location (city/area) entity. */
public class SubLocationEntity implements Parcelable {
    public long id;
    public String name;
    public long adcode;
    public String country_code;
    public boolean isAddView;

    public boolean isAvaliable() {
        return id > 0;
    }

    public SubLocationEntity() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeLong(adcode);
        dest.writeString(country_code);
        dest.writeInt(isAddView ? 1 : 0);
    }

    public static final Creator<SubLocationEntity> CREATOR = new Creator<SubLocationEntity>() {
        public SubLocationEntity createFromParcel(Parcel in) {
            SubLocationEntity e = new SubLocationEntity();
            e.id = in.readLong();
            e.name = in.readString();
            e.adcode = in.readLong();
            e.country_code = in.readString();
            e.isAddView = in.readInt() == 1;
            return e;
        }

        public SubLocationEntity[] newArray(int size) {
            return new SubLocationEntity[size];
        }
    };
}
