package com.obdera.accmobile.course.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.accmobile.cache.db.CacheDao;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.accmobile.data.db.DatabaseHelper;
import com.obdera.accmobile.hlsplayer.entity.PointChapter;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The free videos of the courses a user has not bought, kept apart from the bought courses'
 * video and chapter tables. Each row carries a list type: "0" for the course's free video list,
 * "1" for the free videos listed by chapter (the free-video mode).
 */
public class FreeVideoLookup {

    private static final String TAG = "FreeVideoLookup";
    /** The course's free video list. */
    private static final String TYPE_LIST = "0";
    /** The free videos listed by chapter. */
    private static final String TYPE_CHAPTERS = "1";
    private static final String VIDEO_TABLE = "free_video";
    private static final String CHAPTER_TABLE = "free_chapter";
    private static final String VIDEO_COLUMNS = "videoID, videoname, length, audiourl, videourl, videoHDurl, audiozipurl,"
            + " videozipurl, videoHDzipurl, demotype, chapterid, videotype, videoOrder, modTime, pointid, pointname,"
            + " pointTime, pointTimeEnd, BackType, vID, roomNum, liveDownUrl";

    private static boolean tablesReady;

    private FreeVideoLookup() {
    }

    /** Creates the two tables on first use. */
    private static synchronized DatabaseHelper db() {
        DatabaseHelper helper = DatabaseHelper.getInstance();
        if (!tablesReady) {
            helper.execSQL("CREATE TABLE IF NOT EXISTS " + VIDEO_TABLE + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " type TEXT, cwID TEXT, videoID TEXT, videoname TEXT, pointname TEXT, pointid TEXT,"
                    + " pointTime TEXT, pointTimeEnd TEXT, demotype TEXT, videoOrder TEXT, videozipurl TEXT,"
                    + " videoHDzipurl TEXT, chapterid TEXT, audiourl TEXT, videourl TEXT, videoHDurl TEXT,"
                    + " modTime TEXT, title TEXT, audiozipurl TEXT, length INTEGER, videotype TEXT, BackType TEXT,"
                    + " vID TEXT, roomNum TEXT, liveDownUrl TEXT)");
            helper.execSQL("CREATE TABLE IF NOT EXISTS " + CHAPTER_TABLE + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " type TEXT, cwID TEXT, chapterorder TEXT, chapterid TEXT, chaptertname TEXT, outchapterID TEXT)");
            tablesReady = true;
        }
        return helper;
    }

