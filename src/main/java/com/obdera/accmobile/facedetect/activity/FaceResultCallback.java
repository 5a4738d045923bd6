/*
 * Handles the server verdict on a submitted face, reaching the activity and request type through
 * the upload callback that created it. A missing or unsuccessful response shows a network error
 * dialog. Code "1" posts a refresh or register success event, depending on the request type, and
 * finishes the activity. Any other code shows the server's message. Every path then releases the
 * face view and clears isProcessing.
 */
package com.obdera.accmobile.facedetect.activity;

import com.obdera.accmobile.facedetect.params.FaceRequestType;
import com.obdera.accmobile.facedetect.bean.FaceBaseBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

import org.simple.eventbus.EventBus;

class FaceResultCallback implements DataCallback<FaceBaseBean> {
    final FaceImageUploadCallback owner;

    FaceResultCallback(FaceImageUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void buildDataCallBack(BuildResponse<FaceBaseBean> buildResponse) {
        FaceBaseBean bean = null;
        if (buildResponse != null && buildResponse.getSuccess()) {
            List<FaceBaseBean> list = buildResponse.getData();
            if (list != null && list.size() > 0) {
                bean = list.get(0);
            }
        }
        if (bean == null) {
            owner.activity.showErrorDialog(owner.activity.context, "网络不给力，稍后再试试吧");
        } else if ("1".equals(bean.getCode())) {
            // Request types other than FaceRefresh and RegisterFace still finish the activity, but
            // no event is posted.
            if (FaceRequestType.FaceRefresh.equals(owner.request)) {
                EventBus.getDefault().post("更新人脸成功", "FACE_REFRESH");
            } else if (FaceRequestType.RegisterFace.equals(owner.request)) {
                EventBus.getDefault().post("注册人脸成功", "FACE_REGISTER");
            }
            owner.activity.finish();
        } else {
            owner.activity.showErrorDialog(owner.activity.context, bean.getMsg());
        }
        owner.activity.releaseFaceView();
        owner.activity.isProcessing = false;
    }
}
