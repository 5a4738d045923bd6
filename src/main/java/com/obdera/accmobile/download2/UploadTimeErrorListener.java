/*
 * Logs a fixed error message when the study-time upload request fails and reports failure to the
 * uploader's callback if one is set.
 */
package com.obdera.accmobile.download2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obdera.framework.log.Logger;

    class UploadTimeErrorListener implements Response.ErrorListener {
        final StudyTimeUploader owner;

        UploadTimeErrorListener(StudyTimeUploader owner) {
            this.owner = owner;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            Logger.error("UploadTimePoint", "同步学习时长失败");
            if (owner.callback != null) {
                owner.callback.onFailure();
            }
        }
    }
