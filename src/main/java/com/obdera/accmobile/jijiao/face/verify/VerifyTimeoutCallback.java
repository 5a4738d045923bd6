/*
 * Handles the FACE_VERIFY_TIMEOUT response by reading only the first item and toasting its message
 * when its code differs from "1". Failed requests, empty lists and a null item show nothing.
 */
package com.obdera.accmobile.jijiao.face.verify;

import android.text.TextUtils;

import com.obdera.framework.util.ToastUtil;
import com.obdera.accmobile.jijiao.entity.UpdataFaceUploadBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import app.question.view.ListUtils;

import java.util.List;

class VerifyTimeoutCallback implements DataCallback {
    final FaceVerifyRequester requester;

    VerifyTimeoutCallback(FaceVerifyRequester requester) {
        this.requester = requester;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getSuccess()) {
            List<UpdataFaceUploadBean> list = response.getData();
            if (!ListUtils.isEmpty(list)) {
                UpdataFaceUploadBean data = list.get(0);
                if (data == null) {
                    return;
                }
                // Code "1" stays silent. Any other code, including null, toasts msg when it is
                // non-empty.
                if (!"1".equals(data.getCode())) {
                    String tipInfo = data.getMsg();
                    if (!TextUtils.isEmpty(tipInfo)) {
                        ToastUtil.show(tipInfo);
                    }
                }
            }
        }
    }
}
