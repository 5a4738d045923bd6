/*
 * Returns its argument unchanged, or throws a NullPointerException with no message when it is
 * null.
 */
package app.util.ui;

public class NullUtils {

    public static <T> T requireNonNull(T obj) {
        if(obj == null)
            throw new NullPointerException();
        else
            return obj;
    }

}
