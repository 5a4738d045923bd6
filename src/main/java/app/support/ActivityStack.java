/*
 * Tracks open activities as weak references in a stack held by a holder-class singleton. push
 * records an activity. removeActivity finishes the activity if it is still alive and drops its
 * first matching entry.
 */
package app.support;

import android.app.Activity;
import android.os.Build;

import com.obdera.framework.log.Logger;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * <p/>
 * 活动管理
 */
public class ActivityStack {

    private static class ActivityStackHolder {
        private static final ActivityStack instance = new ActivityStack();
    }

    public static ActivityStack getInstance() {
        return ActivityStackHolder.instance;
    }
    protected final String tag = "DLActivityManager";
    /**
     * Created on the first push; entries hold weak references so the stack does not keep an
     * activity alive.
     */
    private Stack<WeakReference<Activity>> activities;

    private ActivityStack() {
    }

    public void push(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(new WeakReference<>(activity));
        Logger.debug(tag, "添加Activity:%s", new Object[]{activity.getClass().getName()});
    }

    /**
     * 销毁指定的Activity
     *
     * @param activity 活动
     */
    public void removeActivity(Activity activity) {
        if (activity == null) return;
        Logger.debug(tag, "销毁Activity:%s", new Object[]{activity.getClass().getName()});
        try {
            // isDestroyed exists only from API 17, so older devices check isFinishing alone before
            // calling finish.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.finish();
                }
            } else {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            // Compares by identity and stops at the first match, so an activity pushed twice still
            // keeps one entry.
            for (int i = 0; i < activities.size(); i++) {
                if (activity == activities.get(i).get()) {
                    activities.remove(i);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
