/*
 * Handles the result of the upload from saveTaskData: success deletes the locally stored entry for
 * the key, and failure stores the seconds under that key again so a later checkAndSaveFreeTask can
 * resend them.
 */
package com.obdera.accmobile.playertask;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.personal.util.ResultHandler;
import com.obdera.accmobile.task.db.TaskPlayTimeDao;

/**
 * 保存听课任务请求的回调
 */
class SaveTaskCallback implements ResultHandler {

    final PlayerTaskUtil owner;
    final String tag;
    final int time;

    SaveTaskCallback(PlayerTaskUtil owner, String tag, int time) {
        this.owner = owner;
        this.tag = tag;
        this.time = time;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to String, so a result of any other type throws ClassCastException.
        onSaveSucceeded((String) result);
    }

    @Override
    public void onFailure(String error) {
        TaskPlayTimeDao.saveTaskPlayTime(SessionFacade.getOrgName(), tag, "1",
                SessionFacade.isFirstLaunch() ? "1" : "0", String.valueOf(time));
    }

    public void onSaveSucceeded(String data) {
        if (tag != null) {
            TaskPlayTimeDao.deleteByUseId(tag);
        }
    }
}
