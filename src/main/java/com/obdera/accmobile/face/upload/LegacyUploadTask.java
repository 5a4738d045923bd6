/*
 * Uploads a list of local image files one at a time. For each file, execute() sends the request
 * built from FaqRequestBuilder's upload URL. onSuccess reads upload credentials and the file
 * server address from that reply and starts a LegacyTaskUploadThread, whose LegacyTaskUrlCallback
 * then moves to the next file or reports the collected URLs. Progress and failures flow through
 * the handler.
 */
package com.obdera.accmobile.face.upload;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.faq.request.FaqRequestBuilder;
import com.obdera.accmobile.faq.request.FaqRequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;

/**
 * 功能:问吧上传图片
 */
public class LegacyUploadTask extends NetProvider {

    /**
     * Index of the file being uploaded; it also counts completed uploads and is sent as arg1 in
     * progress messages.
     */
    public int urlIndex = 0;
    public int currentIndex;
    Handler handler;
    String currentUrl;
    /**
     * Returned URLs concatenated with no separator; for example, two uploads returning u1 and u2
     * give u1u2.
     */
    String resultUrls = "";
    UploadCallback<String> callback;
    UploadCallback<String> urlCallback = new LegacyTaskUrlCallback(this);
    ProgressCallback<Long> progressCallback = new LegacyTaskProgressListener(this);
    List<String> imageUrls;

    public LegacyUploadTask(List<String> imageUrls, Handler handler, Context context) {
        super(0, new FaqRequestBuilder().getImageUploadUrl(FaqRequestType.IMAGE_URL), null);
        this.imageUrls = imageUrls;
        this.handler = handler;
        urlIndex = 0;
    }

    public void setCallback(UploadCallback<String> callback) {
        this.callback = callback;
    }

    public void startUpload() {
        // An empty list makes get(0) throw.
        currentUrl = imageUrls.get(0);
        execute();
    }

    @Override
    public void onFailure(String errorMessage) {
        callback.onFailure();
    }

    @Override
    public void onSuccess(String result) {
        AppLogger2.log(">>>>>>>>>>>>>上传图片 response = " + result);
        Logger.error(result, String.valueOf(currentIndex));
        Map mapParams = new HashMap();
        try {
            JSONObject json = new JSONObject(result);
            String code = json.optString("code");
            // Any code other than "1", or bad JSON, reports failure to the callback.
            if ("1".equals(code)) {
                JSONObject jsonS = json.getJSONObject("picParam");
                String time = jsonS.optString("time");
                String origin = jsonS.optString("origin");
                String securecode = jsonS.optString("securecode");
                String fileServerUrl = jsonS.optString("fileServerUrl");
                mapParams.put("time", time);
                mapParams.put("origin", origin);
                mapParams.put("securecode", securecode);
                mapParams.put("fileServerUrl", fileServerUrl);
                // The four fields become the multipart form; FileUploader removes fileServerUrl
                // and uses it as the target address.
                new LegacyTaskUploadThread(this, mapParams).start();
            } else {
                callback.onFailure();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    /**
     * Expects a JSON array whose first object has a url key. A malformed reply throws
     * RuntimeException, which FileUploader's catch turns into onFailure.
     */
    public String parseUrl(String json) {
        String url = "";
        try {
            JSONArray array = new JSONArray(json);
            JSONObject uploaded = array.getJSONObject(0);
            url = uploaded.getString("url");
            return url;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new RuntimeException("error");
        }
    }
}
