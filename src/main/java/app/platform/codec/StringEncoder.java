package app.platform.codec;

import android.net.Uri;

/**
 * Percent-encodes the characters of a URL or URL part that may not stand in one (non-ASCII text,
 * spaces), keeping its structure (":/?&=#@+;,") and escapes already there, so an encoded base URL
 * is still a prefix of the encoded whole.
 */
public class StringEncoder {

    private static final String ALLOWED = ":/?&=#%@+;,";

    /**
     * Returns "" for null.
     */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        return Uri.encode(text, ALLOWED);
    }
}
