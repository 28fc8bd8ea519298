/*
 * One option of a property, either a single value or a min-max range kept as strings. Equality
 * rests on the id alone, and getValue turns the option into display text with a unit.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import android.text.TextUtils;

import java.io.Serializable;

public class PropertyOptionEntityV5 implements Serializable
{

    /**
     * 属性id 如果选项id为-1，则表示是自定义属性
     */
    public long id;
    /**
     * 如果最小值最大值都是0，则表示该属性是手动输入内容
     */
    public String min_value;
    public String max_value;
    /**
     * 1单选,2范围
     */
    public int value_type;

    public PropertyOptionEntityV5(long id, String min_value, String max_value, int value_type)
    {
        this.id = id;
        this.min_value = min_value;
        this.max_value = max_value;
        this.value_type = value_type;
    }

    public PropertyOptionEntityV5()
    {
        super();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        PropertyOptionEntityV5 other = (PropertyOptionEntityV5) obj;
        if (id != other.id)
            return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        // Same XOR folding of the 64-bit id as Long.hashCode, consistent with equals comparing id
        // only.
        return (int) (id ^ (id >>> 32));
    }

    public String getValue(String unit) {
        // Null and empty units both become "", so the word null never reaches the text.
        if (TextUtils.isEmpty(unit)) {
            unit = "";
        }
        // Only value_type 1 shows min_value alone; every other type is formatted as a range.
        if (this.value_type == 1) {
            return min_value + unit;
        } else {
            // Max is checked first, so with unit kg, min 5 and max "0" give 5kg followed by 以上
            // (and above), min "0" and max 10 give 10kg followed by 以下 (and below), and min 5 with
            // max 10 give 5~10kg.
            if ("0".equals(max_value)) {
                return min_value + unit +"以上";
            } else if ("0".equals(min_value)) {
                return max_value + unit +"以下";
            } else {
                return min_value + "~" + max_value + unit;
            }
        }
    }
}
