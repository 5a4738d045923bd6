/*
 * Handler for ContinueStudyInfoFillIn that acts on two message codes. Code 1230 shows a failure
 * toast with msg.obj appended to the cdel_continue_submit_fail text, and code 1239 passes msg.obj
 * to submitFillIn. In both cases the screen's uploadThread reference is then cleared.
 */
package com.obdera.accmobile.coursenew.activity;

import android.os.Handler;
import android.os.Message;

import com.obdera.accmobile.R;

class ContinueStudyHandler extends Handler {

    final ContinueStudyInfoFillIn activity;

    ContinueStudyHandler(ContinueStudyInfoFillIn activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1230:
                activity.showToast(activity.getString(R.string.cdel_continue_submit_fail) + msg.obj);
                if (activity.uploadThread == null) {
                    return;
                }
                activity.uploadThread = null;
                break;
            case 1239:
                // For this code msg.obj must be a String, or the cast throws ClassCastException.
                activity.submitFillIn((String) msg.obj);
                if (activity.uploadThread == null) {
                    return;
                }
                activity.uploadThread = null;
            default:
                break;
        }
    }
}
