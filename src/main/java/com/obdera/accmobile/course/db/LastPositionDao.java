/*
 * Reads and saves the signed-in user's video play positions for bought courseware. Most lookups go
 * to RecordDBManager, keyed by courseware, video or subject plus the session org name, and
 * toLastPosition turns each record into a LastPosition, preferring names from CwareDataProvider
 * and VideoDao over the stored ones. The local LAST_POSITION table, reached through
 * HistoryDbManager, holds rows with synstatus '0' that getLastPosition returns first and uploads
 * with SyncHistoryRequest. A save goes to RecordDBManager, then to RecordClientManager for upload,
 * then to StudyTimeDao2. Most methods log exceptions and return null or 0 instead of throwing.
 */
package com.obdera.accmobile.course.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.cache.db.CacheDao;
import com.obdera.accmobile.subject.dao.CourseIdUtil;
import com.obdera.accmobile.hlsplayer.entity.LastPosition;
import com.obdera.accmobile.handout.CwareDataProvider;
import com.obdera.accmobile.course.api.ApiAction;
import com.obdera.accmobile.course.api.ApiClient;
import com.obdera.accmobile.course.request.dispatch.SyncHistoryRequest;
import com.obdera.accmobile.course.studyview.HistoryManager;
import com.obdera.dlrecordlibrary.studyrecord.common.entity.PlayRecordKeyItem;
import com.obdera.framework.config.RequestType;

import com.obdera.accmobile.util2.DateUtils2;
import briderix.support.BrideRixLog;
import studyrecord.client.RecordClientManager;
import studyrecord.client.RecordDBManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 记录观看视频的位置
 *
 */
public class LastPositionDao {
    /**
     * Local table for this DAO; LastPositionReader uses LAST_POSITION_FREE instead.
     */
    private static String TABLE_NAME = "LAST_POSITION";

