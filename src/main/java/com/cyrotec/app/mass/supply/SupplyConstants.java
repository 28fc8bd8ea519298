/*
 * String constants that name item type values, such as "banner", "tab" or "titleLine". A
 * constant's name does not always echo its value: secondTagType holds "tag2", and shopStall1Type
 * holds "shop_stall_1". Code that compares against these values must use the exact literal, since
 * "slideTab" and "slide", or "queryTab" and "queryTabWithTag", are different keys.
 */
package com.cyrotec.app.mass.supply;

public class SupplyConstants {
    public static final String suggestType = "suggest";
    public static final String guideSuggestType = "guide_suggest";
    public static final String slideType = "slide";
    public static final String leftPicType = "left_pic";
    public static final String bannerType = "banner";
    public static final String iconType = "icon";
    public static final String tagType = "tag";
    public static final String secondTagType = "tag2";
    public static final String tabType = "tab";
    public static final String slideTabType = "slideTab";
    public static final String queryTabType = "queryTab";
    public static final String queryTabWithTagType = "queryTabWithTag";
    public static final String leftIconType = "left_icon";
    public static final String singleType = "single";
    public static final String brandType = "brand";
    public static final String nearbyType = "nearby";
    public static final String titleLineType = "titleLine";
    public static final String suppliesType = "supplies";
    public static final String littleBannerType = "little_banner";
    public static final String shopStallType = "shop_stall";
    public static final String shopStall1Type = "shop_stall_1";
    public static final String activityType = "activity";
    public static final String textType = "text";
    public static final String iconSlideType = "icon_slide";
    /**
     * Unlike every other constant here, this one is not final, so its value can be reassigned at
     * run time.
     */
    public static String emptyType = "empty";
}
