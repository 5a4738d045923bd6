/*
 * Checks the study-time upload reply: a code of "1" clears the uploader's stored record through
 * CwareDao, then reports success with the reply map and logs; any other code logs an error and
 * reports failure, leaving the record in place.
 */
package com.obdera.accmobile.download2;

import com.android.volley.Response;
import com.obdera.accmobile.jijiao.service.CwareDao;
import com.obdera.framework.log.Logger;

import java.util.Map;

    class UploadTimeSuccessListener implements Response.Listener<Map<String, String>> {
        final StudyTimeUploader owner;

        UploadTimeSuccessListener(StudyTimeUploader owner) {
            this.owner = owner;
        }

        @Override
        public void onResponse(Map<String, String> response) {
            if ("1".equals(response.get("code"))) {
                CwareDao.clearValue(owner.studyData);
                if (owner.callback != null) {
                    owner.callback.onSuccess(response);
                }
                Logger.debug("UploadTimePoint", "同步学习时长成功");
            } else {
                Logger.error("UploadTimePoint", "同步学习时长失败");
                if (owner.callback != null) {
                    owner.callback.onFailure();
                }
            }
        }
    }