    public static int getNextBeginTime(String cwareId, String videoId) {
        // The position comes from the record store for the session's org name; any exception there
        // is swallowed and 0 is returned instead.
        try {
            RecordDBManager manager = RecordDBManager.getInstance();
            return manager.getPlayPositionSeconds(cwareId, videoId,
                    SessionFacade.getOrgName());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Signed-out users get null. Local unsynced rows win: when queryUnsynced finds any, all of
     * them are sent up and the first is returned without asking RecordDBManager. The first row is
     * the newest, because the query orders by updateTime DESC. Only when there are none does the
     * user's newest record in the record store decide the result. Any exception is logged and
     * yields null.
     */
    public static LastPosition getLastPosition() {
        try {
            if (!SessionFacade.isSignedIn())
                return null;
            List<LastPosition> lastPositions = queryUnsynced();
            if (lastPositions != null && lastPositions.size() > 0) {
                // The upload does not change synstatus here, so the same rows are sent again on
                // every call until markAllSynced or clear touches them.
                uploadHistory(lastPositions);
                return lastPositions.get(0);
            }

            RecordDBManager manager = RecordDBManager.getInstance();
            PlayRecordKeyItem key = manager.queryPlayRecordByUid(SessionFacade.getOrgName());
            return toLastPosition(true, key);
        } catch (Exception e) {
            BrideRixLog.error("RecordDBManager", "getLastpositionByUser is fail,because is : " + e.toString());
            return null;
        }
    }

    /**
     * Same as getLastPosition(): the signed-in user's latest position, or null.
     */
    public static LastPosition queryLastPosition() {
        return getLastPosition();
    }

    /**
     * The user's latest position within one courseware, or null when there is none or on an
     * error.
     */
    public static LastPosition getLastPosition(String cwareId) {
        try {
            PlayRecordKeyItem key = RecordDBManager.getInstance().queryPlayRecordByCware(cwareId,
                    SessionFacade.getOrgName());
            return toLastPosition(true, key);
        } catch (Exception e) {
            BrideRixLog.error("lastPositionService", e.toString());
            return null;
        }
    }

    /**
     * Delegates to getPositionByCware, so exceptions from the subject query reach the caller
     * instead of being caught.
     */
    public static LastPosition getLastPositionBySubject(String eduSubjectId) {
        return getPositionByCware(eduSubjectId);
    }

    /**
     * Every caller in this class passes true for isBuy. A null key gives null, but an exception
     * part way through is only logged, so the caller gets an object whose later fields stay unset.
     * Names come from the catalogue lookups when those return text and otherwise fall back to the
     * names stored with the record. The image comes only from CourseIdUtil.
     */
    private static LastPosition toLastPosition(boolean isBuy, PlayRecordKeyItem key) {
        if (key == null)
            return null;

        LastPosition lastPosition = new LastPosition();
        try {
            lastPosition.setBuy(isBuy);
            lastPosition.setCwareID(key.getCwareId());
            lastPosition.setVideoID(key.getVideoId());
            // The stored position is a string; a value that is null or not a number throws
            // NumberFormatException here and skips every field set below.
            lastPosition.setNextBegineTime(Integer.valueOf(key.getNextBeginTime()));
            lastPosition.setUpdateTime(key.getUpdateTime());
            lastPosition.setRecordDate(key.getUpdateTime());

            lastPosition.setCwareID(key.getCwareId());
            lastPosition.setCwareUrl(key.getCwareUrl());
            lastPosition.setCwID(key.getCwId());

            // A null cwID becomes an empty string before trimming, so the lookups never receive
            // null; the same guard repeats for the video name and the image.
            String name = CwareDataProvider.getCwareName(CourseIdUtil.convertCwId(
                    lastPosition.getCwID() == null ? "" : lastPosition.getCwID().trim()));
            lastPosition.setCwareName(TextUtils.isEmpty(name) ? key.getCwareName() : name);

            name = VideoDao.getVideoName(lastPosition.getVideoID(), lastPosition.getCwID() == null ? "" : lastPosition.getCwID().trim());
            lastPosition.setVideoName(TextUtils.isEmpty(name) ? key.getVideoName() : name);

            String imgUrl = CourseIdUtil.getCwareImg(
                    lastPosition.getCwID() == null ? "" : lastPosition.getCwID().trim());
            lastPosition.setCwareImg(imgUrl);

            lastPosition.setEduSubjectID(key.getEduSubjectID());
            lastPosition.setSynstatus(key.getSynStatus());
            // The uid is the current session's org name, not a value read from the record.
            lastPosition.setUid(SessionFacade.getOrgName());
        } catch (Exception e) {
            BrideRixLog.error("lastPositionService", e.toString());
        }

        return lastPosition;
    }

    private static void uploadHistory(List<LastPosition> lastPositions) {
        // Nothing is sent when signed out. HistoryManager.buildHistoryJson serializes the list
        // into the 'history' parameter of the shared SAVE_NEXT_BEGIN_TIME request type, and the
        // request's result is not observed here.
        if (SessionFacade.isSignedIn()) {
            RequestType requestType = ApiAction.SAVE_NEXT_BEGIN_TIME;
            requestType.addParam("history", HistoryManager.buildHistoryJson(lastPositions));
            String baseUrl = new ApiClient().getBaseUrl(requestType);
            Map<String, String> params = new ApiClient().buildParams(requestType);
            new SyncHistoryRequest(baseUrl, params, null).send();
        }
    }

    /**
     * Returns true only when the query finds no row with synstatus '0' for this user, subject,
     * courseware and video. A matching row, a null position or a null cursor all give false.
     */
    public static boolean hasUnsyncedRecord(LastPosition lastPosition) {
        boolean exists = true;
        if (lastPosition == null) {
            return false;
        }
        String uid = SessionFacade.getOrgName();
        String strSql = "select * from " + TABLE_NAME + " where uid = ? and eduSubjectID = ? " +
                "and cwareid = ? and videoid = ? and synstatus = '0' ";
        String[] args = {uid, lastPosition.getEduSubjectID(), lastPosition.getCwareID(), lastPosition.getVideoID()};
        Cursor cursor = HistoryDbManager.getInstance().rawQuery(strSql, args);
        if (cursor == null) {
            return false;
        }
        if (cursor.getCount() > 0) {
            exists = false;
        }
        cursor.close();
        return exists;
    }

    /**
     * Looks up through queryPlayRecordBySubject; getLastPositionBySubject comes here too.
     */
    public static LastPosition getPositionByCware(String eduSubjectId) {
        // There is no try block here, so an exception from queryPlayRecordBySubject reaches the
        // caller, and getLastPositionByCware inherits that too.
        RecordDBManager manager = RecordDBManager.getInstance();
        PlayRecordKeyItem key = manager.queryPlayRecordBySubject(eduSubjectId, SessionFacade.getOrgName());
        return toLastPosition(true, key);
    }

    public static List<LastPosition> getAllPositions() {
        return null;
    }

    /**
     * A null position is ignored. The uid is stamped from the session before saving. StudyTimeDao2
     * is updated even when persistRecord failed, because persistRecord logs its own errors and
     * returns normally.
     */
    public static void saveLastPosition(LastPosition lastPosition) {
        if (lastPosition == null) {
            return;
        }
        try {
            lastPosition.setUid(SessionFacade.getOrgName());
            persistRecord(lastPosition);
            StudyTimeDao2.updateNextBeginTime(lastPosition.getCwareID(), lastPosition.getVideoID(),
                    lastPosition.getNextBegineTime());
        } catch (Exception e) {
            BrideRixLog.error("lastPositionService", e.toString());
        }
    }

    public static List<LastPosition> getPositionList(String eduSubjectId) {
        // Returns null when the subject has no records. Records with an empty courseware ID are
        // always kept. Others are dropped only when CacheDao has an end time for their trimmed
        // cwID and DateUtils2 reports it expired, so a course with no end time stays. An exception
        // stops the loop and returns what was collected so far, or null if it came before the list
        // existed.
        List<LastPosition> lastpositions = null;
        try {
            RecordDBManager recordManager = RecordDBManager.getInstance();
            List<PlayRecordKeyItem> items = recordManager.queryPlayRecordsByUidAndSubject(
                    eduSubjectId, SessionFacade.getOrgName());
            if (items == null || items.size() == 0)
                return null;

            lastpositions = new ArrayList<LastPosition>();
            for (PlayRecordKeyItem item : items) {
                LastPosition lastPosition = toLastPosition(true, item);
                if (TextUtils.isEmpty(lastPosition.getCwareID())) {
                    lastpositions.add(lastPosition);
                    continue;
                }
                String endTime = "";
                // skip records whose course has an end time that is no longer valid
                if (!TextUtils.isEmpty(endTime = CacheDao.getEndTime(
                        lastPosition.getCwID() == null ? "" : lastPosition.getCwID().trim()))
                        && !DateUtils2.isNotExpired(endTime)) {
                    continue;
                }
                lastpositions.add(lastPosition);
            }
        } catch (Exception e) {
            BrideRixLog.error("lastPositionService", e.toString());
        }

        return lastpositions;
    }

    /**
     * Deletes the current user's local history rows, once the server has taken them.
     */
    public static void clear() {
        HistoryDbManager.getInstance().delete(TABLE_NAME, "uid = ?", new String[]{SessionFacade.getOrgName()});
    }

    /**
     * Same as getPositionByCware: the user's latest position in the subject, or null.
     */
    public static LastPosition getLastPositionByCware(String eduSubjectId) {
        return getPositionByCware(eduSubjectId);
    }

    /**
     * The where clause is null, so every row in LAST_POSITION, for every uid, becomes '1'.
     */
    public static void markAllSynced() {
        ContentValues values = new ContentValues();
        values.put("synstatus", "1");
        HistoryDbManager.getInstance().update(TABLE_NAME, values, null, null);
    }

    public static void syncIfNeeded(LastPosition lastPosition) {
        try {
            // Stops when hasUnsyncedRecord returns false, which happens when a matching unsynced
            // row exists or the position is null; otherwise the position is written to
            // StudyTimeDao2.
            if (!hasUnsyncedRecord(lastPosition)) {
                return;
            }
            StudyTimeDao2.updateNextBeginTime(lastPosition.getCwareID(), lastPosition.getVideoID(),
                    lastPosition.getNextBegineTime());
        } catch (Exception e) {
            BrideRixLog.error("lastPositionService", e.toString());
        }
    }

    /**
     * The position is passed as a string, so 125 becomes "125", the form toLastPosition parses
     * back with Integer.valueOf.
     */
    private static PlayRecordKeyItem toKeyItem(LastPosition lastPosition) {
        if (lastPosition == null) {
            return null;
        }

        PlayRecordKeyItem key = new PlayRecordKeyItem(
                lastPosition.getUid(),
                lastPosition.getVideoID(),
                lastPosition.getCwareID(),
                lastPosition.getUpdateTime(),
                lastPosition.getNextBegineTime() + "",
                lastPosition.getCwareUrl(),
                lastPosition.getSynstatus(),
                lastPosition.getEduSubjectID(),
                lastPosition.getVideoName(),
                lastPosition.getCwID());

        return key;
    }

    /**
     * Returns null when there is no org name or no unsynced row, never an empty list. Names come
     * from CwareDataProvider and VideoDao using the raw cwID, without the trim and CourseIdUtil
     * conversion that toLastPosition applies, and fall back to the stored cwareName and videoName.
     * cwareImg is not read.
     */
    private static List<LastPosition> queryUnsynced() {
        if (TextUtils.isEmpty(SessionFacade.getOrgName()))
            return null;

        // SQLite applies the column's TEXT affinity to the literal 0 before comparing, so this
        // matches rows stored as '0'.
        String strSql = "select * from " + TABLE_NAME + " where uid = ? and synstatus = 0 order by updateTime DESC";
        String[] args = new String[]{SessionFacade.getOrgName()};
        Cursor cursor = HistoryDbManager.getInstance().rawQuery(strSql, args);
        LastPosition lastPosition = null;
        List<LastPosition> lastPositions = null;
        if (cursor != null && cursor.getCount() > 0) {
            lastPositions = new ArrayList<LastPosition>();
            while (cursor.moveToNext()) {
                lastPosition = new LastPosition();
                lastPosition.setBuy(true);
                lastPosition.setCwareID(cursor.getString(cursor.getColumnIndex("cwareid")));
                lastPosition.setVideoID(cursor.getString(cursor.getColumnIndex("videoid")));
                lastPosition.setNextBegineTime(cursor.getInt(cursor.getColumnIndex("nextBegineTime")));
                String recordDate = cursor.getString(cursor.getColumnIndex("updateTime"));
                lastPosition.setUpdateTime(recordDate);
                lastPosition.setRecordDate(recordDate);

                lastPosition.setCwID(cursor.getString(cursor.getColumnIndex("cwID")));
                lastPosition.setCwareUrl(cursor.getString(cursor.getColumnIndex("cwareUrl")));
                String name = CwareDataProvider.getCwareName(lastPosition.getCwID());
                name = TextUtils.isEmpty(name) ? cursor.getString(cursor.getColumnIndex("cwareName")) : name;
                lastPosition.setCwareName(name);

                name = VideoDao.getVideoName(lastPosition.getVideoID(), lastPosition.getCwID());
                name = TextUtils.isEmpty(name) ? cursor.getString(cursor.getColumnIndex("videoName")) : name;
                lastPosition.setVideoName(name);

                lastPosition.setEduSubjectID(cursor.getString(cursor.getColumnIndex("eduSubjectID")));
                lastPosition.setSynstatus(cursor.getString(cursor.getColumnIndex("synstatus")));
                lastPositions.add(lastPosition);
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return lastPositions;
    }

    private static void persistRecord(LastPosition lastPosition) {
        // The record is uploaded only when the local save reports success, and the upload sends
        // the item returned by fillUnsyncedPlayRecord, not the one just built. Failures are logged
        // and not rethrown.
        try {
            PlayRecordKeyItem key = toKeyItem(lastPosition);
            RecordDBManager manager = RecordDBManager.getInstance();
            boolean success = manager.savePlayRecord(key);

            if (success) {
                key = manager.fillUnsyncedPlayRecord(key);
                RecordClientManager.getInstance().uploadPlayRecord(key);
            }
        } catch (Exception e) {
            BrideRixLog.error("lastPositionService", e.toString());
        }
    }
}
