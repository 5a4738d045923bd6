/*
 * Drives the verification-code button of a PhoneBindFragment. Each tick locks the button and shows
 * the remaining whole seconds, and the finish callback restores its send-code text, color,
 * background and clickability.
 */
package com.obdera.accmobile.jijiao.ui;

import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.baseui.activity.BaseApplication;
import app.core.AppGlobals;

class CodeCountDownTimer extends CountDownTimer {
    final PhoneBindFragment fragment;
    final TextView codeButton;

    CodeCountDownTimer(PhoneBindFragment fragment, long millisInFuture, long countDownInterval, TextView codeButton) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.codeButton = codeButton;
    }

    @Override
    public void onTick(long millisUntilFinished) {
            if (null != codeButton) {
                codeButton.setClickable(false);
                // Integer division drops the fraction: 89 990 ms left gives 89, shown as "89s".
                String txt = (millisUntilFinished / 1000) + "s";

                codeButton.setText(txt);
                codeButton.setBackgroundResource(R.drawable.edu_common_drawable_timer_tip_bg_color_white);
            }
    }

    @Override
    public void onFinish() {

            if (null != codeButton) {
                // The button becomes clickable again only here, so a new code cannot be requested
                // until the countdown ends.
                codeButton.setText(AppGlobals.getApplicationContext().getString(R.string.send_code));
                codeButton.setClickable(true);
                codeButton.setTextColor(ContextCompat.getColor(BaseApplication.context, R.color.color_666666));
                codeButton.setBackgroundResource(R.drawable.bg_code_txt);
            }
    }
}
