/*
 * Gathers lookups over courseware study data. getLatestCware reads the newest COURSE_RESULT_ALL
 * row for a user and subject, then joins CWARE with COURSE_VIDEO to fill in names and ids, and
 * insertCourseResult writes such rows. The remaining methods pass straight through to the
 * EduRecordDb singleton for stored study time and records.
 */
package com.obdera.accmobile.jijiao.service;

import android.content.Context;
import android.database.Cursor;

import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.framework.util.StringUtils;

import com.obdera.framework.util.AppInfoUtils;
import studyrecord.edu.EduRecordDb;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CwareDao {

    /** Kinds of a downloaded e-book file: the book itself, its video, and its screen recording. */
    public static final String TYPE_BOOK = "book";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_RECORD_VIDEO = "record_video";

    /**
     * 获取最后的课件
     */
    public static Cware getLatestCware(String uid, String studyID) {
        // Stays null when uid is null, when the user has no row for the subject, or when the first
        // query throws.
        Cware cware = null;
        if (uid != null) {
            String[] args = new String[2];
            args[0] = uid;
            args[1] = studyID;

            try {
                // Takes the single newest row by createTime; createTime is text written by
                // insertCourseResult, whose zero-padded format makes text order follow time order.
                Cursor cVideoRecord = CourseDbService.getInstance()
                        .rawQuery(
                                "select cwId,vid from COURSE_RESULT_ALL where uid = ? and studyID=? order by createTime desc limit 1",
                                args);
                try {
                if (cVideoRecord.moveToFirst() && cVideoRecord.getCount() > 0) {
                    cware = new Cware();
                    String cwId = cVideoRecord.getString(0);
                    // vid is read as an integer and turned back into text before normalize, so a
                    // stored 12 becomes "12" to match the TEXT vid column of COURSE_VIDEO.
                    String vid = cVideoRecord.getInt(1) + "";
                    vid = StringUtils.normalize(vid);
                    cware.setCwId(cwId);
                    cware.setVideoId(vid);
                    // The join needs both this courseware and one of its videos with this vid; if
                    // nothing matches, the Cware keeps only cwId and videoId.
                    Cursor cVideoInfo = CourseDbService
                            .getInstance()
                            .rawQuery(
                                    "select a.cwareName,a.cwareUrl,a.cwareId,b.name,b.chapterid from CWARE as a " +
                                            "inner join COURSE_VIDEO as b on a.cwId=b.cwId  where a.cwId= ? and b.vid=?",
                                    new String[]{cwId, vid});
                    try {
                    if (cVideoInfo.moveToFirst() && cVideoInfo.getCount() > 0) {
                        // 课件名称
                        cware.setCwareName(cVideoInfo.getString(0));
                        // 课件url
                        cware.setCwareUrl(cVideoInfo.getString(1));
                        // 课件id
                        cware.setCwareId(cVideoInfo.getString(2));
                        // 获取视频名称
                        cware.setVideoName(cVideoInfo.getString(3));
                        // 获取章节id
                        cware.setChapterId(cVideoInfo.getString(4));
                    }
                    } finally {
                    cVideoInfo.close();
                    }
                }
                } finally {
                // Runs whether or not a read throws, so both cursors are released.
                cVideoRecord.close();
                }
            } catch (Exception e) {
                // Errors are printed and swallowed, so callers get null or a partly filled Cware
                // rather than an exception.
                e.printStackTrace();
            }

        }
        // Non-null only after a result row was found.
        return cware;
    }

    /**
     * 获取agent值
     */
    public static String getAgentValue(Context ctx, String cwId) {

        // The user id comes from AppInfoUtils and the subject id from PageExtra.getAgentID; the
        // result is whatever exportStudyRecordXml returns for them.
        String userId = AppInfoUtils.getUserId(ctx);
        String studyId = PageExtra.getAgentID();
        return EduRecordDb.getInstance().exportStudyRecordXml(userId, studyId, cwId);
    }

    /**
     * 清空agent值
     */
    public static void clearValue(String userId) {
        EduRecordDb.getInstance().deleteStudyRecordByUid(userId);
    }

    /**
     * 插入记录到记录表
     */
    public static void insertCourseResult(String vId, String cwId, int time,
                                          String uid, String studyId) throws Exception {

        Date date = new Date();
        // The pattern gives fixed-width, zero-padded fields, which getLatestCware relies on when
        // it sorts by createTime.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sql = "insert into COURSE_RESULT_ALL(vid,cwID,time,uid,createTime,studyID) values(?,?,?,?,?,?)";
        Object[] param = new Object[]{vId, cwId, time, uid,
                format.format(date), studyId};
        // Unlike getLatestCware, failures here are not caught and reach the caller through throws
        // Exception.
        CourseDbService.getInstance().execSqlWithArgs(sql, param);
    }

    // 查询课件学习时长（分钟）
    public static int getIntValue(String cwId, String uid) {

        return EduRecordDb.getInstance().getCwareStudyMinutes(cwId, uid);
    }

    /**
     * 进行agent值不用当前用户保存
     */
    public static boolean isCached(String cwId) {
        // Passes null as the user argument, so the check is not tied to a particular user.
        return EduRecordDb.getInstance().hasStudyRecord(cwId, null);
    }

    /**
     * Whether the phone holds study records of the user not yet synchronised; false for an empty
     * uid.
     */
    public static boolean hasStudyRecords(String uid) {
        return EduRecordDb.getInstance().hasStudyRecord(uid, null);
    }

    /**
     * The study time recorded on the phone for the user's subject, as a time text.
     */
    public static String getStudyTime(String uid, String studyId) {
        return EduRecordDb.getInstance().getStudyTime(uid, studyId);
    }

    /**
     * The courseware the user studied last in the subject (see getLatestCware).
     */
    public static Cware getCurrentCware(String uid, String studyId) {
        return getLatestCware(uid, studyId);
    }

    /*
     * 根据用户id返回学习时间
     */
    public static String getValue(String uid, String cwId) {

        return EduRecordDb.getInstance().getStudyTime(uid, cwId);
    }

    /**
     * Same check as isCached but with the user passed through.
     */
    public static boolean isCachedFor(String cwId, String uid) {
        return EduRecordDb.getInstance().hasStudyRecord(cwId, uid);
    }
}
