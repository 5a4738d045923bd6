/*
 * Runs an Android count-down and, on each tick, turns the time elapsed since start into clock text
 * and stores the elapsed milliseconds; an optional listener gets the remaining time.
 */
package com.obdera.accmobile.questioncache;

import android.os.CountDownTimer;

/**
 * 本地时间转换 CountDownTimer是android定时时间控件
 */

public class CountDownHelper extends CountDownTimer {
    private String timeText;
    private long elapsedMillis;
    private long totalMillis;
    private TickListener tickListener;

    public CountDownHelper(long totalTime) {
        // Ticks every 300 ms unless another interval is given.
        this(totalTime, 300);
    }

    public CountDownHelper(long totalTime, long countDownInterval) {
        super(totalTime, countDownInterval);
        totalMillis = totalTime;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
    }

    public long getElapsedMillis() {
        return elapsedMillis;
    }

    public void stopTimer() {
        cancel();
    }

    @Override
    public void onFinish() {
        // CountDownTimer calls onFinish instead of a last tick, so the text stays at the final
        // tick's value.
        stopTimer();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The listener runs before the fields update, so reading getTimeText inside it gives the
        // previous tick's value.
        if (tickListener != null) {
            tickListener.onRemainingChanged(millisUntilFinished);
        }
        long time = totalMillis - millisUntilFinished;
        int h = (int) (time / 3600000);
        int m = (int) (time / 60000 % 60);
        int s = (int) (time % 60000 / 1000);

        String sH = h < 10 ? "0" + h : h + "";
        String sM = m < 10 ? "0" + m : m + "";
        String sS = s < 10 ? "0" + s : s + "";
        // The hour part is dropped while it is 00: 65,000 ms elapsed gives 01:05, while 3,725,000
        // ms gives 01:02:05.
        timeText = ("00".equals(sH) ? "" : sH + ":") + sM + ":" + sS;
        elapsedMillis = time;
    }

    public interface TickListener {
        /**
         * Callback fired on regular interval.
         *
         * @param millisUntilFinished The amount of time until finished.
         */
        void onRemainingChanged(long millisUntilFinished);
    }
}
