package com.obdera.accmobile.app.allcatch;

import com.obdera.accmobile.app.allcatch.bean.AllCatchData;
import com.obdera.accmobile.app.allcatch.db.AllCatchDao;
import com.obdera.framework.log.Logger;

/**
 * Runs off the main thread when an activity pauses and stores one page-stay record in the DAO.
 */
class PageRecordTask implements Runnable {
    final ActivityTracker owner;

    PageRecordTask(ActivityTracker owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // pauseTime is taken when the task runs on the executor, not at the exact moment of
            // onActivityPaused.
            long pauseTime = System.currentTimeMillis();
            AllCatchData allCatchData = new AllCatchData();
            allCatchData.setDateType("1");
            // Reads the tracker's shared pageName and resumeTime. If another activity resumes
            // before this task runs, those fields already belong to the new page.
            allCatchData.setPageName(owner.pageName);
            allCatchData.setAppearTime(String.valueOf(owner.resumeTime));
            allCatchData.setDisAppearTime(String.valueOf(pauseTime));
            // Stay time in ms. For example, resumed at 1000 and paused at 4500 gives 3500.
            allCatchData.setPageRestTime(String.valueOf(pauseTime - owner.resumeTime));
            allCatchData.setUpDataTime(String.valueOf(pauseTime));
            AllCatchDao.insert(allCatchData);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("注入：", e.toString());
        }
    }
}
