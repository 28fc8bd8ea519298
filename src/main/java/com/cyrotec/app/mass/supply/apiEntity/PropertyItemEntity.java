/*
 * Holds one property with its spec id, name, option type, unit and options, and turns the options
 * into display text. toStrProperty puts the name first, while toStrDetail gives only the values.
 * Both call each option's getValue with this property's unit. It passes between Android components
 * as a Parcelable by writing itself as one Serializable, so every field must stay serializable.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/*
 供应信息属性列表
*/
public class PropertyItemEntity implements Serializable, Parcelable
{
    /**
     * 属性ID
     */
    public long spec_id;
    /**
     * 属性名称，对应name字段
     */
    public String name;
    /**
     * 属性选项类型,1多选,2单选
     */
    public int spec_option_type;

    public String unit;

    public List<PropertyOptionEntityV5> options;

    public PropertyItemEntity(long specId,List<PropertyOptionEntityV5> options )
    {
        this.spec_id = specId;
        this.options = options;
    }

    public PropertyItemEntity()
    {
    }

    public String toStrProperty()
    {
        // A null name returns "" before options is read; otherwise options must be non-null. E.g.
        // name "Size", unit "cm" and one single option 5 give "Size 5cm ", keeping the trailing
        // space.
        if (name == null)
            return "";
        StringBuilder builder = new StringBuilder();
        builder.append(name).append(" ");
        for (PropertyOptionEntityV5 option : options)
        {
            if(option == null ) continue;
            builder.append(option.getValue(unit)).append(" ");
        }
        return builder.toString();
    }

    public String toStrDetail()
    {
        if (options == null || options.size() <= 0)
            return "";
        // Sets a null unit to "" on this object itself, so the field stays changed after the call.
        if (unit == null)
            unit = "";
        StringBuilder builder = new StringBuilder();
        for (PropertyOptionEntityV5 option : options)
        {
            if(option == null ) continue;
            builder.append(option.getValue(unit)).append(" ");
        }
        // E.g. single options 5 and 10 with an empty unit build "5 10 " and return "5 10"; if
        // every option is null the builder stays empty and "" comes back.
        if (builder.length() >= 1)
        {
            // drop the trailing separator
            builder.setLength(builder.length() - 1);
        }
        return builder.toString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<PropertyItemEntity> CREATOR = new Creator<PropertyItemEntity>() {
        public PropertyItemEntity createFromParcel(Parcel in) {
            // Deserialization returns a new instance that is cast back, so the parcel must come
            // from writeToParcel.
            return (PropertyItemEntity) in.readSerializable();
        }

        public PropertyItemEntity[] newArray(int size) {
            return new PropertyItemEntity[size];
        }
    };
}
