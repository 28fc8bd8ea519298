/*
 * Describes a selected category path, from location and two category levels down to product and
 * breed, and reduces it to one bottom id and one label. getBottomId fills bottom_id lazily from
 * the deepest positive id. Equality and hashing use only the bottom_id and bottom_name fields, so
 * two selections with the same leaf id and name compare equal.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import android.text.TextUtils;

public class QueryInfoEntity {

    public long location_id;
    public String location_name;
    public long cid1;
    public String cid1_name;
    public long cid2;
    public String cid2_name;
    public long product_id;
    public String product_name;
    public long breed_id;
    public String breed_name;
    public long bottom_id;
    public String bottom_name;
    public String old_query;
    public String location_path;
    public boolean has_unknown;
    public long LocationLevel;
    public boolean modified;
    public double weight;

    /**
     * 专供规格接口使用
     */
    public long getIdForUnitSpecification() {
        return getBottomId();
    }

    public long getBottomId() {
        // A stored value of 0 or below triggers derivation, and the result is cached in bottom_id;
        // the derived value can itself be -1.
        if (bottom_id <= 0) {
            bottom_id = getBottomId(cid1, cid2, product_id, breed_id);
        }
        return bottom_id;
    }

    public String getShowStr() {
        return !TextUtils.isEmpty(bottom_name)
                ? bottom_name : getShowStr(cid1_name, product_name, breed_name);
    }

    public String getShowStr4Tab() {
        // Appends a space and the multiplication sign to the label.
        return getShowStr() + " " + "\u00d7";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        QueryInfoEntity that = (QueryInfoEntity) o;

        if (bottom_id != that.bottom_id) return false;
        return bottom_name != null ? bottom_name.equals(that.bottom_name) : that.bottom_name == null;
    }

    @Override
    public int hashCode() {
        int result = (int) (bottom_id ^ (bottom_id >>> 32));
        result = 31 * result + (bottom_name != null ? bottom_name.hashCode() : 0);
        return result;
    }

    public boolean isExtra() {
        return this.bottom_id == 487854;  //其他id
    }

    public boolean isGoSelector() {
        return this.bottom_id == -1;
    }

    public static long getBottomId(long cid1, long cid2, long productId, long breedId) {
        // Takes the deepest positive id. Example: breed 0, product 12 and cid2 5 give 12; if all
        // four are 0 or below the result is -1, the value that isGoSelector tests.
        long result = breedId > 0 ? breedId : (productId > 0 ? productId : (cid2 > 0 ? cid2 : (cid1 > 0 ? cid1 : -1)));
        return result;
    }


    public static String getShowStr(String cid1_name, String productName, String breedName) {
        String showStr = "";
        // Prefers the breed name, then the product name, then cid1_name. cid2 is not consulted,
        // and if all are empty the result is "".
        if (TextUtils.isEmpty(breedName)) {
            if (!TextUtils.isEmpty(productName)) {
                showStr = productName;
            } else if (!TextUtils.isEmpty(cid1_name)) {
                showStr = cid1_name;
            }
        } else {
            showStr = breedName;
        }
        return showStr;
    }
}
