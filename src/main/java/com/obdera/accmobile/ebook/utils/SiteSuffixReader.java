package com.obdera.accmobile.ebook.utils;

import android.content.Context;

import com.obdera.framework.util.ConfigManager;

/**
 * Reads the site's domain suffix (the "domain" setting, e.g. "@school.example").
 */
public class SiteSuffixReader {

    /** The suffix, or "" when the setting is missing. */
    public static String readSuffix(Context context) {
        String suffix = ConfigManager.getInstance().getProperty("domain");
        return suffix == null ? "" : suffix.trim();
    }
}
