package com.obdera.framework.util;

import android.text.TextUtils;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves the images of papers and lectures for offline use: each image address is fetched into the
 * local path it is mapped to. The calls block, so they run on worker threads.
 */
public class PreferenceUtils {

    private static final String TAG = "PreferenceUtils";
    private static final int TIMEOUT_MILLIS = 15000;

    /**
     * Fetches url into the file at path, replacing it; true when the whole file was written. A
     * partial file is deleted.
     */
    public static boolean downloadToFile(String url, String path) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            out.flush();
            return true;
        } catch (Exception e) {
            Logger.error(TAG, "download failed: " + url + " " + e);
            closeQuietly(out);
            out = null;
            file.delete();
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static boolean downloadFile(String url, String path) {
        return downloadToFile(url, path);
    }

    public static boolean download(String url, String path) {
        return downloadToFile(url, path);
    }

    public static boolean downloadGifImage(String url, String path) {
        return downloadToFile(url, path);
    }

    /** Saves the image at url to its local path (an entry of an image address map). */
    public static boolean saveDataToFile(String url, String path) {
        return downloadToFile(url, path);
    }

    public static boolean put(String url, String path) {
        return downloadToFile(url, path);
    }

    public static boolean putString(String url, String path) {
        return downloadToFile(url, path);
    }

    /** True for a local image, or a remote one while the network is up. */
    public static boolean canLoadImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return true;
        }
        return NetworkUtil.isNetworkAvailable(BaseVolleyApplication.appContext);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
