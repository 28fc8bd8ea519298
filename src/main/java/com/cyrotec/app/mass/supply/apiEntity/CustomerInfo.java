/*
 * Holds a customer's profile data, with getters that normalise some fields for display, and
 * travels between components as a Parcelable. Only the name, avatar, distance, location, tags,
 * level and user type are written to a Parcel. Star count, score and assessment count are not, so
 * a copy read from a Parcel has them at 0 or null. Name and tags never come back null from their
 * getters.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CustomerInfo implements Parcelable {
    String avatar;
    String customer_name;
    String distance;
    String location;
    int level;

    int show_star5;
    int assessment_num;
    String show_score5;
    String user_tags;
    int user_type;

    public int getAssessment_num() {
        return assessment_num;
    }

    public String getShow_score5() {
        // Treats empty and the string "0" alike and returns "" for both; any other score, such as
        // "4.8", is returned unchanged.
        return TextUtils.isEmpty(show_score5) || "0".equals(show_score5) ? "" : show_score5;
    }

    public int getShow_star5() {
        return show_star5;
    }

    public int getLevel() {
        return level;
    }

    public String getCustomer_name() {
        // null becomes "", so callers get a non-null string.
        return customer_name == null ? "" : customer_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDistance() {
        return distance;
    }

    public String getLocation() {
        return location;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getUser_tags() {
        return user_tags == null? "" : user_tags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor: five strings, then level,
        // then user_type.
        dest.writeString(this.customer_name);
        dest.writeString(this.avatar);
        dest.writeString(this.distance);
        dest.writeString(this.location);
        dest.writeString(this.user_tags);
        dest.writeInt(this.level);
        dest.writeInt(this.user_type);
    }

    public CustomerInfo() {
    }

    protected CustomerInfo(Parcel in) {
        this.customer_name = in.readString();
        this.avatar = in.readString();
        this.distance = in.readString();
        this.location = in.readString();
        this.user_tags = in.readString();
        this.level = in.readInt();
        this.user_type = in.readInt();
    }

    public static final Parcelable.Creator<CustomerInfo> CREATOR = new Parcelable.Creator<CustomerInfo>() {
        @Override
        public CustomerInfo createFromParcel(Parcel source) {
            return new CustomerInfo(source);
        }

        @Override
        public CustomerInfo[] newArray(int size) {
            return new CustomerInfo[size];
        }
    };
}
