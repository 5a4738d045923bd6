/*
 * Collects study actions from the study_action table for upload and tracks their state in
 * synstatus, where 2 means waiting and 1 means handed over. getUnsyncRecords takes rows in either
 * state, one entry per video, and through getRecordTipses attaches each video's playback segments
 * while marking every segment row it reads as 1. deleteSynced then removes rows marked 1, and
 * resetSynced puts them back to 2 so they are read again.
 */
package com.obdera.accmobile.course.db;

import android.database.Cursor;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.data.db.DatabaseHelper;
import com.obdera.accmobile.hlsplayer.entity.RecordCware;
import com.obdera.accmobile.hlsplayer.entity.RecordTips;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.AppInfoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新视频上报
 */
public class StudyActionDao {

    /**
     * 得到未同步的视频记录
     *
     * @return cware
     */
    public static List<RecordCware> getUnsyncRecords() {
        // Both states 2 and 1 are selected, so rows already marked 1 but not yet deleted are sent
        // again.
        String[] selectionArgs = {SessionFacade.getOrgName(), "2", "1"};
        // At most 100 videos per call; group by videoID gives one row per video, so cwareID and
        // videolenth come from one row of that video.
        Cursor cursor = DatabaseHelper.getInstance()
                .rawQuery("select cwareID,videoID,videolenth,recordRandom" +
                        " from study_action where uid = ? and (synstatus = ? or synstatus = ?) " +
                        "group by videoID limit 0,100", selectionArgs);

        // Stays null when no row matches, so callers must handle null as well as a list.
        List<RecordCware> listCware = null;
        String deviceID = AppInfoUtils.getDeviceId(BaseVolleyApplication.appContext);
        if (cursor.getCount() > 0) {
            listCware = new ArrayList<>();
            while (cursor.moveToNext()) {
                RecordCware recordCware = new RecordCware();
                recordCware.setCwareID(cursor.getString(cursor.getColumnIndex("cwareID")));
                recordCware.setDeviceID(deviceID);
                // The reported range runs from 0 to the stored video length.
                recordCware.setRangeEnd(cursor.getString(cursor.getColumnIndex("videolenth")));
                recordCware.setRangeStart("0");
                recordCware.setVideoID(cursor.getString(cursor.getColumnIndex("videoID")));
                recordCware.setRecordTipses(getRecordTipses(recordCware.getCwareID(), recordCware.getVideoID()));
                listCware.add(recordCware);
            }
        }
        cursor.close();
        return listCware;
    }

    /**
     * 得到需要同步的学习提示
     */
    private static List<RecordTips> getRecordTipses(String cwareID, String videoID) {
        String[] selectionArgs = {cwareID, videoID, SessionFacade.getOrgName()};
        // Segment rows are filtered by the same user and the same two states as the outer query.
        Cursor cursor = DatabaseHelper.getInstance().
                rawQuery("SELECT systimeStart,sysTimeEnd,speed,videoTimeStart," +
                        "videoTimeEnd,recordRandom FROM study_action " +
                        "WHERE cwareID = ? AND videoID = ? and uid = ? " +
                        "and (synstatus = 2 " +
                        "OR synstatus = 1 )", selectionArgs);
        List<RecordTips> listTips = null;
        if (cursor.getCount() > 0) {
            listTips = new ArrayList<>();
            while (cursor.moveToNext()) {
                RecordTips recordTips = new RecordTips();
                // p1 and p2 carry the video positions, sp the speed, and timeStart and timeEnd the
                // system times.
                recordTips.setP1(cursor.getString(cursor.getColumnIndex("videoTimeStart")));
                recordTips.setP2(cursor.getString(cursor.getColumnIndex("videoTimeEnd")));
                recordTips.setSp(cursor.getString(cursor.getColumnIndex("speed")));
                recordTips.setTimeEnd(cursor.getString(cursor.getColumnIndex("sysTimeEnd")));
                recordTips.setTimeStart(cursor.getString(cursor.getColumnIndex("systimeStart")));
                String random = cursor.getString(cursor.getColumnIndex("recordRandom"));
                // Each segment is marked 1 as soon as it is read, before any upload; the match is
                // on recordRandom, so rows of this user and video sharing that value are marked
                // too.
                markSynced(cwareID, videoID, SessionFacade.getOrgName(), random);
                listTips.add(recordTips);
            }
        }
        cursor.close();
        return listTips;
    }

    /**
     * 标记为已送交 (synstatus = 1)
     */
    public static void markSynced(String cwareID, String videoID, String uid, String random) {
        String[] bindArgs = {uid, cwareID, videoID, random};
        DatabaseHelper.getInstance().execSqlWithArgs(
                "update study_action set synstatus = 1 where " +
                        "uid = ? and cwareID = ? and videoID = ? and recordRandom = ?", bindArgs);
    }

    /**
     * 删除已送交(synstatus = 1)的记录
     */
    public static void deleteSynced() {
        // Deletes handed-over rows of every user, not only the current one.
        DatabaseHelper.getInstance().execSql("DELETE from study_action WHERE synstatus = 1");
    }

    /**
     * 将已送交(synstatus = 1)的记录重置为待同步(synstatus = 2)
     */
    public static void resetSynced() {
        DatabaseHelper.getInstance().execSqlWithArgs("UPDATE study_action SET synstatus = 2 WHERE synstatus = 1", null);
    }


}
