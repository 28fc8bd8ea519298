/*
 * Carries a section with left and right labels, a right-side target URL and a list of
 * UpcomingViewItem products; the doc comment's JSON sample shows the keys each product element
 * uses.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import com.cyrotec.app.mass.supply.viewItem.UpcomingViewItem;

import java.util.List;

public class CategoryUpcomingEntity {

    /**
     * left_name :
     * right_name :
     * product : [{"supply_id":0,"subscribe_id":0,"product_name":"","market_name":"","price":"","breeds":"","product_img":"","target_url":""}]
     */

    public String left_name;
    public String right_name;
    public String right_target_url;
    public List<UpcomingViewItem> product;
}
