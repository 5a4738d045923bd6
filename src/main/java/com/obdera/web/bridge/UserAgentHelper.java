package com.obdera.web.bridge;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Facts about the device that go into the web pages' user agent.
 */
public class UserAgentHelper {

    /** True on a large or extra-large screen. */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
