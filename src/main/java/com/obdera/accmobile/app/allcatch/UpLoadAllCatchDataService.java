/*
 * Background service that, on each start command, replaces its Timer and schedules an UploadTask
 * to run after 5 seconds and then every 2 minutes. The task, its listeners and the request reach
 * back into this service through its package fields. json holds the payload built by buildJson,
 * and uploading marks a request in flight so the timer does not send another. buildJson bundles
 * every stored record with device and app details into one Gson string, and the timer is cancelled
 * on destroy.
 */
package com.obdera.accmobile.app.allcatch;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.obdera.accmobile.app.allcatch.bean.AllCatchCommon;
import com.obdera.accmobile.app.allcatch.bean.AllCatchData;
import com.obdera.accmobile.app.allcatch.bean.AllCatchToJson;
import com.obdera.accmobile.app.allcatch.db.AllCatchDao;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppUtil;
import com.obdera.framework.util.DeviceUtil;
import com.obdera.framework.util.PhoneUtil;
import com.google.gson.Gson;

import java.util.List;
import java.util.Timer;


public class UpLoadAllCatchDataService extends Service {

    private Timer timer;
    /**
     * Set by UploadTask before the request is queued and read by UploadRequest.getParams when the
     * body is built.
     */
    String json;
    /**
     * Set true when a request is queued and back to false by either listener; while it is true,
     * timer runs send nothing.
     */
    boolean uploading;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != timer) {
            timer.cancel();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new Timer is created on every start command, replacing the previous one, and
        // schedules its own UploadTask.
        if (null != timer) {
            timer.cancel();
        }
        timer = new Timer();
        scheduleUpload();
        // 如果Service被终止
        // 当资源允许情况下，重启service
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    /**
     * 构造json
     */
    final String buildJson(Context context) {
        // Reads all stored records at once. On any exception it logs and returns an empty string,
        // which the caller still stores as the json to send.
        try {
            List<AllCatchData> list = AllCatchDao.loadAll();
            AllCatchToJson allCatchToJson = new AllCatchToJson();

            AllCatchCommon common = new AllCatchCommon();
            common.setIsJailBreak(false);
            common.setPlatformSource("1");
            common.setDeviceIdentifier(PhoneUtil.getDeviceId(context));
            common.setDeviceName(DeviceUtil.getDeviceName());
            common.setPlatform(DeviceUtil.getPlatform());
            common.setSystemVersion(DeviceUtil.getSystemVersion());
            common.setAppVersion(AppUtil.getPackageInfo(context).versionName);
            common.setAppIdentifier(PhoneUtil.getAppIdentifier(context));
            common.setDataVersion("1.1");

            allCatchToJson.setList(list);
            allCatchToJson.setCommon(common);

            Gson gson = new Gson();
            String json = gson.toJson(allCatchToJson);

            return json;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("注入：", "捕捉数据转化成Json串出现异常");
            Logger.error("注入：", e.toString());
        }
        return "";
    }

    /**
     * 安排定时上传任务
     */
    private void scheduleUpload() {
        // Delay 5 000 ms, then a period of 120 000 ms; Timer.schedule with a period is
        // fixed-delay, so a slow run pushes the next one later.
        timer.schedule(new UploadTask(this), 5 * 1000, 2 * 60 * 1000);
    }

}
