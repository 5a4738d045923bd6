package com.obdera.accmobile.jijiao.util;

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
     * 是否为快速点击, with the interval given in milliseconds; shares the timestamp of
     * {@link #isFastClick()}.
     */
    public static boolean isFastClick(long intervalMs) {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < intervalMs;
        lastClickTime = time;
        return fast;
    }
}
