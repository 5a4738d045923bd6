/*
 * Tests whether a regular expression matches anywhere in a text.
 */
package com.obdera.accmobile.util2;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * 根据正则表达式regex匹配str所有包含regex的子串，返回匹配结果，如果都没有匹配到，则返回false
     */
    public static boolean containsRegex(String regex, String text) {

        // A null or empty regex or text gives false.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(regex)) {
            return false;
        }

        Pattern p;
        Matcher m;
        boolean result;
        try {
            p = Pattern.compile(regex);
            m = p.matcher(text);
            // find looks for a match anywhere rather than requiring the whole text to match; for
            // example "\\d+" against "abc12" gives true.
            result = m.find();
        } catch (Exception e) {
            e.printStackTrace();
            // An invalid pattern gives false instead of throwing.
            return false;
        }
        return result ;
    }

}
