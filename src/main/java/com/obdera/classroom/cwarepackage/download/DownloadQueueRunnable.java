/*
 * Drains the shared download queue on the calling thread: the head entry becomes the service's
 * current task and is downloaded, then it is removed from the queue and its matching task from the
 * service's task list. The service stops itself once the queue is empty.
 */
package com.obdera.classroom.cwarepackage.download;

import app.download.DownloadFile;

import java.util.Iterator;
import java.util.List;

class DownloadQueueRunnable implements Runnable {
    final DownloadService service;

    DownloadQueueRunnable(DownloadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        List<DownloadFile> queue = DownloadState.getQueue();
        while (queue.size() > 0) {
            service.currentTask = queue.get(0);
            DownloadState.setCurrentTask(service.currentTask);
            service.startDownload();
            queue = DownloadState.getQueue();
            // The head is removed only after startDownload returns, so entries added meanwhile are
            // still seen by the size check.
            DownloadState.removeFromQueue(service.currentTask);
            if (service.tasks != null) {
                try {
                    Iterator<VideoDownloadTask> iterator = service.tasks.iterator();
                    while (iterator.hasNext()) {
                        VideoDownloadTask task = iterator.next();
                        // Removes only the first task whose downloadIndex equals the finished
                        // entry's index.
                        if (task.buildRequestHeaders() != null && task.buildRequestHeaders().equals(this.service.currentTask.getDownloadIndex())) {
                            iterator.remove();
                            break;
                        }
                    }
                    // A one-second pause between entries, taken only when the service has a task
                    // list.
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        service.stopSelf();
    }
}
