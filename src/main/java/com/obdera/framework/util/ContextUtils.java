package com.obdera.framework.util;

import android.content.Context;

/**
 * Context-bound settings of the app's saved files.
 */
public class ContextUtils {

    /** The character set the app writes its downloaded text files (handouts, papers) in. */
    public static String getAppTag(Context context) {
        return "UTF-8";
    }
}
