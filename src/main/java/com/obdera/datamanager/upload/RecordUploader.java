/*
 * Uploads a single stored record with a signed POST through the app's Volley queue and acts on the
 * reply. upload resolves the endpoint and signing key from configuration, fills the form fields
 * and queues the request. UploadSuccessListener routes the body to handleResponse, and
 * UploadErrorListener only notifies the handler. A code of 1 or -3 deletes the record by guid,
 * notifies the type's callback and the handler, and resets retryCount. A code of -6 starts a
 * RetryUploadTask, which re-sends while retryCount is below 3.
 */
package com.obdera.datamanager.upload;

import android.os.Handler;
import android.text.TextUtils;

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
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordUploader {
    public Handler handler;
    private final int successCode = 1;
    private final int retryCode = -6;
    public DataRecord record;
    /**
     * Shared with RetryUploadTask and raised before each retry. After three -6 replies in a row it
     * reaches 3 and the task stops re-sending, so the record is sent at most three times.
     */
    int retryCount = 0;

    public RecordUploader(DataRecord record, Handler handler) {
        this.record = record;
        this.handler = handler;
    }

    public void upload() {
        String endPoint = ConfigManager.getInstance().getProperty("UPLOAD_DATA_API");
        String url = "";
        // An empty or missing UPLOAD_DATA_API setting falls back to the default saveBatchMessage
        // path on the same courseapi host.
        if (!TextUtils.isEmpty(endPoint)) {
            url = ConfigManager.getInstance().getProperty("courseapi") + endPoint;
        } else {
            url = ConfigManager.getInstance().getProperty("courseapi") + "/mapi/classroom/versionm/record/saveBatchMessage";
        }
        StringRequestWithBody request = new StringRequestWithBody(Request.Method.POST, url,
                new UploadSuccessListener(this), new UploadErrorListener(this));
        try {
            Map<String, String> tempMap = request.getParams();
            String time = DateUtil.formatTime(new Date());
            String type = record.getType();
            String platform = AnalysisPrefs.getInstance().getPlatformSource();

            String key = ConfigManager.getInstance().getProperty("SAVE_KEY");
            String moduleID = AnalysisPrefs.getInstance().getFrameworkVersion();
            String version = AnalysisPrefs.getInstance().getVersion();
            // A SAVE_KEY from configuration takes precedence; the domain key is used for signing
            // only when it is empty.
            if (TextUtils.isEmpty(key)) {
                key = DomainKeyResolver.getDomainKey();
            }
            // Unlike the batch upload, the digest also includes the record's guid, placed between
            // type and key. The same data signed for another record therefore gives a different
            // pkey.
            String pkey = Md5Util.md5Utf8(record.getUserID() + platform + version + time + type + record.getGuid()
                    + key + moduleID);
            tempMap.put("appkey", AnalysisPrefs.getInstance().getAppKey());
            tempMap.put("guid", record.getGuid());
            tempMap.put("ltime", AnalysisPrefs.getInstance().getFrameworkId());
            tempMap.put("online", record.getOnline());
            tempMap.put("platformSource", platform);
            tempMap.put("pkey", pkey);
            tempMap.put("uid", record.getUserID());
            tempMap.put("userID", record.getUserID());
            tempMap.put("version", version);
            tempMap.put("time", time);
            tempMap.put("type", type);
            // The record's data is sent under a field chosen by type: "qz" uses paperScores,
            // "cware" uses studyKcjyTime and "cwareNew" uses studyVideoJson. Any other type sends
            // no data field.
            if (type.equals("qz")) {
                tempMap.put("paperScores", record.getData());
            } else if (type.equals("cware")) {
                tempMap.put("studyKcjyTime", record.getData());
            } else if (type.equals("cwareNew")) {
                tempMap.put("studyVideoJson", record.getData());
            }
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
        // This sits outside the try block, so the request is queued even if filling its parameters
        // failed.
        BaseVolleyApplication.getInstance().getRequestQueue().add(request);
    }

    final void handleResponse(String response) {
        if (StringUtils.isNotEmpty(response)) {
            try {
                JSONObject jobject = new JSONObject(response);
                String code = jobject.optString("code");
                // A missing or non-numeric code throws NumberFormatException, which is caught
                // below together with JSONException.
                int value = Integer.parseInt(code);
                // -3 is handled exactly like success. For example, a reply of {"code":"-3"} still
                // deletes the local record and sends message 1001.
                if (value == successCode || value == -3) {
                    DataRecord tempRecord = record;
                    DataRecordDao.deleteByGuid(tempRecord.getGuid());
                    UploadCallback uploadCallback = DataCallbackRegistry.getInstance()
                            .lookup(tempRecord.getType());
                    if (uploadCallback != null) {
                        uploadCallback.onUploadResult(response);
                    }
                    if (handler != null) {
                        android.os.Message message = new android.os.Message();
                        message.what = 1001;
                        handler.sendMessage(message);
                    }
                    retryCount = 0;
                } else if (value == retryCode) {
                    retryCount++;
                    RetryUploadTask task = new RetryUploadTask(this);
                    task.requestToken(BaseVolleyApplication.appContext, AnalysisPrefs.getInstance().getPlatformSource());
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
