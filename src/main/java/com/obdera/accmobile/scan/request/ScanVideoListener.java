/*
 * Reads the JSON reply to a ScanVideoRequest, writes the returned video address into that
 * request's ScanCware and the free-play count into AppPreferences, and reports to the request's
 * callback with a what code for each case. Nothing is parsed when the callback is null.
 */
package com.obdera.accmobile.scan.request;

import android.os.Message;

import com.android.volley.Response;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.framework.log.Logger;

import org.json.JSONObject;

/**
 * 解析并获取地址的侦听器
 */
class ScanVideoListener implements Response.Listener<String> {
    final ScanVideoRequest request;

    ScanVideoListener(ScanVideoRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(String response) {
        if (null != this.request.callback) {
            Message msg = Message.obtain();
            JSONObject object = null;
            try {
                object = new JSONObject(response);
                String count = object.optString("freeCount");
                int code = object.optInt("code");
                // Codes 1 and 2 both succeed and set the address; only code 1 stores freeCount, so
                // a code 2 reply leaves the saved count unchanged.
                if (code == 1 || code == 2) {
                    JSONObject videoinfo = object.optJSONObject("videoInfo");
                    this.request.cware.setVideoUrl(videoinfo.optString("videourl"));
                    if (code == 1) {
                        AppPreferences.getInstance().setScanCourseVideoCount(Integer.parseInt(count));
                    }
                    msg.what = 0;
                    msg.arg1 = 10001;
                    msg.obj = this.request.cware;
                } else {
                    // Code -1 gives what 100 with the server's msg and sets the saved count to 0;
                    // any other code gives what -1.
                    if (object.optInt("code") == -1) {
                        msg.what = 100;
                        msg.obj = object.opt("msg");
                        AppPreferences.getInstance().setScanCourseVideoCount(0);
                    } else {
                        msg.what = -1;
                        msg.obj = object.opt("msg");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.debug("QuestionAnalysisRequest", e.toString());
                msg.what = -1;
                // A missing videoInfo, a non-numeric freeCount on code 1, or malformed JSON ends
                // here; obj carries the server's msg only when the JSON itself parsed.
                msg.obj = object != null ? object.opt("msg") : null;
            }
            this.request.callback.onResult(msg);
        }

    }
}
