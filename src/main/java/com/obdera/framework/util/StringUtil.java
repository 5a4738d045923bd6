package com.obdera.framework.util;

/**
 * The older name of {@link StringUtils}; it adds {@link #toStringSafe(Object)}.
 */
public class StringUtil extends StringUtils {
    public static boolean isEmpty(CharSequence cs) {
        // Null and zero length both count as empty.
        return cs == null || cs.length() == 0;
    }

    public static String toStringSafe(Object obj) {
        if (obj == null) {
            // Null maps to an empty string, never to "null".
            return "";
        }
        if (obj instanceof String)
            return (String) obj;
        else
            return obj.toString();
    }
}
