/*
 * Starts a repeating timer that polls the unfinished-tasks API. A start intent with the loop
 * action schedules a LoopTask on the static timer, which runs at once and then every
 * intervalSeconds. Each run sends the request only for a signed-in user with network available.
 * The java.util.Timer runs tasks on its own thread, not on the IntentService worker. The timer,
 * interval and running flag are static and belong to the class, not to one service instance.
 */
package com.obdera.accmobile.app.service;

import android.app.IntentService;
import android.content.Intent;

import com.obdera.accmobile.base.analytics.TraceLog;
import com.obdera.accmobile.personal.net.builder.CommentRequestFactory;
import com.obdera.accmobile.request.url.ApiRequestType;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

import org.simple.eventbus.EventBus;

/**
 * Loop request service
 */
public class LoopService extends IntentService {

    /**
     * Poll period in seconds; 1800 becomes 1,800,000 ms, one run every 30 minutes.
     */
    public static int intervalSeconds = 1800; //轮询间隔时间
    public static Timer timer = new Timer();
    /**
     * Set true by LoopTask when a run starts; reset to false each time a new service instance is
     * constructed.
     */
    public static boolean running = false;
    private CommentRequestFactory taskRequest;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public LoopService() {
        super("LoopService");
        running = false;
    }

    /**
     * Builds the request once per service instance, adding siteID then, and reuses it on later
     * runs; results go to RecommonRewardCallBack.
     */
    final void requestTasks() {
        if (!NetworkUtil.isNetworkAvailable(BaseApplication.instance)) {
            return;
        }
        if (taskRequest == null) {
            taskRequest = new CommentRequestFactory<>(ApiRequestType.GET_TASKS_NOT_FINISH, new RecommonRewardCallBack(this));
            taskRequest.getRequest().addParam("siteID", SiteCodeResolver.getSiteCode());
        }
        taskRequest.execute();
    }

    /**
     * Formats the current time as yyyy-MM-dd using the default locale and time zone.
     */
    final String getCurrentDate(){
        Date date = Calendar.getInstance().getTime();
        return dateFormat.format(date);
    }

    private void startLoop() {
        TraceLog.log(">>>>startLoop");
        // A null timer is recreated. Each call schedules one more LoopTask on the same timer.
        // intervalSeconds * 1000 is int math, so values above 2,147,483 overflow.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new LoopTask(this), 0, intervalSeconds * 1000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        TraceLog.log(">>>>LoopService onHandleIntent");
        if(intent != null) {
            String action = intent.getAction();
            // Only the loop action starts polling; a null intent or any other action does nothing.
            if("com.obdera.accmobile.action.loop".equals(action)) {
                startLoop(); //execute loop task
            }
        }

    }

}
