/*
 * Handles the result of a course enter request in LoginActivity, always hiding the loading view
 * first. On success a first data item of "1" continues with requestJixuLogin for the courseId
 * given at construction, any other value shows the second data item as a toast, and a failed
 * request shows a fixed failure toast.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import java.util.List;

class LoginEnterCallback implements DataCallback {
    final LoginActivity activity;
    final String courseId;

    LoginEnterCallback(LoginActivity activity, String courseId) {
        this.activity = activity;
        this.courseId = courseId;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        this.activity.loadingView.hideView();
        if(response.getSuccess()) {
            List data = response.getData();
            if("1".equals(data.get(0))) {
                this.activity.requestJixuLogin(this.courseId);
            }
            else {
                ToastUtils.show(this.activity.context, (CharSequence) data.get(1));
            }
        }
        else {
            ToastUtils.show(this.activity.context, "进入失败");
        }
    }
}
