/*
 * Turns upload progress into a handler Message with what 1235, arg1 the current image index and
 * obj the percentage; nothing is sent without a handler.
 */
package com.obdera.accmobile.face.upload;

import android.os.Message;

class LegacyTaskProgressListener implements ProgressCallback<Long> {
    final LegacyUploadTask task;

    LegacyTaskProgressListener(LegacyUploadTask task) {
        this.task = task;
    }


    @Override
    public void onProgress(Long t, int index) {
        Message msg = new Message();
        msg.arg1 = task.urlIndex;
        msg.obj = t;
        msg.what = 1235;
        if (task.handler != null) {
            task.handler.sendMessage(msg);
        }
    }
}
