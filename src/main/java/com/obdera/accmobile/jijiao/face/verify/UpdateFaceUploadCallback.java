/*
 * Handles the FACE_UPDATE_FACE_UPLOAD response. When the request succeeded and the first item is
 * non-null, its msg is shown as a toast if non-empty. Nothing is reported back to callers.
 */
package com.obdera.accmobile.jijiao.face.verify;

import android.text.TextUtils;

import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.jijiao.entity.UpdataFaceUploadBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class UpdateFaceUploadCallback implements DataCallback {
    final FaceVerifyRequester requester;

    UpdateFaceUploadCallback(FaceVerifyRequester requester) {
        this.requester = requester;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        if (buildResponse.getSuccess()) {
            List<UpdataFaceUploadBean> list = buildResponse.getData();
            if (list != null && list.size() > 0) {
                UpdataFaceUploadBean experienceCoreBean = list.get(0);
                if (experienceCoreBean == null) return;
                // The value stored in examId is the item's msg, and it is shown as-is.
                String examId = experienceCoreBean.getMsg();
                if (!TextUtils.isEmpty(examId)) {
                    ToastUtil.show(examId);
                }
            }
        }
    }
}
