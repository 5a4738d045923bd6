package com.obdera.player.util;

import android.net.Uri;
import android.text.TextUtils;

import com.obdera.framework.util.ConfigManager;

/**
 * Addresses of lecture audio: the site's domain from the settings, a play address moved onto
 * another domain (the fallback when the first address fails), and the address of a lecture's
 * audio on the course server by its id.
 */
public class AudioUrlUtil {

    private AudioUrlUtil() {
    }

    /**
     * The site's domain from the settings ("domain", e.g. "@example.com"), without the "@".
     */
    public static String getDomain() {
        String domain = ConfigManager.getInstance().getProperty("domain");
        if (domain == null) {
            return "";
        }
        return domain.startsWith("@") ? domain.substring(1) : domain;
    }

    /**
     * The address with its host's domain (the last two labels) replaced by the given one; the
     * subdomain, path and query stay. An empty domain or an address without host is returned as is.
     */
    public static String replaceDomain(String url, String domain) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(domain)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return url;
        }
        String[] labels = host.split("\\.");
        String newHost = labels.length > 2
                ? TextUtils.join(".", java.util.Arrays.copyOfRange(labels, 0, labels.length - 2)) + "." + domain
                : domain;
        String authority = uri.getPort() > 0 ? newHost + ":" + uri.getPort() : newHost;
        return uri.buildUpon().encodedAuthority(authority).build().toString();
    }

    /**
     * The address of a lecture's audio on the course server ("courseapi"), by the lecture's id.
     */
    public static String buildUrl(String id) {
        String server = ConfigManager.getInstance().getProperty("courseapi");
        if (server == null) {
            server = "";
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + "/audio/" + Uri.encode(id == null ? "" : id) + ".mp3";
    }

    /**
     * The address made playable: trimmed, spaces encoded, and moved onto the given domain when
     * one is given (null keeps its host).
     */
    public static String formatUrl(String url, String domain) {
        if (url == null) {
            return null;
        }
        String formatted = url.trim().replace(" ", "%20");
        return TextUtils.isEmpty(domain) ? formatted : replaceDomain(formatted, domain);
    }
}
