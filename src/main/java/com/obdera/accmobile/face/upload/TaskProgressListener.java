/*
 * Sends each progress percentage to the task's handler as a Message with what 1235, arg1 the
 * task's urlIndex and obj the value; skipped when there is no handler.
 */
package com.obdera.accmobile.face.upload;

import android.os.Message;

class TaskProgressListener implements ProgressCallback<Long> {
    final UploadTask task;

    TaskProgressListener(UploadTask task) {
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
