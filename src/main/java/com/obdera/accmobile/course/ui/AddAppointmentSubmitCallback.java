/*
 * Handles the server reply to an appointment submission. The loading dialog is dismissed first in
 * every outcome, and then the reply is judged and a toast is shown.
 */
package com.obdera.accmobile.course.ui;

import android.widget.Toast;

import com.obdera.accmobile.app.base.entity.gsonbean.BaseGsonBean;
import com.obdera.accmobile.app.base.entity.gsonbean.SubmitResponseEntity;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

/**
 * 提交预约的结果回调。
 */
class AddAppointmentSubmitCallback implements DataCallback {
    final AddAppointmentActivity activity;

    AddAppointmentSubmitCallback(AddAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse b) {
        activity.loadingDialog.dismiss();
        // A null response, a false success flag, or a null or empty data list each counts as
        // failure before the payload is read, so get(0) below always has an element.
        if (b == null || !b.getSuccess() || b.getData() == null || b.getData().size() <= 0) {
            ToastUtils.show(activity.context, "提交失败！", Toast.LENGTH_SHORT);
            return;
        }
        // Only the first data element is read, as a SubmitResponseEntity.
        BaseGsonBean entity = (SubmitResponseEntity) b.getData().get(0);
        // Code 1 counts as success: a toast is shown and onBackPressed leaves the form. Any other
        // code keeps the user on the form and shows the server's msg after the failure prefix.
        if (entity != null && entity.getCode() == 1) {
            ToastUtils.show(activity.context, "提交成功", Toast.LENGTH_SHORT);
            activity.onBackPressed();
        } else {
            ToastUtils.show(activity.context, entity == null ? "提交失败！" : "提交失败：" + entity.getMsg(), Toast.LENGTH_SHORT);
        }
    }
}
