/*
 * Routes splash handler messages, by their what code, to navigation or countdown methods on
 * SplashActivity.
 */
package com.obdera.accmobile.app.ui;

import android.os.Handler;
import android.os.Message;

class SplashHandlerCallback implements Handler.Callback {
    final SplashActivity activity;

    SplashHandlerCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Code 9 goes to goToMainAfterPermission. Code 2 and every unlisted code go to
        // goToGuideOrLogin. Code 11 refreshes the ad countdown when the layout exists. Returning
        // true marks each message as handled, so the Handler's own handleMessage is not called.
        switch (message.what) {
            case 9:
                activity.goToMainAfterPermission();
                return true;
            case 2:
                activity.goToGuideOrLogin();
                return true;
            case 11:
                if (activity.advertiseLayout != null) {
                    activity.advertiseLayout.updateCountdown();
                }
                return true;

            default:
                break;
        }
        activity.goToGuideOrLogin();
        return true;
    }
}
