package lib.crypto.sign.util;

import com.obdera.framework.crypto.Md5Util;

/**
 * Signs request parameters: the signature is the MD5 hex digest of the UTF-8 source text.
 */
public final class SignatureUtil {

    private SignatureUtil() {
    }

    public static String sign(String source) {
        return Md5Util.md5Utf8(source);
    }
}
