/*
 * Clears the favorite sync flag in ExamDataCache to "0" when the batch favorite upload reports
 * success; a failed response leaves the flag unchanged.
 */
package com.obdera.accmobile.app.service;

import com.obdera.accmobile.exam.db.ExamDataCache;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class FavoriteUploadCallBack implements DataCallback {
    final FavoriteUploader uploader;

    FavoriteUploadCallBack(FavoriteUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getSuccess()) {
            ExamDataCache.updateSyncFlag("0");
        }
    }
}
