/*
 * A Handler bound to one ShowImageActivity that finishes it when a message with what equal to 1
 * arrives; all other messages are ignored.
 */
package com.obdera.accmobile.exam.newexam.util;

import android.os.Handler;
import android.os.Message;

class ImageFinishHandler extends Handler{
    final ShowImageActivity activity;//= ShowImageActivity.this

    ImageFinishHandler(ShowImageActivity showImageActivity) {
       activity = showImageActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.finish();
        }
    }
}
