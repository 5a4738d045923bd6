package com.obdera.accmobile.module.exam.manager;

import com.obdera.accmobile.jijiao.exam.entity.ExamPaper;
import com.obdera.accmobile.module.exam.db.ExamPaperStore;

/**
 * Keeps the state of the exam papers the user works on (see {@link ExamPaperStore}).
 */
public class ExamRecordManager {

    /**
     * Stores the paper's current state, for instance that it can be continued.
     */
    public static void updatePaper(ExamPaper paper) {
        ExamPaperStore.updateExamPaper(paper);
    }
}
