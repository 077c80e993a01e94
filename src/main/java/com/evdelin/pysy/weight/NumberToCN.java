/*
 * Spells a money amount in Chinese capital numerals with units. main rounds to whole fen half-up,
 * then walks the digits from the lowest place up, inserting each numeral and its unit at the front
 * of the builder. Runs of zeros collapse to one 零, and the section units 万, 亿 and 兆 appear only
 * when their section has a nonzero digit. Negative amounts get 负 in front, and amounts with no 角
 * or 分 end with 整.
 */
package com.evdelin.pysy.weight;

import java.math.BigDecimal;

/**
 * 金额转为中文大写
 */
public class NumberToCN {

    private static final String[] CN_UPPER_NUMBER = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    /**
     * The index equals the digit position counted from 分 at 0: 2 is 元, 6 is 万, 10 is 亿 and 14 is
     * 兆. The 18 entries cover positions 0 to 17.
     */
    private static final String[] CN_UPPER_MONETRAY_UNIT = {"分", "角", "元", "拾", "佰", "仟", "万", "拾", "佰", "仟",
            "亿", "拾", "佰", "仟", "兆", "拾", "佰", "仟"};
    private static final String CN_FULL = "整";
    private static final String CN_NEGATIVE = "负";
    private static final String CN_ZEOR_FULL = "零元" + CN_FULL;

    public String main(double money) {
        // String.valueOf gives the double's shortest decimal form, so 0.1 becomes exactly 0.1
        // rather than its binary expansion.
        BigDecimal numberOfMoney = new BigDecimal(String.valueOf(money));
        StringBuilder sb = new StringBuilder();
        int signum = numberOfMoney.signum();
        if (signum == 0) {
            // Zero is answered directly as 零元整.
            return CN_ZEOR_FULL;
        }
        // 以分为单位的整数
        long number = numberOfMoney.movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).abs().longValue();
        // Holds the 角 and 分 digits: 30 for 100530.
        long scale = number % 100;
        int numUnit;
        int numIndex = 0;
        boolean getZero = false;
        // 没有角和分时跳过
        if (scale <= 0) {
            // With 00 in the last two places, both are skipped and the first digit handled is at 元
            // (position 2). getZero true keeps a 零 from being written before the lowest nonzero
            // digit.
            numIndex = 2;
            number = number / 100;
            getZero = true;
        }
        // With 角 but no 分, such as 30, only the 分 place is skipped. Tracing 100530: it starts at
        // position 1 with 10053 and builds 叁角, 伍元, 零, then skips the second zero, then 壹仟, giving
        // 壹仟零伍元叁角.
        if ((scale > 0) && (scale % 10 <= 0)) {
            numIndex = 1;
            number = number / 10;
            getZero = true;
        }
        int zeroSize = 0;
        while (number > 0) {
            numUnit = (int) (number % 10);
            if (numUnit > 0) {
                // When positions 6–8 are all zero, the section check at position 6 wrote no 万. So
                // 万 is added here once position 9 turns out nonzero; position 13 does the same for
                // 亿.
                if ((numIndex == 9) && (zeroSize >= 3)) {
                    sb.insert(0, CN_UPPER_MONETRAY_UNIT[6]);
                }
                if ((numIndex == 13) && (zeroSize >= 3)) {
                    sb.insert(0, CN_UPPER_MONETRAY_UNIT[10]);
                }
                sb.insert(0, CN_UPPER_MONETRAY_UNIT[numIndex]);
                sb.insert(0, CN_UPPER_NUMBER[numUnit]);
                getZero = false;
                zeroSize = 0;
            } else {
                ++zeroSize;
                if (!getZero) {
                    sb.insert(0, CN_UPPER_NUMBER[numUnit]);
                }
                // At 元 the unit is written even for a zero digit while higher digits remain, so 10
                // becomes 壹拾元整. At positions 6, 10 and 14 the unit needs a nonzero digit among
                // that position and the next two.
                if (numIndex == 2) {
                    if (number > 0) {
                        sb.insert(0, CN_UPPER_MONETRAY_UNIT[numIndex]);
                    }
                } else if (((numIndex - 2) % 4 == 0) && (number % 1000 > 0)) {
                    sb.insert(0, CN_UPPER_MONETRAY_UNIT[numIndex]);
                }
                getZero = true;
            }
            number = number / 10;
            ++numIndex;
        }
        if (signum == -1) {
            // The sign is added last, after every digit has been inserted at the front.
            sb.insert(0, CN_NEGATIVE);
        }
        // 没有角和分时以“整”结尾
        if (scale <= 0) {
            sb.append(CN_FULL);
        }
        return sb.toString();
    }
}
