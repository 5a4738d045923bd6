/*
 * Handles the reply to a save request. After a successful save it either closes the activity or
 * continues to publishing, depending on isSaved; a failed save shows only a toast.
 */
package com.obdera.accmobile.school.ui;

import android.os.Bundle;

import org.simple.eventbus.EventBus;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import app.ui.Dialogs;

class EntryScoreSavePaperCallback implements DataCallback {

    final EntryScoreActivity activity;

    EntryScoreSavePaperCallback(EntryScoreActivity entryScoreActivity) {
        activity = entryScoreActivity;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildresponse) {
        Dialogs.hideLoading(activity);
        if (buildresponse.getSuccess()) {
            ToastUtils.showToast(activity, (CharSequence) "\u4FDD\u5B58\u8BD5\u5377\u6210\u529F");
            // The finish click sets isSaved to true and the retry click sets it to false, so only
            // the retry path leads to publishPaper here.
            if (activity.isSaved) {
                EventBus.getDefault().post(new Bundle(), "update");
                activity.finish();
            } else {
                activity.publishPaper();
            }
        } else {
            ToastUtils.showToast(activity, (CharSequence) "\u4FDD\u5B58\u8BD5\u5377\u5931\u8D25");
        }
    }

}
