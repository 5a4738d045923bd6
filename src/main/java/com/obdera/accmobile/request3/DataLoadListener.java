/*
 * Decides what happens after the class-information request made before adding a study plan. It
 * hides loading, then reads the first ClassMessageEntity. Code 1 opens AddAppointmentActivity with
 * that entity's class ID, and any other code asks the helper to show an upgrade dialog with the
 * server message. A missing response or entity ends in a failure toast.
 */
package com.obdera.accmobile.request3;

import android.content.Context;
import android.widget.Toast;

import com.obdera.accmobile.course.entity.gsonbean.ClassMessageEntity;
import com.obdera.accmobile.course.ui.AddAppointmentActivity;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

class DataLoadListener implements DataCallback {

    final Context context;
    final FunctionClickHelper functionClickHelper;

    DataLoadListener(FunctionClickHelper functionClickHelper, Context context) {
        this.functionClickHelper = functionClickHelper;
        this.context = context;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildResponse) {
        functionClickHelper.dismissLoading();
        // All checks must pass: a null response, a failed request, null data or an empty list each
        // go to the toast. The first element is cast to ClassMessageEntity, so the data must hold
        // that type.
        if (buildResponse != null && buildResponse.getSuccess() && buildResponse.getData() != null && buildResponse.getData().size() > 0) {
            ClassMessageEntity entity = (ClassMessageEntity) buildResponse.getData().get(0);
            if (entity != null) {
                if (entity.getCode() == 1) {
                    //如果可以添加学习计划就进入到添加学习计划界面
                    AddAppointmentActivity.launch(context, entity.getClassID());
                } else {
                    functionClickHelper.showUpgradeDialog(entity.getMsg(), context);
                }
                // Returning after either outcome skips the toast; only a null entity falls through
                // to it.
                return;
            }
        }
        ToastUtils.showToast(context, "获取班级信息失败", Toast.LENGTH_SHORT);
    }
}
