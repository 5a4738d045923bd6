/*
 * Provides static helpers that do decimal arithmetic on numbers given as strings through
 * BigDecimal, so sums, differences, products and quotients avoid binary floating-point rounding.
 * It also offers a square root and a formatter that limits decimal places. The methods work
 * independently, except that sqrt passes its double result to formatDecimal for rounding.
 */
package com.obdera.accmobile.newexam.utils.oldutils;

import com.obdera.framework.log.Logger;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/***
 * 包含了浮点数的加减乘除
 * <p/>
 * <p/>
 * 利用BigDecimal精准算法
 */
public class ArithUtils {

    /**
     * 保留n位小数
     */
    public static String formatDecimal(double num, int count) {
        // Double.toString switches to scientific notation for very large or very small values, so
        // those are rewritten as plain digits before the decimal places are counted.
        String fmt = Double.toString(num);
        if (fmt.contains("E")) {
            fmt = BigDecimal.valueOf(num).toPlainString();
        }
        // Values with fewer decimal digits than count come back unchanged and unpadded: with count
        // 2, "1.5" gives 3 - 1 = 2 and is returned as is, while "1.234" gives 4 and goes on to
        // DecimalFormat with the pattern "0.00".
        if (fmt.length() - fmt.indexOf(".") <= count) {
            return fmt;
        }
        // 根据参数决定小数点后0的个数
        StringBuffer outputFmt = new StringBuffer();
        for (int i = 0; i < count; i++) {
            outputFmt.append("0");
        }
        String formatStr = "0." + outputFmt.toString();
        DecimalFormat df = new DecimalFormat(formatStr);
        return df.format(num);
    }

    /**
     * Returns "error" for a negative value and for any text Double.valueOf cannot parse, null
     * included; only a negative scale throws.
     */
    public static String sqrt(String num, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        try {
            Double d = Double.valueOf(num);
            if (d < 0) {
                return "error";
            }
            d = Math.sqrt(d);
            return formatDecimal(d, scale);
        } catch (Exception e) {
            return "error";
        }
    }

    /**
     * 两个double数相加
     *
     * @return 两个参数的和
     */
    public static String add2(String v1, String v2) {
        // new BigDecimal throws NumberFormatException for non-numeric text; the sum keeps the
        // larger scale, so "1.10" plus "2.2" gives "3.30".
        return String.valueOf(new BigDecimal(v1).add(new BigDecimal(v2)));
    }

    /**
     * 两个double数相减
     *
     * @return 两个参数的差
     */
    public static String subtract2(String v1, String v2) {
        return String.valueOf(new BigDecimal(v1).subtract(new BigDecimal(v2)));
    }

    /**
     * 两个double数相乘
     *
     * @return 两个参数的积
     */
    public static String multiply2(String v1, String v2) {
        // The product's scale is the sum of both scales, so "1.5" times "2.0" gives "3.00".
        return String.valueOf(new BigDecimal(v1).multiply(new BigDecimal(v2)));
    }

    /**
     * 两个double数相除
     *
     * @return 两个参数的商
     */
    public static String divide(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        String message = null;
        // Only this exact spelling matches; "0.0" or "0.00" pass here and are caught by the
        // doubleValue test below, which also logs and returns "0".
        if ("0".equals(v2)) {
            message = "The scale must be not zero";
            Logger.error("Arith", message);
            return "0";
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        Double b = b2.doubleValue();
        if (0 == b.doubleValue()) {
            message = "The div must be not zero" + b;
            Logger.error("Arith", message);
            return "0";
        } else {
            // Exact division is tried first; a non-terminating quotient such as 1/3 throws
            // ArithmeticException and is redone at scale with half-up rounding, giving "0.33" for
            // scale 2, while 1/4 stays exactly 0.25 whatever the scale.
            try {
                b2 = b1.divide(b2);
            } catch (Exception e) {
                b2 = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP);
            }
            // Stripping trailing zeros and printing plainly turns 2.50 into "2.5" and keeps a
            // result like 5E+1 as "50".
            b2 = new BigDecimal(String.valueOf(b2)).stripTrailingZeros();
            return b2.toPlainString();

        }
    }

}
