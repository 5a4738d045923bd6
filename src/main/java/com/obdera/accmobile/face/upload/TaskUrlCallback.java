/*
 * Called by FileUploader after each upload. It appends the returned URL, starts execute() again
 * for any remaining file, and after the last file hands the collected URLs to the caller on the
 * upload thread.
 */
package com.obdera.accmobile.face.upload;

class TaskUrlCallback implements UploadCallback<String> {
    final UploadTask task;

    TaskUrlCallback(UploadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String t) {
        task.urlIndex++;
        String url = task.parseUrl(t);
        task.resultUrls = task.resultUrls + url;
        if (task.urlIndex < task.imageUrls.size()) {
            task.currentUrl = task.imageUrls.get(task.urlIndex);
            task.currentIndex = task.urlIndex;
            task.execute();
        }
        if (task.urlIndex == task.imageUrls.size()) {
            task.callback.onSuccess(task.resultUrls);
        }
    }

    @Override
    public void onFailure() {
        // The failure reaches the caller only when a handler exists.
        if (task.handler != null) {
            task.handler.post(new TaskFailRunnable(this));
        }

    }

}
