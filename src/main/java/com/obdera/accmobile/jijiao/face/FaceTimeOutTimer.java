/*
 * Countdown that ends a liveness attempt on timeout. When it finishes more than timeOutSeconds
 * after timeOutStartMillis, it claims verifyPending, restarts step tracking and shows a failure
 * dialog with a timeout memo from PageExtra or a default string.
 */
package com.obdera.accmobile.jijiao.face;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.obdera.accmobile.R;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.framework.log.Logger;

class FaceTimeOutTimer extends CountDownTimer {
    final FaceLivenessActivity activity;

    FaceTimeOutTimer(FaceLivenessActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public synchronized void onFinish() {
        // Example: with timeOutSeconds 30, the dialog appears only when more than 30000 ms have
        // passed since timeOutStartMillis; an earlier finish does nothing.
        if (System.currentTimeMillis() - activity.timeOutStartMillis > activity.timeOutSeconds * 1000L) {
            // Skips if an upload or verify result already claimed the single result dialog.
            if (activity.verifyPending) {
                return;
            }
            activity.verifyPending = true;
            activity.timeOutStartMillis = System.currentTimeMillis();
            Logger.debug(FaceLivenessActivity.TAG, "startPreview end lastTimeOut: " + activity.timeOutStartMillis);
            activity.startStepTracking();
            String jijiaoTimeoutMemo = PageExtra.getJijiaoTimeoutMemo();
            if (TextUtils.isEmpty(jijiaoTimeoutMemo)) {
                jijiaoTimeoutMemo = activity.getString(R.string.face_end_time_end);
            }
            activity.showResultDialog(false, activity, "", jijiaoTimeoutMemo);
        }
    }
}
