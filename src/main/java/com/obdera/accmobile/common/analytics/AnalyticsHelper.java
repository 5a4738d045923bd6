package com.obdera.accmobile.common.analytics;

import android.content.Context;

import com.obdera.accmobile.analytics.EventTracker;

import java.util.Map;

/**
 * The analytics calls of the home, course and login screens: the {@link EventTracker} events
 * plus the few shapes those screens send in their own way.
 */
public class AnalyticsHelper extends EventTracker {

    /** The common event parameters (page, tab, second tab, module, tutoring id and name). */
    public static Map<String, String> createEventParams(String page, String tab, String subTab,
                                                        String module, String tutoringId, String tutoringName) {
        return buildEventParams(page, tab, subTab, module, tutoringId, tutoringName);
    }

    /** An event whose one parameter is named by the key and carries the label. */
    public static void trackEventWithLabel(String eventName, String key, String label) {
        trackEventKeyValue(eventName, key, label);
    }

    /** Records a completed login. */
    public static void trackLogin(Context context) {
        onEvent(context, "APP-登录");
    }

    /**
     * Records the sign-out; the tracker keeps no user of its own, so the next identify call
     * starts the next user afresh.
     */
    public static void clearTrackingData(Context context) {
        onEvent(context, "APP-退出登录");
    }
}
