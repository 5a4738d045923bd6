/*
 * Splits a URL into three parts: its scheme plus authority as a base ending in "/", its path
 * without the leading slash, and its query parameters as a map. buildRequest puts these parts
 * together into a DownloadTag. The name and path are encoded with StringEncoder, and the query map
 * is stored as extras. Each helper returns an empty string or an empty map, and prints or swallows
 * the error, rather than throwing.
 */
package app.download.url;

import android.net.Uri;
import android.text.TextUtils;

import app.download.DownloadTag;
import app.platform.codec.StringEncoder;

import java.util.Set;
import java.util.WeakHashMap;

public class UrlUtils {

    public static String getBaseUrl(String url) {
        String thisIp = "";
        if (TextUtils.isEmpty(url)) {
            return thisIp;
        }
        try {
            Uri parse = Uri.parse(url);
            String authority = parse.getAuthority();
            if (!TextUtils.isEmpty(authority)) {
                StringBuilder builder = new StringBuilder();
                // The first match of the authority text marks where the base ends, so the
                // substring keeps the scheme and "://" in front of it.
                int indexEnd = url.indexOf(authority);
                builder.append(url.substring(0, indexEnd));
                builder.append(authority);
                builder.append("/");
                thisIp = builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return thisIp;
    }

    /**
     * Each query name maps to the value that Uri.getQueryParameter returns for it. An exception is
     * swallowed and returns whatever entries were added before it.
     */
    public static WeakHashMap<String, Object> getQueryParams(String url) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        if (TextUtils.isEmpty(url)) {
            return map;
        }
        try {
            Uri uri = Uri.parse(url);
            Set<String> names = uri.getQueryParameterNames();
            if (names == null || names.isEmpty()) {
                return map;
            }

            for (String name : names) {
                map.put(name, uri.getQueryParameter(name));
            }
        } catch (Exception e) {
        }
        return map;
    }

    /**
     * Returns null for an empty url. Otherwise the tag always gets an encoded name, an encoded
     * path (which may be empty) and a fresh copy of the query map.
     */
    public static DownloadTag buildRequest(String url) {
        if (TextUtils.isEmpty(url))
            return null;

        DownloadTag rxRequest = new DownloadTag();
        String baseUrl = getBaseUrl(url);
        rxRequest.setName(StringEncoder.encode(baseUrl));
        String pathUrl = getRelativePath(url, rxRequest.getName());
        rxRequest.setPath(StringEncoder.encode(pathUrl));
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.putAll(getQueryParams(url));
        rxRequest.setExtras(map);
        return rxRequest;
    }

    public static String getRelativePath(String url, String baseUrl) {
        String thisPath = "";
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(baseUrl) || !url.startsWith(baseUrl)) {
            return thisPath;
        }
        try {
            Uri parse = Uri.parse(url);
            String path = parse.getPath();
            if (!TextUtils.isEmpty(path)) {
                StringBuilder builder = new StringBuilder();
                // The leading slash is dropped because the base already ends with "/".
                if (path.startsWith("/")) {
                    builder.append(parse.getPath().substring(1));
                } else {
                    builder.append(path);
                }
                thisPath = builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return thisPath;
    }
}
