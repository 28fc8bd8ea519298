/*
 * Bundles a coupon id with its MarketingInfo, a list of notice strings and a list of
 * TagGroupTypeId operation tags.
 */
package com.cyrotec.app.mass.supply.apiEntity;

import com.cyrotec.app.plugin.common.entity.MarketingInfo;
import com.cyrotec.app.plugin.common.entity.TagGroupTypeId;

import java.util.List;

public class CouponInfo {

    public long coupon_id;
    public MarketingInfo marketing_info;
    public List<String> notice;
    public List<TagGroupTypeId> operation_tags;
}
