/*
 * Carries a section with left and right labels, a right-side target URL and a list of NearViewItem
 * products; the doc comment's JSON sample shows the keys each product element uses.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import com.cyrotec.app.mass.supply.viewItem.NearViewItem;

import java.util.List;

public class CategoryNearEntity {

    /**
     * left_name :
     * right_name :
     * product : [{"product_name":"","market_address":"","min_product_price":"","time_str":"","product_img":"","target_url":"","distance":""}]
     */

    public String left_name;
    public String right_name;
    public String right_target_url;
    public List<NearViewItem> product;
}
