/*
 * Tracks listening time and turns it into task progress. startTracking reads the saved study
 * seconds for a date string as the start and schedules a ticker that, at once and then every
 * minute, posts to a main-looper handler that sets endTime to the saved total plus 60.
 * stopTracking adds the seconds gained to a local task-time entry keyed by the first-launch flag
 * and stops the ticks. checkAndSaveFreeTask uploads that entry through saveTaskData, whose
 * callback deletes it on success or rewrites it on failure.
 */
package com.obdera.accmobile.playertask;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.obdera.accmobile.analytics.AppLogger2;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.personal.bean.TaskPlayTimeBean;
import com.obdera.accmobile.course.db.StudyTimeDao;
import com.obdera.accmobile.task.db.TaskPlayTimeDao;
import com.obdera.accmobile.network.request.TaskRequest;
import com.obdera.accmobile.request.url.ApiRequestManager;
import com.obdera.accmobile.request.url.ApiRequestType;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.NetworkUtil;

import com.obdera.framework.log.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PlayerTaskUtil {

    private static PlayerTaskUtil instance;
    protected Handler handler;
    public ScheduledExecutorService scheduler;
    private Runnable tickTask;
    /**
     * Read by TaskPlayHandler on every tick to look up and update this date's study time.
     */
    String date;
    private String currentTaskKey;
    private String isFreeFlag;
    /**
     * Written by TaskPlayHandler on each tick as the stored study seconds plus 60; stopTracking
     * subtracts startTime from it.
     */
    int endTime;
    private int startTime;
    private Context context;
    private final String tag = "PlayerTaskUtil";

    public PlayerTaskUtil() {
        // Bound to the main looper, so tick messages sent from the scheduler thread are handled on
        // the main thread.
        handler = new TaskPlayHandler(this, Looper.getMainLooper());
        tickTask = new TaskPlayTicker(this);
    }

    public synchronized static PlayerTaskUtil getInstance() {
        if (instance == null) {
            instance = new PlayerTaskUtil();
        }
        return instance;
    }

    /**
     * 开启播放计时器
     */
    private void startTimer() {
        // Without a date, nothing is read and no ticks are scheduled.
        if (TextUtils.isEmpty(date)) {
            return;
        }
        int studyTime = StudyTimeDao.getStudyTime(date);
        startTime = StudyTimeDao.getStudyTime(date);
        AppLogger2.log(">>>>开始时间taskPlayStartTime " + startTime);
        StudyTimeDao.saveStudyTime(date, studyTime);
        // A new scheduler is created on each call; an earlier one is shut down first. The first
        // tick runs at once, then one tick per minute.
        if (scheduler != null) {
            scheduler.shutdown();
        }
        scheduler = Executors.newScheduledThreadPool(1);
        scheduler.scheduleWithFixedDelay(tickTask, 0, 1, TimeUnit.MINUTES);
    }

    public void saveTaskData(int isFree, int taskFlag, String key, int time) {
        try {
            if (NetworkUtil.isNetworkAvailable(context)) {
                int taskPlayTime = 0;
                // Only taskFlag 1 reports minutes: a time of 150 seconds sends count 2, dropping
                // the other 30 seconds, while any other flag sends 0.
                if (taskFlag == 1) {
                    taskPlayTime = time / 60;
                }
                Logger.info(tag, ">>>>saveDoTaskData taskPlayTime " + taskPlayTime);
                // 分钟数
                RequestType type = ApiRequestType.SAVE_DO_TASK_DATA;
                type.addParam("isFree", String.valueOf(isFree));
                type.addParam("taskFlag", String.valueOf(taskFlag));
                type.addParam("taskType", "1");
                type.addParam("count", String.valueOf(taskPlayTime));
                String url = ApiRequestManager.getInstance().getPostUrl(type);
                TaskRequest saveTaskRequest = new TaskRequest(url,
                        ApiRequestManager.getInstance().buildParams(type));
                // The callback gets key and the unconverted seconds so it can delete the entry on
                // success or store those seconds again on failure.
                saveTaskRequest.setResultHandler(new SaveTaskCallback(this, key, time));
                saveTaskRequest.execute();
            } else {
                TaskPlayTimeDao.saveTaskPlayTime(SessionFacade.getOrgName(), key, "1",
                        SessionFacade.isFirstLaunch() ? "1" : "0", String.valueOf(time));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkAndSaveFreeTask(Context context) {

        this.context = context;
        if (!SessionFacade.isSignedIn()) {
            return;
        }

        String key;
        String time;
        TaskPlayTimeBean bean;
        // Only the entry for the current first-launch flag is used, and its stored isFree must
        // match that flag ("1" for first launch, "0" otherwise); otherwise nothing is sent.
        if (SessionFacade.isFirstLaunch()) {
            key = "kklj_ygk";
            bean = TaskPlayTimeDao
                    .getTaskPlayTime(SessionFacade.getOrgName(), "kklj_ygk");
            if (bean == null) {
                return;
            }
            if (!"1".equals(bean.getIsFree())) {
                return;
            }
            time = bean.getTime();
            if (time == null) {
                return;
            }
        } else {
            key = "kklj_wgk";
            bean = TaskPlayTimeDao
                    .getTaskPlayTime(SessionFacade.getOrgName(), "kklj_wgk");
            if (bean == null) {
                return;
            }
            if (!"0".equals(bean.getIsFree())) {
                return;
            }
            time = bean.getTime();
            if (time == null) {
                return;
            }
        }

        // This runs outside saveTaskData's try, so a non-numeric stored time throws
        // NumberFormatException to the caller.
        int localTime = Integer.parseInt(time);
        // 积累听课的数据
        getInstance().saveTaskData(SessionFacade.isFirstLaunch() ? 1 : 0, 1, key, localTime);

    }

    public void startTracking(Context context, String date) {
        this.context = context;
        this.date = date;
        Log.d(tag, "setDate");
        startTimer();
    }

    public void stopTracking() {
        int elapsed = 0;

        // Only forward progress counts; a stale or unset endTime that is not above startTime gives
        // 0.
        if (endTime > startTime) {
            elapsed = endTime - startTime;
        }
        // Moving startTime up stops a later stopTracking, without a restart, from counting the
        // same seconds again.
        startTime = endTime;
        if (SessionFacade.isFirstLaunch()) {
            currentTaskKey = "kklj_ygk";
            isFreeFlag = "1";
        } else {
            currentTaskKey = "kklj_wgk";
            isFreeFlag = "0";
        }

        // Only more than one minute gained is recorded. For example, startTime 600 and three ticks
        // give endTime 780 and elapsed 180, and a stored time "300" with a matching isFree makes
        // the saved total 480. A single tick gives exactly 60, which is skipped.
        if (elapsed > 60) {
            TaskPlayTimeBean bean = TaskPlayTimeDao
                    .getTaskPlayTime(SessionFacade.getOrgName(), currentTaskKey);
            int localTime = 0;
            if (bean != null) {
                if (isFreeFlag.equals(bean.getIsFree())) {
                    String time = bean.getTime();
                    if (time != null) {
                        localTime = Integer.parseInt(time);
                        AppLogger2.log(">>>>数据库存储的localTime " + localTime);
                        AppLogger2.log(">>>>新开始播放的时间taskPlayTime " + elapsed);
                        elapsed += localTime;
                    }
                }
            }
            AppLogger2.log(">>>>存入数据库总时间taskPlayTime " + elapsed);
            TaskPlayTimeDao.saveTaskPlayTime(SessionFacade.getOrgName(), currentTaskKey, "1",
                    isFreeFlag, String.valueOf(elapsed));
        }
        // Stops further ticks, though a message already posted to the handler can still run.
        if (scheduler != null) {
            Log.d(tag, "shutdown");
            scheduler.shutdown();
        }
    }
}
