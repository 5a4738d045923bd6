/*
 * Receives the edited remark from EditActivity and applies it to ImConversationSettingAct.
 */
package com.obdera.accmobile.message.ui;

import com.obdera.accmobile.timchat.ui.EditActivity;
import com.tencent.TIMCallBack;

class RemarkEditCallback implements EditActivity.EditCallback {
    final RemarkClickListener outerListener;

    RemarkEditCallback(RemarkClickListener listener) {
        this.outerListener = listener;
    }

    @Override
    public void onEdited(String remark, TIMCallBack callBack) {
        // The edit screen's callback is told of success before remarkChanged, the label and
        // updateRemark run, so none of their outcomes reach it.
        callBack.onSuccess();
        this.outerListener.activity.remarkChanged = true;
        this.outerListener.activity.remarkValue.setText(remark);
        ImConversationSettingAct activity = this.outerListener.activity;
        activity.updateRemark("2", activity.userId, remark);
    }
}
