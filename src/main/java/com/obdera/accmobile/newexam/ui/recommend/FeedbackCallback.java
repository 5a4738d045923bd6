/*
 * Handles the server reply to a like or dislike submission from RecommendPopup. When the first
 * parsed pair carries code "1", it shows a success toast, records statistics and notifies the
 * popup's feedback listener. In every case, success or failure, the popup is then dismissed.
 */
package com.obdera.accmobile.newexam.ui.recommend;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.newexam.doquestion.helper.ExamRequestHelper;
import com.obdera.accmobile.exam.StringPair;
import com.obdera.accmobile.service.statistics.push.RecommendStatistics;
import com.obdera.framework.util.ToastUtil;

import java.util.List;

class FeedbackCallback implements ExamRequestHelper.ExamRequestCallback {
    final RecommendPopup host;

    FeedbackCallback(RecommendPopup popup) {
        this.host = popup;
    }

    @Override
    public void onSuccess(String response) {
        List list = host.requestHelper.parseResponse(response);
        if (list != null && list.size() > 0) {
            String code = ((StringPair) list.get(0)).getFirst();
            ((StringPair) list.get(0)).getSecond();
            if ("1".equals(code)) {
                ToastUtil.showToast(host.context, "评价成功");
                // Maps the popup's stored rating to a statistics flag: "1" (like) records "1", and
                // anything else, such as "2" for dislike, records "0".
                if ("1".equals(host.evaluate)) {
                    RecommendStatistics.recordFeedback(SessionFacade.getOrgName(), host.pushId, host.questionId, "1");
                } else {
                    RecommendStatistics.recordFeedback(SessionFacade.getOrgName(), host.pushId, host.questionId, "0");
                }

                // The listener is only notified after an accepted reply, and always with true.
                host.feedbackListener.onFeedbackSaved(true);
            }
        }

        host.dismiss();
    }

    @Override
    public void onFailure(String message) {
        host.dismiss();
    }
}
