/*
 * Static helpers that move a handout bean between its download states and keep the bean, the
 * handout database row and DownloadManager in step. The bean's isDownload flag uses "0", "1" and
 * "2", and toIsDownloadFlag maps manager status codes onto them. Beans are matched to manager
 * tasks through a DownloadIndex of cware id, small-list id and open type, which
 * ensureDownloadIndex creates when missing. prepareDownload fills in a bean's path, file name, URL
 * and display name before its state is refreshed or its download is started.
 */
package com.obdera.accmobile.app.download.handout;

import android.content.Intent;
import android.text.TextUtils;

import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.handout.HandoutDownloadDao;
import com.obdera.accmobile.hlsplayer.entity.HandoutDownloadBean;
import com.obdera.accmobile.playertask.HandoutFileNameUtil;
import app.skin.util.CollectionUtils;

import app.download.DownloadFile;
import app.download.DownloadIndex;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for handout download operations, used by UI and download flows.
 * Delegates to DownloadManager.
 */
public class HandoutDownloadUtils {

    /**
     * Start download for a HandoutDownloadBean using UI intent.
     */
    public static void startDownload(HandoutDownloadBean bean, Intent intent) {
        if (bean == null) return;
        // Marks the bean as "2" and always overwrites its download URL from getJiangIiFile before
        // handing it to the manager with the caller's intent.
        bean.setIsDownload("2");
        bean.setDownloadUrl(bean.getJiangIiFile());
        DownloadManager.sharedInstance.startTask(bean, intent);
    }

    /**
     * Delete the download of a handout bean and reset its DB state.
     */
    public static void deleteDownload(HandoutDownloadBean bean) {
        if (bean == null) return;
        // The task is deleted first, then the bean and its database row are set to "0".
        DownloadManager.sharedInstance.deleteTask(bean);
        bean.setIsDownload("0");
        HandoutDownloadDao.updateDownloadState(bean.getSmallListID(), "0");
    }

    /**
     * Prepare a handout bean for download by populating paths and filename.
     */
    public static void prepareDownload(HandoutDownloadBean bean, String userID, String cwareId, String couseId) {
        if (bean == null) return;
        // Each field is filled only when empty, so values already set on the bean are kept.
        if (TextUtils.isEmpty(bean.getDownloadPath())) {
            bean.setDownloadPath(HandoutFileNameUtil.getHandoutSavePath(bean, userID, cwareId, couseId));
        }
        if (TextUtils.isEmpty(bean.getFileName())) {
            bean.setFileName(HandoutFileNameUtil.getHandoutFileName(bean));
        }
        if (TextUtils.isEmpty(bean.getDownloadUrl())) {
            bean.setDownloadUrl(bean.getJiangIiFile());
        }
        if (TextUtils.isEmpty(bean.getDisplayName())) {
            bean.setDisplayName(bean.getSmallListName());
        }
        // needQueue is set to false on every call, and the index is created if missing.
        bean.setNeedQueue(false);
        ensureDownloadIndex(bean);
    }

    /**
     * Stop a running download of a handout bean and reset its DB state.
     */
    public static void removeDownloadRecord(HandoutDownloadBean bean) {
        if (bean == null) return;
        ensureDownloadIndex(bean);
        // Only a bean the manager reports as downloading is changed: its status becomes 4, its
        // flag and database row become "0", and then the task is stopped.
        if (DownloadManager.sharedInstance.isDownloading(bean)) {
            bean.setDownloadStatus(4);
            bean.setIsDownload("0");
            HandoutDownloadDao.updateDownloadState(bean.getSmallListID(), "0");
            DownloadManager.sharedInstance.stopTask(bean);
        }
    }

    /**
     * Remove a list of beans.
     */
    public static void removeAll(ArrayList<HandoutDownloadBean> downloadingList) {
        if (CollectionUtils.isEmpty(downloadingList)) return;
        for (HandoutDownloadBean download : downloadingList) {
            removeDownloadRecord(download);
        }
    }

    /**
     * Refresh download status for given list by querying DownloadManager
     */
    public static void refreshDownloadStates(ArrayList<HandoutDownloadBean> downloadedList, String userID, String cwareId, String couseId) {
        if (CollectionUtils.isEmpty(downloadedList)) return;
        for (HandoutDownloadBean download : downloadedList) {
            // A bean flagged "1" whose file exists at its path and file name is marked status 1
            // without asking the manager; if the file is gone it falls through to the manager
            // lookup.
            if ("1".equals(download.getIsDownload())) {
                prepareDownload(download, userID, cwareId, couseId);
                File file2 = new File(download.getDownloadPath(), download.getFileName());
                if (file2.exists()) {
                    download.setDownloadStatus(1);
                    continue;
                }
            }
            ensureDownloadIndex(download);
            DownloadFile task = DownloadManager.sharedInstance.getTask(download.getDownloadIndex());
            String isDownloadFlag;
            // With no task the bean is reset to status 0 and flag "0", even if it was flagged "1"
            // before.
            if (task != null) {
                download.setDownloadStatus(task.getDownloadStatus());
                isDownloadFlag = toIsDownloadFlag(task.getDownloadStatus());
            } else {
                download.setDownloadStatus(0);
                isDownloadFlag = "0";
            }
            download.setIsDownload(isDownloadFlag);
        }
    }

    /**
     * Find matching bean in list for given download index
     */
    public static HandoutDownloadBean findBean(List<HandoutDownloadBean> list, DownloadIndex index) {
        if (CollectionUtils.isEmpty(list) || index == null) return null;
        for (HandoutDownloadBean handoutDownloadBean : list) {
            // Matches on the small-list id against the index's second argument, returning the
            // first match; null beans are skipped.
            if (handoutDownloadBean != null && handoutDownloadBean.getSmallListID().equals(index.getArg2())) {
                return handoutDownloadBean;
            }
        }
        return null;
    }

    public static void ensureDownloadIndex(HandoutDownloadBean task) {
        if (task == null)
            return;
        DownloadIndex downloadIndex = task.getDownloadIndex();
        if (downloadIndex == null) {
            // An existing index is never replaced, so later changes to the cware id, small-list id
            // or open type do not reach it.
            downloadIndex = new DownloadIndex(task.getCwareID(), task.getSmallListID(), task.getOpenType());
            task.setDownloadIndex(downloadIndex);
        }
    }

    public static String toIsDownloadFlag(int status) {
        // Example: status 1 gives "1", status 6 gives "2", and status 4 or any unlisted code gives
        // "0".
        switch (status) {
            case 1:
                return "1";
            case 2:
            case 3:
            case 6:
                return "2";
            default:
                return "0";
        }
    }
}
