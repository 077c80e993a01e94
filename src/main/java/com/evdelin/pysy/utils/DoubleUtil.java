/*
 * Formats a money amount as plain digits rounded half-up to two places, e.g. 2.345 gives "2.35".
 */
package com.evdelin.pysy.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额格式化
 */
public class DoubleUtil {

    /**
     * 金额转为文字，如 5 → "5.00"；不带千位分隔符，结果可再被解析为数字
     *
     * @param twoDecimals true 固定两位小数，false 去掉末尾的 0
     */
    public static String formatMoney(double value, boolean twoDecimals) {
        BigDecimal money = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
        // With twoDecimals false, 2.5 gives "2.5". toPlainString keeps 100 as "100" after
        // stripping, rather than 1E+2.
        return twoDecimals ? money.toPlainString() : money.stripTrailingZeros().toPlainString();
    }
}
