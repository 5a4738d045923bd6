package com.obdera.accmobile.data.db;

import android.database.Cursor;
import android.text.TextUtils;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.course.db.HistoryDbManager;
import com.obdera.accmobile.course.entity.History;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The play positions not yet sent to the server (table LAST_POSITION of course_history.db, rows with
 * synstatus 0), read as {@link History} for HistorySyncer, and dropped once the server has them.
 */
public class HistoryDao {

    private static final String TABLE_NAME = "LAST_POSITION";

    private HistoryDao() {
    }

    /** The user's unsent positions, newest first; null when there are none. */
    public static List<History> getHistories(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        String sql = "select * from " + TABLE_NAME + " where uid = ? and synstatus = 0 order by updateTime DESC";
        Cursor cursor = HistoryDbManager.getInstance().rawQuery(sql, new String[]{uid});
        List<History> histories = null;
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    if (histories == null) {
                        histories = new ArrayList<>();
                    }
                    History history = new History();
                    history.setUid(uid);
                    history.setCwareid(cursor.getString(cursor.getColumnIndex("cwareid")));
                    history.setVideoid(cursor.getString(cursor.getColumnIndex("videoid")));
                    history.setLength(cursor.getInt(cursor.getColumnIndex("nextBegineTime")));
                    String updateTime = cursor.getString(cursor.getColumnIndex("updateTime"));
                    if (updateTime != null) {
                        history.setTime(updateTime);
                    }
                    history.setCwID(cursor.getString(cursor.getColumnIndex("cwID")));
                    history.setCwareUrl(cursor.getString(cursor.getColumnIndex("cwareUrl")));
                    history.setCwareName(cursor.getString(cursor.getColumnIndex("cwareName")));
                    history.setVideoName(cursor.getString(cursor.getColumnIndex("videoName")));
                    String subjectId = cursor.getString(cursor.getColumnIndex("eduSubjectID"));
                    history.setSubjectID(subjectId == null ? "" : subjectId);
                    histories.add(history);
                }
            } finally {
                cursor.close();
            }
        }
        return histories;
    }

    /**
     * The positions as the server takes them: {"history":[{uid, cwareid, videoid, nextBegineTime,
     * updateTime, cwareUrl}, …]}; "" for null.
     */
    public static String buildHistoryJson(List<History> histories) {
        if (histories == null) {
            return "";
        }
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            for (History history : histories) {
                JSONObject item = new JSONObject();
                item.put("uid", history.getUid());
                item.put("cwareid", history.getCwareid());
                item.put("videoid", history.getVideoid());
                item.put("nextBegineTime", history.getLength());
                item.put("updateTime", history.getTime());
                item.put("cwareUrl", history.getCwareUrl());
                array.put(item);
            }
            json.put("history", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /** Drops the signed-in user's unsent positions, after the server took them. */
    public static void clear() {
        String uid = SessionFacade.getOrgName();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        HistoryDbManager.getInstance().delete(TABLE_NAME, "uid = ? and synstatus = 0", new String[]{uid});
    }
}
