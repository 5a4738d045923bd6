/*
 * Null-tolerant helpers that treat null collections, arrays and maps as empty or as size zero.
 */
package app.skin.util;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.size() <= 0;
    }

    /**
     * Varargs overload: a call with a single null element still gets an array of length one, so it
     * counts as not empty.
     */
    public static <T> boolean isEmpty(T... args) {
        return args == null || args.length <= 0;
    }

    public static boolean isEmpty(java.util.Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * The number of elements, 0 for null.
     */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
