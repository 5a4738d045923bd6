/*
 * Downloads one file identified by a DownloadIndex, extending the shared download2 task and
 * reporting to a MessageHandler. When onFileChecked is called, the task asks an API for server
 * IPs, using a separate endpoint for zip files, with a time-based MD5 key and, in school mode,
 * school and site ids. ResponseObserver hands the reply to parseIpResponse, which fills ipQueue
 * and calls connectNextIp. That method swaps the URL's host for the next IP and queries the file
 * size; DownloadCallback moves to the following IP on failure and clears the queue on success.
 * Progress, completion and errors go out as messages 5, 8 and -1, each tagged with the index.
 */
package com.obdera.dldownload.download.down;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.obdera.accmobile.scan.util.Md5Utils;
import com.obdera.accmobile.util2.DateUtils2;
import com.obdera.framework.util.MessageHandler;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.log.Logger;
import app.download.DownloadFile;
import app.download.DownloadIndex;
import app.download.DownloadTag;
import app.download.url.UrlUtils;

import com.obdera.dlnet.EncryptedRxRequest;
import com.obdera.dlnet.RxRequestBuilder;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingDeque;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class DownloadTask extends app.download2.DownloadTask {
    private static final String TAG = "DownloadService";

    /**
     * Reused by every outgoing message: each send builds a fresh map and stores it here.
     */
    private Map<String, Object> params = null;
    /**
     * Shared with DownloadCallback, which clears it on success, and with parseIpResponse, which
     * refills it; it is unbounded, so put never blocks.
     */
    LinkedBlockingDeque<String> ipQueue = new LinkedBlockingDeque<>();
    /**
     * Set by ResponseObserver.onSubscribe for the IP request.
     */
    Disposable disposable;
    private boolean schoolMode = false;
    private String schoolId = "";
    private String siteId = "";
    private DownloadIndex downloadIndex;
    private MessageHandler handler;

    public DownloadTask(Context context, MessageHandler handler,
                        String url, String saveDirectory,
                        int threads, String fileName, DownloadIndex downloadIndex,
                        DownloadFile downloadFile, boolean schoolMode, String schoolId, String siteId) {
        this.context = context;
        this.downloadIndex = downloadIndex;
        this.handler = handler;
        this.taskInfo = downloadFile;
        this.url = url;
        this.savePath = saveDirectory;
        this.schoolMode = schoolMode;
        this.schoolId = schoolId;
        this.siteId = siteId;
        this.fileName = fileName;
        this.threadCount = threads;

    }


    /***
     * 发送错误消息
     **/
    private void sendError(int type) {
        if (handler != null) {
            // Errors are only sent when a handler exists; the map carries errorType and goes out
            // with what = -1.
            params = new WeakHashMap<>();
            params.put("errorType", type);
            sendMessage(params, -1);
        }
    }

    // 发送进度
    private void sendProgress() {
        params = new HashMap<>();
        params.put("downloadSize", completedBytes);
        params.put("size", getTotalSize());
        params.put("percent", percent);
        sendMessage(params, 5);
    }

    @Override
    public boolean onFileChecked(String fileType, boolean isRange) {

        // A type containing ".zip" selects the zip IP endpoint; isRange is returned unchanged.
        isZipFile = fileType.contains(".zip");
        if (fileType.contains(".zip")) {
            requestServerIp(true);
        } else {
            requestServerIp(false);
        }
        return isRange;
    }

    @Override
    public void onProgress() throws Exception {
        // Progress message 5 is skipped while one is still pending, so at most one waits in the
        // queue; it is also skipped while paused and at 100 percent.
        if (!paused && !handler.hasMessages(5) && percent < 100) {
            sendProgress();
        }
        // Once completedBytes reaches the total size, message 8 reports completion with the final
        // sizes.
        if (completedBytes >= getTotalSize()) {
            params = new HashMap<>();
            params.put("downloadSize", completedBytes);
            params.put("size", getTotalSize());
            sendMessage(params, 8);
        }
    }

    @Override
    public void onPause(int code) {
        sendError(code);
    }

    @Override
    public void onReady() {
        // Sends an initial progress message 5 unless one is already pending.
        if (!handler.hasMessages(5)) {
            params = new HashMap<>();
            params.put("downloadSize", completedBytes);
            params.put("size", getTotalSize());
            params.put("percent", percent);
            sendMessage(params, 5);
        }
    }

    @Override
    public void onError(int code) {
        sendError(code);
    }

    private boolean isZipFile;

    private void requestServerIp(boolean fileType) {
        String time = DateUtils2.format(new Date());
        // The key is the MD5 of "1", the formatted time and a fixed suffix; the same time string
        // is sent next to it, and random adds a fresh value to each request.
        String pkey = Md5Utils.md5("1" + time + "PKEY_SALT_PLACEHOLDER");

        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
        weakHashMap.put("time", time);
        weakHashMap.put("pkey", pkey);
        weakHashMap.put("platformSource", "1");
        weakHashMap.put("random", String.valueOf(new Random().nextLong()));

        // School and site ids are added only in school mode and only when taskInfo is set.
        if (taskInfo != null && schoolMode) {
            weakHashMap.put("schoolID", schoolId);
            weakHashMap.put("siteID", siteId);
            weakHashMap.put("down", "1");
        }

        String requestUrl;
        if (fileType) {
            requestUrl = StringUtils.buildUrl("http://api.example/analysisApi/getDownIp.shtm", weakHashMap);
        } else {
            requestUrl = StringUtils.buildUrl("http://api.example/analysisApi/getServerIP.shtm", weakHashMap);
        }

        DownloadTag downloadTag = UrlUtils.buildRequest(requestUrl);
        // Without a base name from the built request the task fails with error 1000 and sends no
        // request.
        if (downloadTag == null || TextUtils.isEmpty(downloadTag.getName())) {
            Logger.error(TAG, "下载URL出错：baseUrl is empty");
            onError(1000);
            return;
        }
        Logger.debug(TAG, "baseUrl: " + downloadTag.getName());
        Logger.debug(TAG, "pathUrl: " + downloadTag.getPath());
        Logger.debug(TAG, "queryMap: " + downloadTag.getExtras());
        RxRequestBuilder builder = EncryptedRxRequest.newBuilder();
        builder.setPath(downloadTag.getName());
        builder.setUrl(downloadTag.getPath());
        builder.addParams(downloadTag.getExtras());
        builder.build()
                .execute()
                .subscribe(new ResponseObserver(this));
    }

    boolean connectNextIp(String url2) {
        // poll returns null on an empty queue, which TextUtils.isEmpty treats like an empty entry,
        // so both cases end in error 1003.
        String ip = ipQueue.poll();
        if (TextUtils.isEmpty(ip)) {
            onError(1003);
            return false;
        }
        // The new host is written back into url, which parseIpResponse passes on again in later
        // attempts.
        url = StringUtils.replaceHost(url2, ip);
        Logger.info(TAG, "ip地址=" + url);
        // Returns the result of the size query; its outcome arrives at DownloadCallback.
        return queryFileSize(url, new DownloadCallback(this));
    }

    /**
     * 解析服务器返回的下载ip列表
     **/
    void parseIpResponse(ResponseBody responseBody) {

        try {
            JSONObject json = new JSONObject(responseBody.string());
            int succeed = json.optInt("code");
            // Only code 1 clears and refills the queue; with any other code the queue keeps IPs
            // left from earlier, and those are tried.
            if (succeed == 1) {
                ipQueue.clear();
                if (isZipFile) {
                    String ip = json.optString("ip");
                    // Zip replies list IPs joined by "#": "a#b" enqueues a, then b. An empty
                    // string splits to one empty entry, which connectNextIp turns into error 1003.
                    String[] ips = ip.split("#");
                    Logger.info(TAG, "获取IPs成功：" + ips);
                    if (ips != null && ips.length > 0) {
                        for (String s : ips) {
                            ipQueue.put(s);
                        }
                    }
                } else {
                    String ip = json.optString("serverIp");
                    if (!TextUtils.isEmpty(ip)) {
                        ipQueue.put(ip);
                    }
                    Logger.info(TAG, "获取serverIp成功：" + ip);
                }
            }
            // An empty queue, like any read or parse failure below, ends in error 1003.
            if (!ipQueue.isEmpty()) {
                connectNextIp(url);
            } else {
                onError(1003);
            }
        } catch (Exception e) {
            Logger.info(TAG, "获取IP失败");
            Logger.error(TAG, e.toString());
            onError(1003);
        }

    }

    private void sendMessage(Map<String, Object> params, int what) {

        if (params == null) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = what;
        // Every message carries this task's index next to its data; a null map sends nothing.
        params.put("downloadIndex", downloadIndex);
        msg.obj = params;
        handler.sendMessage(msg);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return
                    true;
        }
        // Equal only to an object of exactly this class with an equal index; DownloadManager
        // depends on this in contains and remove.
        if (obj == null || DownloadTask.class != obj.getClass()) {
            return false;
        }

        DownloadTask that = (DownloadTask) obj;

        return
                downloadIndex.equals(that.downloadIndex);
    }

    /**
     * A task is downloading until it is paused, cancelled or finished (finishing also pauses it).
     */
    public boolean isDownloading() {
        return !isPaused();
    }

    /**
     * Cancelling pauses the task, which stops its block threads and its progress loop.
     */
    public void setCanceled(boolean canceled) {
        // Passing false leaves the task as it is.
        if (canceled) {
            setPaused(true);
        }
    }

    /**
     * Called when the start failed: stops whatever the task had started.
     */
    public void closeFileService() {
        setCanceled(true);
    }

    /**
     * Returns the task's index; DownloadManager.getTask matches tasks by it.
     */
    public DownloadIndex buildRequestHeaders() {
        return downloadIndex;
    }
}
