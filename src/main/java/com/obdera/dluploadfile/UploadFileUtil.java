/*
 * Uploads one file to a server as a multipart/form-data POST and reports progress and the outcome
 * as an RxJava stream. The single static method builds the form-field parts from the params map
 * and a header for the file part, then streams the file in fixed-size chunks behind them. It then
 * reads the reply as a JSON array and takes the url of its first element. The running UploadResult
 * lives for one subscription: progress events copy its values into new objects, and the same
 * instance carries the final url or the error. The work runs on the io scheduler and results
 * arrive on the Android main thread.
 */
package com.obdera.dluploadfile;

import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadFileUtil {
    private static final String TAG = "UploadFileUtil";

    /**
     * 文件上传
     **/
    public static Observable<UploadResult> upload(final String fileServerUrl, final Map<String, String> params, final File file, final String suffix) {
        // Each subscription opens its own connection and emits zero or more progress results, then
        // one final result, then onComplete. Failures inside the try become a result with the
        // error flag set rather than an onError call.
        return Observable.create(new ObservableOnSubscribe<UploadResult>() {
            @Override
            public void subscribe(ObservableEmitter<UploadResult> emitter) throws Exception {
                // Each progress onNext gets its own UploadResult. This instance holds the running
                // state and is emitted only with the final result or the error.
                UploadResult uploadResult = new UploadResult();
                uploadResult.setTag(file.getName());
                uploadResult.setContentLength(file.length());
                URL url = new URL(fileServerUrl);
                HttpURLConnection con = null;
                DataOutputStream ds;
                FileInputStream fis = null;
                InputStream in = null;
                InputStreamReader reader = null;
                BufferedReader bufferedReader = null;
                try {
                    con = (HttpURLConnection) url.openConnection();
                    con.setDoInput(true); // 允许输入流，即允许下载
                    con.setDoOutput(true); // 允许输出流，即允许上传
                    con.setUseCaches(false); // 不使用缓冲
                    // Connecting may take up to 6 seconds, and each read of the response up to 25
                    // seconds.
                    con.setConnectTimeout(6000);
                    con.setReadTimeout(25000);
                    con.setRequestMethod("POST");
                    con.setRequestProperty("Connection", "Keep-Alive");
                    con.setRequestProperty("Charset", "UTF-8");
                    // The body delimiters below write this boundary with a leading "--". The
                    // file-part delimiters spell that form out in full, so changing this value
                    // means changing those literals too.
                    String boundary = "---------------------------239738083042818571953359096";
                    con.setRequestProperty("Content-Type",
                            "multipart/form-data; boundary=" + boundary);
                    StringBuilder contentBody = new StringBuilder();
                    // Each map entry becomes one text part with its value written as-is. An empty
                    // map produces no field parts, so the body starts directly with the file part.
                    for (Map.Entry<String, String> entry : params.entrySet()) {// 构建表单字段内容
                        contentBody.append("--").append(boundary).append("\r\n");
                        contentBody.append("Content-Disposition: form-data; name=\"")
                                .append(entry.getKey()).append("\"\r\n\r\n");
                        contentBody.append(entry.getValue()).append("\r\n");
                    }
                    StringBuilder fileHeader = new StringBuilder();
                    fileHeader.append("-----------------------------239738083042818571953359096").append("\r\n");
                    // The part name is the file's absolute path. The filename is the bare name
                    // when suffix is null or empty, otherwise the absolute path plus the suffix,
                    // e.g. /sdcard/a with ".jpg" gives "/sdcard/a.jpg".
                    fileHeader.append("Content-Disposition: form-data; name=\"").append(file.getAbsoluteFile()).append("\"; filename=\"").append(TextUtils.isEmpty(suffix) ? file.getName() : file.getAbsoluteFile() + suffix).append("\"").append("\r\n");
                    fileHeader.append("Content-Type: application/octet-stream").append("\r\n");
                    fileHeader.append("\r\n");
                    // The field parts are encoded with the platform default charset and the file
                    // header with UTF-8. The declared length is summed from these same arrays, so
                    // it matches the bytes written either way.
                    byte[] head = contentBody.toString().getBytes();
                    byte[] fileHead = fileHeader.toString().getBytes("UTF-8");
                    byte[] tail = ("\r\n" + "-----------------------------239738083042818571953359096--\r\n").getBytes();
                    // The declared total must equal the bytes actually sent. The file must
                    // therefore keep the size read here until the loop ends, or the request fails
                    // and ends in the catch.
                    con.setFixedLengthStreamingMode(head.length + fileHead.length + file.length() + tail.length);
                    OutputStream os = con.getOutputStream();
                    ds = new DataOutputStream(os);
                    ds.write(head);
                    ds.write(fileHead);
                    // 取得要上传文件的FileInputStream
                    fis = new FileInputStream(file);

                    // Each 2048-byte chunk read produces one progress event.
                    int bufferSize = 2048;
                    byte[] buffer = new byte[bufferSize];
                    int length;
                    long uploadedLength = 0;
                    // 读取文件
                    fis.available();
                    while ((length = fis.read(buffer)) != -1) {
                        uploadedLength += length;
                        // The percentage is rounded half-up to two places. For example, a
                        // 3000-byte file gives 2048/3000*100 = 68.27 after the first read and
                        // 100.0 after the second. An empty file never enters the loop, so it emits
                        // no progress.
                        double finishProgress = new BigDecimal((double) uploadedLength / file.length() * 100).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        Log.d(TAG, "upload: finishProgress " + finishProgress);
                        // After disposal the loop still sends the whole file; only the events
                        // stop.
                        if (!emitter.isDisposed()) {
                            uploadResult.setUploadedLength(uploadedLength);
                            uploadResult.setProgress(finishProgress);
                            // Events are handed to the main thread asynchronously. A fresh object
                            // keeps the io thread's later updates to the running instance from
                            // changing an event before it is read.
                            UploadResult progressResult = new UploadResult();
                            progressResult.setTag(file.getName());
                            progressResult.setContentLength(file.length());
                            progressResult.setUploadedLength(uploadedLength);
                            progressResult.setProgress(finishProgress);
                            emitter.onNext(progressResult);
                        }
                        // The event for a chunk is emitted before that chunk is written.
                        ds.write(buffer, 0, length);
                    }
                    ds.write(tail);
                    ds.flush();
                    fis.close();
                    // The start time is whole seconds, so the logged response times are truncated
                    // to seconds.
                    long startTime = System.currentTimeMillis() / 1000;
                    int responseCode = con.getResponseCode();

                    Log.i(TAG, "ResponseCode=" + responseCode);
                    Log.i(TAG, "响应时间1：" + (System.currentTimeMillis() / 1000 - startTime) + "秒");
                    // Only 200 counts as success; any other code reads the error stream. Both
                    // bodies then go through the same JSON parsing.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        in = con.getInputStream();
                        Log.i(TAG, "响应时间2：" + (System.currentTimeMillis() / 1000 - startTime) + "秒");
                    } else {
                        in = con.getErrorStream();
                        Log.i(TAG, "响应时间3(异常)" + (System.currentTimeMillis() / 1000 - startTime) + "秒");
                    }
                    // 成功和失败的响应都按 JSON 数组解析
                    reader = new InputStreamReader(in, "utf-8");
                    bufferedReader = new BufferedReader(reader);
                    StringBuilder responseText = new StringBuilder();
                    String readLine;
                    // readLine drops line breaks, so a multi-line JSON reply is joined into one
                    // line, which still parses.
                    while ((readLine = bufferedReader.readLine()) != null) { // 判断资源是否读取完成
                        responseText.append(readLine);
                    }
                    String s = responseText.toString();
                    in.close();
                    reader.close();
                    bufferedReader.close();
                    con.disconnect();
                    // The reply must be a non-empty JSON array; anything else throws and becomes
                    // an error result. optString yields an empty string when "url" is absent, so
                    // isFinished then stays false.
                    JSONArray jsonArray = new JSONArray(s);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    String fileUrl = jsonObject.optString("url");
                    // The final result reuses the running instance, so it keeps the uploaded
                    // length and progress of the last chunk.
                    if (!emitter.isDisposed()) {
                        uploadResult.setFileUrl(fileUrl);
                        emitter.onNext(uploadResult);
                        emitter.onComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "subscribe: catch");
                    // An error is reported as a normal item with the error flag and the exception
                    // message, so subscribers must check isError. Nothing is emitted if the
                    // subscriber has already disposed.
                    if (!emitter.isDisposed()) {
                        uploadResult.setError(true);
                        uploadResult.setErrorMsg(e.getMessage());
                        emitter.onNext(uploadResult);
                        emitter.onComplete();
                    }
                } finally {
                    Log.i(TAG, "subscribe: finally");
                    // The finally block closes whatever was opened before an exception, including
                    // objects already closed on the success path.
                    if (null != fis) {
                        fis.close();
                    }
                    if (null != in) {
                        in.close();
                    }
                    if (null != reader) {
                        reader.close();
                    }
                    if (null != bufferedReader) {
                        bufferedReader.close();
                    }
                    if (null != con) {
                        con.disconnect();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
