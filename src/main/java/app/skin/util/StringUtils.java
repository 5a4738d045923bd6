/*
 * isEmpty treats null and zero-length character sequences alike as empty.
 */
package app.skin.util;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        if (s == null || s.length() <= 0) {
            return true;
        } else {
            return false;
        }
    }
    
}
