/*
 * Acts on status codes posted to the question-info screen's handler. 300 and 400 carry a
 * read-status message that is only logged, 500 calls askQuestion and 600 calls setVoiceCallback;
 * other codes are ignored.
 */
package com.obdera.accmobile.faq.activities;

import android.os.Handler;
import android.os.Message;

import com.obdera.accmobile.analytics.AppLogger2;

class FaqQuestionInfoHandler extends Handler {

    final FaqQuestionInfoActivity activity;

    FaqQuestionInfoHandler(FaqQuestionInfoActivity activity) {
        this.activity = activity;
    }

    @Override

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 300:
                String updatedText = (String) msg.obj;
                AppLogger2.log(">>>>>>>>>>>>>" + updatedText);
                break;
            case 400:
                // 更改已读未读失败
                String failedText = (String) msg.obj;
                AppLogger2.log(">>>>>>>>>>>>>" + failedText);
                break;
            case 500:
                AppLogger2.log(">>>>>>>>>>>>>已经购课");
                activity.askQuestion();
                break;
            case 600:
                AppLogger2.log(">>>>>>>>>>>>>未购课");
                activity.setVoiceCallback();

                break;
        }
    }
}
