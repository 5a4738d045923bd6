/*
 * Chooses the next screen from StartFaceActivity's bound-phone lookup. The first bean of a
 * successful response must carry code "1". If its bind flag is "1" and the phone has 11
 * characters, GetBindPhoneCodeActivity opens with the activity's option. Any other bind flag opens
 * FaceRecognitionPhoneActivity instead. Failed responses and other codes do nothing.
 */
package com.obdera.accmobile.facedetect.activity;

import android.text.TextUtils;

import com.obdera.accmobile.facedetect.bean.BindPhoneBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class StartFaceBindCallback implements DataCallback<BindPhoneBean> {
    final StartFaceActivity activity;

    StartFaceBindCallback(StartFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse<BindPhoneBean> buildResponse) {
        if (buildResponse != null && buildResponse.getSuccess()) {
            List<BindPhoneBean> list = buildResponse.getData();
            if (list != null && list.size() > 0) {
                BindPhoneBean bean = list.get(0);
                if (bean != null && "1".equals(bean.getCode())) {
                    if ("1".equals(bean.getBindFlag())) {
                        String phone = bean.getMobilePhone();
                        // A bound account whose phone is empty or not 11 characters long opens
                        // neither screen.
                        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
                            GetBindPhoneCodeActivity.start(activity, phone, activity.option);
                        }
                    } else {
                        FaceRecognitionPhoneActivity.start(activity);
                    }
                }
            }
        }
    }
}
