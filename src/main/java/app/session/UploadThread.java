/*
 * Runs the first upload stage off the UI thread. It posts the uploader's logFile as
 * multipart/form-data with signed form fields and reads the first line of the reply. When the code
 * is "1" and parseResult yields an address, it passes that address to ErrorLogUploader.upload.
 * Every failure, whether I/O, timeout, bad code or empty address, sends message 105 to the
 * uploader's handler and clears ErrorLogUploader.uploading so a later uploadPending can start
 * again. logFile must be set before start, as uploadPending does.
 */
package app.session;

import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * 上传错误日志的工作线程
 */
class UploadThread extends Thread{
    final ErrorLogUploader uploader;
    /**
     * 上传错误日志工作线程
     */
    UploadThread(ErrorLogUploader uploader){
        this.uploader=uploader;
    }

    @Override
    public void run() {

        // 上传错误日志文件到服务器
        String time = DateUtil.getCurrentTime();
        // Only spaces are escaped for the query string; the pkey hash is taken over the unescaped
        // time.
        String timeTmp = time.replace(" ", "%20");
        String url = "http://manage.example/analysisApi/upload/getUploadFile.shtm?"
                + "pkey="
                + Md5Util.md5Utf8(time + "<PKEY_SALT>")
                + "&" 
                + "time="
                + timeTmp;
        HttpClient httpClient = new DefaultHttpClient();
        ClientConnectionManager mgr = httpClient.getConnectionManager();
        mgr.closeIdleConnections(20, TimeUnit.SECONDS);

        String serverResponse = "";
        try {
            URL u = new URL(url);
            HttpURLConnection con = (HttpURLConnection) u.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            // A 6 s connect timeout or a 25 s read timeout throws into the outer catch, which
            // reports failure.
            con.setConnectTimeout(6 * 1000);
            con.setReadTimeout(25 * 1000);
            con.setRequestMethod("POST");
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Charset", "UTF-8");
            // This boundary must match the one written before every part and in the closing
            // marker; changing one copy alone breaks the body.
            con.setRequestProperty("Content-Type", "multipart/form-data" + "; boundary=" + "---------------------------239738083042818571953359096");
            StringBuilder sb = new StringBuilder();
            Map<String, String> params = new HashMap<String, String>();

            // 设置上传参数
            String time1 = DateUtil.formatDate(new Date());
           
            // 产品代号
            params.put("origin", "<ORIGIN_CODE>");
            params.put("time", time1);
            // Uses its own timestamp, separate from the one in the URL, and is hashed by
            // md5Truncated with length 16.
            String secureCodeStr = "<SECURE_CODE_SALT>" + "<ORIGIN_CODE>" + time1;
            String secureCode = Md5Util.md5Truncated(secureCodeStr, 16);// 安全验证码
            params.put("securecode", secureCode);
            Random random = new Random();
            // nextLong can be negative, so this field may begin with a minus sign.
            long random_num = random.nextLong();
            params.put("random", String.valueOf(random_num));

            // Each field becomes a part made of --boundary, CRLF, a Content-Disposition header, a
            // blank line, the value and CRLF; because params is a HashMap, the field order is not
            // fixed.
            for (Map.Entry<String, String> entry2 : params.entrySet()) {
                sb.append("--");
                sb.append("---------------------------239738083042818571953359096");
                sb.append("\r\n");
                sb.append("Content-Disposition: form-data; name=\"" + entry2.getKey() + "\"\r\n\r\n");
                sb.append(entry2.getValue());
                sb.append("\r\n");
            }
            // 绑定文件
            DataOutputStream outStream = new DataOutputStream(con.getOutputStream());
            outStream.write(sb.toString().getBytes());
            StringBuilder sb1 = new StringBuilder();
            sb1.append("--");
            sb1.append("---------------------------239738083042818571953359096");
            sb1.append("\r\n");
            // The file part's name and filename are fixed and do not follow the real log file
            // name.
            sb1.append("Content-Disposition: form-data; name=\"hello\"; filename=\"a.txt\"" + "\r\n" + "Content-Type: text/plain\r\n\r\n");
            // writeBytes keeps only the low byte of each char, which suits these ASCII header
            // lines.
            outStream.writeBytes((sb1.toString()));


            InputStream in;
            in = new FileInputStream(uploader.logFile.getAbsolutePath());
            // Copies in 1024-byte chunks and writes only the n bytes each read returns, so the
            // last partial chunk is not padded.
            byte[] b = new byte[1024];
            int n;
            try {
                while ((n = in.read(b)) != -1) {
                    outStream.write(b, 0, n);
                }
            } finally {
                // Closed in finally so the log file is released even when writing to the
                // connection fails.
                in.close();
            }
            // 添加结尾字符串
            outStream.writeBytes("\r\n");

            // 写上结尾标志
            outStream.writeBytes("--" + "---------------------------239738083042818571953359096" + "--" + "\r\n");

            outStream.flush();

            try {
                InputStream inputStream = con.getInputStream();
                InputStreamReader isr = new InputStreamReader(inputStream,
                        "utf-8");
                BufferedReader reader = new BufferedReader(isr);
                // Only the first line of the reply is read and parsed.
                serverResponse = reader.readLine();
                reader.close();
            } finally {
                // Runs even if reading fails, so the stream is closed and the connection released
                // before the exception reaches the outer catch.
                outStream.close();
                con.disconnect();
            }

            JSONObject jsonObj = new JSONObject(serverResponse);
            // optString yields an empty string for a missing code, so a reply without one counts
            // as failure.
            String code = jsonObj.optString("code");
            if (code == null || !"1".equals(code.trim())) {// 上传日志文件到服务器失败
                 uploader.handler.sendEmptyMessage(105);
                 ErrorLogUploader.uploading = false;
                return;
            }
            // parseResult parses the same reply again to extract the result field.
            String fileurl = uploader.parseResult(serverResponse);
            Logger.debug("UploadLog", "fileurl = " + fileurl);
            if (StringUtils.isNotEmpty(fileurl)) {
                uploader.upload(fileurl);
            } else {
                 uploader.handler.sendEmptyMessage(105);// 上传日志文件到服务器失败
                ErrorLogUploader.uploading = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
             uploader.handler.sendEmptyMessage(105);// 上传日志文件到服务器失败
            ErrorLogUploader.uploading = false;
        }

    }

}
