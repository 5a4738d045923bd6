/*
 * Handles the reply to a publish request. On success it broadcasts an event, shows a toast and
 * closes the activity; on failure it only shows a toast and leaves the screen open.
 */
package com.obdera.accmobile.school.ui;

import android.os.Bundle;

import org.simple.eventbus.EventBus;

import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.ToastUtils;

import app.ui.Dialogs;

class EntryScoreIssuePaperCallback implements DataCallback {

    final EntryScoreActivity activity;

    EntryScoreIssuePaperCallback(EntryScoreActivity entryScoreActivity) {
        activity = entryScoreActivity;
    }

    @Override
    public void buildDataCallBack(BuildResponse buildresponse) {
        Dialogs.hideLoading(activity);
        if (buildresponse.getSuccess()) {
            // Subscribers registered for the updateForIssueSuccess tag receive an empty Bundle, so
            // the event carries nothing beyond the fact that it fired.
            EventBus.getDefault().post(new Bundle(), "updateForIssueSuccess");
            ToastUtils.showToast(activity, (CharSequence) "\u53D1\u5E03\u8BD5\u5377\u6210\u529F");
            activity.finish();
        } else {
            ToastUtils.showToast(activity, (CharSequence) "\u53D1\u5E03\u8BD5\u5377\u5931\u8D25");
        }
    }

}
