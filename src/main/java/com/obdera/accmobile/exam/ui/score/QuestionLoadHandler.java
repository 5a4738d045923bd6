/*
 * Receives the exam-center load results for ContinueExamFragment on the handler's thread and feeds
 * the centers into its CenterController. Network results are used when non-empty. Otherwise, and
 * for messages -1 and 21, the centers stored locally for the subject and organization are used
 * instead. Message 2 switches the screen to the no-question state.
 */
package com.obdera.accmobile.exam.ui.score;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.db.ContestRecords;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkCacheChecker;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;

class QuestionLoadHandler extends Handler {
    final ContinueExamFragment fragment;

    QuestionLoadHandler(ContinueExamFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ArrayList centers = (ArrayList) msg.obj;
                if (centers != null && !centers.isEmpty()) {
                    // A non-empty network result marks the cache entry, keyed by the configured
                    // interface property, subject ID and org name, as updated.
                    NetworkCacheChecker.markUpdated(ConfigManager.getInstance().getProperties().getProperty("EXAM_QZ_CENTER_INTERFACE") + fragment.subject.getEduSubjectID() + SessionFacade.getOrgName());
                } else {
                    centers = ContestRecords.getCenters(
                            fragment.subject.getEduSubjectID(),
                            SessionFacade.getOrgName());
                }
                fragment.controller.setCenters(centers);
                // Toasts when neither source yielded a center.
                if (centers.isEmpty()) {
                    ToastUtils.showToastRes(fragment.context, R.string.no_centers);
                }
                break;
            case 2:
                fragment.showNoQuestion();
                // Hides the center list so the error view stands alone.
                fragment.controller.recyclerView.setVisibility(View.GONE);
                break;
            case -1:
            case 21:
                fragment.controller.setCenters(ContestRecords.getCenters(
                        fragment.subject.getEduSubjectID(),
                        SessionFacade.getOrgName()));
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
