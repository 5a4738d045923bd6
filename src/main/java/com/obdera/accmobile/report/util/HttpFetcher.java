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
    private int retryCount = 0;

    /**
     * Fetches the body of uri with a GET and returns it as text, each line followed by "\n";
     * returns "" for a null uri or once a retry has been used.
     */
    public String download(String uri) {
        // retryCount is never reset, so after one IOException every later call on this instance
        // returns "" at once.
        if (retryCount > 0 || uri == null) {
            return "";
        }
        // 从网络获取
        HttpURLConnection conn;
        try {
            URL url = new URL(uri);
            conn = (HttpURLConnection) url.openConnection();
            conn.addRequestProperty("authorization",
                    AppInfoUtils.getAuthorization());
            // Both timeouts are 10000 ms, so a stalled attempt ends within about 10 s per phase.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(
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
            retryCount++;
            return download(uri);
        }
    }
}
