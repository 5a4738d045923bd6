package com.obdera.accmobile.exam.db;

import com.obdera.accmobile.newexam.entity.NewExamQuestionBean;

import java.util.List;

/**
 * 高频考点练习的最近记录：每个用户、每个科目最近练习的考点，PointKeepDao 读出它供“继续练习”。
 */
public class ChapterRecordStore {

    /** Remembers the point just practised as the subject's last high-frequency one. */
    public static void saveQuestions(List<NewExamQuestionBean.PaperShowBean.QuestionsBean> questions, String uid,
                                     String eduSubjectId, String title, String bizCode, String bizId) {
        ChapterPointStore.STORE.put(PointKeepDao.key(uid, eduSubjectId),
                ChapterPointStore.keep(questions, eduSubjectId, title, bizCode, bizId));
    }
}
