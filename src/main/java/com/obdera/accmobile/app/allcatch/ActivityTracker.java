/*
 * Counts activity lifecycle events app-wide and records how long each page stayed resumed. A
 * resume stores the page name and time. A pause hands a PageRecordTask, which copies those two
 * fields, to a two-thread pool that stores the record. The resume and pause counters drive
 * isForeground, and the class names saved on start and stop let onActivityCreated decide whether
 * the app came back from the background. The counters and current are static and shared, and
 * EventTracker reads current.
 */
package com.obdera.accmobile.app.allcatch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.obdera.accmobile.core.analytics.ForegroundHandler;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * The pause callback only queues the insert on these two threads, so records from two close
     * pauses may be written in either order.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(2);

    private static int resumeCount = 0;
    private static int pauseCount = 0;
    private static int startCount = 0;
    private static int stopCount = 0;
    private static ActivityTracker instance; // 单例模式
    public static Activity current;

    String pageName;
    long resumeTime;
    private String firstName;
    private String lastName;
    private String tag = ActivityTracker.class.getSimpleName() + "注入信息";

    /**
     * Lazily creates the shared tracker on the first call; later calls return that same object.
     */
    public static ActivityTracker getInstance() {
        if (null == instance) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    // 应用可见，true; 否则false
    public static boolean isForeground() {
        // Counts are cumulative, e.g. 3 resumes and 2 pauses mean one activity is resumed now and
        // the result is true.
        return resumeCount > pauseCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.info(tag, "=onActivityCreated=" + activity);
        // The foreground handler runs only when the last started and last stopped activity share a
        // simple class name and no activity is currently resumed.
        if (!StringUtil.isEmpty(firstName)
                && !StringUtil.isEmpty(lastName)
                && firstName.equals(lastName)) { // 如果应用从后台唤醒, 则执行
            if (!isForeground()) {
                Logger.info(tag, "=mFirstName=" + firstName + "=mLastName=>" + lastName);
                new ForegroundHandler().onForeground(activity);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++startCount;
        // Compared with lastName, which onActivityStopped sets, in onActivityCreated.
        firstName = activity.getClass().getSimpleName();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++resumeCount;

        // Static so EventTracker can name the page when a clicked view's context is not an
        // Activity.
        current = activity;

        resumeTime = System.currentTimeMillis();
        pageName = activity.getClass().getSimpleName();

    }

    @Override
    public void onActivityPaused(Activity activity) {
        ++pauseCount;

        // The task copies pageName and resumeTime in its constructor, on this thread, so it holds
        // the values set by the matching resume.
        executor.execute(new PageRecordTask(this));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ++stopCount;
        lastName = activity.getClass().getSimpleName();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.info(tag, "=onActivityDestroyed=" + activity);
    }

}
