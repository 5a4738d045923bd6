/*
 * Static helpers that start, remove and inspect video downloads by driving DownloadManager and the
 * CacheDao records. A video is matched to its manager task through a DownloadIndex built from its
 * courseware id, video id and media type. updateMediaType rebuilds that index whenever the media
 * type changes, and most helpers call it before looking a video up. Starting a download resolves a
 * storage path and builds the download URL and file name. It then writes the cache record and
 * hands the video to DownloadManager with an intent aimed at DownloadVideoAndAudioActivity.
 * Several methods walk mixed lists of Cware, VideoPart and Video objects and act only on the Video
 * entries.
 */
package com.obdera.accmobile.app.download.finish;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import com.obdera.accmobile.app.download.DownloadConstants;
import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.cache.db.CacheDao;
import com.obdera.accmobile.hlsplayer.activity.DownloadVideoAndAudioActivity;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import app.skin.util.CollectionUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import app.core.AppGlobals;
import app.download.DownloadFile;
import app.download.DownloadIndex;
import app.download.model.DownloadSettings;
import app.media.DownloadPathResolver;
import app.media.MediaUrlBuilder;
import app.runtime.core.KeyHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Handles direct operations on video download tasks (start, remove, status)
 * through DownloadManager.
 */
public class VideoDownloadUtils {

    /**
     * Start downloading a video of the given part and courseware.
     */
    public static void startVideoDownload(Video video, VideoPart part, Cware cware,
                                          String cacheDir, int operateId) {
        // Both overloads funnel into doStartDownload; this one can create the cache record because
        // it passes a cware.
        doStartDownload(video, part, cware, cacheDir, operateId);
    }

    /**
     * Start downloading a video without part or courseware.
     */
    public static void startVideoDownload(Video video, String cacheDir, int operateId) {
        // With cware null, a video that has no download path yet returns without starting.
        doStartDownload(video, null, null, cacheDir, operateId);
    }

    private static void doStartDownload(Video video, VideoPart part,
                                        Cware cware, String cacheDir, int operateId) {
        // An empty cacheDir falls back to the strictly checked app download path; if both are
        // empty the method returns without any message.
        String downloadPath = cacheDir;
        if (TextUtils.isEmpty(downloadPath)) {
            downloadPath = DownloadPathResolver.checkDownloadPathStrict(AppGlobals.getApplicationContext());
        }
        if (TextUtils.isEmpty(downloadPath)) return;

        String downloadUrl;
        // A null or "0" back type builds a play URL from the operate id and session token; any
        // other back type uses the video's live download URL as given.
        if (video.getBackType() == null || ("0".equals(video.getBackType()))) {
            downloadUrl = MediaUrlBuilder.getPlayUrl(video, operateId, SessionFacade.getSessionToken());
        } else {
            downloadUrl = video.getLiveDownUrl();
        }
        // An empty URL shows a toast and returns before the video is modified.
        if (StringUtils.isEmpty(downloadUrl)) {
            ToastUtils.showToast(AppGlobals.getApplicationContext(), "您要下载的文件正在制作中，暂不提供下载！");
            Logger.info(DownloadConstants.TAG, "启动继续下载时downloadUrl=" + downloadUrl);
            return;
        }

        // Zip URLs get a fixed file name and signed query parameters; the separator is "&" when
        // the URL already has a query string, otherwise "?".
        if (downloadUrl.contains(".zip")) {
            video.setFileName("videofile.zip");
            // zip downloads are signed with a key built from user id and time
            String uid = SessionFacade.getOrgName();
            String time = DateUtil.formatDate(new Date());
            // The key is the MD5 of the org name, the formatted current time and a constant, so it
            // changes with the time string sent as ptime.
            String pkey = Md5Util.md5(uid + time + "YOUR_PKEY_SALT");
            // Spaces in the assembled URL, for example from the formatted time, are escaped as
            // %20.
            downloadUrl = (downloadUrl + (downloadUrl.contains("?") ? "&pkey=" : "?pkey=") + pkey
                    + "&uid=" + uid + "&ptime=" + time).replace(" ", "%20");
        } else if (downloadUrl.contains(".ccr")) {
            video.setFileName("videofile.ccr");
        } else {
            // Only non-zip, non-ccr URLs use the video name as the file name, and only these are
            // URL-encoded, and only when the download settings report isNew.
            video.setFileName(video.getVideoName());
            if (DownloadSettings.getInstance().isNew()) {
                downloadUrl = StringUtils.encodeUrl(downloadUrl);
            }
        }

        video.setDownloadUrl(downloadUrl);
        video.setDisplayName(video.getVideoName());

        // The operate id doubles as the media type, so the index is rebuilt when it differs from
        // the video's current type.
        updateMediaType(video, operateId);

        // A video without a stored path gets one under the cware id and a full cache record;
        // without a cware it cannot, so the method stops here.
        if (StringUtils.isEmpty(video.getDownloadPath())) {
            if (cware == null) return;
            String appendPath = File.separator + cware.getCwID() + File.separator +
                    StringUtils.toSafeFileName(video.getVideoID()) + operateId;
            video.setDownloadPath(downloadPath + appendPath);
            CacheDao.saveCache(cware, part, video, operateId, SessionFacade.getOrgName(), "0");
        }

        // A second, non-strict path check must also succeed before the task is started.
        if (TextUtils.isEmpty(DownloadPathResolver.checkDownloadPath(AppGlobals.getApplicationContext()))) return;
        // The path is rebuilt from the video's own courseware id and replaces any stored path.
        // Example: downloadPath "/d", courseware id "c1", safe-file-name form of the video id "v",
        // operate id 2 gives "/d/c1/v2".
        String videoDownloadPath = downloadPath + File.separator + video.getCwID()
                + File.separator + StringUtils.toSafeFileName(video.getVideoID()) + operateId;

        CacheDao.saveCache(video.getCwID(), video.getVideoID(), SessionFacade.getOrgName(),
                videoDownloadPath, operateId + "");
        video.setDownloadPath(videoDownloadPath);
        Intent downIntent = new Intent();
        ComponentName name = new ComponentName(AppGlobals.getApplicationContext(), DownloadVideoAndAudioActivity.class);
        downIntent.setComponent(name);
        // The intent names DownloadVideoAndAudioActivity as its component and is handed to
        // startTask with the video.
        DownloadManager.sharedInstance.startTask(video, downIntent);
    }

