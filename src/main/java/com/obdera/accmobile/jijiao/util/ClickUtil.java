package com.obdera.accmobile.jijiao.util;

import java.util.HashMap;
import java.util.Map;

public class ClickUtil {
    /**
     * 上一次点击的时间
     */
    public static long lastClickTime;

    /**
     * 是否为快速点击
     * @return true:快速点击，false:普通点击
     */
    public static boolean isFastClick() {
        // One static timestamp is shared by all callers. A fast click also moves the timestamp, so
        // repeated taps keep being rejected.
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < 800) {
            lastClickTime =time;
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 上一次点击的时间 of each interval that callers name, apart from {@link #lastClickTime}: the
     * notification (100 ms), the player controller (500 ms) and the audio controls (300 ms) each
     * timed their taps apart, and a notification tap goes on to the controller.
     */
    public static final Map<Long, Long> lastClickTimes = new HashMap<>();

    /**
     * 是否为快速点击, with the interval given in milliseconds, timed from the last click of the
     * same interval.
     */
    public static boolean isFastClick(long intervalMs) {
        long time = System.currentTimeMillis();
        Long last = lastClickTimes.put(intervalMs, time);
        return last != null && time - last < intervalMs;
    }
}
