/*
 * A string counts as empty only when null or of length zero; whitespace counts as content.
 */
package com.obdera.accmobile.report.util;

public class EmptyChecker {
    public static boolean isEmpty(String value) {
        if (value == null || value.length() == 0) {
            return true;
        }
        return false;
    }
}
