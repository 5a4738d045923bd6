/*
 * Runnable that turns one resume-to-pause interval into a page record of type "1" and inserts it
 * through AllCatchDao. Its constructor copies the tracker's page name and resume time, so it must
 * be built at the pause, before the next resume overwrites them.
 */
package com.obdera.accmobile.app.allcatch;

import com.obdera.accmobile.app.allcatch.bean.AllCatchData;
import com.obdera.accmobile.app.allcatch.db.AllCatchDao;
import com.obdera.framework.log.Logger;

class PageRecordTask implements Runnable {
    final ActivityTracker owner;
    private final String pageName;
    private final long resumeTime;

    PageRecordTask(ActivityTracker owner) {
        this.owner = owner;
        this.pageName = owner.pageName;
        this.resumeTime = owner.resumeTime;
    }

    @Override
    public void run() {
        try {
            // The end time is read when the task runs on the pool, not at the pause callback; e.g.
            // a resume at 1000 and a run at 4500 give a rest time of 3500 ms.
            long pauseTime = System.currentTimeMillis();
            AllCatchData allCatchData = new AllCatchData();
            allCatchData.setDateType("1");
            // Uses the pageName and resumeTime copied from the tracker when this task was created,
            // so a later resume of another activity does not change them.
            allCatchData.setPageName(pageName);
            allCatchData.setAppearTime(String.valueOf(resumeTime));
            allCatchData.setDisAppearTime(String.valueOf(pauseTime));
            allCatchData.setPageRestTime(String.valueOf(pauseTime - resumeTime));
            allCatchData.setUpDataTime(String.valueOf(pauseTime));
            AllCatchDao.insert(allCatchData);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("注入：", e.toString());
        }
    }
}
