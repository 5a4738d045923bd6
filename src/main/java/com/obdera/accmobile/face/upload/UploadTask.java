/*
 * Uploads one local image file in two steps. First, execute() sends the request whose signed URL
 * UploadRequestConfig built at construction. Then onSuccess takes upload credentials and the file
 * server address from the reply and starts a TaskUploadThread, after which TaskUrlCallback
 * collects the returned URL and reports it through the caller's callback. Progress messages and
 * failures go through the handler.
 */
package com.obdera.accmobile.face.upload;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.framework.log.Logger;
import com.obdera.framework.provider.NetProvider;

/**
 * 功能:人脸扫描 图片上传
 */
public class UploadTask extends NetProvider {


    public int urlIndex = 0;
    public int currentIndex;
    Handler handler;
    String currentUrl;
    String resultUrls = "";
    UploadCallback<String> callback;
    UploadCallback<String> urlCallback = new TaskUrlCallback(this);
    ProgressCallback<Long> progressCallback = new TaskProgressListener(this);
    /**
     * Holds the local file path passed to the constructor, its only entry.
     */
    List<String> imageUrls = new ArrayList<String>();

    public UploadTask(String url, Handler handler) {
        // The URL string, with its time and pkey, is computed once here and reused for every
        // execute() of this task.
        super(0, new UploadRequestConfig().buildUrl(UploadEndpoint.IMAGE_URL), null);
        imageUrls.add(url);
        this.handler = handler;
        urlIndex = 0;
    }

    public void setCallback(UploadCallback<String> callback) {
        this.callback = callback;
    }

    public void startUpload() {
        currentUrl = imageUrls.get(0);
        execute();
    }

    @Override
    public void onFailure(String errorMessage) {
        // A failed credential request goes straight to the callback, not through the handler.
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
            // Any other code, or malformed JSON, reports failure without starting an upload.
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
                new TaskUploadThread(this, mapParams).start();
            } else {
                callback.onFailure();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    /**
     * Reads url from the first object of the JSON array; malformed text throws, and FileUploader
     * turns that into onFailure.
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
