package com.obdera.accmobile.module.exam.task;

import android.content.Context;

import com.obdera.accmobile.jijiao.exam.entity.ExamPaper;
import com.obdera.accmobile.jijiao.exam.entity.QuestionBean;

import java.util.List;

/**
 * Hands in the paper from the answer card (see {@link CommitPaperTask}).
 */
public class SubmitPaperManager extends CommitPaperTask {

    public SubmitPaperManager(Context context, String uid, String sid, String agentId, ExamPaper paper,
                              List<QuestionBean> questions, String costTime, int paperType) {
        super(context, uid, sid, agentId, paper, questions, costTime, paperType);
    }

    public void setSubmitListener(ExamSubmitCallback callback) {
        setSubmitCallback(callback);
    }

    public void submit() {
        commit();
    }
}
