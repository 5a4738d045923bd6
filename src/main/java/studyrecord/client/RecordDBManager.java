/*
 * Reads and writes the local study-record tables for playback. PLAY_RECORD holds resume rows with
 * a next begin time and a synStatus flag; STUDY_RECORD holds individual watched-time segments. One
 * instance is reached through getInstance and opens the writable database from
 * StudyRecordDatabase. savePlayRecord keeps one play row per user, courseware and video key. Rows
 * with synStatus 0 are gathered into a history JSON by fillUnsyncedPlayRecord and later flagged
 * with synStatus 1 by the mark methods. Study segments are inserted, listed per video through
 * queryVideoSigns and queryStudyRecords, and deleted by their _id. The list and single-row queries
 * return null rather than an empty result when nothing matches.
 */
package studyrecord.client;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.obdera.dlrecordlibrary.studyrecord.common.entity.PlayRecordKeyItem;
import com.obdera.dlrecordlibrary.studyrecord.common.entity.RecordTimeBean;
import com.obdera.dlrecordlibrary.studyrecord.common.entity.VideoSign;

import framework.util.db.BaseDbManager;
import com.obdera.framework.util.StringUtils;
import app.base.record.study.core.RecordLogger;
import app.base.record.study.core.db.StudyRecordDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 和数据库交互的类
 */
  public class RecordDBManager extends BaseDbManager {


    /**
     * Holder idiom: the JVM creates the instance once, on the first getInstance call, and class
     * initialization guards against concurrent creation.
     */
    private static class InstanceHolder {
        private final static RecordDBManager instance = new RecordDBManager();
    }

    public static RecordDBManager getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void openDatabase() {
        // Fills the database field inherited from BaseDbManager; the writable database serves
        // reads and writes alike.
        database = StudyRecordDatabase.getInstance().getWritableDatabase();
    }


    private RecordDBManager() {
    }

    /**
     * getColumnIndex gives -1 for a column the result lacks. Any exception from that is handled by
     * the calling query's catch.
     */
    private String getColumnString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndex(columnName));
    }


    /**
     * String.valueOf turns a null argument into the text "null", so a null id is bound as that
     * string rather than SQL NULL.
     */
    private static String[] bindArgs(String... values) {
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }

    /**
     * TextUtils.isEmpty counts both null and "" as empty; with no arguments the result is true.
     */
    private boolean allNonEmpty(String... values) {
        for (String s : values) {
            if (TextUtils.isEmpty(s)) {
                return false;
            }
        }
        return true;
    }


    /**
     * A null list gives "". An empty list gives "{}", because the history key is only added inside
     * the loop. Otherwise each item becomes one object in a "history" array, e.g. two items give
     * {"history":[{...},{...}]}.
     */
    public static String buildHistoryJson(List<PlayRecordKeyItem> playRecordKeyItems) {
        if (playRecordKeyItems == null) {
            return "";
        }
        JSONObject path = new JSONObject();
        JSONArray arrays = new JSONArray();
        for (int i = 0; i < playRecordKeyItems.size(); i++) {
            try {
                PlayRecordKeyItem record = playRecordKeyItems.get(i);
                // 拼接json
                JSONObject json = new JSONObject();
                json.put("uid", record.getUid());
                json.put("cwareid", record.getCwareId());
                json.put("videoid", record.getVideoId());
                json.put("nextBegineTime", record.getNextBeginTime());
                json.put("updateTime", record.getUpdateTime());
                json.put("cwareUrl", record.getCwareUrl());
                arrays.put(i, json);
                path.put("history", arrays);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return path.toString();
    }

    /**
     * 根据条件查询当前课程记录
     *
     * @param condition 为null时最新
     */
    public PlayRecordKeyItem queryPlayRecord(String condition) {
        // The condition is pasted into the SQL as is with no bound arguments, so it must carry
        // literal values rather than ? placeholders.
        return queryPlayRecord(condition, null);
    }

    /**
     * Returns only the most recently updated row matching condition (limit 0,1 means offset 0, one
     * row). It returns null when nothing matches or the cursor is null. selectionArgs fill the ?
     * placeholders in condition.
     */
    private PlayRecordKeyItem queryPlayRecord(String condition, String[] selectionArgs) {
        String tSql;
        if (condition == null) {
            tSql = "SELECT * FROM PLAY_RECORD ORDER BY updateTime DESC limit 0,1";
        } else {
            tSql = "SELECT * FROM PLAY_RECORD where " + condition + " ORDER BY updateTime DESC limit 0,1";
        }
        Cursor cursor = rawQuery(tSql, selectionArgs);
        PlayRecordKeyItem playRecordKeyItem = null;
        try {
            if (cursor != null && cursor.getCount() > 0) {
                playRecordKeyItem = new PlayRecordKeyItem();
                // With the one-row limit this loop runs at most once.
                while (cursor.moveToNext()) {
                    playRecordKeyItem.setUid(getColumnString(cursor, "uid"));
                    playRecordKeyItem.setVideoId(getColumnString(cursor, "videoID"));
                    playRecordKeyItem.setCwareId(getColumnString(cursor, "cwareID"));
                    playRecordKeyItem.setUpdateTime(getColumnString(cursor, "updateTime"));
                    playRecordKeyItem.setNextBeginTime(getColumnString(cursor, "nextBeginTime"));
                    playRecordKeyItem.setCwareUrl(getColumnString(cursor, "cwareUrl"));
                    playRecordKeyItem.setSynStatus(getColumnString(cursor, "synStatus"));
                    playRecordKeyItem.setEduSubjectID(getColumnString(cursor, "eduSubjectID"));
                    playRecordKeyItem.setVideoName(getColumnString(cursor, "videoName"));
                    playRecordKeyItem.setCwareName(getColumnString(cursor, "cwareName"));
                    playRecordKeyItem.setCwId(getColumnString(cursor, "cwID"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            RecordLogger.error("RecordDBManager", "selectPlayRecord查询失败,原因为:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return playRecordKeyItem;
    }

    public LinkedList<PlayRecordKeyItem> queryPlayRecordList(String condition) {
        return queryPlayRecordList(condition, null);
    }

    /**
     * Unlike queryPlayRecord, this applies no ordering or limit. Callers append GROUP BY or ORDER
     * BY inside condition, since it follows WHERE verbatim. Returns null, not an empty list, when
     * no row matches.
     */
    private LinkedList<PlayRecordKeyItem> queryPlayRecordList(String condition, String[] selectionArgs) {
        String tSql;
        if (condition == null) {
            tSql = "SELECT * FROM PLAY_RECORD";
        } else {
            tSql = "SELECT * FROM PLAY_RECORD where " + condition;
        }
        Cursor cursor = rawQuery(tSql, selectionArgs);
        LinkedList<PlayRecordKeyItem> playRecordKeyItems = null;
        try {
            if (cursor != null && cursor.getCount() > 0) {
                playRecordKeyItems = new LinkedList<>();
                while (cursor.moveToNext()) {
                    String uid = getColumnString(cursor, "uid");
                    String videoId = getColumnString(cursor, "videoID");
                    String cwareId = getColumnString(cursor, "cwareID");
                    String updateTime = getColumnString(cursor, "updateTime");
                    String nextBeginTime = getColumnString(cursor, "nextBeginTime");
                    String cwareUrl = getColumnString(cursor, "cwareUrl");
                    String synStatus = getColumnString(cursor, "synStatus");
                    String eduSubjectID = getColumnString(cursor, "eduSubjectID");
                    String videoName = getColumnString(cursor, "videoName");
                    String cwareName = getColumnString(cursor, "cwareName");
                    String cwID = getColumnString(cursor, "cwID");
                    PlayRecordKeyItem playRecordKeyItem = new PlayRecordKeyItem(uid, videoId, cwareId, updateTime, nextBeginTime, cwareUrl, synStatus, eduSubjectID, videoName, cwareName, cwID);
                    playRecordKeyItems.add(playRecordKeyItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            RecordLogger.warn("RecordDBManager", "selectPlayRecordList fail because:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return playRecordKeyItems;
    }


    /**
     * Stores one watched segment. uid, cwareID and videoID must be non-empty and recordTimeBean
     * non-null; otherwise nothing is written and false is returned. deviceID and time are not
     * checked.
     */
    boolean insertStudyRecord(String uid, String cwareID, String videoID, String deviceID,
                              long rangeStart, long rangeEnd, RecordTimeBean recordTimeBean, String time) {
        if (!allNonEmpty(uid, cwareID, videoID)) {
            RecordLogger.warn("RecordDBManager", "insertStudyRecord: !checkStrValuesNotEmpty(uid, cwareID, videoID)");
            return false;
        }
        if (recordTimeBean == null) {
            RecordLogger.warn("RecordDBManager", "insertStudyRecord: recordTimeBean == null");
            return false;
        }
        ContentValues cv = new ContentValues();
        cv.put("uid", uid);
        cv.put("cwareID", cwareID);
        cv.put("videoID", videoID);
        cv.put("deviceID", deviceID);
        cv.put("rangeStart", rangeStart);
        cv.put("rangeEnd", rangeEnd);
        // p1, p2 and sp are saved as text; queryStudyRecords parses them back with Long.parseLong
        // and Float.parseFloat.
        cv.put("p1", recordTimeBean.getP1() + "");
        cv.put("p2", recordTimeBean.getP2() + "");
        cv.put("sp", recordTimeBean.getSp() + "");
        cv.put("timeStart", recordTimeBean.getTimeStart());
        cv.put("timeEnd", recordTimeBean.getTimeEnd());
        cv.put("time", time);
        long rowId = insert("STUDY_RECORD", null, cv);
        // Only a positive row id counts as inserted.
        boolean isUpdate = rowId > 0;
        RecordLogger.info("RecordDBManager", "insertStudyRecord: !isUpdate inserted--> " + rowId);
        return isUpdate;
    }


    /**
     * _id is the row key that queryStudyRecords copies into each RecordTimeBean; an empty id
     * deletes nothing.
     */
    public void deleteStudyRecord(String _id) {
        if (!StringUtils.isEmpty(_id)) {
            delete("STUDY_RECORD", "_id = ?", new String[]{_id});
        }
    }


    /**
     * 存储多条数据
     *
     * @param list playRecordKeyItem
     * @return true or false
     */
    public boolean savePlayRecords(List<PlayRecordKeyItem> list) {
        boolean resultFlag = false;
        // A null or empty list writes nothing and returns false.
        if (list == null || list.size() == 0) {
            return false;
        }
        SQLiteDatabase sqLiteDatabase = getDatabase();
        try {
            // All saves run in one transaction, and the loop stops at the first save that returns
            // false. Without setTransactionSuccessful, endTransaction rolls the transaction back.
            // Exceptions are printed, not thrown, and the result is the flag of the last save
            // attempted.
            sqLiteDatabase.beginTransaction();
            for (PlayRecordKeyItem playRecordKeyItem : list) {
                resultFlag = savePlayRecord(playRecordKeyItem);
                if (!resultFlag) {
                    break;
                }
            }
            if (resultFlag) {
                sqLiteDatabase.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqLiteDatabase != null) {
                try {
                    sqLiteDatabase.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return resultFlag;
    }

    /**
     * 存储一条数据
     *
     * @param playRecordKeyItem 播放记录
     * @return bool
     */
    public boolean savePlayRecord(PlayRecordKeyItem playRecordKeyItem) {
        if (playRecordKeyItem == null) {
            return false;
        }
        // Upsert keyed on courseware, video and user: a matching row is updated in place,
        // otherwise a new row is inserted.
        String whereClause = "cwareID = ? and videoID = ? and uid = ?";

        String[] whereArgs = {playRecordKeyItem.getCwareId(), playRecordKeyItem.getVideoId(), playRecordKeyItem.getUid()};

        ContentValues initialValues = new ContentValues();
        initialValues.put("uid", playRecordKeyItem.getUid());
        initialValues.put("cwareID", playRecordKeyItem.getCwareId());
        initialValues.put("videoID", playRecordKeyItem.getVideoId());
        initialValues.put("cwareUrl", playRecordKeyItem.getCwareUrl());

        // An empty updateTime is replaced with the current time as formatted by
        // PlayRecordManager.formatDate.
        if (TextUtils.isEmpty(playRecordKeyItem.getUpdateTime())) {
            initialValues.put("updateTime", PlayRecordManager.formatDate(new Date(System.currentTimeMillis())));
        } else {
            initialValues.put("updateTime", playRecordKeyItem.getUpdateTime());
        }
        initialValues.put("nextBeginTime", playRecordKeyItem.getNextBeginTime());
        initialValues.put("synStatus", playRecordKeyItem.getSynStatus());
        // eduSubjectID is written only when non-empty, and cwareName only when non-null. On
        // update, those columns therefore keep what they already hold instead of being blanked.
        if (!TextUtils.isEmpty(playRecordKeyItem.getEduSubjectID())) {
            initialValues.put("eduSubjectID", playRecordKeyItem.getEduSubjectID());
        }
        initialValues.put("videoName", playRecordKeyItem.getVideoName());
        if (playRecordKeyItem.getCwareName() != null) {
            initialValues.put("cwareName", playRecordKeyItem.getCwareName());
        }
        initialValues.put("cwID", playRecordKeyItem.getCwId());
        boolean result;
        // result ends up true only when the update touched no row. The method then returns the
        // insert outcome; otherwise it returns true for the successful update.
        if (update("PLAY_RECORD", initialValues, whereClause, whereArgs) > 0) {
            result = false;
        } else
            result = true;
        if (result) {
            return insert("PLAY_RECORD", null, initialValues) > 0;
        } else {
            return !result;
        }
    }


    /**
     * Deletes every listed _id in one transaction, and deleteStudyRecord skips each empty id. On
     * an exception the error is printed and the transaction ends without being marked successful.
     */
    public void deleteStudyRecords(List<String> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        SQLiteDatabase sqLiteDatabase = getDatabase();
        try {
            sqLiteDatabase.beginTransaction();
            for (String key : list) {
                deleteStudyRecord(key);
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (sqLiteDatabase != null) {
                try {
                    sqLiteDatabase.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据uid 查询课程播放情况
     *
     * @param tag uid
     */
    public PlayRecordKeyItem queryPlayRecordByUid(String tag) {
        // Most recently updated play row for the user, or null for an empty uid.
        if (TextUtils.isEmpty(tag))
            return null;
        String whereClause = " uid = ? ";
        return queryPlayRecord(whereClause, bindArgs(tag));
    }

    /**
     * No empty check here: null arguments bind as the text "null" via bindArgs.
     */
    public PlayRecordKeyItem queryPlayRecordByCware(String cwareId, String uid) {
        String whereClause = " cwareID = ? and  uid = ? ";
        return queryPlayRecord(whereClause, bindArgs(cwareId, uid));
    }

    /**
     * Without a subject, every subject of the user is included. GROUP BY cwareID yields one row
     * per courseware. SQLite takes the non-aggregated columns from an arbitrary row of each group,
     * and the groups are sorted by that updateTime. Returns null when uid is empty or nothing
     * matches.
     */
    public List<PlayRecordKeyItem> queryPlayRecordsByUidAndSubject(String subjectId, String uid) {
        if (TextUtils.isEmpty(uid))
            return null;
        String whereClause;
        String[] whereArgs;
        if (TextUtils.isEmpty(subjectId)) {
            whereClause = "uid = ? GROUP BY cwareID ORDER BY updateTime DESC";
            whereArgs = bindArgs(uid);
        } else {
            whereClause = " uid = ? and  eduSubjectID = ?"
                    + " GROUP BY cwareID ORDER BY updateTime DESC";
            whereArgs = bindArgs(uid, subjectId);
        }
        return queryPlayRecordList(whereClause, whereArgs);
    }

    /**
     * 根据科目id，用户id查询播放情况
     *
     * @param subjectId subjectID
     * @param uid       uid
     */
    public PlayRecordKeyItem queryPlayRecordBySubject(String subjectId, String uid) {
        String whereClause = " eduSubjectID = ? and  uid = ? ";
        return queryPlayRecord(whereClause, bindArgs(subjectId, uid));
    }


    /**
     * Flags every play row of the user as synced (synStatus "1"); returns true when at least one
     * row changed.
     */
    public boolean markPlayRecordsSynced(String uid) {
        if (TextUtils.isEmpty(uid)) {
            RecordLogger.warn("RecordDBManager", "updatePlayRecordsBySuccess is fail because is uid is null");
            return false;
        }
        String whereClause = "uid = ?";
        ContentValues contentValues = new ContentValues();
        contentValues.put("synStatus", "1");
        return updatePlayRecord(contentValues, whereClause, bindArgs(uid));
    }

    /**
     * Flags the play rows matched on user, subject, courseware and video. A null subject binds as
     * the text "null" and so matches only rows holding that text.
     */
    public boolean markPlayRecordSynced(PlayRecordKeyItem playRecordKeyItem) {
        if (playRecordKeyItem == null) {
            RecordLogger.warn("RecordDBManager", "updatePlayRecordSynStatus is fail because is playRecordKeyItem is null");
            return false;
        }
        String whereClause = "uid = ? and "
                + "eduSubjectID = ? and "
                + "cwareID = ? and "
                + "videoID = ? ";
        ContentValues contentValues = new ContentValues();
        contentValues.put("synStatus", "1");
        return updatePlayRecord(contentValues, whereClause, bindArgs(playRecordKeyItem.getUid(),
                playRecordKeyItem.getEduSubjectID(), playRecordKeyItem.getCwareId(),
                playRecordKeyItem.getVideoId()));
    }


    /**
     * Resume position in milliseconds: nextBeginTime is kept in seconds, so "75" gives 75000. The
     * ORDER BY in the clause puts the newest row first. No matching row gives 0. A failure, such
     * as a non-numeric nextBeginTime, is logged and also gives 0.
     */
    public int getLastPlayPosition(String uid, String edusubjectId, String cwareId, String videoId) {
        int position = 0;
        try {
            String whereClause;
            String[] whereArgs;
            if (TextUtils.isEmpty(edusubjectId)) {
                whereClause = " uid = ?  and videoID = ? and cwareID = ?"
                        + " ORDER BY updateTime DESC";
                whereArgs = bindArgs(uid, videoId, cwareId);
            } else {
                whereClause = " uid = ? and  eduSubjectID = ? and videoID = ?"
                        + " and cwareID = ? ORDER BY updateTime DESC";
                whereArgs = bindArgs(uid, edusubjectId, videoId, cwareId);
            }
            LinkedList<PlayRecordKeyItem> playRecord = queryPlayRecordList(whereClause, whereArgs);
            if (playRecord == null) {
                return 0;
            }
            if (playRecord.size() == 0) {
                return 0;
            }
            PlayRecordKeyItem playRecordKeyItem = playRecord.get(0);
            position = Integer.valueOf(playRecordKeyItem.getNextBeginTime()) * 1000;
        } catch (Exception e) {
            RecordLogger.error("RecordDBManager", "getLastPlayPosition is fail,because:" + e.toString());
        }
        return position;
    }

    /**
     * Unlike getLastPlayPosition, this returns the stored nextBeginTime in seconds without
     * scaling. A NumberFormatException from a non-numeric or null value reaches the caller. Any
     * empty id, or no matching row, gives 0.
     */
    public int getPlayPositionSeconds(String cwareId, String videoId, String uid)
            throws NumberFormatException {
        if (TextUtils.isEmpty(cwareId) || TextUtils.isEmpty(videoId) || TextUtils.isEmpty(uid))
            return 0;
        String whereClause = " cwareID = ? and  uid = ? and videoID = ? ";
        PlayRecordKeyItem playRecord = queryPlayRecord(whereClause, bindArgs(cwareId, uid, videoId));
        if (playRecord == null) {
            return 0;
        }
        return Integer.valueOf(playRecord.getNextBeginTime());
    }


    /**
     * Collects the user's unsynced rows (synStatus 0) for the item's video across all coursewares
     * and serialises them with buildHistoryJson. The JSON is stored on the same item, which is
     * returned; with no such rows it is "".
     */
    public PlayRecordKeyItem fillUnsyncedPlayRecord(PlayRecordKeyItem item) {
        if (item == null) {
            RecordLogger.warn("RecordDBManager", "getUpdatePlayRecord: playRecordKeyItem is null");
            return null;
        }
        String playRecordJson;
        String whereClause = " synStatus = 0 and uid = ? "
                + "and videoID = ? ";
        playRecordJson = buildHistoryJson(queryPlayRecordList(whereClause,
                bindArgs(item.getUid(), item.getVideoId())));
        item.setPlayRecordJson(playRecordJson);
        return item;
    }

    /**
     * Lists distinct courseware and video pairs that have study segments for the user, capped at
     * 100 groups. deviceID, rangeStart and rangeEnd come from an arbitrary row of each group.
     * Returns null when there are none.
     */
    public List<VideoSign> queryVideoSigns(String tag) {
        String sql = "SELECT cwareID,videoID,deviceID,rangeStart,rangeEnd " +
                "FROM STUDY_RECORD WHERE uid=? GROUP BY cwareID,videoID " +
                "LIMIT 0,100";
        Cursor cursor = rawQuery(sql, new String[]{tag});
        List<VideoSign> list = null;
        try {
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    VideoSign item = new VideoSign(tag,
                            getColumnString(cursor, "cwareID"),
                            getColumnString(cursor, "videoID"));
                    item.setDeviceID(getColumnString(cursor, "deviceID"));
                    item.setRangeStart(getColumnString(cursor, "rangeStart"));
                    item.setRangeEnd(getColumnString(cursor, "rangeEnd"));
                    list.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }


    /**
     * Returns up to 100 segments for one user, courseware and video pair, as listed by
     * queryVideoSigns. A row whose p1, p2 or sp fails to parse ends the loop; the exception is
     * printed and the rows read so far are returned.
     */
    public List<RecordTimeBean> queryStudyRecords(VideoSign sign) {
        String sql = "SELECT * " +
                "FROM STUDY_RECORD " +
                "WHERE uid=? AND cwareID=? AND videoID=? " +
                " LIMIT 0,100";
        Cursor cursor = rawQuery(sql, new String[]{sign.getUid(), sign.getCwareID(), sign.getVideoID()});
        List<RecordTimeBean> list = null;
        try {
            if (cursor != null && cursor.getCount() > 0) {
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    RecordTimeBean item = new RecordTimeBean();
                    item.setP1(Long.parseLong(getColumnString(cursor, "p1")));
                    item.setP2(Long.parseLong(getColumnString(cursor, "p2")));
                    item.setSp(Float.parseFloat(getColumnString(cursor, "sp")));
                    item.setTimeStart(getColumnString(cursor, "timeStart"));
                    item.setTimeEnd(getColumnString(cursor, "timeEnd"));
                    item.setId(getColumnString(cursor, "_id"));
                    list.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }



    /**
     * Applies values to PLAY_RECORD rows matched by a literal where clause with no bound
     * arguments; returns true when at least one row changed.
     */
    public boolean updatePlayRecord(ContentValues values, String whereClause) {
        return updatePlayRecord(values, whereClause, null);
    }

    private boolean updatePlayRecord(ContentValues values, String whereClause, String[] whereArgs) {
        return update("PLAY_RECORD", values, whereClause, whereArgs) > 0;
    }

}
