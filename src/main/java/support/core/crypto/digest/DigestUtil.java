package support.core.crypto.digest;

import com.obdera.framework.crypto.Md5Util;

/**
 * Digests for request signatures.
 */
public class DigestUtil {

    /** The MD5 of the text (UTF-8) as lower-case hex. */
    public static String md5(String text) {
        return Md5Util.md5Utf8(text);
    }
}
