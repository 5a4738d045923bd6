/*
 * Extends Chronometer with a whole-second counter that either counts up or counts down to zero.
 * Both constructors register the tick listener that drives it. initCountDownTime or onStart(time)
 * seeds mNextTime and mTime. On each tick, mNextTime moves by one, the new value goes out through
 * OnTimeCompleteListener, and the text is rewritten as HH:mm:ss. In countdown mode, the tick after
 * zero stops the chronometer and fires onTimeComplete.
 */
package com.obdera.accmobile.newexam.widget.question;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Chronometer that counts up or down in whole seconds, holding the value in mNextTime and showing
 * it as HH:mm:ss. Both constructors attach the tick listener.
 */
public class SupportAntiChronometer extends Chronometer {
    private OnTimeCompleteListener mListener;
    /**
     * Current counter value in seconds. It is the remaining time when counting down and the
     * elapsed time when counting up.
     */
    private long mNextTime;
    private SimpleDateFormat mTimeFormat;

    /**
     * Starting value in seconds. onStart() with no argument restarts from it, and getSpendTime
     * subtracts from it.
     */
    private long mTime;
    private boolean isCountDown = false;

    public SupportAntiChronometer(Context context) {
        super(context);
        setOnChronometerTickListener(listener);
    }

    public SupportAntiChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnChronometerTickListener(listener);
    }

    // 获取当前时区
    public static String getCurrentTimeZone() {
        // Returns the short, non-daylight display name of the device's default time zone.
        TimeZone tz = TimeZone.getDefault();
        return tz.getDisplayName(false, TimeZone.SHORT);
    }

    private void updateTimeText() {
        if (mTimeFormat == null) {
            mTimeFormat = new SimpleDateFormat("HH:mm:ss");
            mTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        }
        long time = mNextTime;
        // Treats the seconds as an instant after the epoch, formatted in GMT, so 3725 shows as
        // 01:02:05. From 86400 up, the hour wraps because only the hour of day is shown.
        Date date = new Date(1000 * time);
        setText(mTimeFormat.format(date));
    }

    public long getCountDownRemainTime() {
        return mNextTime;
    }

    public long getNowTime() {
        return mNextTime;
    }

    public long getSpendTime() {
        if (isCountDown) {
            // Elapsed time in countdown mode: started at 600 with 450 left gives 150.
            return mTime - mNextTime;
        } else {
            return mNextTime;
        }

    }

    public void initCountDownTime(long time) {
        this.isCountDown = true;
        if (time >= 3600) {
            mTimeFormat = new SimpleDateFormat("HH:mm:ss");
        }
        if (time < 3600) {
            mTimeFormat = new SimpleDateFormat("HH:mm:ss");
        }
        // GMT keeps the epoch offset free of local time zone shifts, so the seconds map straight
        // to hours, minutes and seconds.
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        mNextTime = time;
        mTime = time;
        updateTimeText();
    }

    public void onPause() {
        stop();
    }

    public void onResume() {
        start();
    }

    public void onStart() {
        onStart(-1);
    }

    public void onStart(long time) {
        // -1 means restart from the last seeded start value. Any other value reseeds both the
        // counter and the start value.
        if (time == -1) {
            mNextTime = mTime;
        } else {
            mNextTime = time;
            mTime = time;
        }
        start();
    }

    public void setIsCountDown(boolean isCountDown) {
        this.isCountDown = isCountDown;
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
        mListener = listener;
    }

    OnChronometerTickListener listener = new OnChronometerTickListener() {
        @Override
        public void onChronometerTick(Chronometer chronometer) {
            if (isCountDown) {
                // Counting down from 3 shows 2, 1 and 0 on three ticks, each with a per-second
                // callback. The fourth tick lands in the else branch, stops the chronometer and
                // fires onTimeComplete.
                if (mNextTime > 0) {
                    mNextTime--;
                } else {
                    if (mNextTime == 0) {
                        stop();
                        if (mListener != null) {
                            mListener.onTimeComplete();
                        }
                    }
                    // Clamps any negative count to zero and returns early, so no per-second
                    // callback is sent once the countdown has ended.
                    mNextTime = 0;
                    updateTimeText();
                    return;
                }
            } else {
                mNextTime += 1;
            }
            if (mListener != null) {
                mListener.onUpdatePerSecond(mNextTime);
            }
            updateTimeText();
        }
    };

    /**
     * 做题时的计时完成监听
     */
    public interface OnTimeCompleteListener {
        /**
         * 计时完成回调
         */
        void onTimeComplete();

        /**
         * 每秒更新
         */
        void onUpdatePerSecond(long nowTime);
    }

}
