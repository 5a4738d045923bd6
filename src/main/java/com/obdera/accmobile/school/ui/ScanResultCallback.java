/*
 * Handles the server reply to a face sign-in submitted by SignUploadCallback, and reaches
 * FaceRecognitionActivity through that callback's activity field. A null, failed or empty response
 * calls nothing on the activity.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.school.entity.gson.FaceSiginScanBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.List;

class ScanResultCallback implements DataCallback
{
    final SignUploadCallback owner;

    ScanResultCallback(SignUploadCallback uploadCallback)
    {
        owner = uploadCallback;
    }


    @Override
    public void buildDataCallBack(BuildResponse response)
    {
        // 人脸识别返回数据:

        if (null != response && response.getSuccess())
        {
            List response1 = response.getData();
            if (response1 != null && response1.size() > 0)
            {
                FaceSiginScanBean faceSiginScanBean = (FaceSiginScanBean) response1.get(0);
                String code = faceSiginScanBean.getCode();
                String msg = faceSiginScanBean.getMsg();
                // Code "1" first refreshes the class totals (all, signed-in and not signed-in
                // counts). Any other code skips that update, and the result dialog is shown with
                // the server's code and message in both cases.
                if ("1".equals(code))
                {
                    owner.activity.bindClassInfo(faceSiginScanBean.getAllCount(), faceSiginScanBean.getSignedInCount(), faceSiginScanBean.getNotSignedInCount());
                }
                owner.activity.showResultDialog(owner.activity, code, msg);
            }

        }
    }
}
