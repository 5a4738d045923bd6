/*
 * Receives the class-list reply for WriteMsgActivity, stores its data in classList and signals the
 * activity's handler: what 1 when at least one class arrived, what 0 for a null, failed or empty
 * reply.
 */
package com.obdera.accmobile.notice.ui;

import com.obdera.accmobile.notice.entity.ClassBean;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

class ClassListCallback implements DataCallback<ClassBean> {
    final WriteMsgActivity activity;

    ClassListCallback(WriteMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse<ClassBean> response) {
        if (response != null && response.getSuccess()) {
            // The data is stored before the message is posted because WriteMsgHandler case 1 reads
            // classList to fill the dialog.
            activity.classList = response.getData();
            if (activity.classList != null && activity.classList.size() > 0) {
                activity.handler.sendEmptyMessage(1);
            } else {
                activity.handler.sendEmptyMessage(0);
            }
        } else {
            activity.handler.sendEmptyMessage(0);
        }
    }
}
