package com.stats.agent;

import android.app.Activity;
import android.content.Context;

import com.obdera.accmobile.analytics.EventTracker;

/**
 * Screen-level statistics: named events and the pages the user opens, sent through
 * {@link EventTracker}.
 */
public class Analytics {

    private static String currentPage;

    public static void onEvent(Context context, String eventName) {
        EventTracker.onEvent(context, eventName);
    }

    /** A page comes to the front: records it, with the page before it as its source. */
    public static void onResume(Activity activity) {
        String page = activity.getClass().getSimpleName();
        if (currentPage == null) {
            EventTracker.trackPage(page);
        } else {
            EventTracker.trackPage(currentPage, page);
        }
        currentPage = page;
    }

    /** A page leaves the front; it stays the source of the next page. */
    public static void onPause(Activity activity) {
        currentPage = activity.getClass().getSimpleName();
    }
}
