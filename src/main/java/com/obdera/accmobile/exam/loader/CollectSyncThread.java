/*
 * Runs on its own thread and copies the isFav value of each question in a loaded bean into the
 * local collect records. It makes one CollectRecordManager.recordCollect call per question, with
 * the current org name and the constant "1". PaperSyncStarter creates and starts it.
 */
package com.obdera.accmobile.exam.loader;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.db.CollectRecordManager;
import com.obdera.accmobile.newexam.entity.NewExamQuestionBean;

import java.util.List;

/**
 * 收藏同步线程
 */
final class CollectSyncThread extends Thread {
    final NewExamQuestionBean bean;

    CollectSyncThread(NewExamQuestionBean bean) {
        this.bean = bean;
    }

    @Override
    public void run() {
        super.run();
        // A null bean, paper show or question list, or an empty list, ends the thread without
        // writing anything.
        if (bean != null) {
            NewExamQuestionBean.PaperShowBean paperShow = bean.getPaperShow();
            if (paperShow != null) {
                List<NewExamQuestionBean.PaperShowBean.QuestionsBean> questions = paperShow.getQuestions();
                if (questions != null && questions.size() > 0) {
                    for (int i = 0; i < questions.size(); i++) {
                        NewExamQuestionBean.PaperShowBean.QuestionsBean questionsBean = questions.get(i);
                        CollectRecordManager.recordCollect(questionsBean.getParentID(), questionsBean.getQuestionID(),
                                SessionFacade.getOrgName(), "1",
                                questionsBean.getIsFav());
                    }
                }
            }
        }
    }
}
