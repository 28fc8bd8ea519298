/*
 * One choosable value of an advanced option, parcelled inside the options list of
 * AdvanceOptionEntity. Its selected flag is changed in place by the click handlers of
 * AdvanceOptionEntity and is read when the chips are rebuilt.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import android.os.Parcel;
import android.os.Parcelable;

public class AdvanceSubOptionEntity implements Parcelable{
    public int option_id;                //  属性选项 id
    public String display_name;         //  属性选项名称
    public String detail;                 //  属性选项详情
    public String icon;                 //  属性选项图标
    public boolean selected;            //  选中状态

    @Override
    public String toString() {
        return "AdvanceSubOptionEntity{" +
                "option_id=" + option_id +
                ", display_name='" + display_name + '\'' +
                ", detail='" + detail + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // selected is not written, so a copy rebuilt from a Parcel starts unselected. The Parcel
        // constructor must read these four fields in this same order.
        dest.writeInt(this.option_id);
        dest.writeString(this.display_name);
        dest.writeString(this.detail);
        dest.writeString(this.icon);
    }

    public AdvanceSubOptionEntity() {
    }

    protected AdvanceSubOptionEntity(Parcel in) {
        this.option_id = in.readInt();
        this.display_name = in.readString();
        this.detail = in.readString();
        this.icon = in.readString();
    }

    public static final Parcelable.Creator<AdvanceSubOptionEntity> CREATOR = new Parcelable.Creator<AdvanceSubOptionEntity>() {
        @Override
        public AdvanceSubOptionEntity createFromParcel(Parcel source) {
            return new AdvanceSubOptionEntity(source);
        }

        @Override
        public AdvanceSubOptionEntity[] newArray(int size) {
            return new AdvanceSubOptionEntity[size];
        }
    };
}
