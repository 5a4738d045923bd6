/*
 * Stores and queries education study records in a local SQLite database: per-video time in
 * EDU_STUDY_RECORD and the last play position in EDU_PLAY_RECORD. A single shared instance also
 * carries state that the upload path reads, namely an uploaded flag that makes EduRecordModel skip
 * all saving, plus user and subject ids; saveStudyRecord writes the stored subject id into each
 * row. Both save methods update the row matching video, courseware and uid, and insert only when
 * nothing matched. Query methods close their cursor and fall back to an empty or zero result when
 * the query fails.
 */
package studyrecord.edu;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import framework.util.db.BaseDbManager;
import com.obdera.framework.util.TimeUtil;
import app.base.record.study.core.RecordLogger;
import app.base.record.study.core.db.StudyRecordDatabase;
import app.base.record.study.player.xml.RecordXml;

import java.math.BigDecimal;

public class EduRecordDb extends BaseDbManager {

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    /**
     * While true, EduRecordModel neither saves nor uploads; nothing in this class sets it on its
     * own.
     */
    private boolean uploaded;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Shared by all callers of the singleton; subjectId is what saveStudyRecord writes into the
     * cid column.
     */
    private String userId, subjectId;

    public String getUserId() {
        return userId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    private EduRecordDb() {
    }

    private static class InstanceHolder {
        private static final EduRecordDb INSTANCE = new EduRecordDb();
    }

    public static EduRecordDb getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    protected String getDefaultTable() {
        return "EDU_STUDY_RECORD";
    }

    @Override
    public void openDatabase() {
        // Opens the writable database of StudyRecordDatabase for the base class's query and write
        // helpers.
        database = StudyRecordDatabase.getInstance().getWritableDatabase();
    }

    /**
     * Returns true if any row exists for uid, narrowed to the courseware when cwareId is
     * non-empty; an empty uid returns false without querying.
     */
    public boolean hasStudyRecord(String uid, String cwareId) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        boolean result = false;

        String condition = "select * from EDU_STUDY_RECORD where uid = ? ";
        if (!TextUtils.isEmpty(cwareId)) {
            // The clause and the argument array are built from the same emptiness test, so the
            // placeholders and arguments stay matched.
            condition += "and cwID=?";
        }

        Cursor cursor = rawQuery(condition,
                TextUtils.isEmpty(cwareId) ?
                        new String[]{uid}:
                        new String[]{uid,cwareId});
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    // Walking the rows only sets the flag; the count check alone already decides
                    // the result.
                    while (cursor.moveToNext()) {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            RecordLogger.warn("EduRecordDBManager",
                    "hasStudyRecord fail because:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Also stamps the cid column from the stored subject id rather than from a parameter, so
     * setSubjectId must run first for the intended value to be written.
     */
    public boolean saveStudyRecord(String videoId, String cwareId, String uid, String time,
                                   String createTime, String position) {
        String where = "videoID = ? and cwID = ? and uid = ? ";
        String[] args = {videoId, cwareId, uid};
        ContentValues sValue = new ContentValues();
        sValue.put("videoID", videoId);
        sValue.put("cwID", cwareId);
        sValue.put("time", time);
        sValue.put("uid", uid);
        sValue.put("createTime", createTime);
        sValue.put("cid", getSubjectId());
        sValue.put("position", position);
        // 根据条件查找相应的视频记录，成功则更新记录，失败则插入视频记录到本地
        return (update("EDU_STUDY_RECORD", sValue, where, args) > 0)
                || (insert("EDU_STUDY_RECORD", null, sValue) > 0);
    }

    /**
     * Deletes every study row for uid; the value is quoted with sqlEscapeString because it is
     * embedded in the text of the where clause.
     */
    public boolean deleteStudyRecordByUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        String delSql = "uid = " + DatabaseUtils.sqlEscapeString(uid);
        return deleteWhere(delSql);
    }

    /**
     * Reads every study row for uid and renames the columns to the names RecordXml.toXml reads;
     * returns an empty string when the cursor is null or building the XML fails.
     */
    public String exportStudyRecordXml(String subjectId, String userId, String uid) {
        String result = "";
        String sql = "select _id as _id,cwID as courseid,cid as subjectID,videoID as VideoID,"
                + "createTime as CreateTime,time as Time,"
                + "uid as UID,position as LastPlayTime from EDU_STUDY_RECORD where uid = ?";
        Cursor cursor = rawQuery(sql, new String[]{uid});
        try {
            if (cursor != null) {
                result = RecordXml.toXml(subjectId, userId, cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
            RecordLogger.warn("EduRecordDBManager",
                    "getEduStudyRecordToXml fail because:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }


    /**
     * Sums time over rows for uid whose cid column matches the second argument and formats the sum
     * with TimeUtil.formatTime; on failure the formatted value of 0 is returned.
     */
    public String getStudyTime(String uid, String cwareId) {
        // An aggregate without grouping yields a single row, so the loop below reads at most once.
        String sql = "select sum(time) as time from EDU_STUDY_RECORD where uid = ? and cid = ? ";
        int time = 0;
        Cursor cursor = rawQuery(sql, new String[]{uid, cwareId});
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        time = cursor.getInt(cursor.getColumnIndex("time"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            RecordLogger.warn("EduRecordDBManager",
                    "getLocalStudyRecordTimeByCid fail because:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return TimeUtil.formatTime(time);
    }

    /**
     * Sums time over rows for uid and this courseware, then converts the sum to whole minutes.
     */
    public int getCwareStudyMinutes(String uid, String cwareId) {
        String sql = "select sum(time) as time from EDU_STUDY_RECORD where uid = ? and cwID = ? ";
        int time = 0;
        Cursor cursor = rawQuery(sql, new String[]{uid, cwareId});
        try {
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    time = cursor.getInt(cursor.getColumnIndex("time"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            RecordLogger.warn("EduRecordDBManager",
                    "getLocalCwareStudyTime fail because:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Divides by 60 at scale 0 with rounding mode 0, which rounds up: 0 gives 0, 60 gives 1
        // and 61 gives 2.
        return new BigDecimal(time).divide(new BigDecimal(60), 0, 0).intValue();
    }

    /**
     * Removes the same rows as deleteStudyRecordByUid but binds uid as an argument, and reports
     * true only when at least one row was removed.
     */
    public boolean deleteStudyRecord(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        // The uid is bound as an argument to the uid column condition.
        return delete("EDU_STUDY_RECORD", "uid = ?", new String[]{uid}) > 0;
    }

    /**
     * Reads the stored position from EDU_PLAY_RECORD for one video; no row, a null cursor, or text
     * that does not parse as an int yields 0, because the parse exception is caught before the
     * assignment.
     */
    public int getLastPosition(String videoId, String cwareId, String uid) {
        int lastPlayTime = 0;
        String sql = "SELECT position FROM EDU_PLAY_RECORD where videoID = ? and cwID = ? and uid = ? "
                + " limit 0,1";
        Cursor cursor = rawQuery(sql, new String[]{videoId, cwareId, uid});
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String time = cursor.getString(cursor.getColumnIndex("position"));
                        lastPlayTime = Integer.valueOf(time);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            RecordLogger.warn("EduRecordDBManager", "getEduLastPosition fail because:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lastPlayTime;
    }

    /**
     * Upserts the last position for one video and courseware per uid in EDU_PLAY_RECORD; returns
     * false only if both the update and the insert change nothing.
     */
    public boolean savePlayPosition(String position, String videoId, String cwareId, String uid) {
        String where = "videoID = ? and cwID = ? and uid = ? ";
        String[] args = {videoId, cwareId, uid};
        ContentValues sValue = new ContentValues();
        sValue.put("uid", uid);
        sValue.put("cwID", cwareId);
        sValue.put("videoID", videoId);
        sValue.put("position", position);
        // 根据条件查找相应的视频记录，成功则更新记录，失败则插入视频记录到本地
        return (update("EDU_PLAY_RECORD", sValue, where, args) > 0)
                || (insert("EDU_PLAY_RECORD", null, sValue) > 0);
    }
}
