package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the Zhuge analytics SDK (ZhugeSDK); no registry serves it, so tracking calls do
 * nothing. One instance ({@link #getInstance()}); openLog() turns the SDK's log on,
 * setUploadURL(url, backupUrl) sets the upload address, init(context, appKey, channel) starts it,
 * identify(context, uid, user) names the user, track(context, event) and
 * track(context, event, properties) track an event.
 */
public class ZhugeSDK {

    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    private ZhugeSDK() {
    }

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public void openLog() {
    }

    public void setUploadURL(String uploadUrl, String backupUrl) {
    }

    public void init(Context context, String appKey, String channel) {
    }

    public void identify(Context context, String uid, JSONObject user) {
    }

    public void track(Context context, String eventName) {
    }

    public void track(Context context, String eventName, JSONObject properties) {
    }
}
