package com.obdera.accmobile.cache.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.data.db.DatabaseHelper;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.download.DownloadIndex;
import app.media.DownloadPathResolver;

/**
 * The downloaded (cached) videos and audios of the courses, kept in the course database: one row
 * per user, course (cwID), video and media type (the type column: the media type the file was
 * downloaded as), with its folder, sizes and whether it is complete; beside them the courses and
 * chapters the downloads belong to, and each subject's download permission and state.
 */
public class CacheDao {

    private static final String MEDIA_TYPE_KEY = "cache_media_type_";

    private CacheDao() {
    }

    private static DatabaseHelper db() {
        return DatabaseHelper.getInstance();
    }

    private static String firstString(String sql, String... args) {
        Cursor cursor = db().rawQuery(sql, args);
        try {
            if (cursor.moveToFirst()) {
                String value = cursor.getString(0);
                return value == null ? "" : value;
            }
            return "";
        } finally {
            cursor.close();
        }
    }

    private static long firstLong(String sql, String... args) {
        Cursor cursor = db().rawQuery(sql, args);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    // ---- courses -------------------------------------------------------------------------

    /** Whether the chapters of a course are stored. */
    public static boolean hasCware(String cwId) {
        return firstLong("select count(*) from chapter where cwID = ?", cwId) > 0;
    }

    /** Whether the videos of a course are stored. */
    public static boolean hasVideoList(String cwId) {
        return firstLong("select count(*) from video where cwID = ?", cwId) > 0;
    }

    /** The cware id of a downloaded course; the course id itself when it is not known. */
    public static String formatCwareId(String cwId) {
        String cwareId = firstString("select cwareID from download_cware where cwID = ? and cwareID is not null"
                + " and cwareID != '' limit 1", cwId);
        return TextUtils.isEmpty(cwareId) ? cwId : cwareId;
    }

    /** The course id (cwID) of a downloaded course named by its cware id or course id. */
    public static String resolveCwId(String courseId) {
        String cwId = firstString("select cwID from download_cware where cwareID = ? or cwID = ? limit 1",
                courseId, courseId);
        return TextUtils.isEmpty(cwId) ? courseId : cwId;
    }

    /** The end date of a downloaded course, or "". */
    public static String getEndTime(String cwId) {
        return firstString("select enddate from download_cware where cwID = ? and enddate is not null limit 1", cwId);
    }

    /** The folder holding a course's downloads (where its papers are kept too), or "". */
    public static String getCachePath(String cwId) {
        String path = firstString("select path from download_video where cwID = ? and path is not null"
                + " and path != '' limit 1", cwId);
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String parent = new File(path).getParent();
        return parent == null ? "" : parent;
    }

    // ---- download records ------------------------------------------------------------------

    /**
     * Records a video that starts downloading, with its course and chapter, for a user;
     * isDownload is "1" for a complete file, "0" otherwise.
     */
    public static void saveCache(Cware cware, VideoPart part, Video video, int mediaType, String uid,
                                 String isDownload) {
        String type = String.valueOf(mediaType);
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("cwID", video.getCwID());
        values.put("cwareID", cware == null ? video.getCwareID() : cware.getCwareID());
        values.put("videoID", video.getVideoID());
        values.put("videoname", video.getVideoName());
        values.put("chapterid", part == null ? video.getChapterID() : part.getPartID());
        values.put("type", type);
        values.put("path", video.getDownloadPath());
        values.put("isdownload", "1".equals(isDownload) ? 1 : 0);
        values.put("updateTime", System.currentTimeMillis());
        String[] where = {video.getCwID(), video.getVideoID(), type, uid};
        if (db().update("download_video", values, "cwID = ? and videoID = ? and type = ? and uid = ?", where) <= 0) {
            db().insert("download_video", null, values);
        }
        if (cware != null) {
            saveCware(cware, uid, type);
        }
        if (part != null) {
            saveChapter(video.getCwID(), part, uid, type);
        }
    }

    private static void saveCware(Cware cware, String uid, String type) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("cwID", cware.getCwID());
        values.put("cwareID", cware.getCwareID());
        values.put("cwareName", cware.getCwareName());
        values.put("cwareImg", cware.getCwareImg());
        values.put("cwareUrl", cware.getCwareUrl());
        values.put("eduSubjectID", cware.getEduSubjectID());
        values.put("enddate", cware.getEnddate());
        values.put("type", type);
        String[] where = {cware.getCwID(), uid, type};
        if (db().update("download_cware", values, "cwID = ? and uid = ? and type = ?", where) <= 0) {
            db().insert("download_cware", null, values);
        }
    }

