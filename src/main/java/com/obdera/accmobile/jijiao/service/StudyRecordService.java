package com.obdera.accmobile.jijiao.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.jijiao.entity.CwareGroup;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.Subject;
import com.obdera.accmobile.jijiao.entity.Video;
import com.obdera.accmobile.jijiao.entity.VideoChapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 继续教育的本地学习记录: subjects, courses, coursewares, chapters and study lengths kept in the
 * jijiao database (see AccDatabaseHelper). A user's own subjects are keyed by uid; the free
 * subjects of a region by areaId. Every method is a one-shot query; failures are printed and give
 * an empty result.
 */
public class StudyRecordService {

    private static CourseDbService db() {
        return CourseDbService.getInstance();
    }

    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        if (index < 0 || cursor.isNull(index)) {
            return "";
        }
        return cursor.getString(index);
    }

    private static Subject readSubject(Cursor cursor) {
        Subject subject = new Subject();
        subject.setStudyId(text(cursor, "studyId"));
        subject.setStudyName(text(cursor, "studyName"));
        subject.setStudyNeed(text(cursor, "studyNeed"));
        subject.setShowOder(text(cursor, "showOrder"));
        subject.setEnddate(text(cursor, "endDate"));
        subject.setUserProgress(text(cursor, "userProgress"));
        subject.setUserStudy(text(cursor, "userStudy"));
        return subject;
    }

    /**
     * The user's subject with this id; a Subject with no fields set (getStudyId() null) when it
     * is not stored.
     */
    public static Subject getSubject(String uid, String studyId) {
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select * from SUBJECT where uid = ? and studyId = ?",
                    new String[]{uid, studyId});
            if (cursor != null && cursor.moveToFirst()) {
                return readSubject(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new Subject();
    }

    /**
     * The subjects stored under this key: the user's subjects for a uid, or else the free
     * subjects of a region for an areaId.
     */
    public static List<Subject> getSubjects(String key) {
        List<Subject> subjects = querySubjects("select * from SUBJECT where uid = ? order by showOrder", key);
        if (subjects.isEmpty()) {
            subjects = querySubjects("select * from FREE_SUBJECT where areaId = ? order by showOrder", key);
        }
        return subjects;
    }

    private static List<Subject> querySubjects(String sql, String key) {
        List<Subject> subjects = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db().rawQuery(sql, new String[]{key});
            while (cursor != null && cursor.moveToNext()) {
                subjects.add(readSubject(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return subjects;
    }

    /**
     * Removes the subjects stored under this key (a uid's own, or a region's free subjects).
     */
    public static void clearSubjects(String key) {
        try {
            db().delete("SUBJECT", "uid = ?", new String[]{key});
            db().delete("FREE_SUBJECT", "areaId = ?", new String[]{key});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores (or replaces) one of the user's subjects.
     */
    public static void saveSubject(String uid, Subject subject) {
        if (subject == null) {
            return;
        }
        try {
            db().delete("SUBJECT", "uid = ? and studyId = ?", new String[]{uid, subject.getStudyId()});
            ContentValues values = new ContentValues();
            values.put("uid", uid);
            values.put("studyId", subject.getStudyId());
            values.put("studyName", subject.getStudyName());
            values.put("studyNeed", subject.getStudyNeed());
            values.put("showOrder", subject.getShowOder());
            values.put("endDate", subject.getEnddate());
            values.put("userProgress", subject.getUserProgress());
            values.put("userStudy", subject.getUserStudy());
            db().insert("SUBJECT", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the chosen subject for the signed-in user.
     */
    public static void saveSubject(Subject subject) {
        saveSubject(PageExtra.getUid(), subject);
    }

    /**
     * Stores (or replaces) a free subject of a region.
     */
    public static void saveSubject(Subject subject, String areaId) {
        if (subject == null) {
            return;
        }
        try {
            db().delete("FREE_SUBJECT", "areaId = ? and studyId = ?", new String[]{areaId, subject.getStudyId()});
            ContentValues values = new ContentValues();
            values.put("areaId", areaId);
            values.put("studyId", subject.getStudyId());
            values.put("studyName", subject.getStudyName());
            values.put("studyNeed", subject.getStudyNeed());
            values.put("showOrder", subject.getShowOder());
            db().insert("FREE_SUBJECT", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The date the user last studied this subject ("yyyy/MM/dd"), "" when none is stored.
     */
    public static String getStudyDate(String uid, String studyId) {
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select userDate from BASE_USER_DATE where uid = ? and userDateType = ?",
                    new String[]{uid, studyId});
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    public static String getLastStudyDate(String uid, String studyId) {
        return getStudyDate(uid, studyId);
    }

    /**
     * The coursewares the user studied in this subject, newest first (the HISTORY table).
     */
    public static ArrayList<Cware> getCachedCwares(String uid, String studyId) {
        ArrayList<Cware> cwares = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select cwId, cwareName, studyTime from HISTORY where uid = ? and studyID = ?"
                    + " order by lastTime desc", new String[]{uid, studyId});
            while (cursor != null && cursor.moveToNext()) {
                Cware cware = new Cware();
                cware.setCwID(cursor.getString(0));
                cware.setCwareName(cursor.getString(1));
                cware.setStudyTime(cursor.getString(2));
                cwares.add(cware);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cwares;
    }

    /**
     * Replaces the stored study history of the user's subject; cwares keep their order (the
     * newest first), with the minutes studied in studyTime as getCachedCwares gives it back.
     */
    public static void saveHistory(String uid, String studyId, List<Cware> cwares) {
        try {
            db().delete("HISTORY", "uid = ? and studyID = ?", new String[]{uid, studyId});
            if (cwares == null) {
                return;
            }
            long now = System.currentTimeMillis();
            for (int i = 0; i < cwares.size(); i++) {
                Cware cware = cwares.get(i);
                ContentValues values = new ContentValues();
                values.put("uid", uid);
                values.put("studyID", studyId);
                values.put("cwId", cware.getCwID());
                values.put("cwareName", cware.getCwareName());
                values.put("studyTime", cware.getStudyTime());
                values.put("historyOrder", i);
                // Later rows get earlier times, so "order by lastTime desc" keeps the given order.
                values.put("lastTime", now - i);
                db().insert("HISTORY", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Cware readCware(Cursor cursor) {
        Cware cware = new Cware();
        cware.setCwID(text(cursor, "cwId"));
        cware.setCwareID(text(cursor, "cwareId"));
        cware.setCwareName(text(cursor, "cwareName"));
        cware.setCwareUrl(text(cursor, "cwareUrl"));
        cware.setCwareClassID(text(cursor, "classID"));
        cware.setStudyID(text(cursor, "studyID"));
        cware.setIsOpen(text(cursor, "isOpen"));
        cware.setCourseHour(text(cursor, "courseHour"));
        cware.setUserStudy(text(cursor, "userStudy"));
        return cware;
    }

    /**
     * Replaces the stored courses of the user's subject (and their coursewares) with the given
     * groups, in their order.
     */
    public static void saveStudyRecords(String uid, String studyId, List<CwareGroup> groups) {
        saveGroups("COURSE", "CWARE", "uid", uid, studyId, groups);
    }

    /**
     * Replaces the stored free courses of the region's subject (and their coursewares) with the
     * given groups, in their order.
     */
    public static void saveCwareGroups(String areaId, String studyId, List<CwareGroup> groups) {
        saveGroups("FREE_COURSE", "FREE_CWARE", "areaId", areaId, studyId, groups);
    }

    private static void saveGroups(String courseTable, String cwareTable, String keyColumn, String key,
                                   String studyId, List<CwareGroup> groups) {
        try {
            db().delete(courseTable, keyColumn + " = ? and studyId = ?", new String[]{key, studyId});
            db().delete(cwareTable, keyColumn + " = ? and studyID = ?", new String[]{key, studyId});
            if (groups == null) {
                return;
            }
            boolean userTable = "uid".equals(keyColumn);
            for (int i = 0; i < groups.size(); i++) {
                CwareGroup group = groups.get(i);
                List<Cware> cwares = group.getCwares();
                String classId = cwares != null && !cwares.isEmpty() && cwares.get(0).getCwareClassID() != null
                        ? cwares.get(0).getCwareClassID() : String.valueOf(i);
                ContentValues course = new ContentValues();
                course.put(keyColumn, key);
                course.put("studyId", studyId);
                course.put("classID", classId);
                course.put("className", group.getClassName());
                course.put("classOrder", i);
                db().insert(courseTable, null, course);
                if (cwares == null) {
                    continue;
                }
                for (int j = 0; j < cwares.size(); j++) {
                    Cware cware = cwares.get(j);
                    ContentValues values = new ContentValues();
                    values.put(keyColumn, key);
                    values.put("studyID", studyId);
                    values.put("classID", classId);
                    values.put("cwId", cware.getCwID());
                    values.put("cwareId", cware.getCwareID());
                    values.put("cwareName", cware.getCwareName());
                    values.put("cwareUrl", cware.getCwareUrl());
                    values.put("isOpen", cware.getIsOpen());
                    values.put("courseHour", cware.getCourseHour());
                    if (userTable) {
                        values.put("userStudy", cware.getUserStudy());
                    }
                    values.put("cwareOrder", j);
                    db().insert(cwareTable, null, values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The user's coursewares in this subject, in course order.
     */
    public static ArrayList<Cware> queryCwares(String uid, String studyId) {
        ArrayList<Cware> cwares = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select * from CWARE where uid = ? and studyID = ? order by (select classOrder"
                    + " from COURSE where COURSE.uid = CWARE.uid and COURSE.studyId = CWARE.studyID"
                    + " and COURSE.classID = CWARE.classID), cwareOrder",
                    new String[]{uid, studyId});
            while (cursor != null && cursor.moveToNext()) {
                cwares.add(readCware(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cwares;
    }

    /**
     * The user's courses of this subject, each with its coursewares.
     */
    public static ArrayList<CwareGroup> getStudyRecords(String uid, String studyId) {
        return queryGroups("COURSE", "CWARE", "uid", uid, studyId);
    }

    /**
     * The free courses of a region's subject, each with its coursewares.
     */
    public static ArrayList<CwareGroup> getCwareGroups(String areaId, String studyId) {
        return queryGroups("FREE_COURSE", "FREE_CWARE", "areaId", areaId, studyId);
    }

    private static ArrayList<CwareGroup> queryGroups(String courseTable, String cwareTable, String keyColumn,
                                                     String key, String studyId) {
        ArrayList<CwareGroup> groups = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select classID, className from " + courseTable + " where " + keyColumn
                    + " = ? and studyId = ? order by classOrder", new String[]{key, studyId});
            while (cursor != null && cursor.moveToNext()) {
                String classId = cursor.getString(0);
                CwareGroup group = new CwareGroup();
                group.setClassName(cursor.getString(1));
                ArrayList<Cware> cwares = new ArrayList<>();
                Cursor cwareCursor = db().rawQuery("select * from " + cwareTable + " where " + keyColumn
                        + " = ? and studyID = ? and classID = ? order by cwareOrder", new String[]{key, studyId, classId});
                while (cwareCursor != null && cwareCursor.moveToNext()) {
                    Cware cware = readCware(cwareCursor);
                    cware.setClassName(group.getClassName());
                    cwares.add(cware);
                }
                if (cwareCursor != null) {
                    cwareCursor.close();
                }
                group.setCwares(cwares);
                groups.add(group);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return groups;
    }

    /**
     * The chapters of a courseware with their videos, in sequence order.
     */
    public static ArrayList<VideoChapter> getChapters(Context context, String cwId) {
        ArrayList<VideoChapter> chapters = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select chapterid, chaptername, sequence from COURSE_CHAPTER where cwid = ?"
                    + " order by sequence", new String[]{cwId});
            while (cursor != null && cursor.moveToNext()) {
                VideoChapter chapter = new VideoChapter();
                chapter.setCwId(cwId);
                chapter.setChapterID(cursor.getString(0));
                chapter.setChapterName(cursor.getString(1));
                chapter.setSequence(cursor.getString(2));
                chapter.setVideos(getVideos(cwId, chapter.getChapterID()));
                chapters.add(chapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return chapters;
    }

    public static List<VideoChapter> getVideoChapters(String cwId) {
        return getChapters(null, cwId);
    }

    /**
     * Replaces the stored chapters of a courseware, and their videos, with the given ones (the
     * study lengths stored for its videos start again from the given values).
     */
    public static void saveChapters(String cwId, List<VideoChapter> chapters) {
        try {
            db().delete("COURSE_CHAPTER", "cwid = ?", new String[]{cwId});
            db().delete("COURSE_VIDEO", "cwId = ?", new String[]{cwId});
            if (chapters == null) {
                return;
            }
            for (int i = 0; i < chapters.size(); i++) {
                VideoChapter chapter = chapters.get(i);
                ContentValues values = new ContentValues();
                values.put("cwid", cwId);
                values.put("chapterid", chapter.getChapterID());
                values.put("chaptername", chapter.getChapterName());
                values.put("sequence", chapter.getSequence() == null || chapter.getSequence().isEmpty()
                        ? String.valueOf(i) : chapter.getSequence());
                db().insert("COURSE_CHAPTER", null, values);
                if (chapter.getVideos() == null) {
                    continue;
                }
                for (Video video : chapter.getVideos()) {
                    ContentValues v = new ContentValues();
                    v.put("cwId", cwId);
                    v.put("chapterid", chapter.getChapterID());
                    v.put("vid", video.getVideoID());
                    v.put("name", video.getVideoName());
                    v.put("videourl", video.getVideoUrl());
                    v.put("audiourl", video.getAudioUrl());
                    v.put("cwareid", video.getCwareID());
                    v.put("sequence", video.getSequence());
                    v.put("demotype", video.getDemotype());
                    v.put("length", video.getLength());
                    v.put("studylength", String.valueOf(video.getStudyLength()));
                    db().insert("COURSE_VIDEO", null, v);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static ArrayList<Video> getVideos(String cwId, String chapterId) {
        ArrayList<Video> videos = new ArrayList<>();
        Cursor cursor = db().rawQuery("select * from COURSE_VIDEO where cwId = ? and chapterid = ?"
                + " order by cast(sequence as integer)", new String[]{cwId, chapterId});
        try {
            while (cursor != null && cursor.moveToNext()) {
                Video video = new Video();
                video.setCwID(cwId);
                video.setChapterID(chapterId);
                video.setVideoID(text(cursor, "vid"));
                video.setVideoName(text(cursor, "name"));
                video.setVideoUrl(text(cursor, "videourl"));
                video.setAudioUrl(text(cursor, "audiourl"));
                video.setCwareID(text(cursor, "cwareid"));
                video.setSequence(text(cursor, "sequence"));
                video.setDemotype(text(cursor, "demotype"));
                video.setLength(toInt(text(cursor, "length")));
                video.setStudyLength(toInt(text(cursor, "studylength")));
                videos.add(video);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return videos;
    }

    private static int toInt(String value) {
        try {
            return (int) Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Stores how long the user has studied a video (seconds).
     */
    public static void saveStudyLength(String cwId, String videoId, int studyLength) {
        try {
            ContentValues values = new ContentValues();
            values.put("studylength", String.valueOf(studyLength));
            db().update("COURSE_VIDEO", values, "cwId = ? and vid = ?", new String[]{cwId, videoId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateStudyLength(String cwId, String videoId, int studyLength) {
        saveStudyLength(cwId, videoId, studyLength);
    }

    /**
     * After an upload of study records: the records the server took (successIds) are removed
     * from the pending table, the failed ones stay for the next upload.
     */
    public static void updateStudyRecords(Set<String> failureIds, Set<String> successIds) {
        if (successIds == null) {
            return;
        }
        for (String id : successIds) {
            if (failureIds != null && failureIds.contains(id)) {
                continue;
            }
            try {
                db().delete("COURSE_RESULT_NEW", "_id = ?", new String[]{id});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static String cwareColumn(String column, String cwId) {
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select " + column + " from CWARE where cwId = ? limit 1", new String[]{cwId});
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    /** The courseware's name, "" when it is not stored. */
    public static String getCourseName(String cwId) {
        return cwareColumn("cwareName", cwId);
    }

    /** The courseware's cwareId, "" when it is not stored. */
    public static String getCwareId(String cwId) {
        return cwareColumn("cwareId", cwId);
    }

    /** The courseware's checkpoint mode ("0" off, "1" and "2" on), "0" when it is not stored. */
    public static String getPlayMode(String cwId) {
        String mode = cwareColumn("pointOpenMode", cwId);
        return mode.isEmpty() ? "0" : mode;
    }
}
