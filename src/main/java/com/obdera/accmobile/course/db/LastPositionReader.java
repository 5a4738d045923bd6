/*
 * Keeps play positions in the local LAST_POSITION_FREE table through HistoryDbManager, without the
 * record store used by LastPositionDao. Every query and write keys rows by a uid: the session org
 * name when signed in, and the literal 'notlogin' otherwise, so guest rows and user rows share one
 * table. savePosition updates the row with the same cwID, video and uid, or inserts one, and a
 * signed-in save first deletes all guest rows. Readers return null, or 0 for the position, when
 * nothing matches.
 */
package com.obdera.accmobile.course.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.hlsplayer.entity.LastPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取最后位置
 *
 */
public class LastPositionReader {
    private static String TABLE_NAME = "LAST_POSITION_FREE";

    public LastPositionReader() {
    }

    /**
     * The cwareId argument is matched against the cwID column, not cwareid. At most one row is
     * read, the one with the largest updateTime, so the loop runs once; no row gives 0.
     */
    public static int getNextBeginTime(String cwareId, String videoId) {
        String uid = SessionFacade.isSignedIn() ? SessionFacade.getOrgName() : "notlogin";
        String strSql = "select * from " + TABLE_NAME + " where cwID = ? and videoid = ? and uid = ? order by updateTime DESC limit 0,1";
        String[] args = new String[]{cwareId, videoId, uid};
        Cursor cursor = HistoryDbManager.getInstance().rawQuery(strSql, args);
        int currentPos = 0;
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                currentPos = cursor.getInt(cursor.getColumnIndex("nextBegineTime"));
            }
        }
        cursor.close();
        return currentPos;
    }

    /**
     * The argument is matched against eduSubjectID. Only courseware, cwID, video, position and
     * subject are filled from the newest row; the buy flag, names and times stay unset.
     */
    public static LastPosition getLastPositionBySubject(String courseareId) {
        LastPosition lastPosition = null;
        String uid = SessionFacade.isSignedIn() ? SessionFacade.getOrgName() : "notlogin";
        String strSql = "select * from " + TABLE_NAME + " where eduSubjectID = ? and uid = ? order by updateTime DESC limit 0,1";
        String[] args = new String[]{courseareId, uid};
        Cursor cursor = HistoryDbManager.getInstance().rawQuery(strSql, args);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                lastPosition = new LastPosition();
                lastPosition.setCwareID(cursor.getString(cursor.getColumnIndex("cwareid")));
                lastPosition.setCwID(cursor.getString(cursor.getColumnIndex("cwID")));
                lastPosition.setVideoID(cursor.getString(cursor.getColumnIndex("videoid")));
                lastPosition.setNextBegineTime(cursor.getInt(cursor.getColumnIndex("nextBegineTime")));
                lastPosition.setEduSubjectID(cursor.getString(cursor.getColumnIndex("eduSubjectID")));
            }
        }
        cursor.close();
        return lastPosition;
    }

    public static void clearNotLoginRecords() {
        // Deletes every guest row, whatever its courseware.
        String strSql = "delete from " + TABLE_NAME + " where uid ='notlogin'";
        HistoryDbManager.getInstance().execSql(strSql);
    }

    /**
     * Updates first and inserts only when no row changed. For example, a guest save of cwID A and
     * video v1 stores a 'notlogin' row. After sign-in, saving the same video deletes that row and
     * inserts a new one under the org name, so guest history is dropped rather than moved.
     * synstatus is always written as '0'. The position must not be null, since its fields are read
     * without a check.
     */
    public static void savePosition(LastPosition lastPosition) {
        String uid;
        if (SessionFacade.isSignedIn()) {
            clearNotLoginRecords();
            uid = SessionFacade.getOrgName();
        } else {
            uid = "notlogin";
        }
        String[] args = new String[]{lastPosition.getCwID(), lastPosition.getVideoID(), uid};
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("cwareid", lastPosition.getCwareID());
        values.put("videoid", lastPosition.getVideoID());
        values.put("nextBegineTime", lastPosition.getNextBegineTime());
        // Readers order by this column, so its format decides which row counts as newest.
        values.put("updateTime", lastPosition.getUpdateTime());
        values.put("cwID", lastPosition.getCwID());
        values.put("cwareUrl", lastPosition.getCwareUrl());
        values.put("eduSubjectID", lastPosition.getEduSubjectID());
        values.put("synstatus", "0");
        values.put("cwareName", lastPosition.getCwareName());
        values.put("videoName", lastPosition.getVideoName());
        values.put("cwareImg", lastPosition.getCwareImg());
        // If several rows already match, all of them are overwritten with the same values.
        int success = HistoryDbManager.getInstance().update(TABLE_NAME, values, "cwID = ? and videoid = ? and uid = ?", args);
        if (success <= 0) {
            HistoryDbManager.getInstance().insert(TABLE_NAME, null, values);
        }
    }

    public static List<LastPosition> getAllPositions() {
        // Rows come back unordered, and an empty result gives null rather than an empty list.
        String uid = SessionFacade.isSignedIn() ? SessionFacade.getOrgName() : "notlogin";
        String strSql = "select * from " + TABLE_NAME + " where uid = ?";
        String[] args = new String[]{uid};
        Cursor cursor = HistoryDbManager.getInstance().rawQuery(strSql, args);
        LastPosition lastPosition = null;
        List<LastPosition> lastPositions = null;
        if (cursor.getCount() > 0) {
            lastPositions = new ArrayList<LastPosition>();
            while (cursor.moveToNext()) {
                lastPosition = new LastPosition();
                lastPosition.setBuy(false);
                lastPosition.setCwareID(cursor.getString(cursor.getColumnIndex("cwareid")));
                lastPosition.setCwID(cursor.getString(cursor.getColumnIndex("cwID")));
                lastPosition.setVideoID(cursor.getString(cursor.getColumnIndex("videoid")));
                lastPosition.setNextBegineTime(cursor.getInt(cursor.getColumnIndex("nextBegineTime")));
                lastPosition.setCwareUrl(cursor.getString(cursor.getColumnIndex("cwareUrl")));
                lastPosition.setCwareName(cursor.getString(cursor.getColumnIndex("cwareName")));
                lastPosition.setEduSubjectID(cursor.getString(cursor.getColumnIndex("eduSubjectID")));
                lastPosition.setVideoName(cursor.getString(cursor.getColumnIndex("videoName")));
                lastPosition.setCwareImg(cursor.getString(cursor.getColumnIndex("cwareImg")));
                String recordDate = cursor.getString(cursor.getColumnIndex("updateTime"));
                lastPosition.setUpdateTime(recordDate);
                lastPosition.setRecordDate(recordDate);
                lastPosition.setUid(uid);
                lastPositions.add(lastPosition);
            }
        }
        cursor.close();
        return lastPositions;
    }

    /**
     * Same as getAllPositions: the current user's locally stored positions, or null.
     */
    public static List<LastPosition> getLastPositions() {
        return getAllPositions();
    }

    /**
     * The last learned position shown on the study tab: the current user's newest row, or null.
     */
    public static LastPosition queryLastPosition() {
        return getLastPositionByUser();
    }

    public static LastPosition getLastPositionByUser() {
        // Reads the newest row by updateTime for the current uid; updateTime, the record date,
        // cwareName and uid are not copied onto the result.
        String uid = SessionFacade.isSignedIn() ? SessionFacade.getOrgName() : "notlogin";
        String strSql = "select * from " + TABLE_NAME + " where uid = ? order by updateTime DESC limit 0,1";
        String[] args = new String[]{uid};
        Cursor cursor = HistoryDbManager.getInstance().rawQuery(strSql, args);
        LastPosition lastPosition = null;
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                lastPosition = new LastPosition();
                lastPosition.setBuy(false);
                lastPosition.setCwareID(cursor.getString(cursor.getColumnIndex("cwareid")));
                lastPosition.setCwID(cursor.getString(cursor.getColumnIndex("cwID")));
                lastPosition.setVideoID(cursor.getString(cursor.getColumnIndex("videoid")));
                lastPosition.setNextBegineTime(cursor.getInt(cursor.getColumnIndex("nextBegineTime")));
                lastPosition.setEduSubjectID(cursor.getString(cursor.getColumnIndex("eduSubjectID")));
                lastPosition.setVideoName(cursor.getString(cursor.getColumnIndex("videoName")));
                lastPosition.setCwareImg(cursor.getString(cursor.getColumnIndex("cwareImg")));
                lastPosition.setCwareUrl(cursor.getString(cursor.getColumnIndex("cwareUrl")));
            }
        }
        cursor.close();
        return lastPosition;
    }
}