    /** Saves the video under the list type, replacing the row of the same course and video id. */
    public static void saveVideo(Video video, String type) {
        if (video == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("cwID", video.getCwID());
        values.put("videoID", video.getVideoID());
        values.put("videoname", video.getVideoName());
        values.put("pointname", video.getPointname());
        values.put("pointid", video.getPointid());
        values.put("pointTime", video.getPointTime());
        values.put("pointTimeEnd", video.getPointTimeEnd());
        values.put("demotype", video.getDemotype());
        values.put("videoOrder", video.getVideoOrder());
        values.put("videozipurl", video.getZipVideoUrl());
        values.put("videoHDzipurl", video.getZipVideoHDUrl());
        values.put("chapterid", video.getChapterID());
        values.put("audiourl", video.getAudioUrl());
        values.put("videourl", video.getVideoUrl());
        values.put("videoHDurl", video.getVideoHDUrl());
        values.put("modTime", video.getModTime());
        values.put("title", video.getTitle());
        values.put("audiozipurl", video.getZipAudioUrl());
        values.put("length", video.getLength());
        values.put("videotype", video.getVideoType());
        values.put("BackType", video.getBackType());
        values.put("vID", video.getvID());
        values.put("roomNum", video.getRoomNum());
        values.put("liveDownUrl", video.getLiveDownUrl());
        String[] args = {video.getVideoID(), video.getCwID(), type};
        if (db().update(VIDEO_TABLE, values, "videoID = ? and cwID = ? and type = ?", args) <= 0) {
            db().insert(VIDEO_TABLE, null, values);
        }
    }

    /** Saves the chapter under the list type, replacing the row of the same course and chapter id. */
    public static void saveChapter(VideoPart part, String type) {
        if (part == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("cwID", part.getCwID());
        values.put("chapterorder", part.getOrder());
        values.put("chapterid", part.getPartID());
        values.put("chaptertname", part.getPartName());
        values.put("outchapterID", part.getOutchapterID());
        String[] args = {part.getCwID(), part.getPartID(), type};
        if (db().update(CHAPTER_TABLE, values, "cwID = ? and chapterid = ? and type = ?", args) <= 0) {
            db().insert(CHAPTER_TABLE, null, values);
        }
    }

    /** Deletes every video of the list type, of all courses. */
    public static void deleteVideos(String type) {
        db().execSQL("delete from " + VIDEO_TABLE + " where type = ?", new Object[]{type});
    }

    /** Deletes every chapter of the list type, of all courses. */
    public static void deleteChapters(String type) {
        db().execSQL("delete from " + CHAPTER_TABLE + " where type = ?", new Object[]{type});
    }

    /**
     * The chapters of the course's free video list with their videos. With forceCache only the
     * downloaded videos are kept, and chapters left without videos are dropped. Null when the
     * course has no chapters.
     */
    public static ArrayList<VideoPart> getVideoParts(String cwId, boolean forceCache) {
        return listParts(cwId, TYPE_LIST, forceCache);
    }

    /** The chapters of the free-video mode with their videos; null when there are none. */
    public static ArrayList<VideoPart> getFreeVideoParts(String cwId) {
        return listParts(cwId, TYPE_CHAPTERS, false);
    }

    /** The course's free video list as chapters of knowledge points. */
    public static List<PointChapter> getVideoChapters(String cwId) {
        return PointChapterRepository.toPointChapters(getVideoParts(cwId, false));
    }

    /** The free-video mode's chapters as chapters of knowledge points. */
    public static List<PointChapter> getPointChapters(String cwId) {
        return PointChapterRepository.toPointChapters(getFreeVideoParts(cwId));
    }

    /** The video of the course with that id, from the free list first; null when none. */
    public static Video getFreeVideo(String cwId, String videoId) {
        List<Video> videos = queryVideos("SELECT " + VIDEO_COLUMNS + " FROM " + VIDEO_TABLE
                + " WHERE cwID = ? AND videoID = ? ORDER BY type, videoOrder, _id LIMIT 1", new String[]{cwId, videoId}, cwId);
        return videos.isEmpty() ? null : videos.get(0);
    }

    /** The first video of the course's free list, by chapter order then video order; null when none. */
    public static Video getFirstFreeVideo(String cwId) {
        List<Video> videos = queryVideos("SELECT v.videoID, v.videoname, v.length, v.audiourl, v.videourl, v.videoHDurl,"
                + " v.audiozipurl, v.videozipurl, v.videoHDzipurl, v.demotype, v.chapterid, v.videotype, v.videoOrder,"
                + " v.modTime, v.pointid, v.pointname, v.pointTime, v.pointTimeEnd, v.BackType, v.vID, v.roomNum,"
                + " v.liveDownUrl FROM " + VIDEO_TABLE + " v LEFT JOIN " + CHAPTER_TABLE + " c"
                + " ON c.cwID = v.cwID AND c.chapterid = v.chapterid AND c.type = v.type"
                + " WHERE v.cwID = ? AND v.type = ? ORDER BY CAST(c.chapterorder AS INTEGER), c._id,"
                + " CAST(v.videoOrder AS INTEGER), v._id LIMIT 1", new String[]{cwId, TYPE_LIST}, cwId);
        return videos.isEmpty() ? null : videos.get(0);
    }

    private static ArrayList<VideoPart> listParts(String cwId, String type, boolean forceCache) {
        ArrayList<VideoPart> parts = null;
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("SELECT cwID, chapterorder, chapterid, chaptertname, outchapterID FROM " + CHAPTER_TABLE
                    + " WHERE cwID = ? AND type = ? ORDER BY CAST(chapterorder AS INTEGER), _id", new String[]{cwId, type});
            while (cursor.moveToNext()) {
                VideoPart part = new VideoPart();
                part.setCwID(cursor.getString(0));
                part.setOrder(cursor.getString(1));
                part.setPartID(cursor.getString(2));
                part.setPartName(cursor.getString(3));
                part.setOutchapterID(cursor.getString(4));
                List<Video> videos = queryVideos("SELECT " + VIDEO_COLUMNS + " FROM " + VIDEO_TABLE
                        + " WHERE cwID = ? AND chapterid = ? AND type = ? ORDER BY CAST(videoOrder AS INTEGER), _id",
                        new String[]{cwId, part.getPartID(), type}, cwId);
                List<Video> kept = new ArrayList<>();
                for (Video video : videos) {
                    Video shown = forceCache ? CacheDao.getCachedVideo(video, 0) : video;
                    if (!forceCache) {
                        CacheDao.loadCacheState(video, 0);
                    }
                    if (shown != null) {
                        kept.add(shown);
                    }
                }
                part.setVideoList(kept);
                if (!forceCache || !kept.isEmpty()) {
                    if (parts == null) {
                        parts = new ArrayList<>();
                    }
                    parts.add(part);
                }
            }
        } catch (Exception e) {
            Logger.debug(TAG, "listParts: error == " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return parts;
    }

    /** Reads the rows of a query over VIDEO_COLUMNS; the videos are all free. */
    private static List<Video> queryVideos(String sql, String[] args, String cwId) {
        List<Video> videos = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db().rawQuery(sql, args);
            while (cursor.moveToNext()) {
                Video video = new Video();
                video.setVideoID(StringUtils.formatId(cursor.getString(0)));
                video.setCwID(cwId);
                video.setVideoName(cursor.getString(1));
                video.setLength(cursor.getInt(2));
                video.setAudioUrl(VideoDao.orEmpty(cursor.getString(3)));
                video.setVideoUrl(VideoDao.orEmpty(cursor.getString(4)));
                video.setVideoHDUrl(VideoDao.orEmpty(cursor.getString(5)));
                video.setZipAudioUrl(VideoDao.orEmpty(cursor.getString(6)));
                video.setZipVideoUrl(VideoDao.orEmpty(cursor.getString(7)));
                video.setZipVideoHDUrl(VideoDao.orEmpty(cursor.getString(8)));
                video.setDemotype(cursor.getString(9));
                video.setChapterID(cursor.getString(10));
                video.setVideoType(cursor.getString(11));
                video.setVideoOrder(VideoDao.orEmpty(cursor.getString(12)));
                video.setModTime(cursor.getString(13));
                video.setPointid(cursor.getString(14));
                video.setPointname(cursor.getString(15));
                video.setPointTime(cursor.getString(16));
                video.setPointTimeEnd(cursor.getString(17));
                video.setBackType(cursor.getString(18));
                video.setvID(cursor.getString(19));
                video.setRoomNum(cursor.getString(20));
                video.setLiveDownUrl(cursor.getString(21));
                video.setFreeVideo(true);
                videos.add(video);
            }
        } catch (Exception e) {
            Logger.debug(TAG, "queryVideos: error == " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return videos;
    }
}
