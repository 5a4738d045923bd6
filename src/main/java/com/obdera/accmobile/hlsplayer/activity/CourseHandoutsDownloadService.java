/*
 * Runs as an unbound service that listens for Aria download events for handouts for as long as it
 * exists. It registers with EventBus and Aria in onCreate and unregisters both in onDestroy. Each
 * handler records a state for the handout in HandoutDownloadDao and then reposts the task on
 * EventBus under an event-specific tag. The handlers are package-private so the generated listener
 * proxy in the same package can call them.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.obdera.accmobile.handout.HandoutDownloadDao;
import com.obdera.framework.util.StringUtil;

import org.simple.eventbus.EventBus;

public class CourseHandoutsDownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can start this service but cannot bind to it.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        Aria.download(this).register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Aria.download(this).unRegister();
    }


    /**
     * The key written to the DAO is the file name up to its first dot, e.g. "ch1.v2.pdf" gives
     * "ch1". A name with no dot makes indexOf return -1, and substring(0, -1) then throws
     * StringIndexOutOfBoundsException.
     */
    void handleStop(DownloadTask task) {
        // A null task, a null entity or an empty file name is ignored, and in that case no event
        // is posted either.
        if (task != null && task.getEntity() != null && !StringUtil.isEmpty(task.getEntity().getFileName())) {
            HandoutDownloadDao.updateDownloadState(task.getEntity().getFileName().substring(0, task.getEntity().getFileName().indexOf(".")), "0");
            EventBus.getDefault().post(task, "eventbus_download_stop");
        }
    }

    void handleCancel(DownloadTask task) {
        if (task != null && task.getEntity() != null && !StringUtil.isEmpty(task.getEntity().getFileName())) {
            HandoutDownloadDao.updateDownloadState(task.getEntity().getFileName().substring(0, task.getEntity().getFileName().indexOf(".")), "0");
            EventBus.getDefault().post(task, "eventbus_download_cancel");
        }
    }

    /**
     * Complete records "1"; fail records "0", like stop and cancel, so a failed download is not
     * stored as finished. Each handler posts the task under its own tag.
     */
    void handleComplete(DownloadTask task) {
        if (task != null && task.getEntity() != null && !StringUtil.isEmpty(task.getEntity().getFileName())) {
            HandoutDownloadDao.updateDownloadState(task.getEntity().getFileName().substring(0, task.getEntity().getFileName().indexOf(".")), "1");
            EventBus.getDefault().post(task, "eventbus_download_complete");
        }
    }

    void handleFail(DownloadTask task) {
        if (task != null && task.getEntity() != null && !StringUtil.isEmpty(task.getEntity().getFileName())) {
            HandoutDownloadDao.updateDownloadState(task.getEntity().getFileName().substring(0, task.getEntity().getFileName().indexOf(".")), "0");
            EventBus.getDefault().post(task, "eventbus_download_fail");
        }
    }
}
