/*
 * Sends a like, encourage or dislike request through ReportRequester off the main thread, then
 * shows a toast for the outcome. doInBackground takes seven strings in the order sendZanCai
 * expects, and the fifth is parsed as an integer. onPostExecute clears the activity's loading flag
 * and maps the numeric result to a message. praiseType chooses which "already done" text is shown.
 */
package com.obdera.accmobile.home.activities;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.obdera.accmobile.report.ReportRequester;
import com.obdera.framework.util.ToastUtils;

class PraiseTask extends AsyncTask<String, Void, Integer> {
    final NearMsgActivity activity;
    final int praiseType;

    PraiseTask(NearMsgActivity activity, int praiseType) {
        this.activity = activity;
        this.praiseType = praiseType;
    }

    protected Integer doInBackground(String... upNum) {
        final ReportRequester zan = ReportRequester.getInstance();
        int result = 0;
        try {
            result = zan.sendZanCai(upNum[0], upNum[1],
                    upNum[2], upNum[3], Integer.valueOf(upNum[4])
                    .intValue(), upNum[5], upNum[6]);
        } catch (final NumberFormatException e) {
            // If the fifth argument is not a number, the request is never sent and result stays 0,
            // which onPostExecute reports as failure.
            e.printStackTrace();
            Log.e("zan", e.toString());
        }
        return result;
    }

    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        activity.isLoading = false;
        // 1 means success and 2 means the user has already reacted; any other value, including the
        // default 0, shows the failure text.
        if (result == 1) {
            ToastUtils.showToast(activity.getApplicationContext(), "成功", Toast.LENGTH_SHORT);
        } else if (2 == result) {
            if (praiseType == 1) {
                ToastUtils.showToast(activity.getApplicationContext(), "已赞过", Toast.LENGTH_SHORT);
            } else if (praiseType == 2) {
                ToastUtils.showToast(activity.getApplicationContext(), "已鼓励", Toast.LENGTH_SHORT);
            } else {
                ToastUtils.showToast(activity.getApplicationContext(), "已踩过", Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtils.showToast(activity.getApplicationContext(), "失败", Toast.LENGTH_SHORT);
        }
    }
}
