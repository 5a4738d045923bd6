/*
 * Turns pending study records into JSON and sends them to the course record endpoint.
 * uploadHistory picks where the records come from and how they are sent: fewer than
 * BATCH_THRESHOLD records go as one JSON, and more go as a list of per-record entries, each with
 * its own random guid. Live records are sent through RecordUploadRequest and the rest through
 * PlayerRecordRequest, which settles their local sync state from the reply. uploadRecords always
 * sends live records in the batch form built by StudyRecordDao and reports results through an
 * OnStatusListener.
 */
package com.obdera.accmobile.playertask;

import android.text.TextUtils;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.analytics.AppLogger;
import com.obdera.accmobile.course.db.StudyActionDao;
import com.obdera.accmobile.course.request.CourseRequest;
import com.obdera.accmobile.course.request.RequestType;
import com.obdera.accmobile.course.request2.PlayerRecordRequest;
import com.obdera.accmobile.hlsplayer.entity.RecordCware;
import com.obdera.accmobile.hlsplayer.entity.RecordTips;
import com.obdera.accmobile.live.callback.OnStatusListener;
import com.obdera.accmobile.replay.db.RecordUploadRequest;
import com.obdera.accmobile.live.db.dao.StudyRecordDao;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.provider.NetProvider;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放记录上传
 */
public class RecordUploadUtil {

    public static String TAG = "PlayerRecordUtil";
    // 批量上传阀值
    public static int BATCH_THRESHOLD = 2;
    /**
     * These are sent as the "online" parameter, chosen by the isOnline flag.
     */
    public static String ONLINE_VALUE = "1";
    public static String OFFLINE_VALUE = "0";
    /**
     * Sent as "zbType" only for live uploads.
     */
    public static String ZB_TYPE = "1";

    /* 转成json字符串, 一次上传 */
    public static String toVideoJson(List<RecordCware> recordCwares) {
        // Result shape: {"videoStr":[{videoID, cwareID, deviceID, rangeStart, rangeEnd,
        // timebase}]}. It returns "" if the root object cannot be built, and an empty list gives
        // an empty videoStr array.
        String json = "";
        JSONObject videoJson = null;
        JSONObject rootJson = new JSONObject();
        JSONArray videosJson = new JSONArray();
        for (RecordCware video : recordCwares) {
            videoJson = new JSONObject();
            try {
                fillCwareJson(video, videoJson);
                if (video.getRecordTipses() != null) {
                    JSONArray timebases = new JSONArray();
                    fillTipsJson(video.getRecordTipses(), timebases);
                    videoJson.put("timebase", timebases);
                }
                videosJson.put(videoJson);
            } catch (JSONException e) {
                Logger.debug(TAG, e.toString());
                e.printStackTrace();
            }
        }
        try {
            rootJson.put("videoStr", videosJson);
            json = rootJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.debug(TAG, e.toString());
        }
        return json;
    }

    private static void fillCwareJson(RecordCware video, JSONObject jsonObject)
            throws JSONException {
        jsonObject.put("videoID", video.getVideoID());
        jsonObject.put("cwareID", video.getCwareID());
        jsonObject.put("deviceID", video.getDeviceID());
        jsonObject.put("rangeStart", video.getRangeStart());
        jsonObject.put("rangeEnd", video.getRangeEnd());
    }

    private static void fillTipsJson(List<RecordTips> players, JSONArray timebases)
            throws JSONException {
        for (int i = 0; i < players.size(); i++) {
            RecordTips playerRecord = players.get(i);

            // A null entry ends the whole method, so none of the entries after it are written
            // either.
            if (playerRecord == null) {
                return;
            }
            JSONObject timebase = new JSONObject();
            timebase.put("p1", playerRecord.getP1());
            timebase.put("p2", playerRecord.getP2());
            timebase.put("sp", playerRecord.getSp());

            if (!TextUtils.isEmpty(playerRecord.getTimeEnd())) {
                // A value of exactly 10 characters gets "000" appended, so "1234567890" becomes
                // "1234567890000". Other lengths pass unchanged, and an empty value leaves its key
                // out.
                if (playerRecord.getTimeEnd().length() == 10) {
                    timebase.put("timeEnd", playerRecord.getTimeEnd() + "000");
                } else {
                    timebase.put("timeEnd", playerRecord.getTimeEnd());
                }
            }
            if (!TextUtils.isEmpty(playerRecord.getTimeStart())) {
                if (playerRecord.getTimeStart().length() == 10) {
                    timebase.put("timeStart", playerRecord.getTimeStart() + "000");
                } else {
                    timebase.put("timeStart", playerRecord.getTimeStart());
                }
            }
            timebases.put(timebase);
        }
    }

