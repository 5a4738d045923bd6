package com.obdera.datamanager.upload;

import app.session.TokenRequestTask;

/**
 * Re-sends the upload while the retry count is below three.
 */
class RetryUploadTask extends TokenRequestTask {
    final RecordUploader uploader;

    RetryUploadTask(RecordUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void execute() {
        // retryCount is incremented before this task is created, so at most three re-sends follow
        // a chain of retry codes.
        if (uploader.retryCount < 3) {
            // Re-sends with a fresh timestamp and pkey rather than replaying the old request.
            uploader.upload();
        }
    }
}
