/*
 * Handles the result of an upload keyed by saveKey. On success, the local row stored under that
 * key is deleted. On failure, a row is saved with the org name, the key, the fixed type "2", a
 * first-launch flag and the count.
 */
package com.obdera.accmobile.exam.newexam.ui;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.personal.util.ResultHandler;
import com.obdera.accmobile.task.db.TaskDoExerciseNumDao;

class SaveInfoCallback implements ResultHandler {
    final String saveKey;
    final DoQuestionActivity activity;
    final int count;

    SaveInfoCallback(DoQuestionActivity activity, String saveKey, int count) {
        this.activity = activity;
        this.saveKey = saveKey;
        this.count = count;
    }

    @Override
    public void onSuccess(Object result) {
        // A result that is not a String throws ClassCastException at this cast.
        String value = (String) result;
        clearSavedInfo(value);
    }

    @Override
    public void onFailure(String value) {
        AppLogger2.error(">>>>接口失败 存储信息" + saveKey);
        // 接口请求失败，存储信息
        int login = 0;
        // The stored flag is "1" on first launch and "0" otherwise.
        if (SessionFacade.isFirstLaunch()) {
            login = 1;
        }
        String loginval = String.valueOf(login);
        // 存入数据库
        TaskDoExerciseNumDao.saveDoExerciseNum(SessionFacade.getOrgName(), saveKey, "2",
                loginval, String.valueOf(count));
    }

    public void clearSavedInfo(String value) {
        // 存储的信息上传成功后将本地记录移除
        if (saveKey != null) {
            AppLogger2.error(">>>>接口成功 清楚存储的信息" + saveKey);
            TaskDoExerciseNumDao.deleteByUseId(saveKey);
        }
    }

}
