/*
 * Result callback for the task request that TaskPlayHandler sends once the stored study total
 * reaches 3600 seconds; a successful response wipes the locally stored study time.
 */
package com.obdera.accmobile.playertask;

import android.util.Log;

import com.obdera.accmobile.course.db.StudyTimeDao;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

/**
 * 请求成功后清除本地听课时长
 */
class ClearTaskCallback implements DataCallback {

    final TaskPlayHandler owner;

    ClearTaskCallback(TaskPlayHandler playHandler) {
        this.owner = playHandler;
    }

    @Override
    public void buildDataCallBack(BuildResponse pBuilder) {
        // A failed response leaves the stored study time in place.
        if (pBuilder.getSuccess()) {
            Log.d("PlayerTaskUtil", "clear>>>>>");
            StudyTimeDao.clear();
        }
    }
}
