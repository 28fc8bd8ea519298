package com.cyrotec.app.plugin.common.util;

/** Stand-in for the host's string helpers: the unit names by unit code. */
public class StringUtil {
    private static final String[] UNITS = {"", "斤", "公斤", "吨", "个", "箱", "件", "袋", "头", "只", "株"};

    public static String getUnit(int unit) {
        return unit > 0 && unit < UNITS.length ? UNITS[unit] : "";
    }

    public static String getPriceUnit(int unit) {
        return "元/" + getUnit(unit);
    }
}
