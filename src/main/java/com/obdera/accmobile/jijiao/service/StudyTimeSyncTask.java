package com.obdera.accmobile.jijiao.service;

import android.content.Context;

import com.obdera.accmobile.download2.StudyTimeUploader;
import com.obdera.accmobile.edu.request.FaceVerifyCallback;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.framework.log.Logger;

import java.util.Map;

/**
 * Sends the study time recorded on the phone for the signed-in user to the server (see
 * {@link StudyTimeUploader}); the uploader clears the records the server took. Nothing is sent
 * offline or without records.
 */
public class StudyTimeSyncTask {

    private static final String TAG = "StudyTimeSyncTask";

    private final Context context;

    public StudyTimeSyncTask(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start() {
        StudyTimeUploader uploader = new StudyTimeUploader(context, PageExtra.getUid());
        uploader.setCallback(new FaceVerifyCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                Logger.info(TAG, "学习时长同步成功");
            }

            @Override
            public void onFail() {
                Logger.info(TAG, "学习时长同步失败");
            }
        });
    }
}
