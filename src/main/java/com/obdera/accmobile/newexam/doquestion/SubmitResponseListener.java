/*
 * Handles the server reply to an exam submit. The reply is parsed into CommonBean items, and the
 * first item's code picks the path. "0" shows the server's message, "1" records the result, shows
 * the result fragment and cleans up local records, and anything else shows a failure toast.
 * Afterwards the questions are saved to ExamRecordStore except for certain cmd values, and the
 * progress dialog is closed on every path.
 */
package com.obdera.accmobile.newexam.doquestion;

import com.android.volley.Response;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exambank.db.service.ExamRecordStore;
import com.obdera.accmobile.exam.db.PaperListService;
import com.obdera.accmobile.exam.db.UnDoneRecordStore;
import com.obdera.accmobile.exam.loader.ChapterDataLoader;
import com.obdera.accmobile.newexam.entity.CommonBean;
import com.obdera.accmobile.newexam.utils.DisplayUtil;
import com.obdera.framework.util.ToastUtil;

import java.util.List;

/**
 * 提交响应监听。
 */
class SubmitResponseListener implements Response.Listener<String> {
    private final NewExamDoQuestionActivity<?> activity;

    SubmitResponseListener(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        List beanList = new ChapterDataLoader<>().parse(response);
        // Only the first parsed bean is read, cast to CommonBean; a null or empty list falls
        // through to the failure toast.
        if (beanList != null && beanList.size() > 0 && "0".equals(((CommonBean) beanList.get(0)).getCode())) {
            ToastUtil.showToast(activity, ((CommonBean) beanList.get(0)).getMsg());
        } else if (beanList != null && beanList.size() > 0 && "1".equals(((CommonBean) beanList.get(0)).getCode())) {
            // cmd 23 stops after a toast and closing the dialog, skipping the result screen, the
            // submit count and the record saves below.
            if (activity.cmd == 23) {
                ToastUtil.showToast(activity, "\u667a\u80fd\u63a8\u9898,\u63d0\u4ea4\u6210\u529f");
                DisplayUtil.dismissDialog(activity.progressDialog);
                return;
            }
            if (QuestionSourceUtil.isPracticeSource(activity.cmd)) {
                // Practice sources increase a per-paper submit count; for example, a stored 2
                // becomes 3.
                int count = PaperListService.getSubmitCount(activity.paperViewID);
                PaperListService.setSubmitCount(activity.paperViewID, count+1);
            }
            // The serial id goes to setBoardID and the total score to setSubjectID, both before
            // the result fragment is shown.
            activity.setBoardID(((CommonBean) beanList.get(0)).getSerialID());
            activity.setSubjectID(((CommonBean) beanList.get(0)).getTotalScore());
            activity.showResultFragment();
            // The exam is paused after the result fragment is shown.
            activity.pauseExam();
            if (QuestionSourceUtil.tracksPaperStatus(activity.cmd)) {
                // Sources that track paper status mark this paper with status "2".
                PaperListService.savePaperStatus(SessionFacade.getOrgName(), activity.paperViewID, "2");
            }
            // 删除未完成的记录
            if (activity.cmd == 16 || QuestionSourceUtil.isPracticeSource(activity.cmd)) {
                // For cmd 16 and practice sources, the unfinished record for this subject and
                // paper is removed.
                UnDoneRecordStore.removeRecord(SessionFacade.getOrgName(), activity.eduSubjectID, activity.paperViewID);
            }
        } else {
            ToastUtil.showToast(activity, "\u63d0\u4ea4\u8bd5\u5377\u5931\u8d25");
        }

        // 部分题源不记录提交时的答题数据
        if (!(QuestionSourceUtil.isNoRecordType(activity.cmd) || QuestionSourceUtil.isNoRecordExam(activity.cmd))) {
            // This save also runs after a "0" code or a failure toast, but not after the cmd 23
            // return; the record is written with status "1".
            ExamRecordStore.saveQuestions(
                    activity.questions,
                    SessionFacade.getOrgName(),
                    activity.eduSubjectID,
                    activity.paperName, "1", activity.bizCode, activity.bizID, activity.paperViewID,String.valueOf(activity.cmd));
        }

        // 关闭进度条
        DisplayUtil.dismissDialog(activity.progressDialog);
    }
}
