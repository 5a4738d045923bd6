/*
 * Turns the FACE_LEFT_TIMES response into a ResultCallback call on the requester's current
 * leftTimesCallback. The first item goes to onSuccess when it is non-null and to onFailure when it
 * is null.
 */
package com.obdera.accmobile.jijiao.face.verify;

import com.obdera.accmobile.jijiao.entity.FaceLeftTimesBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import app.question.view.ListUtils;

import java.util.List;

class LeftTimesDataCallback implements DataCallback {
    final FaceVerifyRequester requester;

    LeftTimesDataCallback(FaceVerifyRequester requester) {
        this.requester = requester;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getSuccess()) {
            List<FaceLeftTimesBean> list = response.getData();
            if (!ListUtils.isEmpty(list)) {
                FaceLeftTimesBean data = list.get(0);
                if (requester.leftTimesCallback != null) {
                    if (data != null) {
                        requester.leftTimesCallback.onSuccess(data);
                    } else {
                        requester.leftTimesCallback.onFailure(data);
                    }
                }
            } else {
                // An empty or null list reports failure with null data. A response whose success
                // flag is false produces no callback at all.
                requester.leftTimesCallback.onFailure(null);
            }
        }
    }
}
