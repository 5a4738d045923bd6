/*
 * Send button of the email dialog. A non-empty address is submitted together with the file key,
 * download URL and the session's user grade, and then the dialog closes.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.util.ToastUtil;

class AcceptSendMailClickListener implements View.OnClickListener {
    final AcceptActivity activity;

    AcceptSendMailClickListener(AcceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        String email = activity.emailDialog.getEmail();
        // A null address only shows a toast and leaves the dialog as it is; non-empty text is
        // submitted.
        if (email != null) {
            // An empty address keeps the dialog open with a hint.
            if (!TextUtils.isEmpty(email)) {
                activity.submitEmail(activity.fileKey, activity.downloadUrl, email, SessionFacade.getUserGrade());
            } else {
                activity.emailDialog.showEmptyHint();
                return;
            }
            // Reached only after a submit, because the empty-text branch returns early.
            if (activity.emailDialog != null) {
                activity.emailDialog.dismiss();
            }
        } else {
            ToastUtil.show("输入邮箱为空");
        }
    }
}
