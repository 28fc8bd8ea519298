/*
 * Serializable holder for the seller fields shown in a supply list: name, customer id, privilege
 * and certification tag ids, and two lists of user snapshot tags.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import com.cyrotec.app.plugin.common.entity.TagGroupTypeId;

import java.io.Serializable;
import java.util.ArrayList;

public class SellerInfoInSupplyListEntity implements Serializable {
    public String seller_name;

    public long customer_id;
    public ArrayList<Integer> seller_privilege_tags;
    public ArrayList<Integer> seller_cert_tags;
    //用户快照标签
    public ArrayList<TagGroupTypeId> user_tags;
    public ArrayList<TagGroupTypeId> user_tags_v2;

    public SellerInfoInSupplyListEntity() {

    }


}
