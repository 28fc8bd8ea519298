/*
 * Carries seller details for display: identity, name, type, location and distance, several lists
 * of tag ids, and a claim tag. recent_contact is private and read only through two getters that
 * split it at ";" into a period and a count. equals compares a chosen set of identity and display
 * fields. hashCode combines part of that set, so equal objects always hash alike.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 卖家信息
 */
public class SellerInfoEntity {

    private String recent_contact = ""; // 最近联系信息，格式为 周期;数量
    public ArrayList<Integer> seller_privilege_tags; // 卖家等级
    public ArrayList<Integer> seller_cert_tags;     // 卖家认证
    public ArrayList<Integer> trade_level_tags;     // 交易等级数据
    public ArrayList<Integer> seller_medal_tags;     // 勋章数据
    public long seller_id;
    public String seller_name = "";
    public String seller_type = "";
    public String distance = "";
    public String seller_location = "";
    public String active_days; // 活跃天数
    public long seller_customer_id; // 卖家客户id
    public int seller_identity_id;
    public ClaimTagEntity claim_tag;    // 卖家索赔标签
    public int[] comment_num;    // 评价数
    public String seller_avatar = "";
    public String warning_tag = "";
    public String warning_target_url = "";

    public String getRecentContactPeriod() {
        if (TextUtils.isEmpty(recent_contact)) {
            return null;
        }
        // A value with exactly two parts, such as "7 days;3", gives "7 days" here and "3" from
        // getRecentContactNum. Values like "abc", "a;b;c" or "a;" (split drops the trailing empty
        // part) give null.
        String[] strs = recent_contact.split(";");
        if (strs != null && strs.length == 2) {
            return strs[0];
        }
        return null;
    }


    public String getRecentContactNum() {
        if (TextUtils.isEmpty(recent_contact)) {
            return null;
        }
        String[] strs = recent_contact.split(";");
        if (strs != null && strs.length == 2) {
            return strs[1];
        }
        return null;
    }


    /**
     * Objects are equal only when their classes match exactly and seller_id, seller_customer_id,
     * name, type, distance, location and avatar all match, with null equal to null. The tag lists,
     * active_days and the other fields are ignored.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SellerInfoEntity that = (SellerInfoEntity) o;

        if (seller_id != that.seller_id) return false;
        if (seller_customer_id != that.seller_customer_id) return false;

        if (seller_name != null ? !seller_name.equals(that.seller_name) : that.seller_name != null)
            return false;
        if (seller_type != null ? !seller_type.equals(that.seller_type) : that.seller_type != null)
            return false;
        if (distance != null ? !distance.equals(that.distance) : that.distance != null)
            return false;
        if (seller_location != null ? !seller_location.equals(that.seller_location) : that.seller_location != null)
            return false;
        return seller_avatar != null ? seller_avatar.equals(that.seller_avatar) : that.seller_avatar == null;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit seller_id into an int by XOR of its two halves, then mixes in five
        // string fields with the multiplier 31. Leaving out seller_customer_id still keeps equal
        // objects at equal hashes.
        int result = (int) (seller_id ^ (seller_id >>> 32));
        result = 31 * result + (seller_name != null ? seller_name.hashCode() : 0);
        result = 31 * result + (seller_type != null ? seller_type.hashCode() : 0);
        result = 31 * result + (distance != null ? distance.hashCode() : 0);
        result = 31 * result + (seller_location != null ? seller_location.hashCode() : 0);
        result = 31 * result + (seller_avatar != null ? seller_avatar.hashCode() : 0);
        return result;
    }
}
