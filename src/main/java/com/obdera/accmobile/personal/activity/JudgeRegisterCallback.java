/*
 * Handles the server's answer to the face-registration check that SafeActivity creates, and writes
 * the result straight into that activity's package-private fields and views. If the response
 * succeeds and its first item has code "1", the status label is shown and the hint is toggled by
 * registerFlag. Any other code hides the whole face-detect row and toasts the item's message. A
 * null, failed or empty response, or a null first item, leaves the screen unchanged.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.facedetect.bean.JudgeRegisterBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

class JudgeRegisterCallback implements DataCallback<JudgeRegisterBean> {

    final SafeActivity activity;

    JudgeRegisterCallback(SafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse<JudgeRegisterBean> response) {
        if (response != null && response.getSuccess()) {
            List<JudgeRegisterBean> judgeRegisterBeans = response.getData();
            if (judgeRegisterBeans != null && judgeRegisterBeans.size() > 0) {
                // Only the first item is read; any later items are ignored.
                JudgeRegisterBean bean = judgeRegisterBeans.get(0);
                if (bean != null) {
                    // Code "1" means the query itself succeeded. A registerFlag of "1" then marks
                    // the face as registered, and any other flag value, including null, counts as
                    // not registered.
                    if ("1".equals(bean.getCode())) {
                        if ("1".equals(bean.getRegisterFlag())) {
                            activity.isFaceRegistered = true;
                            activity.faceHintText.setVisibility(View.INVISIBLE);
                            activity.faceStatusText.setVisibility(View.VISIBLE);
                            activity.faceStatusText.setText("已开通");
                        } else {
                            activity.isFaceRegistered = false;
                            activity.faceHintText.setVisibility(View.VISIBLE);
                            activity.faceStatusText.setVisibility(View.VISIBLE);
                            activity.faceStatusText.setText("未开通");
                        }
                    } else {
                        // Hiding the row removes the face entry from the screen whenever the item
                        // reports a non-"1" code.
                        activity.faceDetectLayout.setVisibility(View.GONE);
                        ToastUtils.show(activity, bean.getMsg());
                    }
                }
            }
        }
    }
}
