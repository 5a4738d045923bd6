/*
 * Uploads one image with the same hand-built multipart POST as the audio uploader. "fileServerUrl"
 * in params gives the target and is removed from the map; the other entries become text fields.
 * The file is sent as part "hello", named a.jpg, with type image/jpeg. The response body for any
 * status goes to callback.onData; any exception goes to callback.onError with a fixed message. The
 * method runs synchronously and is started from UploadThread.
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

public class ImageUploader {
    /**
     * The caller's map is changed: it must be mutable and must contain "fileServerUrl".
     */
    public static void uploadImage(String imagePath,Map<String,String> params,DataCallback<String>callback){
        Logger.debug("AskImagePostProvider", "AskImagePostProvider");
        try {
            URL uploadUrl  = new URL(params.get("fileServerUrl"));
            params.remove("fileServerUrl");
            // Declared inside the try, so the outer catch cannot reach it; the inner handlers
            // below do the cleanup.
            HttpURLConnection conn = (HttpURLConnection)uploadUrl.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(6000);//设置连接超时时间
            conn.setReadTimeout(25000);//设置读取超时时间
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            //设置边界
            String BOUNDARY = "---------------------------" + "239738083042818571953359096";
            conn.setRequestProperty("Content-Type", "multipart/form-data"+ "; boundary=" + BOUNDARY);

            StringBuilder formFields = new StringBuilder();

            // Each entry becomes one text part, written in the map's iteration order.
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
            outStream.write(formFields.toString().getBytes());
            String fileName = "a.jpg";
            StringBuilder filePartHeader = new StringBuilder();
            filePartHeader.append("--");
            filePartHeader.append(BOUNDARY);
            filePartHeader.append("\r\n");
            // The part name and file name are fixed; only the bytes come from imagePath.
            filePartHeader.append("Content-Disposition: form-data; name=\"hello\"; filename=\"" + fileName + "\"\r\n");
            filePartHeader.append("Content-Type: image/jpeg\r\n");
            filePartHeader.append("\r\n");
            outStream.writeBytes(filePartHeader.toString());

            File  file = new File(imagePath);

            // A missing file throws FileNotFoundException here, before the inner try, and the
            // exception goes straight to the outer catch.
            FileInputStream fis = new FileInputStream(file);
            try {
            byte[] buffer = new byte[1024];
            int len = 0;
            fis.available();
            // Streams the file in 1 KB chunks.
            while((len = fis.read(buffer)) != -1){
                outStream.write(buffer, 0, len);

            }

            // The closing boundary is written inside the try, so a write failure here also closes
            // the file and the connection.
            outStream.writeBytes("\r\n");
            outStream.writeBytes("--" + BOUNDARY + "--" + "\r\n");
            outStream.flush();
            } catch (Exception ex) {
                fis.close();
                conn.disconnect();
                throw ex;
            }
            fis.close();

            long startSeconds = System.currentTimeMillis()/1000;
            // Blocks until the reply arrives; the timings are logged in whole seconds.
            Logger.info("checkBill", "ResposneCode="+conn.getResponseCode());
            long codeSeconds = System.currentTimeMillis()/1000;
            Logger.info("checkBill", "响应时间1：" + (codeSeconds-startSeconds) + "秒");
            InputStream is = null;
            // A non-200 reply is read from the error stream but is still delivered through onData.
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
            String result;
            try {
            StringBuffer responseText = new StringBuffer();
            String line = null;
            while((line = br.readLine()) != null){
                responseText.append(line);
            }
            result = responseText.toString();
            } finally {
                is.close();
                isr.close();
                br.close();
                conn.disconnect();
            }

            Logger.info("checkBill", result);
            callback.onData(result);
        } catch (Exception e) {
            Logger.error("upload", "上传图片异常" + e.getMessage());
            callback.onError("上传图片异常");
            e.printStackTrace();
        }
    }
}
