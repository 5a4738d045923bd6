/*
 * Sends one local file plus form fields to a file server as a multipart/form-data POST. It reports
 * percentage progress while the file bytes are written, then passes the full response text, or a
 * failure, to the callback. The server address travels in the params map under fileServerUrl and
 * is taken out before the fields are written. Every exception inside the method, including one
 * thrown by the callback's onSuccess, ends in callback.onFailure.
 */
package com.obdera.accmobile.face.upload;

import com.obdera.framework.log.Logger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class FileUploader {
    private static final String TWO_HYPHENS = "--";
    /**
     * Separator between multipart parts; it must match the boundary named in the Content-Type
     * header, and the closing marker is two hyphens, this value, then two hyphens.
     */
    private static final String BOUNDARY = "---------------------------239738083042818571953359096";

    /**
     * Android上传文件到服务端
     *
     * @param filePath  需要上传的文件的路径
     * @param params    请求参数 key为参数名
     * @param listener  监听器，监听上传状态
     * @param callback  回调，接收上传结果
     */
    public static void upload(String filePath, Map<String, String> params, ProgressCallback<Long> listener,
                              UploadCallback<String> callback) {

        try {
            URL url = new URL(params.get("fileServerUrl"));
            // Removed so the address is not sent as a form field; the caller's map is changed. A
            // missing entry makes new URL throw, which ends in onFailure.
            params.remove("fileServerUrl");
            HttpURLConnection connection;
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setConnectTimeout(6000);
            connection.setReadTimeout(25000);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Content-Type", "multipart/form-data" + "; boundary=" + BOUNDARY);
            StringBuilder sb = new StringBuilder();

            // Each entry becomes one text part: boundary line, Content-Disposition header naming
            // the field, blank line, value.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append("--");
                sb.append(BOUNDARY);
                sb.append("\r\n");
                sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + "\r\n\r\n");
                sb.append(entry.getValue());
                sb.append("\r\n");
            }

            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
            dos.write(sb.toString().getBytes());

            // The file part's field name and filename are fixed, and its content type is always
            // image/jpeg whatever the file holds.
            String hello = TWO_HYPHENS + BOUNDARY + "\r\n" + "Content-Disposition: form-data; name=\"hello\"; filename=\""
                    + "a.jpg" + "\"\r\n"
                    + "Content-Type: image/jpeg" + "\r\n\r\n";
            dos.writeBytes(hello);
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            try {
            byte[] buffer = new byte[1024];
            int len = 0;
            long count = 0;
            long dataSize = fis.available();
            while ((len = fis.read(buffer)) != -1) {
                count += len;
                dos.write(buffer, 0, len);
                // Percentage is bytes written so far over the size from available(); for example
                // 512 of 2048 bytes gives 25. The index argument is always 0.
                listener.onProgress((long) ((count / (float) dataSize) * 100), 0);
            }
            dos.writeBytes("\r\n");
            // The closing boundary ends the multipart body, so the server can tell where the last
            // part stops.
            dos.writeBytes(TWO_HYPHENS + BOUNDARY + TWO_HYPHENS + "\r\n");
            dos.flush();
            } finally {
                fis.close();
            }
            InputStream is;
            long startTime = System.currentTimeMillis() / 1000;
            Logger.info("checkBill", "ResposneCode=" + connection.getResponseCode());
            Logger.info("checkBill", "响应时间1：" + (System.currentTimeMillis() / 1000 - startTime) + "秒");
            // A non-200 status still reads a body, from the error stream, and still reaches
            // onSuccess, so callers must inspect the text.
            if (connection.getResponseCode() == 200) {
                is = connection.getInputStream();
                Logger.info("checkBill", "响应时间2：" + (System.currentTimeMillis() / 1000 - startTime) + "秒");
            } else {
                Logger.info("checkBill", "响应时间3(异常)" + (System.currentTimeMillis() / 1000 - startTime) + "秒");
                is = connection.getErrorStream();
            }
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String response;
            try {
            String line;
            StringBuffer buffer2 = new StringBuffer();
            // Lines are joined without line breaks.
            while ((line = br.readLine()) != null) {
                buffer2.append(line);
            }
            response = buffer2.toString();
            } finally {
                //关闭所有打开的流对象
                is.close();
                isr.close();
                br.close();
                connection.disconnect();
            }
            Logger.info("人脸识别上传图片成功", response);
            callback.onSuccess(response);
        } catch (Exception e) {
            Logger.error("upload", "人脸识别上传图片异常" + e.getMessage());
            callback.onFailure();
            e.printStackTrace();
        }
    }
}
