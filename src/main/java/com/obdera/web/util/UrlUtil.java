package com.obdera.web.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * URL helpers of the web screens.
 */
public class UrlUtil {

    /**
     * The URL as the web view should load it: trimmed, and with "http://" in front when it names
     * no scheme. null gives "".
     */
    public static String processUrl(String url) {
        if (url == null) {
            return "";
        }
        String trimmed = url.trim();
        if (trimmed.isEmpty() || trimmed.contains("://") || trimmed.startsWith("javascript:")
                || trimmed.startsWith("about:") || trimmed.startsWith("data:")) {
            return trimmed;
        }
        return "http://" + trimmed;
    }

    public static String process(String url) {
        return processUrl(url);
    }

    /**
     * Whether loading this URL should close the page instead: there is nothing to load.
     */
    public static boolean shouldFinish(Context context, String url) {
        return TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim());
    }

    /**
     * The URL with the parameters appended as a URL-encoded query.
     */
    public static String buildUrl(String url, Map<String, String> params) {
        if (url == null) {
            url = "";
        }
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.append(separator).append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            separator = '&';
        }
        return builder.toString();
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
