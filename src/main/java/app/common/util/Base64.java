package app.common.util;

/**
 * Standard Base64 (with padding, without line breaks) for encrypted logs and responses.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /** The bytes of the Base64 text; line breaks and spaces in it are ignored. */
    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
