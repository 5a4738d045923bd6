package com.obdera.framework.util;

import android.content.Context;

/**
 * The character encoding of the text files the app saves and reads back (handouts and their
 * XML): UTF-8, the encoding {@link StreamUtils} reads them in.
 */
public class EncodingUtil {

    public static final String DEFAULT_ENCODING = "UTF-8";

    /** The encoding to write the app's text files in. */
    public static String getEncoding(Context context) {
        return DEFAULT_ENCODING;
    }
}
