package com.obdera.accmobile.report.util;

import com.obdera.framework.util.AppInfoUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpFetcher {
    private static final String TAG = "c";

    /**
     * Fetches the body of uri with a GET and returns it as text, each line followed by "\n";
     * returns "" for a null uri or when the single retry also fails.
     */
    public String download(String uri) {
        return download(uri, 0);
    }

    /** retryCount is how many times this call has already been retried. */
    private String download(String uri, int retryCount) {
        if (uri == null) {
            return "";
        }
        // 从网络获取
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(uri);
            conn = (HttpURLConnection) url.openConnection();
            conn.addRequestProperty("authorization",
                    AppInfoUtils.getAuthorization());
            // Both timeouts are 10000 ms, so a stalled attempt ends within about 10 s per phase.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            reader = new BufferedReader(new InputStreamReader(
                    conn.getInputStream(), "UTF-8"));
            StringBuffer sbf = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                sbf.append(line);
                sbf.append("\n");
            }
            return sbf.toString();
        } catch (MalformedURLException e) {
            // uri is already known non-null here because of the first check, so only the second
            // return can run.
            if (uri == null) {
                return TAG + ":getRequest(),参数url为null!";
            }
            return TAG + ":" + e.toString();
        } catch (IOException e) {
            // 失败后重试一次
            if (retryCount > 0) {
                return "";
            }
            return download(uri, retryCount + 1);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
