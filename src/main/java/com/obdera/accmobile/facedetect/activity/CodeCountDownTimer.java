/*
 * Drives the send-code button of GetBindPhoneCodeActivity through a countdown. Each tick makes the
 * button unclickable, shows the whole seconds left and applies the counting background. Finishing
 * restores the retry text, clickability, accent text colour and normal background.
 */
package com.obdera.accmobile.facedetect.activity;

import android.os.CountDownTimer;
import com.obdera.accmobile.R;

class CodeCountDownTimer extends CountDownTimer {
    final GetBindPhoneCodeActivity activity;

    CodeCountDownTimer(GetBindPhoneCodeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Both callbacks do nothing while sendCodeView is null.
        if (activity.sendCodeView != null) {
            activity.sendCodeView.setText("重新获取验证码");
            activity.sendCodeView.setClickable(true);
            activity.sendCodeView.setTextColor(activity.getResources().getColor(R.color.accent_text));
            activity.sendCodeView.setBackgroundResource(R.drawable.send_code_bg_normal);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.sendCodeView != null) {
            activity.sendCodeView.setClickable(false);
            // Integer division truncates, so 89999 ms left shows as 89.
            activity.sendCodeView.setText((millisUntilFinished / 1000L) + "秒");
            activity.sendCodeView.setBackgroundResource(R.drawable.send_code_bg_counting);
        }
    }
}
