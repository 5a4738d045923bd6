/*
 * Result handler for uploading an answer record identified by key. On failure, the record is
 * stored locally through TaskDoExerciseNumDao with status "2", a first-launch flag and the mode.
 * On success, the stored entry for that key is deleted.
 */
package com.obdera.accmobile.newexam.doquestion;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.analytics.AppLogger;
import com.obdera.accmobile.personal.util.ResultHandler;
import com.obdera.accmobile.task.db.TaskDoExerciseNumDao;

/**
 * 提交答题信息的回调。
 */
class StoreInfoCallback implements ResultHandler {
    private final NewExamDoQuestionActivity activity;
    private final String key;
    private final int mode;

    StoreInfoCallback(NewExamDoQuestionActivity activity, String key, int mode) {
        this.activity = activity;
        this.key = key;
        this.mode = mode;
    }

    @Override
    public void onSuccess(Object object) {
        // The success payload is cast to String, so a non-String object throws ClassCastException.
        onSaveSuccess((String) object);
    }

    @Override
    public void onFailure(String errorMsg) {
        AppLogger.info(">>>>\u63a5\u53e3\u5931\u8d25 \u5b58\u50a8\u4fe1\u606f" + key);
        // isFirstLaunch becomes "1" or "0", and mode is stored as its decimal string; for example,
        // 3 becomes "3".
        TaskDoExerciseNumDao.save(SessionFacade.getOrgName(), key,
                "2", SessionFacade.isFirstLaunch() ? "1" : "0", String.valueOf(mode));
    }

    public void onSaveSuccess(String result) {
        // A null key skips both the log and the delete.
        if (key != null) {
            AppLogger.info(">>>>\u63a5\u53e3\u6210\u529f \u6e05\u695a\u5b58\u50a8\u7684\u4fe1\u606f" + key);
            TaskDoExerciseNumDao.delete(key);
        }
    }
}
