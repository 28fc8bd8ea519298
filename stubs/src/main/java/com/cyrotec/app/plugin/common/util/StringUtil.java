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

    /** Seconds since 1970 as yyyy-MM-dd. */
    public static String getDateString(long seconds) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(seconds * 1000));
    }

    public static String listToString(java.util.List<?> list, String separator) {
        StringBuilder b = new StringBuilder();
        if (list != null) for (Object o : list) b.append(b.length() > 0 ? separator : "").append(o);
        return b.toString();
    }

    /** The local file a downloaded URL was kept in: none are kept here. */
    public static String findFilePathFromURL(String url) {
        return null;
    }
}
