/*
 * Handles the reply to a face-detection enable check for SafeActivity. It reads only the first
 * bean of a successful response. When the switch is on, it shows the face-detect layout and starts
 * the activity's judgeRegisterRequest; in every other handled case it hides the layout.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.facedetect.bean.JudgeEnableBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

class JudgeEnableCallback implements DataCallback<JudgeEnableBean> {
    final SafeActivity activity;

    JudgeEnableCallback(SafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse<JudgeEnableBean> rsp) {
        // A null or failed response, an empty list or a null first bean returns without changing
        // the layout.
        if (rsp != null && rsp.getSuccess()) {
            List<JudgeEnableBean> listdata = rsp.getData();
            if (listdata != null && listdata.size() > 0) {
                JudgeEnableBean bean = listdata.get(0);
                if (bean != null) {
                    if ("1".equals(bean.getCode())) {// 请求成功
                        if ("1".equals(bean.getFaceSwitch())) {// 开启
                            activity.faceDetectLayout.setVisibility(View.VISIBLE);
                            // The register check starts only when both the code and the switch
                            // read "1", so it never runs while the feature is off.
                            activity.judgeRegisterRequest.start();
                        } else {
                            activity.faceDetectLayout.setVisibility(View.GONE);
                        }
                    } else {
                        activity.faceDetectLayout.setVisibility(View.GONE);
                        ToastUtils.showToast(activity.getApplication(), bean.getMsg());
                    }
                }
            }
        }
    }
}
