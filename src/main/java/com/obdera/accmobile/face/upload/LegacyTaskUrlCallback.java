/*
 * Advances a LegacyUploadTask after each file upload. The server's URL is appended to the results,
 * and the next path is sent through execute(). After the last file, the joined URLs go to the
 * caller's callback.
 */
package com.obdera.accmobile.face.upload;

class LegacyTaskUrlCallback implements UploadCallback<String> {
    final LegacyUploadTask task;

    LegacyTaskUrlCallback(LegacyUploadTask task) {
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
            task.handler.post(new LegacyTaskFailRunnable(this));
        }

    }

}
