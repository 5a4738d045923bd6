package com.obdera.framework.util;

import android.os.SystemClock;

/**
 * Times repeated taps: a second tap (or back press) within an interval of the one before counts
 * as fast, which screens use to ignore double clicks or to exit on a quick second back press.
 */
public class ExitTimerUtils {

    /** Interval used when the caller names none, in milliseconds. */
    private static final long DEFAULT_INTERVAL = 500;

    private static long lastTime;

    /**
     * True when this call comes within the interval of the previous call that was not fast;
     * otherwise it starts a new interval and returns false.
     */
    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastTime > 0 && now - lastTime < interval) {
            return true;
        }
        lastTime = now;
        return false;
    }

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isFastDoubleClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isFastRepeat(long interval) {
        return isFastClick(interval);
    }

    public static boolean isWithinInterval(long interval) {
        return isFastClick(interval);
    }

    /** A second back press within the interval: the caller exits. */
    public static boolean isPressedAgain(long interval) {
        return isFastClick(interval);
    }

    /** Back pressed twice in quick succession, so the page should close instead of going back. */
    public static boolean shouldFinish() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isExit() {
        return shouldFinish();
    }

    /** The same quick second back press, seen from the other side: true when the page should close. */
    public static boolean isExpired() {
        return shouldFinish();
    }
}
