package app.analytics.page;

import android.content.Context;

import com.obdera.accmobile.analytics.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Page statistics: how long each screen stays in front (from onResume to onPause), back clicks
 * and page events, sent through {@link EventTracker}.
 */
public class PageTracker {

    private static final Map<String, Long> resumedAt = new HashMap<String, Long>();

    public static synchronized void onResume(Context context) {
        if (context != null) {
            resumedAt.put(context.getClass().getName(), System.currentTimeMillis());
        }
    }

    /** Sends the time the page was in front, in seconds, if it was resumed through this class. */
    public static synchronized void onPause(Context context) {
        if (context == null) {
            return;
        }
        Long start = resumedAt.remove(context.getClass().getName());
        if (start != null) {
            long seconds = (System.currentTimeMillis() - start) / 1000;
            EventTracker.trackEventKeyValue("页面停留-" + context.getClass().getSimpleName(),
                    "停留时长", seconds + "s");
        }
    }

    public static void onPageResume(Context context) {
        onResume(context);
    }

    public static void onPagePause(Context context) {
        onPause(context);
    }

    public static void onEvent(Context context, String eventName, Map<String, String> params) {
        EventTracker.trackEventMap(eventName, params);
    }

    public static void trackBackClick(String page) {
        EventTracker.trackBackClick(page);
    }
}
