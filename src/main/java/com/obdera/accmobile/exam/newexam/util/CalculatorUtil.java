/*
 * Performs decimal arithmetic on numbers given and returned as strings: add3, subtract3, multiply3
 * and divide work on BigDecimal, while sqrt uses double math and passes its result through
 * formatDecimal to cap it at five decimals. Operands that reach new BigDecimal and are malformed
 * throw NumberFormatException, whereas sqrt catches parse failures and answers "error".
 */
package com.obdera.accmobile.exam.newexam.util;

import com.obdera.framework.log.Logger;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 高精度数值计算
 */
public class CalculatorUtil {



    //提供（相对）精确的除法运算。
    // 当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
    public static String divide(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        if("0".equals(v2)){
            Logger.error("Arith","The div must be not zero");
            return "0";
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);

        Double div = b2.doubleValue();

        // Catches zero divisors the string test misses, such as "0.00"; a divisor too small for a
        // double, like "1E-400", also converts to 0.0 and yields "0".
        if((0.0)==(div)){
            Logger.error("Arith","The div must be not zero" + div);
            return "0";
        }
        BigDecimal b3;
        try {
            // Exact division succeeds for terminating quotients and then ignores scale, so
            // divide("1","4",1) gives "0.25"; 1/3 throws ArithmeticException and is rounded
            // instead, giving "0.33" for scale 2.
            b3 = b1.divide(b2);
        } catch (Exception e) {
            b3 = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP);

        }
        // Stripping then printing plainly turns "2.50" into "2.5" and keeps "100" as "100" rather
        // than an exponent form.
        BigDecimal b4 = new BigDecimal(String.valueOf(b3)).stripTrailingZeros();


        return b4.toPlainString();


    }


    //提供精确的小数位舍入处理。

    /**
     * @param num 需要格式化的double值
     * @param s   小数点后位数
     * @return 格式化后的String类型值
     */
    public static String formatDecimal(double num, int s) {
        String raw = Double.toString(num);
        if (raw.contains("E")) {
            raw = BigDecimal.valueOf(num).toPlainString();
        }

        // Counts the point plus the fraction digits: "1.414" gives 4, below an s of 5, so the text
        // returns unrounded; "1.4142135623730951" gives 17 and is formatted with five zeros to
        // "1.41421". When the count equals s the value is padded, so 1.5 with s of 2 gives "1.50".
        int i = raw.length() - raw.indexOf(".");
        if (i < s) {
            return raw;
        }
        StringBuffer str = new StringBuffer();
        for (int j = 0; j < s; j++) {
            str.append("0");
        }
        String zeroStr = "0." + str.toString();
        DecimalFormat decimalFormat = new DecimalFormat(zeroStr);
        String result = decimalFormat.format(num);
        return result;
    }

    /**
     * 返回根号运算结果值，保留5位小数
     *
     * @param xoy  被开方数
     * @param prec 不能为负数
     * @return 舍入后的结果，负数或无法解析时为 "error"
     */
    public static String sqrt(String xoy, int prec) {
        if (prec < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }

        double num;

        try {
            Double xo = Double.valueOf(xoy);

            //负数不计算
            if (xo < 0) {
                return "error";
            } else {
                num = Math.sqrt(xo);
            }
        } catch (Exception e) {
            return "error";
        }

        // With the fixed five, an input of "2" yields "1.41421" and "4" yields "2.0".
        String result = formatDecimal(num, 5);
        return result;

    }

    /**
     * 提供精确的加法运算
     */
    public static String add3(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Results keep BigDecimal scale rules and are not stripped as in divide: "1.5" plus "2.25"
        // gives "3.75", and "1.5" times "2.0" gives "3.00".
        return String.valueOf(b1.add(b2));
    }

    /**
     * 提供且精确的乘法 运算。
     */
    public static String multiply3(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return String.valueOf(b1.multiply(b2));
    }

    /**
     * 提供精确的减法运算
     */
    public static String subtract3(String v1, String v2) {

        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return String.valueOf(b1.subtract(b2));
    }


}
