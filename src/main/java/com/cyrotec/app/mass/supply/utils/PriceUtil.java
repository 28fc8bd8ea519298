/*
 * Converts between yuan and whole fen with BigDecimal, which avoids binary floating-point
 * rounding.
 */
package com.cyrotec.app.mass.supply.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class PriceUtil {
    /**
     * 将元转化为分
     */

    public static long yuanToFen(String price) {
        // Fractions of a fen are truncated by longValue, so "1.234" gives 123; a null or empty
        // string gives 0.
        return !TextUtils.isEmpty(price) ? new BigDecimal(price).multiply(new BigDecimal("100")).longValue() : 0;
    }

    /**
     * 分转化为元
     */
    public static String fenToYuan(long price) {
        return price > 0 ? new BigDecimal(price).divide(new BigDecimal("100")).toString() : "0";
    }

    /**
     * 分转化为两位小数的元，如 1234 为 "12.34"
     */
    public static String formatPrice(long price) {
        // 1200 becomes "12.00" because setScale pads; a long divided by 100 never needs more than
        // two decimals, so setScale never has to round.
        return new BigDecimal(price).divide(new BigDecimal("100")).setScale(2).toPlainString();
    }
}
