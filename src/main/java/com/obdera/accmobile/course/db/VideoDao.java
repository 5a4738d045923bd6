/*
 * Reads and writes the chapter and video tables through the shared DatabaseHelper instance,
 * turning rows into Video and VideoPart objects and back. saveChapter and saveVideo each try an
 * update keyed on course and id, and insert only when no row changed. Reading starts at listParts,
 * which loads the chapters whose chapterType is "0" and calls listVideos for each one. listVideos
 * and the single-video getters then pass each Video to CacheDao, either to attach cache state or,
 * in forced-cache mode, to replace or drop the video. The chapterType helpers set, clear and test
 * that column across every chapter row.
 */
package com.obdera.accmobile.course.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.obdera.accmobile.cache.db.CacheDao;
import com.obdera.accmobile.data.db.DatabaseHelper;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频相关数据库操作类
 */
public class VideoDao {

    /**
     * Log tag for the error messages written by listVideos and listParts.
     */
    private static final String TAG = "r";

    /**
     * 获取某门课程的第一条视频
     */
    public static Video getFirstVideo(String cwId, String cwareId,
                                      int type) {
        // Stays null when the course has no video rows, so callers get null rather than an empty
        // Video.
        Video video = null;
        String[] strcwid = {cwId};
        // Ordering by videoOrder and then _id, with LIMIT 0,1, yields the lowest-ordered row, with
        // insertion order breaking ties. The loop below therefore runs at most once.
        String sql = "SELECT videoID, videoname, length, audiourl, videourl, videoHDurl, audiozipurl, videozipurl, videoHDzipurl, demotype, chapterid, " +
                "videotype, videoOrder, modTime,BackType,vID,roomNum,liveDownUrl FROM video WHERE cwID = ? ORDER BY videoOrder, _id ASC  LIMIT 0,1";

        Cursor cursor = DatabaseHelper.getInstance().rawQuery(sql, strcwid);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // 视频
                video = new Video();
                // Unlike getVideo and listVideos, the id is taken raw from the column, without
                // StringUtils.formatId.
                video.setVideoID(cursor.getString(cursor.getColumnIndex("videoID")));
                video.setCwID(cwId);
                // cwareID is neither selected here nor written by saveVideo, so it is always the
                // caller's value.
                video.setCwareID(cwareId);
                // 视频名称
                video.setVideoName(cursor.getString(cursor.getColumnIndex("videoname")));
                // 视频长度
                video.setLength(cursor.getInt(cursor.getColumnIndex("length")));
                // 音频地址
                video.setAudioUrl(orEmpty(cursor.getString(cursor.getColumnIndex("audiourl"))));
                // 视频地址
                video.setVideoUrl(orEmpty(cursor.getString(cursor.getColumnIndex("videourl"))));
                // 高清视频地址
                video.setVideoHDUrl(orEmpty(cursor.getString(cursor.getColumnIndex("videoHDurl"))));
                // 视频排序
                video.setVideoOrder(orEmpty(cursor.getString(cursor.getColumnIndex("videoOrder"))));
                // 压缩音频下载地址
                video.setZipAudioUrl(orEmpty(cursor.getString(cursor.getColumnIndex("audiozipurl"))));
                // 压缩视频下载地址
                video.setZipVideoUrl(orEmpty(cursor.getString(cursor.getColumnIndex("videozipurl"))));
                // 压缩高清视频下载地址
                video.setZipVideoHDUrl(orEmpty(cursor.getString(cursor.getColumnIndex("videoHDzipurl"))));
                // 设置视频试听视频类型
                video.setDemotype(cursor.getString(cursor.getColumnIndex("demotype")));
                // 视频类型
                video.setVideoType(cursor.getString(cursor.getColumnIndex("videotype")));
                // 修改时间
                video.setModTime(cursor
                        .getString(cursor.getColumnIndex("modTime")));
                // 章节id
                video.setChapterID(cursor.getString(cursor
                        .getColumnIndex("chapterid")));
                // 回放类型
                video.setBackType(cursor.getString(cursor
                        .getColumnIndex("BackType")));
                // 回放id
                video.setvID(cursor.getString(cursor
                        .getColumnIndex("vID")));
                // 直播房间号
                video.setRoomNum(cursor.getString(cursor
                        .getColumnIndex("roomNum")));
                // 直播缓存地址
                video.setLiveDownUrl(cursor.getString(cursor
                        .getColumnIndex("liveDownUrl")));
                // Cache state is looked up only after every column has been copied, and the
                // caller's type is passed through unchanged.
                CacheDao.loadCacheState(video, type);
            }
        }
        // The cursor from rawQuery is released here, after the loop, on the normal return path.
        cursor.close();
        return video;
    }

    /**
     * 获取某个视频
     */
    public static Video getVideo(String cwId, String cwareId,
                                 String videoid, int type) {
        // Stays null when no row matches both cwId and videoid.
        Video video = null;
        String[] strcwid = {cwId, videoid};
        // saveVideo's update-then-insert keeps one row per (cwID, videoID) pair, so normally one
        // row matches. If several did, the loop would keep the last one.
        String sql = "SELECT videoID, videoname, length, audiourl, videourl, videoHDurl, audiozipurl, videozipurl, videoHDzipurl, demotype, chapterid, videotype, videoOrder, modTime,BackType,vID,roomNum,liveDownUrl " +
                "FROM video WHERE cwID = ? AND videoID = ? ORDER BY videoOrder, _id ASC";
        Cursor cursor = DatabaseHelper.getInstance().rawQuery(sql, strcwid);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                video = new Video();
                // The id comes from the argument, formatted by StringUtils.formatId, not from the
                // column.
                video.setVideoID(StringUtils.formatId(videoid));
                video.setCwID(cwId);
                video.setCwareID(cwareId);
                // 视频名称
                video.setVideoName(cursor.getString(cursor.getColumnIndex("videoname")));
                // 视频长度
                video.setLength(cursor.getInt(cursor.getColumnIndex("length")));
                // 音频地址
                video.setAudioUrl(orEmpty(cursor.getString(cursor.getColumnIndex("audiourl"))));
                // 视频地址
                video.setVideoUrl(orEmpty(cursor.getString(cursor.getColumnIndex("videourl"))));
                // 视频排序对象
                video.setVideoOrder(cursor.getString(cursor.getColumnIndex("videoOrder")));
                // 高清视频地址
                video.setVideoHDUrl(orEmpty(cursor.getString(cursor.getColumnIndex("videoHDurl"))));
                // 压缩音频下载地址
                video.setZipAudioUrl(orEmpty(cursor.getString(cursor.getColumnIndex("audiozipurl"))));
                // 压缩视频下载地址
                video.setZipVideoUrl(orEmpty(cursor.getString(cursor.getColumnIndex("videozipurl"))));
                // 压缩高清视频下载地址
                video.setZipVideoHDUrl(orEmpty(cursor.getString(cursor.getColumnIndex("videoHDzipurl"))));
                // 设置视频试听视频类型
                video.setDemotype(cursor.getString(cursor.getColumnIndex("demotype")));
                // 视频类型
                video.setVideoType(cursor.getString(cursor.getColumnIndex("videotype")));
                // 章节id
                video.setChapterID(cursor.getString(cursor.getColumnIndex("chapterid")));
                // 修改时间
                video.setModTime(cursor.getString(cursor.getColumnIndex("modTime")));
                // 回放类型
                video.setBackType(cursor.getString(cursor.getColumnIndex("BackType")));
                // 回放id
                video.setvID(cursor.getString(cursor
                        .getColumnIndex("vID")));
                // 直播房间号
                video.setRoomNum(cursor.getString(cursor
                        .getColumnIndex("roomNum")));
                // 直播缓存地址
                video.setLiveDownUrl(cursor.getString(cursor
                        .getColumnIndex("liveDownUrl")));
                // As in getFirstVideo, cache state is attached last, using the caller's type.
                CacheDao.loadCacheState(video, type);
            }
        }
        cursor.close();
        return video;
    }

    /**
     * Returns the name of the video with videoID in course cwId. It returns null when nothing
     * matches or when any exception is thrown.
     */
    public static String getVideoName(String videoID, String cwId) {
        String videoname = null;
        try {
            // cwId is trimmed before binding but videoID is not. A null cwId throws here, the
            // catch swallows it, and the method returns null.
            String[] getvideos = {videoID, cwId.trim()};
            Cursor cursor = DatabaseHelper.getInstance().rawQuery(
                    "select distinct videoname from video where videoID = ? and cwID = ?", getvideos);
            if (cursor.getCount() > 0) {
                // DISTINCT collapses rows with the same name, and only the first remaining row is
                // read.
                if (cursor.moveToFirst()) {
                    videoname = cursor.getString(cursor
                            .getColumnIndex("videoname"));
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoname;
    }

    /**
     * 获取章节下的所有视频列表
     */
    public static ArrayList<Video> listVideos(String cwID, String cwareId,
                                              String partID, int type, boolean forcache) {
        // Never null. It is empty when the chapter has no video rows or the query fails before any
        // row is added.
        ArrayList<Video> videos = new ArrayList<>();
        // Binds cwID and partID in the same order as the WHERE placeholders.
        String[] strcwid = {cwID, partID};
        String sql = "SELECT videoID, videoname, length, audiourl, videourl, videoHDurl, audiozipurl, videozipurl, " +
                "videoHDzipurl, demotype, chapterid, videotype, videoOrder, modTime, BackType, vID, roomNum, liveDownUrl " +
                "FROM video WHERE cwID = ? AND chapterid = ? ORDER BY videoOrder, _id ASC";
        Cursor cursor = null;
        try {
            cursor = DatabaseHelper.getInstance().rawQuery(sql, strcwid);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // 获取多个视频，并添加到列表中
                    Video video = new Video();
                    // The raw column value is kept in a local because the study-time lookup below
                    // uses it unformatted, while the Video gets the formatted id.
                    String videoID = cursor.getString(cursor.getColumnIndex("videoID"));
                    video.setVideoID(StringUtils.formatId(videoID));
                    video.setCwID(cwID);
                    video.setCwareID(cwareId);
                    // 视频名称
                    video.setVideoName(cursor.getString(cursor.getColumnIndex("videoname")));
                    // 视频长度
                    video.setLength(cursor.getInt(cursor.getColumnIndex("length")));
                    // 音频地址
                    video.setAudioUrl(orEmpty(cursor.getString(cursor.getColumnIndex("audiourl"))));
                    // 视频地址
                    video.setVideoUrl(orEmpty(cursor.getString(cursor.getColumnIndex("videourl"))));
                    // 高清视频地址
                    video.setVideoHDUrl(orEmpty(cursor.getString(cursor.getColumnIndex("videoHDurl"))));
                    // 小节排序
                    video.setVideoOrder(orEmpty(cursor.getString(cursor.getColumnIndex("videoOrder"))));
                    // 压缩音频下载地址
                    video.setZipAudioUrl(orEmpty(cursor.getString(cursor.getColumnIndex("audiozipurl"))));
                    // 压缩视频下载地址
                    video.setZipVideoUrl(orEmpty(cursor.getString(cursor.getColumnIndex("videozipurl"))));
                    // 压缩高清视频下载地址
                    video.setZipVideoHDUrl(orEmpty(cursor.getString(cursor.getColumnIndex("videoHDzipurl"))));
                    // 设置视频试听视频类型
                    video.setDemotype(cursor.getString(cursor.getColumnIndex("demotype")));
                    // 视频类型
                    video.setVideoType(cursor.getString(cursor.getColumnIndex("videotype")));
                    // 回放类型
                    video.setBackType(cursor.getString(cursor.getColumnIndex("BackType")));
                    // 回放id
                    video.setvID(cursor.getString(cursor
                            .getColumnIndex("vID")));
                    // 直播房间号
                    video.setRoomNum(cursor.getString(cursor
                            .getColumnIndex("roomNum")));
                    // 直播缓存地址
                    video.setLiveDownUrl(cursor.getString(cursor
                            .getColumnIndex("liveDownUrl")));

                    // In forced-cache mode the result of CacheDao.getCachedVideo replaces the
                    // object, and a null result drops this row from the list. Otherwise the same
                    // object is kept and only its cache state is loaded.
                    if (forcache) {
                        video = CacheDao.getCachedVideo(video, type);
                    } else {
                        CacheDao.loadCacheState(video, type);
                    }
                    // modTime, last position and chapter id are set after the cache step, so they
                    // land on whatever object that step returned.
                    if (video != null) {
                        // 修改时间
                        video.setModTime(cursor.getString(cursor.getColumnIndex("modTime")));
                        // 上次播放位置
                        video.setLastPosition(StudyTimeDao2.getStudyTime(cwID, videoID));
                        // 章节id
                        video.setChapterID(partID);
                        videos.add(video);
                    }
                }
            }
        } catch (Exception error) {
            // Any failure ends the loop, and the videos gathered so far are still returned.
            Logger.debug(TAG, "selectVideo: error == " + error.toString());
        } finally {
            // cursor is still null when rawQuery itself threw.
            if (cursor != null) {
                cursor.close();
            }
        }
        return videos;
    }

    /**
     * 查询章节
     */
    public static ArrayList<VideoPart> listParts(String cwId, String cwareId,
                                                 boolean forceCache, int type) {
        // Stays null unless the query returns at least one row, so callers must handle null as
        // well as an empty list. An empty list means forceCache filtered out every chapter.
        ArrayList<VideoPart> videoParts = null;
        // Only chapters whose chapterType equals "0" are listed. saveChapter, resetChapterType and
        // setChapterType decide which rows carry that value.
        String[] strcwid = {cwId, "0"};
        String sql = "SELECT DISTINCT cwID, chapterorder, chapterid, chaptertname, outchapterID FROM chapter WHERE cwID = ? " +
                "and chapterType = ?";
        Cursor cursor = null;
        try {
            cursor = DatabaseHelper.getInstance().rawQuery(sql, strcwid);
            if (cursor.getCount() > 0) {
                // The do/while after moveToFirst reads the first row before advancing.
                if (cursor.moveToFirst()) {
                    videoParts = new ArrayList<>();
                    do {
                        VideoPart videoPart = new VideoPart();
                        videoPart.setCwID(cursor.getString(cursor.getColumnIndex("cwID")));
                        // 设置章节排序
                        videoPart.setOrder(cursor.getString(cursor.getColumnIndex("chapterorder")));
                        // 设置章节id
                        videoPart.setPartID(cursor.getString(cursor.getColumnIndex("chapterid")));
                        // 设置章节名
                        videoPart.setPartName(cursor.getString(cursor.getColumnIndex("chaptertname")));
                        // 设置课堂号
                        videoPart.setOutchapterID(cursor.getString(cursor.getColumnIndex("outchapterID")));
                        // 获取该章节下所有的视频
                        List<Video> videos = listVideos(cwId, cwareId, videoPart.getPartID(), type, forceCache);
                        // The video list is attached before the filter below, even when the
                        // chapter is then left out.
                        videoPart.setVideoList(videos);
                        // With forceCache false every chapter is kept. With forceCache true a
                        // chapter is kept only if at least one cached video survived. For example,
                        // a chapter with three video rows for which getCachedVideo returns null
                        // all three times is dropped.
                        if ((forceCache && videos != null && videos.size() > 0) || forceCache == false) {
                            videoParts.add(videoPart);
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception error) {
            // On error the chapters collected so far are returned, or null if the list had not yet
            // been created.
            Logger.debug(TAG, "selectPart: error == " + error.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return videoParts;
    }

    /**
     * 视频入库
     */
    public static void saveVideo(Video video) {
        // A null video is ignored and nothing is written.
        if (video != null) {
            // 查询条件
            String[] entityString = {video.getVideoID(), video.getCwID()};
            // 实体内容
            ContentValues values = new ContentValues();
            values.put("cwID", video.getCwID());// 课程id
            values.put("videoname", video.getVideoName());// 视频名称
            values.put("pointname", video.getPointname());// 知识点名称
            values.put("demotype", video.getDemotype());// 试听视频免费标志
            values.put("pointid", video.getPointid());// 知识点id
            values.put("videoOrder", video.getVideoOrder());// 视频排序
            values.put("videozipurl", video.getZipVideoUrl());// 普清视频压缩包下载地址
            values.put("videoHDzipurl", video.getZipVideoHDUrl());// 高清视频压缩包下载地址
            values.put("chapterid", video.getChapterID());// 所属课堂Id
            values.put("audiourl", video.getAudioUrl());// 音频下载地址
            values.put("videourl", video.getVideoUrl());// 视频下载地址
            values.put("modTime", video.getModTime());// 修改时间
            values.put("title", video.getTitle());// 标题
            values.put("audiozipurl", video.getZipAudioUrl());// 音频压缩包下载地址
            values.put("videoID", video.getVideoID());// 视频id
            values.put("videoHDurl", video.getVideoHDUrl());// 高清视频下载地址
            values.put("length", video.getLength());// 视频时长
            values.put("videotype", video.getVideoType());// 视频类型
            // 回放类型
            values.put("BackType", video.getBackType());
            // 回放id
            values.put("vID", video.getvID());
            // 直播房间号
            values.put("roomNum", video.getRoomNum());
            // 直播缓存地址
            values.put("liveDownUrl", video.getLiveDownUrl());
            // 按视频id和课程id更新，没有则插入
            int success = DatabaseHelper.getInstance().update("video", values, "videoID = ? and cwID = ?", entityString);
            // update returns the number of changed rows. Zero means no row with this videoID and
            // cwID exists yet, so the same values are inserted. The placeholders take videoID then
            // cwID, matching the order of entityString.
            if (success <= 0) {
                DatabaseHelper.getInstance().insert("video", null, values);
            }
        }
    }

    /**
     * 小节入库
     */
    public static void saveChapter(VideoPart videoPart, String chapterType) {
        // A null part is ignored and nothing is written.
        if (videoPart != null) {

            // 查询条件
            String[] entityString = {videoPart.getCwID(), videoPart.getPartID()};
            // 实体内容
            ContentValues values = new ContentValues();
            values.put("cwID", videoPart.getCwID());
            values.put("chapterorder", videoPart.getOrder());
            values.put("chapterid", videoPart.getPartID());
            values.put("chaptertname", videoPart.getPartName());
            values.put("outchapterID", videoPart.getOutchapterID());
            // chapterType comes from the argument, and listParts only lists chapters stored with
            // "0".
            values.put("chapterType", chapterType);
            // 按章节id和课程id更新，没有则插入
            int success = DatabaseHelper.getInstance().update("chapter", values, "cwID = ? and chapterid = ?", entityString);
            // Uses the same update-then-insert as saveVideo, keyed on cwID then chapterid, in the
            // order of entityString.
            if (success <= 0) {
                DatabaseHelper.getInstance().insert("chapter", null, values);
            }
        }
    }

    /**
     * 删除课程下的所有章节和视频
     */
    public static void deleteCourse(String cwId) {
        // The one-element argument array is cast to Object[] to match execSQL's bind parameter.
        // Chapters are deleted first, then videos.
        String[] strcwid = {cwId};
        DatabaseHelper.getInstance().execSQL("delete from chapter where cwID = ?", (Object[]) strcwid);
        DatabaseHelper.getInstance().execSQL("delete from video where cwID = ?", (Object[]) strcwid);
    }

    /**
     * Returns true as soon as any chapter row, in any course, has a non-empty chapterType. It
     * returns false for an empty table, or when every value is null or empty. After
     * resetChapterType, the stored 0 is read back as the string "0", which counts as non-empty.
     */
    public static boolean hasChapterType() {
        Cursor cursor = DatabaseHelper.getInstance().rawQuery("select chapterType from chapter", null);
        boolean hasChapterType = false;
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String chapterType = cursor.getString(cursor.getColumnIndex("chapterType"));
                if (!TextUtils.isEmpty(chapterType)) {
                    hasChapterType = true;
                    break;
                }
            }
        }
        // Closed after the scan, including when the loop ended early through break.
        cursor.close();
        return hasChapterType;
    }

    /**
     * 如果字符串为空，则返回空字符串
     */
    public static String orEmpty(String string) {
        // Maps both null and "" to "", so URL and order fields read through it are never null,
        // while columns read without it, such as demotype, can be.
        if (TextUtils.isEmpty(string)) {
            return "";
        } else {
            return string;
        }
    }

    /**
     * Sets chapterType to 0 on every chapter row in the table, regardless of course. There are no
     * placeholders, so no arguments are bound.
     */
    public static void resetChapterType() {
        String updateChapterType = "update chapter set chapterType = 0";
        DatabaseHelper.getInstance().execSQL(updateChapterType);
    }

    /**
     * Overwrites chapterType on all chapter rows, in every course, with the one bound value.
     */
    public static void setChapterType(String chapterType) {
        String updateChapterType = "update chapter set chapterType = ?";
        DatabaseHelper.getInstance().execSQL(updateChapterType, new Object[]{chapterType});
    }
}
