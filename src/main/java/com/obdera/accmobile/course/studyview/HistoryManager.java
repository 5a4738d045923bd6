/*
 * Keeps watch progress for course videos. saveLastPosition turns the selected courseware, the
 * current video and the server's begin time into a LastPosition record, which it saves through
 * LastPositionReader or hands to TrackerHub; buildHistoryJson packs such records into a
 * {"history":[...]} string. loadHistory sends GET_NEXT_BEGIN_TIME through CwareLoader to a
 * DialogCwareInfoLoader, and syncHistory and loadBeginTime pass a BeginTimeSyncCallback to
 * invokeSuccess. Offline, each of these reports failure to its listener or callback and sends no
 * request.
 */
package com.obdera.accmobile.course.studyview;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.tracker.TrackerHub;
import com.obdera.accmobile.course.entity.Video;
import com.obdera.accmobile.course.api.ApiAction;
import com.obdera.accmobile.course.request.dispatch.SyncHistoryRequest;
import com.obdera.accmobile.course.request4.CwareLoader;
import com.obdera.accmobile.coursenew.entity.Cware;
import com.obdera.accmobile.coursenew.entity.NextBeginTimeEntity;
import com.obdera.accmobile.hlsplayer.entity.LastPosition;
import com.obdera.accmobile.lesson.net.callback.DialogCwareInfoLoader;
import com.obdera.accmobile.course.db.HistoryDbManager;
import com.obdera.accmobile.course.db.LastPositionReader;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.CountdownTimer;
import com.obdera.framework.util.NetworkUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 观看记录、历史记录管理类
 */

public class HistoryManager {
    /**
     * Time in milliseconds of the last shouldRefresh call that returned true; it starts at 0, so
     * the first call returns true.
     */
    public static long lastShowTime;

    /**
     * syncHistory calls onFailure here only when there is no network; a null listener is allowed.
     */
    public interface BeginTimeListener {
        void onSuccess();

        void onFailure();
    }

    /**
     * True when the history database opens, so last positions can be read and stored.
     */
    public static boolean isAvailable() {
        // Any exception while getting the database is reported as unavailable rather than thrown.
        try {
            SQLiteDatabase database = HistoryDbManager.getInstance().getDatabase();
            return database != null && database.isOpen();
        } catch (Exception e) {
            return false;
        }
    }



    /**
     * 有网络时交给同步回调处理，无网络时通知失败
     */
    public static void syncHistory(String subjectID, final BeginTimeListener listener,
                                   final CountdownTimer mCountDownTimer) {
        if (NetworkUtil.isConnected(BaseVolleyApplication.context)) {
            // The callback is built and its onSuccess runs at once on this thread, carrying the
            // listener and timer given here.
            invokeSuccess(new BeginTimeSyncCallback(subjectID, listener, mCountDownTimer));
        } else {
            if (listener != null) {
                listener.onFailure();
            }
        }
    }

    /**
     * Same as syncHistory: syncs the history, then loads the subject's next begin time for the
     * listener.
     */
    public static void loadBeginTime(String subjectID, BeginTimeListener listener, CountdownTimer handler) {
        syncHistory(subjectID, listener, handler);
    }

    /**
     * Loads the user's watch history of a subject (its next begin times) for the callback; a null
     * callback only refreshes the local records. Offline, the callback gets an error at once.
     */
    public static void loadHistory(String subjectID, DialogCwareInfoLoader callback, CountdownTimer handler) {
        if (!NetworkUtil.isConnected(BaseVolleyApplication.context)) {
            if (callback != null) {
                // Offline, a failed BuildResponse with a message goes to the callback
                // synchronously, and no request is started.
                BuildResponse<LastPosition> offline = new BuildResponse<>(0);
                offline.setSuccess(false);
                offline.setMessage("\u8bf7\u8fde\u63a5\u7f51\u7edc\u91cd\u8bd5");
                callback.buildDataCallBack(offline);
            }
            return;
        }
        RequestType historyQuery = ApiAction.GET_NEXT_BEGIN_TIME;
        // A null subject ID is sent as an empty eduSubjectID value.
        historyQuery.addParam("eduSubjectID", subjectID == null ? "" : subjectID);
        new CwareLoader(historyQuery, callback).start();
    }

    public static void invokeSuccess(SyncHistoryRequest.SyncListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }


