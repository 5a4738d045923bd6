package com.obdera.accmobile.playertask;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.core.net.provider.TaskProvider;
import com.obdera.accmobile.course.db.StudyTimeDao;

import com.obdera.framework.log.Logger;

/**
 * 保存播放任务的Handler类
 */
class TaskPlayHandler extends Handler {

    /**
     * Reads and writes the date and endTime fields of the tracker.
     */
    final PlayerTaskUtil owner;

    TaskPlayHandler(PlayerTaskUtil owner, Looper mainLooper) {
        super(mainLooper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only message 1, the per-minute tick, is handled here; other messages go only to the base
        // handler.
        if (msg.what == 1) {
            int studytime = StudyTimeDao.getStudyTime(owner.date);
            // Every tick adds 60 seconds to the stored study time for the date. For example, 1740
            // stored becomes 1800.
            owner.endTime = (studytime + 60);
            // 每分钟增加60秒的听课记录
            AppLogger2.log(">>>>结束时间taskPlayEndTime " + owner.endTime);
            Logger.debug("PlayerTaskUtil", owner.endTime + ">>>>>");
            // Below 1800 seconds the new total is simply stored. From 1800 up, the "kk_1" task is
            // sent once when the total first reaches 1800, and the total is still stored. From
            // 3600 up, the "kk_2" task is sent.
            if (owner.endTime >= 1800) {
                if (owner.endTime >= 3600) {
                    new TaskProvider<>("kk_2", new ClearTaskCallback(this));
                } else {
                    if (studytime < 1800) {
                        new TaskProvider<>("kk_1", null);
                    }
                    StudyTimeDao.updateStudyTime(owner.endTime, owner.date);
                }
            } else {
                StudyTimeDao.updateStudyTime(owner.endTime, owner.date);
            }
        }
        super.handleMessage(msg);
    }
}
