/*
 * Handler callback for ShakeActivity that maps message codes to UI steps. Code 0 runs
 * onShakeResult, code 2 shows shakeView and hides shakeGifView, and code 1 or any other code does
 * nothing.
 */
package com.obdera.accmobile.home.activities.shake;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ShakeMessageCallback implements Handler.Callback {
    final ShakeActivity activity;

    ShakeMessageCallback(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch(message.what) {
            case 0:
                this.activity.onShakeResult();
            default:
            case 1:
            break;
            case 2:
                this.activity.shakeView.setVisibility(View.VISIBLE);
                this.activity.shakeGifView.setVisibility(View.GONE);
        }

        // Returning false lets the Handler's own handleMessage still run after this callback.
        return false;
    }
}
