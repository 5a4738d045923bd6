/*
 * Finishes face registration after an image upload. It hides the loading dialog on every reply,
 * then reads the first bean of a successful reply. On code "1" it loads the uploaded image URL
 * into the avatar view and closes the upload screen; on any other code it shows the bean's message
 * as an error. A null, failed or empty reply only hides loading.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.R;
import com.obdera.accmobile.facedetect.bean.FaceBaseBean;
import com.obdera.accmobile.home.utils.ImageLoader;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

import app.ui.Dialogs;

final class FaceRegisterCallback implements DataCallback {
    final FaceUploadCallback callback;
    final String faceImageUrl;

    FaceRegisterCallback(FaceUploadCallback callback, String faceImageUrl) {
        this.callback = callback;
        this.faceImageUrl = faceImageUrl;
    }

    @Override
    public void buildDataCallBack(BuildResponse result) {
        // Hiding loading first means the paths that show nothing still clear the dialog.
        Dialogs.hideLoading(callback.activity);
        if (result != null && result.getSuccess()) {
            List resList = result.getData();
            if (resList != null && resList.size() > 0) {
                FaceBaseBean bean = (FaceBaseBean) resList.get(0);
                if (bean != null) {
                    if ("1".equals(bean.getCode())) {
                        ImageLoader.loadUrlIntoView(callback.activity, callback.activity.avatarImage, faceImageUrl, R.drawable.avater_default);
                        callback.activity.finish();
                    } else {
                        ToastUtils.showError(callback.activity, bean.getMsg());
                    }
                }
            }
        }
    }
}
