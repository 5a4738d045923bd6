// Stand-in for android-async-http (AsyncHttpClient, renamed e.i.a.a.HttpSender in the code): not served.
package e.i.a.a;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * Sends GET and POST requests on a background thread and reports to a {@link ResponseHandler} on
 * the main thread. A POST with files is sent as multipart form data, otherwise as a URL-encoded form.
 */
public class HttpSender {

    private static final int TIMEOUT_MS = 10000;

    public void get(final String url, final ResponseHandler handler) {
        start(new Runnable() {
            @Override
            public void run() {
                execute("GET", url, null, handler);
            }
        }, handler);
    }

    public void post(final String url, final RequestParams params, final ResponseHandler handler) {
        start(new Runnable() {
            @Override
            public void run() {
                execute("POST", url, params, handler);
            }
        }, handler);
    }

    private void start(Runnable task, ResponseHandler handler) {
        handler.sendStart();
        Thread thread = new Thread(task, "HttpSender");
        thread.setDaemon(true);
        thread.start();
    }

    private void execute(String method, String url, RequestParams params, ResponseHandler handler) {
        HttpURLConnection conn = null;
        int status = 0;
        Header[] headers = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod(method);
            if (params != null) {
                writeBody(conn, params, handler);
            }
            status = conn.getResponseCode();
            headers = headersOf(conn);
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] body = in == null ? new byte[0] : readAll(in);
            if (status >= 200 && status < 300) {
                handler.sendResult(true, status, headers, body, null);
            } else {
                handler.sendResult(false, status, headers, body, new IOException("HTTP " + status));
            }
        } catch (IOException e) {
            handler.sendResult(false, status, headers, null, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void writeBody(HttpURLConnection conn, RequestParams params, ResponseHandler handler)
            throws IOException {
        conn.setDoOutput(true);
        if (params.files.isEmpty()) {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> e : params.texts.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            return;
        }
        String boundary = "----HttpSender" + System.currentTimeMillis();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        long total = 0;
        for (File f : params.files.values()) {
            total += f.length();
        }
        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        for (Map.Entry<String, String> e : params.texts.entrySet()) {
            out.writeBytes("--" + boundary + "\r\n");
            out.write(("Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n")
                    .getBytes("UTF-8"));
            out.write(e.getValue().getBytes("UTF-8"));
            out.writeBytes("\r\n");
        }
        long written = 0;
        byte[] buffer = new byte[8192];
        for (Map.Entry<String, File> e : params.files.entrySet()) {
            out.writeBytes("--" + boundary + "\r\n");
            out.write(("Content-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                    + e.getValue().getName() + "\"\r\n").getBytes("UTF-8"));
            out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
            InputStream in = new FileInputStream(e.getValue());
            try {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    written += n;
                    handler.sendProgress((int) written, (int) Math.max(total, 1));
                }
            } finally {
                in.close();
            }
            out.writeBytes("\r\n");
        }
        out.writeBytes("--" + boundary + "--\r\n");
        out.close();
    }

    private static Header[] headersOf(HttpURLConnection conn) {
        List<Header> list = new ArrayList<Header>();
        for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
            if (e.getKey() == null) {
                continue;
            }
            for (String v : e.getValue()) {
                list.add(new BasicHeader(e.getKey(), v));
            }
        }
        return list.toArray(new Header[list.size()]);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
