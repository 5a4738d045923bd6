/*
 * Uploads a stored record's data as one batch POST through the app's Volley queue, then acts on
 * the server's reply. uploadBatch builds the signed form fields and queues the request.
 * BatchSuccessListener passes the reply body to handleBatchResponse, while BatchErrorListener only
 * notifies the handler. On success the listed guids are deleted locally, the callback registered
 * for the type and the handler are told, and retryCount is reset. On code "-6" a BatchRetryTask
 * requests a token and re-sends while retryCount stays below 3.
 */
package com.obdera.datamanager.upload;

import android.os.Handler;
import android.os.Message;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequestWithBody;
import com.obdera.datamanager.DataCallbackRegistry;
import com.obdera.datamanager.UploadCallback;
import com.obdera.datamanager.database.DataRecordDao;
import com.obdera.datamanager.identity.DomainKeyResolver;
import com.obdera.datamanager.storage.AnalysisPrefs;
import com.obdera.datamanager.storage.DataRecord;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BatchRecordUploader {
    /**
     * Package-private so BatchErrorListener can post to it; when it is null, no messages are sent.
     */
    Handler handler;
    private DataRecord record;
    private String[] guids;
    /**
     * Shared with BatchRetryTask: raised on each "-6" reply before the retry and reset to 0 on
     * success. Three "-6" replies in a row give 1, 2, then 3, so the request is sent at most three
     * times.
     */
    int retryCount = 0;

    public BatchRecordUploader(Handler handler, String[] guids, DataRecord record) {
        this.record = record;
        this.handler = handler;
        this.guids = guids;
    }

    public void uploadBatch() {
        String url = ConfigManager.getInstance().getProperty("courseapi") + "/mapi/classroom/versionm/record/saveBatchMessageB";
        StringRequestWithBody request = new StringRequestWithBody(Request.Method.POST, url,
                new BatchSuccessListener(this), new BatchErrorListener(this));
        try {
            Map<String, String> tempMap = request.getParams();
            String time = DateUtil.formatTime(new Date());
            String type = record.getType();
            String platform = AnalysisPrefs.getInstance().getPlatformSource();
            String moduleID = AnalysisPrefs.getInstance().getFrameworkVersion();
            String version = AnalysisPrefs.getInstance().getVersion();
            // The digest covers userID, platform, version, time, type, domain key and moduleID
            // concatenated in this order. Changing the order or any part, including the time sent
            // below, changes pkey.
            String pkey = Md5Util.md5Utf8(record.getUserID() + platform + version + time + type + DomainKeyResolver.getDomainKey()
                    + moduleID);
            tempMap.put("ltime", AnalysisPrefs.getInstance().getFrameworkId());
            tempMap.put("guidList", record.getData());
            tempMap.put("online", record.getOnline());
            tempMap.put("pkey", pkey);
            tempMap.put("platformSource", platform);
            tempMap.put("time", time);
            tempMap.put("type", record.getType());
            tempMap.put("uid", record.getUserID());
            tempMap.put("userID", record.getUserID());
            tempMap.put("version", version);
            Logger.debug("UploadDataRequest", StringUtils.buildUrl(url, tempMap));
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
        // This sits outside the try block, so the request is queued even if reading its parameters
        // failed.
        BaseVolleyApplication.getInstance().getRequestQueue().add(request);
    }

    final void handleBatchResponse(String response) {
        if (StringUtils.isNotEmpty(response)) {
            try {
                JSONObject jobject = new JSONObject(response);
                String code = jobject.optString("code");
                // Codes are compared as strings. optString yields an empty string for a missing
                // code, which matches neither branch, so such a reply is ignored.
                if (code.equals("1") || code.equals("-3")) {
                    if (guids.length > 0) {
                        for (String guid : guids) {
                            DataRecordDao.deleteByGuid(guid);
                        }
                    }
                    UploadCallback tempBack = DataCallbackRegistry.getInstance().lookup(record.getType());
                    if (tempBack != null) {
                        tempBack.onUploadResult(response);
                    }
                    if (handler != null) {
                        Message msg = new Message();
                        msg.what = 1001;
                        handler.sendMessage(msg);
                    }
                    retryCount = 0;
                } else if (code.equals("-6")) {
                    retryCount++;
                    BatchRetryTask task = new BatchRetryTask(this);
                    task.requestToken(BaseVolleyApplication.appContext, AnalysisPrefs.getInstance().getPlatformSource());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
