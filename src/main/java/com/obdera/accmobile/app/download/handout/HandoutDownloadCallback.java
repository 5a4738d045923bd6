/*
 * Stands in as the DownloadQueue for handout downloads without queuing anything itself. hasTasks
 * returns true only when there is no network connection and the download-check setting is on.
 * startTask reports success to the callback at once and returns false. addTask marks the handout's
 * database state as "1", using the second argument of the task's download index as the handout id.
 */
package com.obdera.accmobile.app.download.handout;

import com.obdera.accmobile.handout.HandoutDownloadDao;
import com.obdera.framework.util.NetworkUtil;

import app.core.AppGlobals;
import app.download.DownloadCallback;
import app.download.DownloadFile;
import app.download.DownloadQueue;
import app.download.model.DownloadSettings;

/**
 * DownloadQueue implementation used for handout downloads.
 */
public class HandoutDownloadCallback implements DownloadQueue {

    @Override
    public boolean hasTasks() {
        return !NetworkUtil.isNetworkConnected(AppGlobals.getApplicationContext()) && DownloadSettings.getInstance().isDownloadCheck();
    }

    @Override
    public boolean startTask(DownloadFile task, DownloadCallback callback) {
        // A null callback is skipped; the return value is false in every case.
        if (callback != null) callback.onSuccess();
        return false;
    }

    @Override
    public void addTask(DownloadFile task) {
        // Requires a non-null task with a download index; arg2 is the small-list id when the index
        // was built by HandoutDownloadUtils.ensureDownloadIndex.
        HandoutDownloadDao.updateDownloadState(task.getDownloadIndex().getArg2(), "1");
    }

    @Override
    public void removeTask(DownloadFile task) {

    }
}
