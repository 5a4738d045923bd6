/*
 * Uploads a recorded audio file as a hand-built multipart/form-data POST over HttpURLConnection,
 * then passes the response body to the callback. The target URL is the "fileServerUrl" entry of
 * params, which is removed from the map; the remaining entries become text fields. The file is
 * sent last as part "media" with type audio/amr. The method runs synchronously on the calling
 * thread, and UploadThread calls it off the main thread. Any exception, including a missing URL or
 * file, ends in callback.onError with a fixed message.
 */
package app.question.submit;

import app.callback2.DataCallback;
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

public class AudioUploader {
    /**
     * params must be mutable and contain "fileServerUrl"; new URL(null) throws
     * MalformedURLException, which lands in the catch below.
     */
    public static void uploadAudio(String audioPath,Map<String,String> params,DataCallback<String>callback){
        Logger.debug("AskImagePostProvider", "AskImagePostProvider");
        HttpURLConnection conn = null;
        try {
            URL uploadUrl  = new URL(params.get("fileServerUrl"));
            // Removed before the fields are written, so the upload address is not also sent as a
            // form field.
            params.remove("fileServerUrl");
            conn = (HttpURLConnection)uploadUrl.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // Timeouts are in milliseconds: 6 seconds to connect and 25 seconds for each read.
            conn.setConnectTimeout(6000);//设置连接超时时间
            conn.setReadTimeout(25000);//设置读取超时时间
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            //设置边界
            String BOUNDARY = "---------------------------" + "239738083042818571953359096";
            // Every part below starts with "--" plus this boundary, and the body ends with "--",
            // the boundary and "--".
            conn.setRequestProperty("Content-Type", "multipart/form-data"+ "; boundary=" + BOUNDARY);

            StringBuilder formFields = new StringBuilder();

            // One part per remaining entry, in the map's iteration order; e.g. time=123 becomes
            // --BOUNDARY, CRLF, Content-Disposition: form-data; name="time", two CRLFs, 123, CRLF.
            for(Map.Entry<String,String> entry  : params.entrySet()){
                formFields.append("--");
                formFields.append(BOUNDARY);
                formFields.append("\r\n");
                formFields.append("Content-Disposition: form-data; name=\""+entry.getKey()+
                        "\"\r\n\r\n");
                formFields.append(entry.getValue());
                formFields.append("\r\n");

            }
            DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
            // getBytes() with no argument encodes with the platform default charset.
            outStream.write(formFields.toString().getBytes());
            // The part always uses this file name, whatever the file on disk is called.
            String fileName = "a.amr";
            StringBuilder filePartHeader = new StringBuilder();
            filePartHeader.append("--");
            filePartHeader.append(BOUNDARY);
            filePartHeader.append("\r\n");
            filePartHeader.append("Content-Disposition: form-data; name=\"media\"; filename=\"" + fileName + "\"\r\n");
            filePartHeader.append("Content-Type: audio/amr\r\n");
            filePartHeader.append("\r\n");
            outStream.writeBytes(filePartHeader.toString());

            File  file = new File(audioPath);

            FileInputStream fis = new FileInputStream(file);
            try {
            byte[] buffer = new byte[1024];
            int len = 0;
            fis.available();
            // Copies the file in 1 KB chunks, so the whole file is never held in memory.
            while((len = fis.read(buffer)) != -1){
                outStream.write(buffer, 0, len);

            }
            } finally {
                fis.close();
            }

            // This CRLF ends the file part before the closing boundary.
            outStream.writeBytes("\r\n");
            outStream.writeBytes("--" + BOUNDARY + "--" + "\r\n");
            outStream.flush();
            fis.close();

            long startSeconds = System.currentTimeMillis()/1000;
            // getResponseCode waits for the server's reply, so the elapsed time logged next
            // measures the server response in whole seconds.
            Logger.info("checkBill", "ResposneCode="+conn.getResponseCode());
            long codeSeconds = System.currentTimeMillis()/1000;
            Logger.info("checkBill", "响应时间1：" + (codeSeconds-startSeconds) + "秒");
            InputStream is = null;
            // For any status other than 200 the body is read from the error stream, and it still
            // goes to onData rather than onError.
            if(conn.getResponseCode() == 200){
                is = conn.getInputStream();

                long streamSeconds = System.currentTimeMillis()/1000;
                Logger.info("checkBill", "响应时间2：" + (streamSeconds-startSeconds) + "秒");
            }else{

                long streamSeconds = System.currentTimeMillis()/1000;
                Logger.info("checkBill", "响应时间3(异常)" + (streamSeconds-startSeconds) + "秒");

                is = conn.getErrorStream();
            }
            InputStreamReader isr = new InputStreamReader(is,"utf-8");
            BufferedReader br = new BufferedReader(isr);
            StringBuffer responseText = new StringBuffer();
            String line = null;
            // Lines are joined with no separator, so line breaks in the body are dropped.
            while((line = br.readLine()) != null){
                responseText.append(line);
            }
            String result = responseText.toString();

            is.close();
            isr.close();
            br.close();
            conn.disconnect();

            Logger.info("checkBill", result);
            callback.onData(result);
        } catch (Exception e) {
            Logger.error("upload", "上传语音异常" + e.getMessage());
            if (conn != null) {
                conn.disconnect();
            }
            callback.onError("上传语音异常");
            e.printStackTrace();
        }
    }
}
