package com.obdera.framework.util;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers shared by the app: emptiness tests, null-safe text, URL building and encoding,
 * and turning ids into safe file names.
 */
public class StringUtils {

    private static final Pattern URL_PATTERN = Pattern.compile("(https?|rtmp|rtsp)://[^\\s\"'<>]+");
    private static final Pattern NUMERIC_PATTERN = Pattern.compile("-?\\d+(\\.\\d+)?");
    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");
    private static final Pattern QQ_PATTERN = Pattern.compile("^[1-9]\\d{4,11}$");
    private static final String LOCAL_PROXY = "127.0.0.1:11212";

    /** Null and zero-length text both count as empty. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return isEmpty(s);
    }

    /** Empty, or the text "null" that servers send for a missing value. */
    public static boolean isNull(CharSequence s) {
        return isEmpty(s) || "null".equalsIgnoreCase(s.toString().trim());
    }

    public static boolean isNotNull(CharSequence s) {
        return !isNull(s);
    }

    /** Null, empty or only white space. */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean hasText(CharSequence s) {
        return !isBlank(s);
    }

    /** A usable value: not blank and not the text "null". */
    public static boolean isValid(CharSequence s) {
        return !isBlank(s) && !isNull(s);
    }

    /** Whole or decimal numbers, with an optional minus sign. */
    public static boolean isNumeric(CharSequence s) {
        return s != null && NUMERIC_PATTERN.matcher(s.toString().trim()).matches();
    }

    public static boolean isNumber(CharSequence s) {
        return isNumeric(s);
    }

    public static boolean isEmail(CharSequence s) {
        return s != null && EMAIL_PATTERN.matcher(s.toString().trim()).matches();
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobile(CharSequence s) {
        return s != null && PHONE_PATTERN.matcher(s.toString().trim()).matches();
    }

    /** A contact must be an e-mail address, a mobile number or a QQ number. */
    public static boolean isInvalidContact(CharSequence s) {
        if (isBlank(s)) {
            return true;
        }
        String text = s.toString().trim();
        return !EMAIL_PATTERN.matcher(text).matches() && !PHONE_PATTERN.matcher(text).matches()
                && !QQ_PATTERN.matcher(text).matches();
    }

    /** A directory path that is set and absolute. */
    public static boolean isValidPath(String path) {
        return isNotNull(path) && path.trim().startsWith("/");
    }

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    public static String safeString(String s) {
        return nullToEmpty(s);
    }

    public static String toSafeString(String s) {
        return nullToEmpty(s);
    }

    /** Trimmed text; null becomes "". */
    public static String normalize(String s) {
        return s == null ? "" : s.trim();
    }

    public static String clean(String s) {
        return normalize(s);
    }

    public static String formatId(String id) {
        return normalize(id);
    }

    /** An id with the characters a file name can't hold replaced by '_'. */
    public static String toFileName(String id) {
        return normalize(id).replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    public static String buildFileName(String id) {
        return toFileName(id);
    }

    public static String toSafeFileName(String id) {
        return toFileName(id);
    }

    public static String toFolderName(String id) {
        return toFileName(id);
    }

    /** URL-encodes text as UTF-8; null becomes "". */
    public static String urlEncode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    public static String encode(String s) {
        return urlEncode(s);
    }

    public static String encodeId(String s) {
        return urlEncode(s);
    }

    public static String encodeParam(String s) {
        return urlEncode(s);
    }

    public static String encodeValue(String s) {
        return urlEncode(s);
    }

    /** Encodes the characters of a whole URL that may not stand in one (spaces, non-ASCII), keeping its structure. */
    public static String encodeUrl(String url) {
        if (url == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == ' ') {
                sb.append("%20");
            } else if (c > 127) {
                sb.append(urlEncode(String.valueOf(c)));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Appends the parameters to the URL as a query string, each value URL-encoded, after '?' or '&' as the URL needs. */
    public static String buildUrl(String url, Map<String, ?> params) {
        StringBuilder sb = new StringBuilder(nullToEmpty(url));
        if (params == null || params.isEmpty()) {
            return sb.toString();
        }
        boolean first = sb.indexOf("?") < 0;
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (first) {
                sb.append('?');
                first = false;
            } else if (sb.charAt(sb.length() - 1) != '?' && sb.charAt(sb.length() - 1) != '&') {
                sb.append('&');
            }
            Object value = entry.getValue();
            sb.append(entry.getKey()).append('=').append(value == null ? "" : urlEncode(value.toString()));
        }
        return sb.toString();
    }

    public static String appendQuery(String url, Map<String, ?> params) {
        return buildUrl(url, params);
    }

    public static String appendParams(String url, Map<String, ?> params) {
        return buildUrl(url, params);
    }

    /** Joins a base URL and a path with one '/' between them; either may be empty. */
    public static String combine(String base, String path) {
        if (isEmpty(base)) {
            return nullToEmpty(path);
        }
        if (isEmpty(path)) {
            return base;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        boolean slashEnd = base.endsWith("/");
        boolean slashStart = path.startsWith("/");
        if (slashEnd && slashStart) {
            return base + path.substring(1);
        }
        if (!slashEnd && !slashStart) {
            return base + "/" + path;
        }
        return base + path;
    }

    /** The items joined with commas, skipping nulls. */
    public static String join(Iterable<?> items) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                if (item == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(item);
            }
        }
        return sb.toString();
    }

    /** The first URL found in the text, or "" when there is none. */
    public static String extractUrl(String text) {
        if (text == null) {
            return "";
        }
        Matcher m = URL_PATTERN.matcher(text);
        return m.find() ? m.group() : "";
    }

    /** The URL with its host (and port) replaced by the given host, such as an IP address. */
    public static String replaceHost(String url, String host) {
        if (isEmpty(url) || isEmpty(host)) {
            return url;
        }
        try {
            URI uri = new URI(url);
            String authority = uri.getRawAuthority();
            if (authority == null) {
                return url;
            }
            int at = url.indexOf(authority);
            return url.substring(0, at) + host + url.substring(at + authority.length());
        } catch (Exception e) {
            return url;
        }
    }

    /** The URL routed through the app's local media proxy. */
    public static String toProxyUrl(String url) {
        return replaceHost(url, LOCAL_PROXY);
    }

    /** The key URL of an HLS stream: the key file named beside the playlist. */
    public static String buildKeyUrl(String url, String key) {
        if (isEmpty(url) || isEmpty(key)) {
            return nullToEmpty(url);
        }
        if (key.startsWith("http://") || key.startsWith("https://")) {
            return key;
        }
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        int slash = path.lastIndexOf('/');
        return (slash >= 0 ? path.substring(0, slash + 1) : "") + key;
    }
}
