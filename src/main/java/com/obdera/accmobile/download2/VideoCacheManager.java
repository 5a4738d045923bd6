/*
 * Keeps Video objects, the course_download rows reached through CourseDownloadDao and the tasks of
 * DownloadManager.sharedInstance in step, for single videos and for whole chapter lists. Tasks are
 * looked up by each video's DownloadIndex, so ensureDownloadIndex runs before the manager calls;
 * it builds the index from cwID and videoID on first use. Selection lists hold keys made by
 * joining a video's cwID and videoID, so "12" and "34" give "1234". Each selection method scans
 * all chapters for every key. startDownload records the save path in the table before starting a
 * task, and resetDownload removes the row and clears the path again.
 */
package com.obdera.accmobile.download2;

import android.content.Intent;
import android.text.TextUtils;

import com.obdera.accmobile.app.download.DownloadManager;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.accmobile.jijiao.entity.VideoChapter;
import com.obdera.accmobile.jijiao.service.StudyRecordService;
import com.obdera.accmobile.jijiao.ui.DownloadCoursesActivity;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;
import app.download.DownloadIndex;
import app.download.DownloadFile;
import app.download.model.DownloadSettings;
import app.media.MediaUrlBuilder;
import app.media.DownloadPathResolver;
import app.core.AppGlobals;
import app.question.view.ListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class VideoCacheManager {

    /**
     * Returns the video whose DownloadIndex equals idx, or null when idx is null, the list is
     * empty or nothing matches. The break leaves only the inner loop, so when several chapters
     * hold a match the last one found is returned. For example, a single match at chapter 0, video
     * 1 sets the indexes 0 and 1 and returns that video. Every video scanned gets an index as a
     * side effect.
     */
    public static Video findVideoByIndex(DownloadIndex idx, ArrayList<VideoChapter> chapters) {
        int firstIndex = -1;
        int secondIndex = -1;
        Video video = null;
        if (idx != null && !ListUtils.isEmpty(chapters) && idx != null && chapters != null
                && !chapters.isEmpty()) {
            int CSize = chapters.size();
            for (int i = 0; i < CSize; i++) {
                ArrayList<Video> videos = chapters.get(i).getVideos();
                int VSIZE = videos.size();
                for (int j = 0; j < VSIZE; j++) {
                    Video video1 = videos.get(j);
                    ensureDownloadIndex(video1);

                    if (video1.getDownloadIndex().equals(idx)) {
                        firstIndex = i;
                        secondIndex = j;
                        break;
                    }
                }
            }
            if (firstIndex != -1 && secondIndex != -1) {
                video = chapters.get(firstIndex).getVideos().get(secondIndex);
            }
        }
        return video;
    }

    /**
     * Undoes a download: it cancels the task when the manager reports it started, deletes the row
     * and zeros the size, percent and status fields. Clearing the download path matters because
     * startDownload inserts a new row only for a video whose path is empty.
     */
    public static void resetDownload(Video video) {
        if (video == null) {
            return;
        }
        ensureDownloadIndex(video);
        if (DownloadManager.sharedInstance.isStarted(video)) {
            DownloadManager.sharedInstance.cancelTask(video);
        }
        CourseDownloadDao.deleteByCourseAndVideo(video.getCwID(), video.getVideoID());
        video.setDownloadStatus(0);
        video.setDownloadSize(0);
        video.setFileSize(0);
        video.setPercent(0);
        video.setDownloadPath("");
    }

    /**
     * Removes the downloads of every video of the chapters (see {@link #resetDownload}); false
     * for an empty chapter list.
     */
    public static boolean deleteChapters(ArrayList<VideoChapter> videoChapters) {
        if (ListUtils.isEmpty(videoChapters)) {
            return false;
        }
        for (VideoChapter chapter : videoChapters) {
            if (chapter.getVideos() == null) {
                continue;
            }
            for (Video video : chapter.getVideos()) {
                resetDownload(video);
            }
        }
        return true;
    }

    /** Stops the video's download when it is running. */
    public static void stopDownload(Video video) {
        if (video == null) {
            return;
        }
        ensureDownloadIndex(video);
        if (DownloadManager.sharedInstance.isDownloading(video)) {
            DownloadManager.sharedInstance.stopTask(video);
        }
    }

    /** Removes the video's download: see {@link #resetDownload}. */
    public static void deleteVideo(Video video) {
        resetDownload(video);
    }

    /**
     * Copies size, downloaded size and percent from the task, while the status comes from the
     * caller and not from the task.
     */
    public static void applyDownloadTask(Video video, DownloadFile task, int status) {
        video.setDownloadSize(task.getDownloadSize());
        video.setFileSize(task.getFileSize());
        video.setPercent(task.getPercent());
        video.setDownloadStatus(status);
    }

    /**
     * Same as {@link #applyDownloadTask}.
     */
    public static void updateDownloadStatus(Video video, DownloadFile task, int status) {
        applyDownloadTask(video, task, status);
    }

    /**
     * Same as {@link #findVideoByIndex}.
     */
    public static Video findVideo(DownloadIndex idx, ArrayList<VideoChapter> chapters) {
        return findVideoByIndex(idx, chapters);
    }

    /**
     * Downloads one video (same as {@link #startDownload}).
     */
    public static void cacheVideo(Video video, String savePath, int mediaType, String urlPrefix) {
        startDownload(video, savePath, mediaType, urlPrefix);
    }

    /**
     * Downloads the selected videos (same as {@link #downloadSelectedVideos}).
     */
    public static void cacheVideos(ArrayList<VideoChapter> videoChapters, ArrayList<String> selectedVideoIds,
                                   String savePath, String urlPrefix) {
        downloadSelectedVideos(videoChapters, selectedVideoIds, savePath, urlPrefix);
    }

    /**
     * Keeps the chapters of a courseware, with their videos, on the phone for offline use.
     */
    public static void saveChapters(String cwId, ArrayList<VideoChapter> chapters) {
        StudyRecordService.saveChapters(cwId, chapters);
    }

    /**
     * Prepares and starts one download, and video must be non-null. An empty savePath falls back
     * to the default download directory. When no play URL can be built, a toast is shown and
     * nothing is recorded or started.
     */
    public static void startDownload(Video video, String savePath, int mediaType,
                                     String urlPrefix) {
        Video video1 = video;
        video1.setMediaType(mediaType);
        if (TextUtils.isEmpty(savePath)) {
            // default download directory
            savePath = DownloadPathResolver.checkDownloadPathStrict(AppGlobals.getApplicationContext());
        }
        String url = MediaUrlBuilder.getPlayUrlNoSetting(video, mediaType, urlPrefix);
        if (StringUtils.isEmpty(url)) {
            ToastUtils.show(AppGlobals.getApplicationContext(),
                    "您要下载的文件正在制作中，暂不提供下载！");
            return;
        }
        String downloadURL = url;

        boolean isNewServer = DownloadSettings.getInstance().isNew();
        // Only with the newer server setting is the URL encoded before it is stored on the video.
        if (isNewServer) {
            downloadURL = StringUtils.encodeUrl(downloadURL);
        }

        video1.setDownloadUrl(downloadURL);
        String durUrl = null;

        // A video with no path yet gets a new course_download row. Its path is savePath, then the
        // cwID, then a file name made from the videoID, so cwID 12 and videoID 34 with savePath
        // dir give dir/12/ followed by the name made from 34. A video that already holds a path
        // keeps its existing row.
        if (StringUtils.isEmpty(video.getDownloadPath())) {
            durUrl = savePath + File.separator + video.getCwID() + File.separator
                    + StringUtils.toFileName(video.getVideoID());
            CourseDownloadDao.insertDownload(video.getCwID(), video.getCwareID(), video.getVideoID(),
                    mediaType, PageExtra.getUid(), durUrl);
            video1.setDownloadPath(durUrl);
        }

        video1.setDisplayName(video.getVideoName());

        String sdCardState = DownloadPathResolver.checkDownloadPath(AppGlobals.getApplicationContext());
        // When the storage check yields an empty string the method stops here; a row inserted
        // above stays in the table, but no task is started.
        if (TextUtils.isEmpty(sdCardState)) {
            return;
        }

        // The path is built again from the current savePath and written to the row, so a video
        // with an older path is pointed at this directory before its task starts.
        durUrl = savePath + File.separator + video.getCwID() + File.separator
                + StringUtils.toFileName(video.getVideoID());
        CourseDownloadDao.updateSaveDir(video.getCwID(), video.getVideoID(),
                PageExtra.getUid(), durUrl);
        video1.setDownloadPath(durUrl);
        ensureDownloadIndex(video1);
        Intent intent = new Intent(AppGlobals.getApplicationContext(), DownloadCoursesActivity.class);
        DownloadManager.sharedInstance.startTask(video1, intent);
    }

    /**
     * Rebuilds the download fields of each video that has a course_download row; videos without
     * one are left as they are. The map must hold the media type and isDownload as non-null
     * Integer values and both sizes as Long, or the casts and unboxing fail. A row whose
     * isDownload is 1 gives status 1. Otherwise a live task in the manager supplies sizes, status
     * and percent, and with no task the status becomes 4. In every case the path is reloaded from
     * the row.
     */
    public static void syncDownloadStates(String cwareId, ArrayList<VideoChapter> videoChapters) {
        int CSIZE = videoChapters.size();
        for (int i = 0; i < CSIZE; i++) {
            ArrayList<Video> videos = videoChapters.get(i).getVideos();
            int VSIZE = videoChapters.get(i).getVideos().size();

            for (int j = 0; j < VSIZE; j++) {
                Map<String, Object> dict = CourseDownloadDao.getDownloadInfo(cwareId, videos.get(j)
                        .getVideoID());
                if (dict != null) {
                    Video video = videos.get(j);
                    video.setMediaType((Integer) dict.get("mediatype"));
                    ensureDownloadIndex(video);

                    // These sizes from the row are replaced below by the task's own values when a
                    // live task exists.
                    video.setDownloadSize((Long) dict.get("downloadsize"));
                    video.setFileSize((Long) dict.get("size"));

                    if ((Integer) dict.get("isDownload") == 1) {
                        video.setDownloadStatus(1);
                    }
                    else {
                        // 是否是缓存中下载
                        if (DownloadManager.sharedInstance.containsTask(video.getDownloadIndex())) {
                            DownloadFile task = DownloadManager.sharedInstance
                                    .getTask(video.getDownloadIndex());
                            if (task != null) {
                                video.setFileSize(task.getFileSize());
                                video.setDownloadSize(task.getDownloadSize());
                                video.setDownloadStatus(task.getDownloadStatus());
                                video.setPercent(task.getPercent());
                            }
                        }
                        else {
                            video.setDownloadStatus(4);
                        }
                    }
                    video.setIsProxy((String) dict.get("isProxy"));

                    video.setDownloadPath(CourseDownloadDao.getSaveDir(cwareId,
                            videos.get(j).getVideoID()));
                }
            }
        }
    }

    /**
     * Starts every video, across all chapters, whose task the manager reports as stopped, each
     * with its own media type; it is used when no selection is given.
     */
    private static void startDownloadingVideos(ArrayList<VideoChapter> videoChapters,
                                               String savePath, String urlPrefix) {
        Video video1;
        int CSIZE = videoChapters.size();
        for (int i = 0; i < CSIZE; i++) {
            ArrayList<Video> videos = videoChapters.get(i).getVideos();
            int VSIZE = videos.size();
            for (int j = 0; j < VSIZE; j++) {
                video1 = videos.get(j);
                ensureDownloadIndex(video1);
                if (DownloadManager.sharedInstance.isStopped(video1)) {
                    startDownload(video1, savePath, video1.getMediaType(), urlPrefix);
                }
            }
        }
    }

    /**
     * Resets each video whose cwID joined with videoID equals a selected key; it does nothing for
     * an empty chapter list or an empty selection.
     */
    public static void deleteSelectedVideos(ArrayList<VideoChapter> videoChapters,
                                            ArrayList<String> selectedVideoIds) {
        if (ListUtils.isEmpty(videoChapters))
            return;

        if (!ListUtils.isEmpty(selectedVideoIds)) {
            for (String myUpdatedVideoid : selectedVideoIds) {
                int CSIZE = videoChapters.size();
                for (int i = 0; i < CSIZE; i++) {
                    ArrayList<Video> videos = videoChapters.get(i).getVideos();
                    int VSIZE = videos.size();
                    for (int j = 0; j < VSIZE; j++) {
                        Video video = videos.get(j);
                        if (myUpdatedVideoid.equals(video.getCwID() + video.getVideoID())) {

                            resetDownload(video);
                        }
                    }
                }
            }
        }
    }

    /**
     * Collects every video the manager holds a task for and pauses them in one pauseTasks call.
     * The videos go into a list of DownloadFile, so Video is a DownloadFile subtype. Returns false
     * only for an empty chapter list, and true even when nothing was paused.
     */
    public static boolean pauseAllDownloads(ArrayList<VideoChapter> videoChapters) {
        if (ListUtils.isEmpty(videoChapters)) {
            return false;
        }

        ArrayList<DownloadFile> videos = new ArrayList<>();
        Video video;
        if (videoChapters != null) {
            for (int i = 0; i < videoChapters.size(); i++) {
                for (int j = 0; j < videoChapters.get(i).getVideos().size(); j++) {
                    video = videoChapters.get(i).getVideos().get(j);
                    ensureDownloadIndex(video);
                    if (DownloadManager.sharedInstance.containsTask(video.getDownloadIndex())) {
                        videos.add(video);
                    }
                }
            }
            if (!ListUtils.isEmpty(videos)) {
                DownloadManager.sharedInstance.pauseTasks(videos);
            }
        }
        return true;
    }

    /**
     * With a non-empty selection only the matching videos are started, while an empty selection
     * starts every stopped video in all chapters. Returns false for an empty chapter list and true
     * otherwise.
     */
    public static boolean downloadSelectedVideos(ArrayList<VideoChapter> videoChapters,
                                                 ArrayList<String> selectedVideoIds, String savePath, String urlPrefix) {
        if (ListUtils.isEmpty(videoChapters))
            return false;

        if (!ListUtils.isEmpty(selectedVideoIds))
            downloadMatchingVideos(videoChapters, selectedVideoIds, savePath, urlPrefix);
        else
            startDownloadingVideos(videoChapters, savePath, urlPrefix);

        return true;
    }



    /**
     * Creates the index only when it is missing, from cwID and videoID, and applies the quality
     * setting only at that moment, so this method applies it at most once per video object.
     */
    public static void ensureDownloadIndex(Video video) {
        if (video.getDownloadIndex() == null) {
            video.setDownloadIndex(new DownloadIndex(video.getCwID(), video.getVideoID()));
            DownloadPathResolver.applyQualitySetting(video);
        }
    }

    /**
     * For each selected key, starts every matching video whose task the manager reports as
     * stopped, using that video's own media type; only the matched videos get an index here.
     */
    private static void downloadMatchingVideos(ArrayList<VideoChapter> videoChapters,
                                               ArrayList<String> selectedVideoIds, String savePath, String urlPrefix
                                               ) {

        for (String id : selectedVideoIds) {
            Video video;
            Video video1;
            int CSIZE = videoChapters.size();
            for (int i = 0; i < CSIZE; i++) {
                ArrayList<Video> videos = videoChapters.get(i).getVideos();
                int VSIZE = videos.size();
                for (int j = 0; j < VSIZE; j++) {
                    video = videos.get(j);
                    if (id.equals(video.getCwID() + video.getVideoID())) {

                            ensureDownloadIndex(video);
                            if (DownloadManager.sharedInstance.isStopped(video)) {
                                video1 = video;
                                startDownload(video1, savePath, video1.getMediaType(), urlPrefix);
                            }

                    }
                }
            }
        }
    }

    /**
     * Stops each selected video that the manager reports as downloading, and always returns true.
     * It ensures an index for every video scanned, not only the matched ones. videoChapters must
     * be non-null when the selection is not empty.
     */
    public static boolean pauseSelectedVideos(ArrayList<VideoChapter> videoChapters,
                                              ArrayList<String> selectedVideoIds) {

        if (!ListUtils.isEmpty(selectedVideoIds)) {
            for (String id : selectedVideoIds) {
                Video video;
                int CSize = videoChapters.size();
                for (int i = 0; i < CSize; i++) {
                    ArrayList<Video> videos = videoChapters.get(i).getVideos();
                    int VSIZE = videos.size();
                    for (int j = 0; j < VSIZE; j++) {
                        video = videos.get(j);
                        ensureDownloadIndex(video);
                        if (id.equals(video.getCwID() + video.getVideoID())) {
                            if (DownloadManager.sharedInstance.isDownloading(video)) {
                                DownloadManager.sharedInstance.stopTask(video);
                            }
                        }
                    }
                }
            }
        }

        return true;
    }
}
