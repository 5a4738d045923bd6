/*
 * Reacts to the reply of an unfollow request in ImConversationSettingAct by showing only a toast.
 * It reports success when the reply is flagged successful and its first GsonCommonRes item has
 * code 1, and shows a retry-later failure message otherwise.
 */
package com.obdera.accmobile.message.ui;

import android.widget.Toast;
import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.accmobile.message.entity.gson.GsonCommonRes;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

class CancelFollowResultCallback implements DataCallback {
    final ImConversationSettingAct activity;

    CancelFollowResultCallback(ImConversationSettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        // No view is touched in either branch; the only outcome is the toast text.
        if (response.getSuccess() && response.getData() != null && response.getData().size() > 0 && ((GsonCommonRes)response.getData().get(0)).getCode() == 1) {
            ToastUtils.show(ModelApplication.getAppContext(), "取消关注成功", Toast.LENGTH_SHORT);
        } else {
            ToastUtils.show(ModelApplication.getAppContext(), "取消关注失败，请稍后重试", Toast.LENGTH_SHORT);
        }

    }
}
