package app.skin.util;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.size() <= 0;
    }

    /**
     * Null and zero-length varargs both count as empty.
     */
    public static <T> boolean isEmpty(T... args) {
        return args == null || args.length <= 0;
    }
}
