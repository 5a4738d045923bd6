/*
 * Runs after startup and loads data once per start request on the worker thread. handleStart
 * checks the network, resets replay info, and stops there when offline. Otherwise it requests
 * activity dates. For a signed-in user it also starts LoadCourseAndRecordService and broadcasts
 * the login action after storing the user id for analysis. Finally it starts the JPush service.
 */
package com.obdera.accmobile.app.service;

import android.app.IntentService;
import android.content.Intent;

import com.obdera.accmobile.base.analytics.ReplayInfoCallback;
import com.obdera.accmobile.core.net.provider.TaskProvider;
import com.obdera.accmobile.app.net.task.PrimaryTask;
import com.obdera.accmobile.api.request.RequestType;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.datamanager.CdelDataService;
import com.obdera.datamanager.storage.AnalysisPrefs;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;

/**
 * 应用初始化后数据载入后台服务
 */
public class SplashService extends IntentService {


    /**
     * Network state found by the most recent handleStart.
     */
    private boolean netAvailable = false;

    /**
     * 默认构造函数
     */
    public SplashService() {
        this("SplashService");
    }

    /**
     * 构造函数
     *
     * @param name 服务类名
     */
    public SplashService(String name) {
        super(name);
    }

    private void handleStart() {
        // 计算是否有网络
        netAvailable = NetworkUtil.isNetworkAvailable(this);
        // The reset comes before the offline return, so it happens even without a network.
        ReplayInfoCallback.reset();
        if (!netAvailable) {
            return;
        }
        requestActivityData();
        new TaskProvider<>("", null);
        // 若用户登录，则启动服务加载数据
        if (SessionFacade.isSignedIn()) {
            startLoadService();
            sendDataBroadcast();
        }
        LoginUtils.startJpushService();
    }

    /**
     * 开启一个service加载服务器数据
     */
    private void startLoadService() {
        // Starts the course loader as a separate service; it stops itself when its loads finish.
        startService(new Intent(getApplicationContext(), LoadCourseAndRecordService.class));
    }

    /**
     * 发送登录成功广播，
     */
    private void sendDataBroadcast() {
        // 数据采集更新用户信息
        AnalysisPrefs.getInstance().setUid(SessionFacade.getOrgName());
        // The uid is written to AnalysisPrefs first, then LOGIN_ACTION is broadcast through the
        // application context held by BaseVolleyApplication.
        Intent intent_Action = new Intent(CdelDataService.LOGIN_ACTION);
        BaseVolleyApplication.context.sendBroadcast(intent_Action);
    }

    public void requestActivityData() {
        RequestType requestType = RequestType.GET_ACTIVITY_DATE;
        // The activity-date result is handled by PlanDateCallBack, which is given this service.
        new PrimaryTask<>(requestType, new PlanDateCallBack(this)).execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("SplashService", "SplashService onDestroy");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.debug("SplashService", "onHandleIntent");
        // Each start request runs handleStart once; IntentService stops itself once the queue is
        // empty.
        handleStart();

    }

}