    private static void saveChapter(String cwId, VideoPart part, String uid, String type) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("cwID", cwId);
        values.put("chapterid", part.getPartID());
        values.put("chaptertname", part.getPartName());
        values.put("chapterorder", part.getOrder());
        values.put("type", type);
        String[] where = {cwId, part.getPartID(), uid, type};
        if (db().update("download_chapter", values, "cwID = ? and chapterid = ? and uid = ? and type = ?", where) <= 0) {
            db().insert("download_chapter", null, values);
        }
    }

    /** Sets the folder of a user's download, creating its record when there is none. */
    public static void saveCache(String cwId, String videoId, String uid, String path, String type) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("updateTime", System.currentTimeMillis());
        String[] where = {cwId, videoId, type, uid};
        if (db().update("download_video", values, "cwID = ? and videoID = ? and type = ? and uid = ?", where) <= 0) {
            values.put("uid", uid);
            values.put("cwID", cwId);
            values.put("videoID", videoId);
            values.put("type", type);
            db().insert("download_video", null, values);
        }
    }

    /** Moves a user's download to another folder (after unpacking). */
    public static void updateDownloadPath(String cwId, String videoId, String uid, String newPath, String type) {
        db().execSQL("update download_video set path = ? where cwID = ? and videoID = ? and uid = ? and type = ?",
                new Object[]{newPath, cwId, videoId, uid, type});
    }

    /**
     * Records a download found on the storage (or imported): isDownload 1 for a complete file,
     * the sizes in bytes.
     */
    public static void saveDownload(String cwId, String videoId, int type, String uid, int isDownload,
                                    String path, long size, long downloadSize) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("cwID", cwId);
        values.put("videoID", videoId);
        values.put("type", String.valueOf(type));
        values.put("path", path);
        values.put("size", size);
        values.put("downloadsize", downloadSize);
        values.put("isdownload", isDownload);
        values.put("updateTime", System.currentTimeMillis());
        String[] where = {cwId, videoId, String.valueOf(type), uid};
        if (db().update("download_video", values, "cwID = ? and videoID = ? and type = ? and uid = ?", where) <= 0) {
            db().insert("download_video", null, values);
        }
    }

    /** Same as {@link #saveDownload}. */
    public static void insertDownload(String cwId, String videoId, int type, String uid, int isDownload,
                                      String path, long size, long downloadSize) {
        saveDownload(cwId, videoId, type, uid, isDownload, path, size, downloadSize);
    }

    /** Same as {@link #saveDownload}. */
    public static void saveDownloadRecord(String cwId, String videoId, int type, String uid, int isDownload,
                                          String path, long size, long downloadSize) {
        saveDownload(cwId, videoId, type, uid, isDownload, path, size, downloadSize);
    }

    /** Forgets a download of a video in a media type. */
    public static void deleteDownload(String cwId, String videoId, String type) {
        db().execSQL("delete from download_video where cwID = ? and videoID = ? and type = ?",
                new Object[]{cwId, videoId, type});
    }

    /** Same as {@link #deleteDownload}. */
    public static void deleteCache(String cwId, String videoId, String type) {
        deleteDownload(cwId, videoId, type);
    }

    /** Same as {@link #deleteDownload}. */
    public static void deleteVideo(String cwId, String videoId, String type) {
        deleteDownload(cwId, videoId, type);
    }

    /** The folder of a video's download in a media type, or "". */
    public static String getDownloadPath(String cwId, String videoId, String type) {
        return firstString("select path from download_video where cwID = ? and videoID = ? and type = ?"
                + " and path is not null limit 1", cwId, videoId, type);
    }

    /**
     * The folder of a video's download in a media type; when there is none yet, the folder it
     * will go to: the download folder, the course, then the video id and media type.
     */
    public static String buildDownloadPath(String cwId, String videoId, String type) {
        String path = getDownloadPath(cwId, videoId, type);
        if (!TextUtils.isEmpty(path)) {
            return path;
        }
        String root = DownloadPathResolver.checkDownloadPath(AppGlobals.getApplicationContext());
        if (TextUtils.isEmpty(root)) {
            return "";
        }
        return root + File.separator + cwId + File.separator + StringUtils.toSafeFileName(videoId) + type;
    }

    // ---- counts and lists ------------------------------------------------------------------

    /** How many videos of a course a user has downloaded completely in a media type. */
    public static int getMediaCount(String cwId, String uid, String type) {
        return (int) firstLong("select count(*) from download_video where cwID = ? and uid = ? and type = ?"
                + " and isdownload = 1", cwId, uid, type);
    }

    /** The size, in MB, of a user's complete downloads of a course in a media type. */
    public static double getMediaSize(String cwId, String uid, String type) {
        long bytes = firstLong("select sum(size) from download_video where cwID = ? and uid = ? and type = ?"
                + " and isdownload = 1", cwId, uid, type);
        return bytes / 1024.0 / 1024.0;
    }

    /** How many of a user's downloads in a media type are not complete. */
    public static int getDownloadingCount(String uid, int type) {
        return (int) firstLong("select count(*) from download_video where uid = ? and type = ? and isdownload != 1",
                uid, String.valueOf(type));
    }

    /** The number on the downloads badge: {@link #getDownloadingCount}. */
    public static int getBadgeCount(String uid, int type) {
        return getDownloadingCount(uid, type);
    }

    /** Saves the media type (video or audio) a user last looked at among the downloads. */
    public static void saveMediaType(String uid, String type) {
        SessionPrefs.getInstance().putString(MEDIA_TYPE_KEY + uid, type);
    }

    /** The courses of which a user has complete downloads in a media type. */
    public static ArrayList<Cware> getCachedList(String uid, String type) {
        ArrayList<Cware> list = new ArrayList<>();
        Cursor cursor = db().rawQuery("select cwID, cwareID, cwareName, cwareImg, cwareUrl, eduSubjectID, enddate"
                + " from download_cware where uid = ? and type = ? and cwID in (select cwID from download_video"
                + " where uid = ? and type = ? and isdownload = 1) order by _id", new String[]{uid, type, uid, type});
        try {
            while (cursor.moveToNext()) {
                Cware cware = new Cware();
                cware.setCwID(cursor.getString(0));
                cware.setCwareID(cursor.getString(1));
                cware.setCwareName(cursor.getString(2));
                cware.setCwareImg(cursor.getString(3));
                cware.setCwareUrl(cursor.getString(4));
                cware.setEduSubjectID(cursor.getString(5));
                cware.setEnddate(cursor.getString(6));
                list.add(cware);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Same as {@link #getCachedList}. */
    public static ArrayList<Cware> queryCwares(String uid, String type) {
        return getCachedList(uid, type);
    }

    /** A user's downloads in a media type that are not complete, oldest first. */
    public static ArrayList<Video> getDownloadingList(String uid, String type) {
        return queryVideos("uid = ? and type = ? and isdownload != 1", new String[]{uid, type});
    }

    /** Same as {@link #getDownloadingList}. */
    public static ArrayList<Video> queryDownloadingList(String uid, String type) {
        return getDownloadingList(uid, type);
    }

    /** Same as {@link #getDownloadingList}. */
    public static ArrayList<Video> queryDownloading(String uid, String type) {
        return getDownloadingList(uid, type);
    }

    /**
     * Marks as complete the user's downloads in a media type whose whole size has arrived, before
     * the list of running downloads is read.
     */
    public static void prepareDownloadingList(String uid, String type) {
        db().execSQL("update download_video set isdownload = 1 where uid = ? and type = ? and isdownload != 1"
                + " and size > 0 and downloadsize >= size", new Object[]{uid, type});
    }

    /** The chapters of a course with the videos a user has downloaded completely in a media type. */
    public static ArrayList<VideoPart> queryVideoParts(String cwId, String uid, String type) {
        ArrayList<VideoPart> parts = new ArrayList<>();
        ArrayList<Video> videos = queryVideos("cwID = ? and uid = ? and type = ? and isdownload = 1",
                new String[]{cwId, uid, type});
        Cursor cursor = db().rawQuery("select chapterid, chaptertname, chapterorder from download_chapter"
                + " where cwID = ? and uid = ? and type = ? order by chapterorder, _id", new String[]{cwId, uid, type});
        try {
            while (cursor.moveToNext()) {
                VideoPart part = new VideoPart();
                part.setCwID(cwId);
                part.setPartID(cursor.getString(0));
                part.setPartName(cursor.getString(1));
                part.setOrder(cursor.getString(2));
                List<Video> partVideos = new ArrayList<>();
                for (Video video : videos) {
                    if (TextUtils.equals(part.getPartID(), video.getChapterID())) {
                        partVideos.add(video);
                    }
                }
                if (!partVideos.isEmpty()) {
                    part.setVideoList(partVideos);
                    parts.add(part);
                }
            }
        } finally {
            cursor.close();
        }
        return parts;
    }

    private static ArrayList<Video> queryVideos(String where, String[] args) {
        ArrayList<Video> list = new ArrayList<>();
        Cursor cursor = db().rawQuery("select cwID, cwareID, videoID, videoname, chapterid, type, path, size,"
                + " downloadsize, isdownload, isproxy from download_video where " + where + " order by _id", args);
        try {
            while (cursor.moveToNext()) {
                Video video = new Video();
                video.setCwID(cursor.getString(0));
                video.setCwareID(cursor.getString(1));
                video.setVideoID(cursor.getString(2));
                video.setVideoName(cursor.getString(3));
                video.setDisplayName(cursor.getString(3));
                video.setChapterID(cursor.getString(4));
                applyRecord(video, cursor, 5);
                list.add(video);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Copies type, path, size, downloadsize, isdownload and isproxy, read from column first on. */
    private static void applyRecord(Video video, Cursor cursor, int first) {
        int type = parseInt(cursor.getString(first));
        video.setMediaType(type);
        video.setDownloadIndex(new DownloadIndex(video.getCwID(), video.getVideoID(), String.valueOf(type)));
        video.setDownloadPath(cursor.getString(first + 1));
        video.setFileSize(cursor.getLong(first + 2));
        video.setDownloadSize(cursor.getLong(first + 3));
        boolean complete = cursor.getInt(first + 4) == 1;
        // 1: complete; 4: stopped, until the download manager reports the running state.
        video.setDownloadStatus(complete ? 1 : 4);
        video.setProxy("1".equals(cursor.getString(first + 5)));
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- one video -------------------------------------------------------------------------

    /** Fills in the download state of a video in a media type, when it has a download. */
    public static void loadCacheState(Video video, int type) {
        if (video == null) {
            return;
        }
        Cursor cursor = db().rawQuery("select type, path, size, downloadsize, isdownload, isproxy from download_video"
                        + " where cwID = ? and videoID = ? and type = ? order by isdownload desc limit 1",
                new String[]{video.getCwID(), video.getVideoID(), String.valueOf(type)});
        try {
            if (cursor.moveToFirst()) {
                applyRecord(video, cursor, 0);
            }
        } finally {
            cursor.close();
        }
    }

    /** The video with its download state when it is downloaded completely in a media type, else null. */
    public static Video getCachedVideo(Video video, int type) {
        if (video == null) {
            return null;
        }
        loadCacheState(video, type);
        return video.getDownloadStatus() == 1 && video.getMediaType() == type ? video : null;
    }

    // ---- subjects --------------------------------------------------------------------------

    private static void saveSubject(String subjectId, String uid, String column, int value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        String[] where = {subjectId, uid};
        if (db().update("subject_download", values, "subjectID = ? and uid = ?", where) <= 0) {
            values.put("subjectID", subjectId);
            values.put("uid", uid);
            db().insert("subject_download", null, values);
        }
    }

    private static int readSubject(String subjectId, String uid, String column) {
        return (int) firstLong("select " + column + " from subject_download where subjectID = ? and uid = ?",
                subjectId, uid);
    }

    /** Saves whether a user may download the courses of a subject (1: may). */
    public static void saveDownloadFlag(String subjectId, String uid, int flag) {
        saveSubject(subjectId, uid, "downloadFlag", flag);
    }

    public static int getDownloadFlag(String subjectId, String uid) {
        return readSubject(subjectId, uid, "downloadFlag");
    }

    /** Saves the download state of a subject for a user (1: downloading is opened). */
    public static void saveDownloadState(String subjectId, String uid, int state) {
        saveSubject(subjectId, uid, "state", state);
    }

    /** Same as {@link #saveDownloadState}. */
    public static void updateState(String subjectId, String uid, int state) {
        saveDownloadState(subjectId, uid, state);
    }

    public static int getSubjectState(String subjectId, String uid) {
        return readSubject(subjectId, uid, "state");
    }

    /** Same as {@link #getSubjectState}. */
    public static int getEduSubjectState(String subjectId, String uid) {
        return getSubjectState(subjectId, uid);
    }
}
