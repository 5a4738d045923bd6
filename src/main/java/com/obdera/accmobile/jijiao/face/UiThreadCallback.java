/*
 * Turns verify outcomes posted as messages into result dialogs on the handler's thread. A message
 * with what 1002 shows a failure dialog with the stored error memo or a retry string. A message
 * with what 1001 shows a success dialog with the stored success memo or a default string.
 * VerifyResultCallback sends both codes.
 */
package com.obdera.accmobile.jijiao.face;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.entity.PageExtra;

class UiThreadCallback implements Handler.Callback {
    final FaceLivenessActivity activity;

    UiThreadCallback(FaceLivenessActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int msgWhat = msg.what;
        switch (msgWhat) {
            case 1002:
                String verifyTimesErrorMemo = PageExtra.readErrorMemo();
                if (TextUtils.isEmpty(verifyTimesErrorMemo)) {
                    verifyTimesErrorMemo = activity.getString(R.string.face_recognition_retry);
                }
                activity.showResultDialog(false, activity, activity.getString(R.string.face_verify_failed), verifyTimesErrorMemo);
                break;
            case 1001:
                String successMemo = PageExtra.readSuccessMemo();
                if (TextUtils.isEmpty(successMemo)) {
                    successMemo = activity.getString(R.string.face_verify_success);
                }
                //成功的通知
                activity.showResultDialog(true, activity, "", successMemo);
                break;
        }
        // Returning false lets the Handler's own handleMessage also see the message; any other
        // code does nothing here.
        return false;
    }
}
