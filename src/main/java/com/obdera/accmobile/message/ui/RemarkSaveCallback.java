/*
 * Reacts to the reply of a remark update for the user in ImConversationSettingAct. On a successful
 * reply it shows a toast, writes the remark to FollowFansDao under the session's org name and
 * broadcasts the change on EventBus. Otherwise it shows only a failure toast.
 */
package com.obdera.accmobile.message.ui;

import android.os.Bundle;
import android.widget.Toast;

import com.obdera.accmobile.message.db.FollowFansDao;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.message.entity.gson.GsonCommonRes;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import org.simple.eventbus.EventBus;

class RemarkSaveCallback implements DataCallback {
    final ImConversationSettingAct activity;
    final String remark;

    RemarkSaveCallback(ImConversationSettingAct activity, String remark) {
        this.activity = activity;
        this.remark = remark;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response.getSuccess() && response.getData() != null && response.getData().size() > 0 && ((GsonCommonRes)response.getData().get(0)).getCode() == 1) {
            ToastUtils.show(this.activity, "修改备注成功", Toast.LENGTH_SHORT);
            FollowFansDao.updateRemark(SessionFacade.getOrgName(), this.activity.userId, this.remark);
            // Subscribers must use this exact tag string, spelled as it stands. The empty Bundle
            // carries no data, so the post only signals that a change happened.
            EventBus.getDefault().post(new Bundle(), "tag_change_remak");
        } else {
            ToastUtils.show(this.activity, "修改备注失败", Toast.LENGTH_SHORT);
        }

    }
}
