package com.obdera.datamanager.upload;

import app.session.TokenRequestTask;

/**
 * Re-sends the batch upload while the retry count is below three.
 */
class BatchRetryTask extends TokenRequestTask {
    final BatchRecordUploader uploader;

    BatchRetryTask(BatchRecordUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void execute() {
        if (uploader.retryCount < 3) {
            uploader.uploadBatch();
        }
    }
}
