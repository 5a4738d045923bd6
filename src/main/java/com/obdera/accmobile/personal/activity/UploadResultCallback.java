/*
 * Result callback for an upload from MyInfoMainActivity. Both outcomes hide the loading dialog.
 * Success also posts message 100 to the activity's mHandler, unless the activity is already
 * closing.
 */
package com.obdera.accmobile.personal.activity;

import android.os.Build;
import android.os.Message;

import com.obdera.accmobile.personal.util.ResultCallback2;

import app.ui.Dialogs;

final class UploadResultCallback implements ResultCallback2 {
    final MyInfoMainActivity activity;

    UploadResultCallback(MyInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object url) {
        // The result object is cast to String, so onSuccess expects a String payload.
        notifyUploadFinished((String) url);
    }

    @Override
    public void onFailure(String error) {
        Dialogs.hideLoading(activity);
    }

    public void notifyUploadFinished(String url) {
        Dialogs.hideLoading(activity);
        // On API 17 and above isDestroyed is also checked, while older versions can only check
        // isFinishing; either one stops the message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        } else if (activity.isFinishing()) {
            return;
        }
        // Code 100 is what mHandler treats as a finished upload.
        Message msg = activity.mHandler.obtainMessage();
        msg.what = 100;
        activity.mHandler.sendMessage(msg);
    }
}
