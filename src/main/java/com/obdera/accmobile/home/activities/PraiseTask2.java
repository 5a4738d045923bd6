/*
 * Sends one reaction to another user in the background and reports the outcome to
 * NearUserInfoActivity as a short toast. doInBackground takes seven string arguments in order,
 * parsing the fifth as an integer before calling sendZanCai. onPostExecute resets the activity's
 * initialized flag and picks a message from the returned code.
 */
package com.obdera.accmobile.home.activities;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.obdera.accmobile.report.ReportRequester;
import com.obdera.framework.util.ToastUtils;

class PraiseTask2 extends AsyncTask<String, Void, Integer> {
    final NearUserInfoActivity activity;
    final int actionType;

    PraiseTask2(NearUserInfoActivity activity, int actionType) {
        super();
        this.activity = activity;
        this.actionType = actionType;
    }

    @Override
    protected Integer doInBackground(String... params) {
        ReportRequester reportRequester = ReportRequester.getInstance();
        // result starts at 0, so a fifth argument that is not a number skips the request and leads
        // to the fallback message.
        int result = 0;
        try {
            result = reportRequester.sendZanCai(params[0], params[1], params[2], params[3],
                    Integer.valueOf(params[4]), params[5], params[6]);
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
            Log.e("zan", numberFormatException.toString());
        }
        return Integer.valueOf(result);
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        this.activity.initialized = false;
        // Code 1 has its own message, code 2 depends on actionType, and every other code,
        // including 0, shares one fallback message.
        if (integer == 1) {
            ToastUtils.showToast(this.activity.getApplicationContext(), "\u6210\u529f", Toast.LENGTH_SHORT);
        } else if (integer == 2) {
            // For code 2, actionType 1 and 2 each have their own message, and any other value
            // shares a third.
            if (actionType == 1) {
                ToastUtils.showToast(this.activity.getApplicationContext(), "\u5df2\u8d5e\u8fc7", Toast.LENGTH_SHORT);
            } else if (actionType == 2) {
                ToastUtils.showToast(this.activity.getApplicationContext(), "\u5df2\u9f13\u52b1", Toast.LENGTH_SHORT);
            } else {
                ToastUtils.showToast(this.activity.getApplicationContext(), "\u5df2\u8e29\u8fc7", Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtils.showToast(this.activity.getApplicationContext(), "\u5931\u8d25", Toast.LENGTH_SHORT);
        }
    }
}
