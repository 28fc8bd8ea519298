/*
 * Describes one property definition with its id, name, layout and option types, unit and option
 * list. It passes between Android components as a Parcelable by serializing itself whole into the
 * parcel, and reading it back yields a new instance.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/*
网络获取到数据之后的标准植物属性列表
*/
public class PropertyListEntity implements Serializable, Parcelable
{
    /**
     * Pins the serialization version, so compatible field changes keep data written earlier
     * readable.
     */
    private static final long    serialVersionUID = 5296798577248765673L;
    /**
     * 属性id
     */
    public Long spec_id;
    /**
     * 属性名
     */
    public String name;
    /**
     * 1下拉 2上拉
     */
    public int spec_layout_type;
    /**
     * 1多选 2 单选
     */
    public int spec_option_type;
    /**
     * 单位
     */
    public String unit;
    /**
     * 属性选项
     */
    public List<PropertyOptionEntityV5> options;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<PropertyListEntity> CREATOR = new Creator<PropertyListEntity>() {
        public PropertyListEntity createFromParcel(Parcel in) {
            return (PropertyListEntity) in.readSerializable();
        }

        public PropertyListEntity[] newArray(int size) {
            return new PropertyListEntity[size];
        }
    };
}
