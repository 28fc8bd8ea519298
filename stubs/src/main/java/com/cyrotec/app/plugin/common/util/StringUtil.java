package com.cyrotec.app.plugin.common.util;

/** Stand-in for the host's string helpers: the unit names by unit code, from 0 (7 is 斤, as the sample form sends it). */
public class StringUtil {
    private static final String[] UNITS = {"克", "袋", "公斤", "吨", "个", "箱", "件", "斤", "头", "只", "株"};

    public static String getUnit(int unit) {
        return unit >= 0 && unit < UNITS.length ? UNITS[unit] : "";
    }

    /** The units, each at the place of its code. */
    public static java.util.ArrayList<com.cyrotec.app.mass.apiEntity.KeyValueEntity> getUnitList() {
        java.util.ArrayList<com.cyrotec.app.mass.apiEntity.KeyValueEntity> list = new java.util.ArrayList<>();
        for (int i = 0; i < UNITS.length; i++) list.add(new com.cyrotec.app.mass.apiEntity.KeyValueEntity(String.valueOf(i), UNITS[i]));
        return list;
    }

    /** The name=value pairs of a query ("a=1&b=2", a leading "...?" skipped). */
    public static java.util.HashMap<String, String> makeParameters(String query) {
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        if (query == null) return params;
        for (String pair : query.substring(query.indexOf('?') + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return params;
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

    public static java.util.HashMap<String, String> string2Map(String query) {
        return makeParameters(query);
    }

    private static final String[] PERIODS = {"上旬", "中旬", "下旬"};

    /** The 36 sale periods of a year, key month * 10 + period: each month's periods last to first (index month * 3 - period). */
    public static java.util.ArrayList<com.cyrotec.app.mass.apiEntity.KeyValueEntity> getDateList() {
        java.util.ArrayList<com.cyrotec.app.mass.apiEntity.KeyValueEntity> out = new java.util.ArrayList<>();
        for (int m = 1; m <= 12; m++) for (int p = 3; p >= 1; p--) out.add(new com.cyrotec.app.mass.apiEntity.KeyValueEntity(m * 10 + p + "", m + "月" + PERIODS[p - 1]));
        return out;
    }

    /** The default price unit: 斤. */
    public static int getDeflutUnit() {
        return 7;
    }

    /** A number without trailing zeros: 3.50 as "3.5", 4.0 as "4". */
    public static String numberFormat(double number) {
        return java.math.BigDecimal.valueOf(number).stripTrailingZeros().toPlainString();
    }
}