    /**
     * 播放器学习记录上报接口
     */
    public static void uploadRecords(boolean isOnline, OnStatusListener listener) {
        try {
            // Each early exit before the record load calls onStart, and so does the catch at the
            // end. A null record list calls onStop instead.
            if (BaseVolleyApplication.appContext == null) {
                if (listener != null) listener.onStart();
                return;
            }
            // Only the no-network case shows a toast to the user.
            if (!NetworkUtil.isNetworkAvailable(BaseVolleyApplication.appContext)) {
                if (listener != null) listener.onStart();
                ToastUtils.showToast(BaseVolleyApplication.appContext, R.string.network_invalid);
                return;
            }
            if (!SessionFacade.isSignedIn() || !NetworkUtil.isNetworkAvailable(BaseVolleyApplication.appContext)) {
                if (listener != null) listener.onStart();
                return;
            }
            // Any non-null list is sent, including an empty one.
            List<RecordCware> records = StudyRecordDao.loadPendingRecords();
            if (records == null) {
                if (listener != null) listener.onStop();
                return;
            }
            // Parameters are attached to the enum constant before it is passed to buildBaseUrl and
            // buildParams, so this order must hold.
            RequestType type = RequestType.UPLOAD_RECORD_MORE;
            String guidList = StudyRecordDao.buildUploadJson(records);
            type.addParam("guidList", guidList);
            type.addParam("zbType", ZB_TYPE);
            type.addParam("type", "cwareNew");
            type.addParam("online", isOnline ? ONLINE_VALUE : OFFLINE_VALUE);
            String url = new CourseRequest().buildBaseUrl(type);
            Map<String, String> params = new CourseRequest().buildParams(type);
            AppLogger.getInstance().writeLog("accmobile_briderix", "上传的参数 : \t" + guidList);
            // The batch JSON here comes from StudyRecordDao.buildUploadJson, not from toGuidJson.
            new RecordUploadRequest(url, params, records, listener).execute();
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) listener.onStart();
        }
    }

    /*
     * 上传历史记录
     */
    public static void uploadHistory(boolean isOnline, boolean isLive) {
        // Returns silently when signed out or offline, with no toast and no listener call.
        if (!SessionFacade.isSignedIn() || !NetworkUtil.isNetworkAvailable(BaseVolleyApplication.appContext)) {
            return;
        }
        // When isLive is true, StudyRecordDao's pending records are used; otherwise
        // StudyActionDao's unsynced ones are. A null list ends the upload.
        List<RecordCware> records = isLive ? StudyRecordDao.loadPendingRecords()
                : StudyActionDao.getUnsyncRecords();
        if (records == null) {
            Logger.debug(TAG, "没有历史记录");
            return;
        }
        RequestType type = RequestType.UPLOAD_RECORD;
        String key = "studyVideoJson";
        String json = "";
        // With BATCH_THRESHOLD at 2, one record goes as studyVideoJson built by toVideoJson. Two
        // or more go as guidList built by toGuidJson under UPLOAD_RECORD_MORE. An empty list takes
        // the single form.
        if (records.size() >= BATCH_THRESHOLD) {
            type = RequestType.UPLOAD_RECORD_MORE;
            key = "guidList";
            json = toGuidJson(records);
        } else {
            json = toVideoJson(records);
        }
        type.addParam(key, json);
        if (isLive) {
            type.addParam("zbType", ZB_TYPE);
        }
        type.addParam("type", "cwareNew");
        type.addParam("online", isOnline ? ONLINE_VALUE : OFFLINE_VALUE);
        Logger.error(TAG, json);
        String url = new CourseRequest().buildBaseUrl(type);
        Map<String, String> params = new CourseRequest().buildParams(type);
        NetProvider provider = null;
        // Live uploads use RecordUploadRequest with no listener. Others use PlayerRecordRequest,
        // which deletes or resets StudyActionDao's sync state based on the reply.
        if (isLive) {
            AppLogger.getInstance().writeLog("accmobile_briderix", "上传的参数 : \t" + json);
            provider = new RecordUploadRequest(url, params, records, null);
        } else {
            provider = new PlayerRecordRequest(url, params);
        }

        provider.execute();
    }

    /* 批量上传json */
    public static String toGuidJson(List<RecordCware> recordCwares) {
        // Result shape: {"guidList":[{"studyVideoJson":{"videoStr":[video]},"guid":random UUID}]},
        // with one entry per record. Each video object is built as in toVideoJson.
        JSONObject videoJson = null;
        JSONObject guidJson = null;
        JSONArray videosJson = null;
        JSONObject studyVideoJson = null;
        JSONArray guidListJson = null;
        String json = "";
        try {
            JSONObject rootJson = new JSONObject();
            guidListJson = new JSONArray();
            for (RecordCware video : recordCwares) {
                videosJson = new JSONArray();
                videoJson = new JSONObject();
                guidJson = new JSONObject();
                studyVideoJson = new JSONObject();
                fillCwareJson(video, videoJson);
                if (video.getRecordTipses() != null) {
                    JSONArray timebases = new JSONArray();
                    fillTipsJson(video.getRecordTipses(), timebases);
                    videoJson.put("timebase", timebases);
                }
                videosJson.put(videoJson);
                studyVideoJson.put("videoStr", videosJson);
                guidJson.put("studyVideoJson", studyVideoJson);
                guidJson.put("guid", UUID.randomUUID().toString());
                guidListJson.put(guidJson);
            }
            rootJson.put("guidList", guidListJson);
            json = rootJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.debug(TAG, e.toString());
        }
        return json;
    }
}
