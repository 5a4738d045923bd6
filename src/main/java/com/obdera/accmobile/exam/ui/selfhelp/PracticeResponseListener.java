/*
 * Parses the reply to the practice-data request into a single result code and posts it to the
 * activity's resultHandler, which updates the screen.
 */
package com.obdera.accmobile.exam.ui.selfhelp;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.obdera.framework.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class PracticeResponseListener implements Response.Listener<String> {
    final SelfHelpPracticeActivity activity;

    PracticeResponseListener(SelfHelpPracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String data) {
        try {
            // A fresh Message is stored on the activity because parseChapters writes its result
            // code into it.
            activity.resultMessage = Message.obtain();
            JSONObject jsonObject = new JSONObject(data);
            // With code 1, parseChapters fills chapters and sets what to 1 or -8. Codes -2 and 101
            // pass through unchanged, and every other code becomes -1.
            activity.responseCode = jsonObject.getString("code");
            Logger.debug(SelfHelpPracticeActivity.TAG2, "code = " + activity.responseCode);

            // A code that is not an integer string is mapped to -1 like a JSON error.
            switch (Integer.parseInt(activity.responseCode)) {
                case 1:
                    activity.parseChapters(jsonObject);
                    break;
                case -2:
                    activity.resultMessage.what = -2;
                    break;
                case 101:
                    activity.resultMessage.what = 101;
                    break;
                default:
                    activity.resultMessage.what = -1;
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            Logger.error(SelfHelpPracticeActivity.TAG2, "解析出现异常");
            activity.resultMessage.what = -1;
        } finally {
            // Runs after success or a caught error alike, so resultHandler receives one empty
            // message carrying the chosen code.
            Handler handler = activity.resultHandler;
            handler.sendEmptyMessage(activity.resultMessage.what);
        }

    }
}
