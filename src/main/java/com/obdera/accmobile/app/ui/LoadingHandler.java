/*
 * Acts on the delayed message from LivingWebViewClient once the activity has stopped loading. It
 * either enters the live stream or opens LivingCourseActivity.
 */
package com.obdera.accmobile.app.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.obdera.webcast.consts.Global;

/**
 * 处理消息的Handler.
 * 说明：
 * 页面加载完成后，有JSESSIONID时进入直播，否则打开LivingCourseActivity.
 */
class LoadingHandler extends Handler {

    final LivingLoadActivity activity;

    LoadingHandler(LivingLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1002:
                // While isLoading is true, the message is dropped and not retried.
                if (!activity.isLoading) {
                    // A null or empty value counts as no session. In that case the course page
                    // opens instead and the bar stays below 100.
                    if (!TextUtils.isEmpty(Global.JSESSIONID)) {
                        activity.progressBar.setProgress(100);
                        activity.enterLive();
                    } else {
                        Intent intent = new Intent(activity, LivingCourseActivity.class);
                        activity.startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }
}
