/*
 * Handles the result of uploading a medal image for MedalLightActivity. On success it keeps the
 * first URL parsed from the reply as certificateUrl and submits the medal. A failed upload, or a
 * reply with no usable URL, resets submitting to 0 and shows a retry toast.
 */
package com.obdera.accmobile.home.activities;

import android.widget.Toast;

import com.obdera.accmobile.personal.util.ImageUrlParser;
import com.obdera.accmobile.faq.ask.UploadCallback;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

class MedalUploadCallback implements UploadCallback<String> {
    final MedalLightActivity activity;

    MedalUploadCallback(MedalLightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadFailed() {
        // Resetting submitting lets the user try the submission again.
        activity.submitting = 0;
        Logger.info(activity.tag, "勋章图片上传失败");
        ToastUtils.showToast(activity, "上传失败请稍后重试!", Toast.LENGTH_SHORT);
    }

    @Override
    public void onUploadSuccess(String result) {
        Logger.info(activity.tag, "勋章图片上传成功");
        List<String> list = ImageUrlParser.parse(result);
        // An empty parse result gives a null URL, and both null and empty URLs are handled as a
        // failed upload.
        activity.certificateUrl = list.isEmpty() ? null : list.get(0);
        if (activity.certificateUrl != null && activity.certificateUrl.length() != 0) {
            activity.submitMedal();
        } else {
            onUploadFailed();
        }
    }
}
