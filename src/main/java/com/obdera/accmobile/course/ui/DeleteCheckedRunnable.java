/*
 * Runnable that deletes every checked video of DownloadEndActivity and then reloads its local
 * list. For each checked video it removes the cache record, deletes the downloaded file when a
 * path is recorded, and drops the stored key for that video. When the loop ends it resets the
 * selection, notifies the handler, closes the progress dialog and clears the deleting flag.
 */
package com.obdera.accmobile.course.ui;

import android.app.ProgressDialog;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.cache.db.CacheDao;
import com.obdera.framework.util.FileUtils;
import com.obdera.framework.util.StringUtils;

import app.runtime.core.KeyHolder;

/**
 * 删除选中视频的线程
 */
class DeleteCheckedRunnable implements Runnable {
    final DownloadEndActivity activity;
    final ProgressDialog dialog;

    DeleteCheckedRunnable(final DownloadEndActivity activity, final ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        String sessionKey;
        String aesKey;
        for (VideoPart videoPart : activity.videoParts) {
            for (Video video : videoPart.getVideoList()) {
                if (video.isChecked()) {
                    CacheDao.deleteVideo(activity.cware.getCwID(),
                            video.getVideoID(), activity.mediaType + "");
                    // The file and key are removed only when a download path exists. An exception
                    // from the key lookup or removal is caught, so the loop still reaches the
                    // remaining videos.
                    if (StringUtils.isNotEmpty(video.getDownloadPath())) {
                        FileUtils.deleteFile(video.getDownloadPath());
                        try {
                            sessionKey = SessionFacade.getOrgName();
                            aesKey = activity.cware.getCwareID();
                            KeyHolder.removeKey(sessionKey, aesKey, video.getVideoID());
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }

        // The count is reset and local videos are reloaded before message 101 is sent, so the
        // handler works on the refreshed data. deleting is cleared last, after the dialog is gone.
        activity.selectedCount = 0;
        activity.loadLocalVideos();
        activity.messageHandler.sendEmptyMessage(101);
        dialog.cancel();
        activity.deleting = false;
    }
}