    /**
     * Fills a LastPosition from the entity's next begin time and update time, the courseware's
     * IDs, URL, image and name, and the video's ID and name. Nothing is saved when curVideo or
     * selectedCware is null, when subjectID is empty, or when the next begin time is not above 0.
     */
    public static void saveLastPosition(final NextBeginTimeEntity nextBeginTimeEntity,
                                        final Cware selectedCware, final Video curVideo, String subjectID ) {
        if (curVideo == null) {
            Logger.debug("history", "\u6682\u65e0\u5f53\u524d\u64ad\u653e\u89c6\u9891");
            return;
        }
        if (selectedCware == null || TextUtils.isEmpty(subjectID)) {
            Logger.debug("history", "");
            return;
        }
        LastPosition lastPosition = new LastPosition();
        lastPosition.setCwareID(selectedCware.getCwareID());
        lastPosition.setNextBegineTime(nextBeginTimeEntity.getNextBeginTime());//播放进度
        lastPosition.setCwID(selectedCware.getCwID());
        lastPosition.setCwareUrl(selectedCware.getCwareUrl());
        lastPosition.setUpdateTime(nextBeginTimeEntity.getUpdateTime());//修改时间
        lastPosition.setVideoID(curVideo.getVideoID());
        lastPosition.setEduSubjectID(subjectID);
        String cwareName = selectedCware.getCwareName();
        // The mobile title replaces the courseware name only when the name is empty and the title
        // is not; if both are empty, the empty name is kept.
        if (TextUtils.isEmpty(cwareName) && !TextUtils.isEmpty(selectedCware.getMobileTitle())) {
            cwareName = selectedCware.getMobileTitle();
        }
        lastPosition.setCwareName(cwareName);
        lastPosition.setVideoName(curVideo.getVideoName());
        lastPosition.setCwareImg(selectedCware.getCwareImg());
        lastPosition.setSynstatus("0");
        Log.d("",
                lastPosition.getCwareID() + ">>>>>" + lastPosition.getCwID()
                        + lastPosition.getCwID() + ">>>>>" + lastPosition.getCwareUrl()
                        + ">>>>>" + lastPosition.getCwareName() + ">>>>>"
                        + lastPosition.getCwareImg() + ">>>>>" + lastPosition.getVideoID()
                        + ">>>>>" + lastPosition.getVideoName() + ">>>>>");
        if (nextBeginTimeEntity.getNextBeginTime() > 0) {//保存观看记录
            // On first launch the record is marked bought and added to TrackerHub; otherwise it is
            // marked not bought and saved through LastPositionReader.
            if (SessionFacade.isFirstLaunch()) {
                lastPosition.setBuy(true);
                TrackerHub.add(1, lastPosition);
            } else {
                lastPosition.setBuy(false);
                LastPositionReader.savePosition(lastPosition);//保存播放视频记录
            }
        }
    }


    /**
     * 构造历史记录json数据
     *
     * @param lastPositionList 历史记录对象数组
     * @return 拼装后的json字符串
     */
    public static String buildHistoryJson(List<LastPosition> lastPositionList) {
        // A null list gives an empty string, and an empty list gives {"history":[]}.
        if (lastPositionList == null) {
            return "";
        }
        JSONObject json = new JSONObject();
        JSONArray jsonArr = new JSONArray();
        // Each entry becomes an object placed at its list index. If a put throws, the exception is
        // printed and the partly built object is returned; a failure inside the loop leaves out
        // the history key and gives {}.
        try {
            int size = lastPositionList.size();
            for (int i = 0; i < size; i++) {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("uid", lastPositionList.get(i).getUid());
                jsonObj.put("cwareid", lastPositionList.get(i).getCwareID());
                jsonObj.put("videoid", lastPositionList.get(i).getVideoID());
                jsonObj.put("nextBegineTime", lastPositionList.get(i).getNextBegineTime());
                jsonObj.put("updateTime", lastPositionList.get(i).getUpdateTime());
                jsonObj.put("cwareUrl", lastPositionList.get(i).getCwareUrl());
                jsonArr.put(i, jsonObj);
            }
            json.put("history", jsonArr);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }





    /**
     * Allows one refresh per 3000 ms and records the time of each accepted call. For example,
     * after a true at 10000 ms, a call at 12500 ms gives a gap of 2500, which is not above 3000,
     * so it returns false; a call at 13001 ms returns true and moves lastShowTime to that time.
     */
    public static boolean shouldRefresh() {
        if (System.currentTimeMillis() - lastShowTime > 3000)// 开始计时
        {
            lastShowTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }
}