    /**
     * The index is rebuilt only when it is missing or the media type changes. Example: a video of
     * type 1 updated with 2 gets type 2, the quality setting applied again, and an index of
     * (courseware id, video id, "2").
     */
    public static void updateMediaType(Video video, int mediaType) {
        if (video.getDownloadIndex() == null || video.getMediaType() != mediaType) {
            video.setMediaType(mediaType);
            DownloadPathResolver.applyQualitySetting(video);
            video.setDownloadIndex(new DownloadIndex(video.getCwID(), video.getVideoID(), String.valueOf(video.getMediaType())));
        }
    }

    /**
     * Find a video in a list of VideoParts by its download index.
     */
    public static Video findVideoInParts(ArrayList<VideoPart> parts, DownloadIndex downloadIndex) {
        // Callers must pass a non-null list whose parts have non-null video lists; every video
        // visited gets its index ensured.
        Video found = null;
        for (int i = 0; i < parts.size(); i++) {
            VideoPart partData = parts.get(i);
            final List<Video> videoList = partData.getVideoList();
            for (int j = 0; j < videoList.size(); j++) {
                Video child = videoList.get(j);
                updateMediaType(child, child.getMediaType());
                final DownloadIndex childIndex = child.getDownloadIndex();
                if (childIndex.equals(downloadIndex)) {
                    found = child;
                    // The break leaves only the inner loop, so a match in a later part replaces
                    // one found in an earlier part.
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Find a Video by its download index from a flat video list.
     */
    public static Video findVideoByIndex(ArrayList temp, DownloadIndex taskIndex) {
        // Cware and VideoPart entries are skipped; the first Video whose rebuilt index equals
        // taskIndex is returned, or null if none does.
        for (int i = 0; i < temp.size(); i++) {
            Object object = temp.get(i);
            if (object instanceof Cware) {
                continue;
            } else if (object instanceof VideoPart) {
                VideoPart part = (VideoPart) object;
                continue;
            } else if (object instanceof Video) {
                Video video = (Video) object;
                updateMediaType(video, video.getMediaType());
                final DownloadIndex index = video.getDownloadIndex();
                if (index.equals(taskIndex)) {
                    return video;
                }
            }
        }
        return null;
    }

    /**
     * Remove a video's download record and stop its task.
     */
    public static void removeVideo(Video video) {
        DownloadIndex index = video.getDownloadIndex();
        // The task is stopped only if the manager still holds it; the cache record and key are
        // removed either way.
        if (DownloadManager.sharedInstance.containsTask(index)) {
            DownloadManager.sharedInstance.stopTask(video);
        }

        // 删除数据库下载的信息
        CacheDao.deleteCache(video.getCwID(), video.getVideoID(), String.valueOf(video.getMediaType()));

        try {
            // The key is looked up by the cware id, whereas the cache record uses the courseware
            // id; any exception from the key removal is swallowed so removal still completes.
            KeyHolder.removeKey(SessionFacade.getOrgName(), video.getCwareID(), video.getVideoID());
        } catch (Exception ignored) {
        }
    }

    /**
     * Remove all checked videos from the given list.
     */
    public static void removeCheckedVideos(ArrayList temp) {
        // Removal goes through the iterator so the list can shrink during the walk; non-Video
        // entries always stay.
        Iterator<?> iterator = temp.iterator();
        while (iterator.hasNext()) {
            Object object = iterator.next();
            if (object instanceof Video) {
                Video video = (Video) object;
                updateMediaType(video, video.getMediaType());
                final boolean checked = video.isChecked();
                if (checked) {
                    removeVideo(video);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Start downloading the checked videos in the given parts that are not
     * queued yet or are stopped.
     */
    public static boolean enqueueCheckedVideos(ArrayList<VideoPart> videoPartList,
                                               Cware cware, String cacheDir,
                                               int operateId) {
        // Returns false for an empty part list, a missing cware or no usable path; otherwise
        // returns true, even if no video was started.
        if (CollectionUtils.isEmpty(videoPartList) || cware == null) return false;
        String downloadPath = cacheDir;
        if (TextUtils.isEmpty(downloadPath)) {
            downloadPath = DownloadPathResolver.checkDownloadPathStrict(AppGlobals.getApplicationContext());
        }
        if (TextUtils.isEmpty(downloadPath)) return false;

        for (VideoPart videoPart : videoPartList) {
            final List<Video> videoList = videoPart.getVideoList();
            for (Video video : videoList) {
                // Every video, checked or not, has its media type set to the operate id and its
                // index rebuilt if that changed.
                updateMediaType(video, operateId);
                final DownloadIndex index = video.getDownloadIndex();
                if (video.isChecked()) {
                    DownloadPathResolver.applyQualitySetting(video);
                    // The index read before applyQualitySetting is put back, so the index kept is
                    // the one built by updateMediaType.
                    video.setDownloadIndex(index);
                    // Only videos with no task, or a stopped task, are started, so tasks already
                    // in the manager and not stopped are left as they are.
                    if (!DownloadManager.sharedInstance.containsTask(index)
                            || DownloadManager.sharedInstance.isStopped(video)) {
                        startVideoDownload(video, videoPart, cware, downloadPath, operateId);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Check if any video in the list has a task with status 2 or 3.
     */
    public static boolean hasActiveDownload(ArrayList temp) {
        // Reads each Video's current index as stored, without rebuilding it, and returns true at
        // the first task whose status is 2 or 3.
        for (int i = 0; i < temp.size(); i++) {
            Object object = temp.get(i);
            if (object instanceof Cware) {
                continue;
            } else if (object instanceof VideoPart) {
                continue;
            } else if (object instanceof Video) {
                Video video = (Video) object;
                DownloadFile task =
                        DownloadManager.sharedInstance.getTask(video.getDownloadIndex());
                if (task != null
                        && (3 == task.getDownloadStatus() || 2 == task.getDownloadStatus())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Load download status from DownloadManager into the video list.
     */
    public static void loadLocalStatus(ArrayList temp, int operateId) {
        // Each Video gets its index rebuilt for the operate id, then copies the status of its
        // manager task; videos with no task keep their old status.
        for (int i = 0; i < temp.size(); i++) {
            Object object = temp.get(i);
            if (object instanceof Cware) {
                continue;
            } else if (object instanceof VideoPart) {
                continue;
            } else if (object instanceof Video) {
                Video video = (Video) object;
                updateMediaType(video, operateId);
                DownloadIndex index = video.getDownloadIndex();
                if (DownloadManager.sharedInstance.containsTask(index)) {
                    DownloadFile task =
                            DownloadManager.sharedInstance.getTask(index);
                    if (task != null) {
                        video.setDownloadStatus(task.getDownloadStatus());
                        Logger.debug(DownloadConstants.TAG, "readLocalVideoDownloadStatus video: "
                                + video);
                        // A task whose copied status is 6 is resumed right away.
                        if (6 == video.getDownloadStatus()) {
                            DownloadManager.sharedInstance.resumeTask(task);
                        }
                    }
                }
            }

        }
    }

    /**
     * Does the same status copy as loadLocalStatus over parts, skipping null parts and empty video
     * lists, but never resumes any task.
     */
    public static void updateStatusForParts(ArrayList<VideoPart> videoPartList, int operateId) {
        if (CollectionUtils.isEmpty(videoPartList)) return;
        for (VideoPart partData : videoPartList) {
            if (partData == null || CollectionUtils.isEmpty(partData.getVideoList())) continue;
            for (Video child : partData.getVideoList()) {
                updateMediaType(child, operateId);
                DownloadIndex index = child.getDownloadIndex();
                if (DownloadManager.sharedInstance.containsTask(index)) {
                    DownloadFile task = DownloadManager.sharedInstance.getTask(index);
                    if (task != null) {
                        child.setDownloadStatus(task.getDownloadStatus());
                    }
                }
            }
        }
    }

    /**
     * Copy download progress from task info to video.
     */
    public static void copyDownloadProgress(Video video, DownloadFile task, int status) {
        // Size, file size and percent come from the task, but the status is the one passed in,
        // which may differ from the task's own.
        video.setDownloadSize(task.getDownloadSize());
        video.setFileSize(task.getFileSize());
        video.setPercent(task.getPercent());
        video.setDownloadStatus(status);
    }
}
