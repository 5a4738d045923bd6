/*
 * Starts a CollectSyncThread for the given bean and returns without waiting.
 */
package com.obdera.accmobile.exam.loader;

import com.obdera.accmobile.newexam.entity.NewExamQuestionBean;

/**
 * 试卷同步
 */
public class PaperSyncStarter {
    public static void startCollectSync(NewExamQuestionBean bean){
        new CollectSyncThread(bean).start();
    }
}
