package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.os.Message;
import android.util.Log;

import com.android.volley.Response;
import com.obdera.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SelfHelpSectionPointActivity 章节列表请求返回监听
 */
class SelfHelpResponseListener implements Response.Listener<String> {
    final SelfHelpSectionPointActivity activity;

    SelfHelpResponseListener(SelfHelpSectionPointActivity activity) {
        this.activity = activity;
    }

    /**
     * A code that is not numeric is handled like a parse failure. The
     * finally block always sends message.what to loadHandler. A new message is obtained before
     * parsing, and a parse failure sets its what to -1.
     */
    @Override
    public void onResponse(String response) {
        JSONObject json;
        try {
            activity.message = Message.obtain();
            Log.e("--->自助练习:", response);
            json = new JSONObject(response);
            activity.pointFilter = json.optString("code");
            activity.courseId = json.optInt("courseID");
            Logger.debug(SelfHelpSectionPointActivity.LOG_TAG, "code = " + activity.pointFilter);
            switch (Integer.parseInt(activity.pointFilter)) {
                case 1:
                    activity.parseChapterList(json);
                    break;

                case -2:
                    activity.message.what = -2;
                    break;

                case 101:
                    // Counts 101 responses so SelfHelpStateHandler can stop retrying after two.
                    activity.selectedCount++;
                    activity.message.what = 101;
                    break;
                default:
                    activity.message.what = -1;
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            Logger.error(SelfHelpSectionPointActivity.LOG_TAG, "解析出现异常");
            activity.message.what = -1;
        } finally {
            activity.handler.sendEmptyMessage(activity.message.what);

        }
    }
}
