/*
 * Pulls substrings out of dash-separated URLs by index arithmetic; empty input yields an empty
 * string.
 */
package com.obdera.web.bridge;

import com.obdera.framework.util.StringUtils;

public class UrlParser {
    public static String getSegmentAfterDashes(String url) {
        if (StringUtils.isNotEmpty(url)) {
            String afterFirstDash = url.substring(url.indexOf("-") + 1);
            // For "a-b-c/d", afterFirstDash is "b-c/d", giving "c".
            return afterFirstDash.substring(afterFirstDash.indexOf("-") + 1, afterFirstDash.indexOf("/"));
        }
        return "";
    }

    public static String getPageId(String url) {
        if (StringUtils.isNotEmpty(url) && url.indexOf(".html") >= 0) {
            // For "x-12.html" this returns "12".
            return url.substring(url.lastIndexOf("-") + 1, url.indexOf(".html"));
        }
        return "";
    }
}
