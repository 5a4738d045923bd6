/*
 * Keeps playback segments as rows of the study_cc_action table and turns them into upload JSON.
 * saveRecord writes one row per segment for the current user, taken from SessionFacade.getOrgName.
 * loadPendingRecords groups that user's rows by video and courseware and attaches each group's
 * segments along with their row _id. buildUploadJson packs those groups into guidList batches, and
 * once the server accepts them, deleteUploaded removes the rows by _id. Every read and write goes
 * through the shared ReplayDbManager instance.
 */
package com.obdera.accmobile.live.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.analytics.AppLogger;
import com.obdera.accmobile.coursenew.entity.HistoryEntity;
import com.obdera.accmobile.hlsplayer.entity.RecordCware;
import com.obdera.accmobile.hlsplayer.entity.RecordTips;
import com.obdera.accmobile.replay.db.ReplayDbManager;
import com.obdera.datamanager.identity.UuidGenerator;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import app.skin.util.CollectionUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频播放记录的存储、删除及上传数据的构建
 */

public class StudyRecordDao {

    /**
     * Produces {"guidList":[...]}, with one entry per batch from appendCwareJson. Any exception,
     * including one from a null list, is printed and leaves the result as the empty string it
     * started with.
     */
    public static String buildUploadJson(List<RecordCware> records) {
        String json = "";
        try {
            JSONObject jo;

            jo = new JSONObject();
            JSONArray guidList = new JSONArray();
            for (RecordCware record : records) {
                appendCwareJson(guidList, record);
            }
            jo.put("guidList", guidList);

            json = jo.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 增加播放记录
     */
    public static void saveRecord(String cwareID, String videoID,
                                  HistoryEntity historyEntity,
                                  String studyVideoJson) {
        try {
            // Everything in this try only logs; an exception here is swallowed so that it does not
            // stop the save below.
            Gson gson = new GsonBuilder().serializeNulls().create();
            String historyJson = gson.toJson(historyEntity, HistoryEntity.class);
            AppLogger.getInstance().warn("accmobile_briderix", "记录播放数据 : \t" + historyJson + "\t" + cwareID + "\t" + videoID + "\t" + SessionFacade.getOrgName());
            Log.e("PlayerRecordUtil", "播放时间" + (historyEntity.endTime - historyEntity.startTime));
            Log.e("PlayerRecordUtil", "系统时间差" + (historyEntity.endSysTime - historyEntity.startSysTime));
        } catch (Exception e) {
        }
        String uid = SessionFacade.getOrgName();
        String timeStrNow = DateUtil.format(new Date());
        // A new value is made on each call, so the update below only matches a row that already
        // carries it; otherwise the values are inserted as a new row.
        String recordRandom = new UuidGenerator().newUuid();

        String whereCudition = "uid = ? and cwareID = ? and videoID = ? and recordRandom = ?";
        String[] args = {uid, cwareID, videoID, recordRandom};

        ContentValues cValues = new ContentValues();
        //用户ID
        cValues.put("uid", uid);

        //课件ID
        cValues.put("cwareID", cwareID);

        //视频ID
        cValues.put("videoID", videoID);

        //系统开始播放的时间
        cValues.put("systimeStart", historyEntity.startSysTime);

        //系统停止播放的时间
        cValues.put("sysTimeEnd", historyEntity.endSysTime);

        //开始时间前移3秒
        int startTimeSub = historyEntity.startTime - 3;
        //视频的开始播放时间，不小于0
        cValues.put("videoTimeStart", startTimeSub < 0 ? 0 : startTimeSub);

        // The start is padded 3 seconds earlier and clamped at 0, so start 2 gives 0 and start 10
        // gives 7. The end is padded 5 seconds later and capped at this length, so end 118 of a
        // 120-second video gives 120 and end 50 gives 55.
        int videolength = historyEntity.videoLenth;
        //结束时间后移5秒
        int endTimeSub = historyEntity.endTime + 5;
        //视频的结束播放时间，不超过视频时长
        cValues.put("videoTimeEnd", endTimeSub > videolength ? videolength : endTimeSub);

        //播放速度
        cValues.put("speed", historyEntity.speed);
        //更新时间
        cValues.put("updateTime", timeStrNow);
        //视频时长
        cValues.put("videolenth", videolength);
        //同步状态
        cValues.put("synstatus", "2");
        //记录标示
        cValues.put("recordRandom", recordRandom);
        // zbType stores the studyVideoJson argument unchanged; loadPendingRecords reads it back
        // onto each RecordCware.
        cValues.put("zbType", studyVideoJson);
        int updateRows = ReplayDbManager.getInstance().update(
                "study_cc_action", cValues, whereCudition, args);
        if (updateRows <= 0) {
            ReplayDbManager.getInstance().insert("study_cc_action", null, cValues);
        }
    }

    /**
     * Deletes every row whose _id appears in the given records' tips, skipping null records and
     * tips with an empty id, and logs the deleted tips for each courseware. An exception ends the
     * loop, and rows already deleted stay deleted.
     */
    public static void deleteUploaded(List<RecordCware> uploadData) {
        try {
            if (CollectionUtils.isEmpty(uploadData)) {
                return;
            }
            for (RecordCware upload : uploadData) {
                if (upload == null || CollectionUtils.isEmpty(upload.getRecordTipses())) {
                    continue;
                }
                StringBuffer sb = new StringBuffer();
                for (RecordTips tips : upload.getRecordTipses()) {
                    if (tips != null && !StringUtils.isEmpty(tips.getIdPri())) {
                        sb.append("\n" + tips.toString());
                        deleteRecord(tips.getIdPri());
                    }
                }
                AppLogger.getInstance().error("accmobile_briderix", "上传成功后删除 : \t" + sb.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteRecord(String idPri) {
        // Deletes by primary key, so one call removes at most one row.
        String deletesql = "DELETE from study_cc_action WHERE _id = ? ";
        ReplayDbManager.getInstance().execSqlWithArgs(deletesql, new String[]{idPri});
    }

    /**
     * 查找所有待提交的播放记录
     *
     * @return 待提交的播放记录
     */
    public static List<RecordCware> loadPendingRecords() {
        String uid = SessionFacade.getOrgName();
        List<RecordCware> records = null;
        String whereClause = "uid = ? ";
        String[] args1 = {uid};
        // Grouping by videoID and cwareID yields one RecordCware per video, up to 100 of them.
        // videolenth and zbType come from whichever row of the group SQLite chooses, because those
        // columns are not aggregated.
        Cursor idCursor = ReplayDbManager.getInstance().rawQuery("select cwareID,videoID,videolenth,recordRandom ,zbType from study_cc_action where " + whereClause + " group by videoID,cwareID limit 0,100", args1);
        String deviceID = AppInfoUtils.getDeviceId(BaseVolleyApplication.appContext);

        // Returns null rather than an empty list when the user has no rows, so callers must check
        // for null.
        if (idCursor != null && idCursor.getCount() > 0) {
            records = new ArrayList<>();
            while (idCursor.moveToNext()) {
                RecordCware record = new RecordCware();
                record.setCwareID(idCursor.getString(idCursor.getColumnIndex("cwareID")));
                record.setDeviceID(deviceID);
                record.setRangeEnd(idCursor.getString(idCursor.getColumnIndex("videolenth")));
                // The range always runs from 0 to the stored video length.
                record.setRangeStart("0");
                record.setVideoID(idCursor.getString(idCursor.getColumnIndex("videoID")));
                record.setZbType(idCursor.getString(idCursor.getColumnIndex("zbType")));

                // Each group costs one extra query to fetch its segments.
                record.setRecordTipses(loadRecordTipses(record.getCwareID(), record.getVideoID()));
                records.add(record);

            }
        }
        if (idCursor != null) {
            idCursor.close();
        }
        return records;
    }


    /**
     * 查找特定的某一条视频的播放记录
     */
    private static List<RecordTips> loadRecordTipses(String cwareID, String videoID) {
        List<RecordTips> recordTipses = null;
        // Empty IDs are logged and return null, as does a query with no rows; the caller stores
        // that null as the record's tips.
        if (TextUtils.isEmpty(cwareID) || TextUtils.isEmpty(videoID)) {
            Logger.error("StudyCcActionService", "getRecordTipses cwareID:" + cwareID + "   videoID:" + videoID);
            return null;
        }

        String[] args = {cwareID, videoID, SessionFacade.getOrgName()};
        // Rows past the first 100 are not read here, and since they are in no upload,
        // deleteUploaded does not remove them.
        Cursor cursor = ReplayDbManager.getInstance().rawQuery("SELECT _id,systimeStart,sysTimeEnd,speed,videoTimeStart,videoTimeEnd,recordRandom FROM study_cc_action WHERE cwareID = ? AND videoID = ? and uid = ? limit 0,100", args);

        if (cursor != null && cursor.getCount() > 0) {
            recordTipses = new ArrayList<>();
            while (cursor.moveToNext()) {
                RecordTips tips = new RecordTips();
                // The _id kept as idPri is what deleteUploaded uses to remove the row after
                // upload.
                tips.setIdPri(cursor.getString(cursor.getColumnIndex("_id")));
                tips.setP1(cursor.getString(cursor.getColumnIndex("videoTimeStart")));
                tips.setP2(cursor.getString(cursor.getColumnIndex("videoTimeEnd")));
                tips.setSp(cursor.getString(cursor.getColumnIndex("speed")));
                tips.setTimeEnd(cursor.getString(cursor.getColumnIndex("sysTimeEnd")));
                tips.setTimeStart(cursor.getString(cursor.getColumnIndex("systimeStart")));
                recordTipses.add(tips);
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return recordTipses;
    }


    /**
     * 将一个课件的播放记录分批加入上传数组
     */
    private static void appendCwareJson(JSONArray ja, RecordCware cware) throws Exception {
        if (cware == null) {
            return;
        }
        List<RecordTips> recordTipses = cware.getRecordTipses();
        if (recordTipses != null && recordTipses.size() > 0) {
            JSONArray timebaseArray = new JSONArray();
            int i = 0;
            // The flush fires after indices 10, 20 and so on are appended, so the first batch
            // holds 11 tips and later batches hold 10. With 25 tips, the batches hold indices
            // 0-10, 11-20 and the tail 21-24.
            while (i < recordTipses.size()) {
                timebaseArray.put(tipsToJson(recordTipses.get(i)));
                if (i >= 10 && i % 10 == 0) {
                    // Each batch becomes its own guidList entry with its own random guid.
                    appendUploadBatch(cware, timebaseArray, ja);
                    timebaseArray = new JSONArray();
                }
                i++;
            }
            // When the count is exactly 11, 21 and so on, the tail is empty and skipped, so no
            // batch with an empty timebase is added.
            if (timebaseArray.length() > 0) {
                appendUploadBatch(cware, timebaseArray, ja);
            }
        }

    }

    /**
     * Maps one segment to p1 and p2 (the padded video start and end), sp (speed) and the optional
     * system times; a null tip gives null.
     */
    private static JSONObject tipsToJson(RecordTips tips) throws JSONException {
        if (tips == null) {
            return null;
        }
        JSONObject jo = new JSONObject();
        jo.put("p1", tips.getP1());
        jo.put("p2", tips.getP2());
        jo.put("sp", tips.getSp());
        // 10位的秒级时间戳补齐为毫秒
        if (!TextUtils.isEmpty(tips.getTimeEnd())) {
            String tempTime;

            // A 10-character value is treated as seconds and gets three zeros appended, so
            // 1234567890 becomes 1234567890000. Other lengths pass through unchanged, and an empty
            // value leaves the key out.
            if(tips.getTimeEnd().length() == 10){
                tempTime = tips.getTimeEnd()+"000";
            }else{
                tempTime = tips.getTimeEnd();
            }
            jo.put("timeEnd", tempTime);
        }
        if (!TextUtils.isEmpty(tips.getTimeStart())) {
            String tempTime;
            if(tips.getTimeStart().length() == 10){
                tempTime = tips.getTimeStart()+"000";
            }else{
                tempTime = tips.getTimeStart();
            }
            jo.put("timeStart", tempTime);
        }
        return jo;
    }


    /**
     * Wraps one batch as {"guid": a random UUID, "studyVideoJson": {"videoStr": [item]}}, where
     * the single item carries the courseware's IDs, device, range and the batch as timebase.
     */
    private static void appendUploadBatch(RecordCware cware, JSONArray timebaseArray, JSONArray ja) throws JSONException {
        JSONArray videoStr = new JSONArray();
        JSONObject studyVideoJson = new JSONObject();
        JSONObject guid = new JSONObject();
        JSONObject item = new JSONObject();
        item.put("videoID", cware.getVideoID());
        item.put("cwareID", cware.getCwareID());
        item.put("deviceID", cware.getDeviceID());
        item.put("rangeStart", cware.getRangeStart());
        item.put("rangeEnd", cware.getRangeEnd());
        item.put("timebase", timebaseArray);
        videoStr.put(item);
        studyVideoJson.put("videoStr", videoStr);
        guid.put("studyVideoJson", studyVideoJson);
        guid.put("guid", UUID.randomUUID().toString());
        ja.put(guid);
    }

}
