/*
 * Static string validators, most built on one regex helper that tests the whole string and returns
 * false for blank input, a blank pattern or a regex error. The name, education and major checks
 * accept Chinese characters from U+4E00 to U+9FA5 plus a few allowed extras. isJson works
 * differently: it tries to parse a JSON object instead of matching a pattern.
 */
package com.obdera.accmobile.analytics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.jsoup.helper.StringUtil;

public class ChineseNameChecker {

    /**
     * 判断是否是中文
     */
    public static final boolean isChinese(String str) {
        String reg_chinese = "^[\u4e00-\u9fa5]+$";      // 中文
        return matchesRegex(str, reg_chinese);
    }

    private static final boolean matchesRegex(String input, String pattern) {
        boolean flag = false;
        try {
            // Blank input is rejected before any pattern is compiled, so null, empty or
            // whitespace-only strings return false instead of throwing.
            if (!StringUtil.isBlank(input) && !StringUtil.isBlank(pattern)) {
                Pattern p = Pattern.compile(pattern);
                Matcher m = p.matcher(input);
                // matches() tests the entire input, not a substring of it.
                flag = m.matches();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }


    /**
     * 判断是否是小数
     */
    public static final boolean isDecimal(String str) {
        // Accepts an optional sign and digits with at most one fractional part: "-3.5" and "+12"
        // pass, while ".5" and "3." do not.
        String reg_decimal = "^[-\\+]?\\d+(\\.\\d+)?$"; // 小数
        return matchesRegex(str, reg_decimal);
    }

    /**
     * 判断是否正整数
     */
    public static final boolean isPositiveInteger(String str) {
        String reg_positive_integral_number = "^[+]?\\d+$";         // 正整数
        return matchesRegex(str, reg_positive_integral_number);
    }

    /**
     * 判断是否json
     */
    public static boolean isJson(String str) {
        try {
            // Only a JSON object counts; a top-level array such as "[1]" fails to parse here and
            // gives false.
            new JSONObject(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断是否电话号码
     */
    public static final boolean isPhoneNumber(String str) {
        // Exactly eleven digits and nothing else; prefixes, spaces and dashes are rejected.
        return matchesRegex(str, "^\\d{11}$");
    }

    /**
     * 判断是否数字
     */
    public static final boolean isNumber(String str) {
        return isDecimal(str) || isPositiveInteger(str);
    }

    /**
     * 判断是否合法的中文姓名：2到20个汉字，少数民族姓名可带间隔号"·"
     */
    public static final boolean isValidName(String str) {
        // "张三" and "阿依古丽·买买提" pass; "张" (too short), "Tom" and "张三1" do not.
        return matchesRegex(str, "^[\u4e00-\u9fa5]+(·[\u4e00-\u9fa5]+)*$")
                && str.length() >= 2 && str.length() <= 20;
    }

    /**
     * 判断是否合法的学历：汉字开头，可带字母、数字和括号，最多20个字
     */
    public static final boolean isValidEducation(String str) {
        // "本科" and "大专（函授）" pass; "123" and "bachelor" do not.
        return matchesRegex(str, "^[\u4e00-\u9fa5][\u4e00-\u9fa5A-Za-z0-9()（）]{0,19}$");
    }

    /**
     * 判断是否合法的专业名称：汉字开头，可带字母、数字、括号和顿号，最多30个字
     */
    public static final boolean isValidMajor(String str) {
        // "会计学" and "财务管理（ACCA方向）" pass; "#会计" does not.
        return matchesRegex(str, "^[\u4e00-\u9fa5][\u4e00-\u9fa5A-Za-z0-9()（）、]{0,29}$");
    }

}
