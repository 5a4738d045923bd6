/*
 * Advances UploadManager's batch queue. On message 1001 or 1003 it takes the next
 * BatchRecordUploader, records it as the current task and starts it, so batches are sent one after
 * another. It is built with the no-argument Handler constructor, so it runs on the looper of the
 * thread that creates UploadManager.
 */
package com.obdera.datamanager;

import android.os.Handler;
import android.os.Message;

import com.obdera.datamanager.upload.BatchRecordUploader;
import com.obdera.framework.log.Logger;

import java.util.EmptyStackException;

class UploadHandler extends Handler {
    final UploadManager manager;

    UploadHandler(UploadManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        // Both codes do the same thing; any other code is ignored.
        switch (msg.what) {
            case 1003:
                if (manager.taskQueue != null) {
                    try {
                        // The size check keeps poll from returning null, which would fail at the
                        // uploadBatch call.
                        if (manager.taskQueue.size() > 0) {
                            manager.currentTask = (BatchRecordUploader) manager.taskQueue.poll();
                            manager.currentTask.uploadBatch();
                        }
                    } catch (EmptyStackException e) {
                        Logger.error("UploadData", "queue is empty");
                    }
                }
                break;
            case 1001:
                if (manager.taskQueue != null) {
                    try {
                        if (manager.taskQueue.size() > 0) {
                            manager.currentTask = (BatchRecordUploader) manager.taskQueue.poll();
                            manager.currentTask.uploadBatch();
                        }
                    } catch (EmptyStackException e) {
                        Logger.error("UploadData", "queue is empty");
                    }
                }
                break;
        }
    }
}
