/*
 * Handler for FaqAskActivity's question submission that takes message 1234 for the final result
 * and message 1235 for per-image upload progress. On a result it hides the loading view and then
 * handles success or failure. On success it shows a toast, posts FAQ_UPLOAD_SECC on EventBus, sets
 * result code 2 and finishes. On failure it shows the error text. In both cases it clears the
 * uploadTask and submitTask references.
 */
package com.obdera.accmobile.faq.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.obdera.accmobile.R;
import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.faq.ui.widget.FaqUploadProgressView;
import com.obdera.framework.util.ToastUtils;

import org.simple.eventbus.EventBus;

class UploadResultHandler extends Handler {
    final FaqAskActivity activity;

    /**
     * Uses the no-argument Handler constructor, so messages run on the looper of the thread that
     * creates this handler.
     */
    UploadResultHandler(final FaqAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            default: {
                break;
            }
            // submit result; arg1 == 1 means success
            case 1234: {
                AppLogger2.log(">>>>>>>>>>>>>\u63d0\u4ea4\u95ee\u9898");
                this.activity.dismissLoading();
                // msg.obj is shown as the toast text for ask type 4 and on failure, while for
                // other types it is concatenated into a fixed success text.
                if (msg.arg1 == 1) {
                    if (this.activity.askInfo.getAskType() == 4) {
                        AppLogger2.log(">>>>>>>>>>>>>\uff01\uff01\uff01" + msg.obj);
                        ToastUtils.show(this.activity, (String)msg.obj);
                    }
                    else {
                        ToastUtils.show(this.activity, "\u63d0\u95ee\u6210\u529f\uff0c\u4e13\u4e1a\u8001\u5e08\u4f1a\u5728" + msg.obj + "\u5c0f\u65f6\u5185\u7b54\u590d\u60a8");
                    }
                    EventBus.getDefault().post(new Bundle(), "FAQ_UPLOAD_SECC");
                    this.activity.setResult(2);
                    this.activity.finish();
                }
                else {
                    AppLogger2.log(">>>>>>>>>>>>>" + msg.obj);
                    ToastUtils.show(this.activity, (String)msg.obj);
                }
                // Both task references are dropped whatever the outcome was.
                if (this.activity.uploadTask != null) {
                    this.activity.uploadTask = null;
                }
                if (this.activity.submitTask != null) {
                    this.activity.submitTask = null;
                }
                break;
            }
            // upload progress of the image at index arg1
            case 1235: {
                // Progress arrives boxed as a Long in obj, and arg1 picks the child of the image
                // container, so it must be a valid child index.
                final long progress = (Long)msg.obj;
                ((FaqUploadProgressView)this.activity.imagePanel.getImageContainer().getChildAt(msg.arg1).findViewById(R.id.progress)).setProgress((int)progress);
                break;
            }
        }
    }
}
