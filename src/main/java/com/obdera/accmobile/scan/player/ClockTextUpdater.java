/*
 * Writes a captured time as "hour:minute" text into the controller's batteryText view;
 * ClockTickTask builds one per tick and posts it to that view, so run executes on the view's
 * thread.
 */
package com.obdera.accmobile.scan.player;

import java.util.Calendar;

/**
 * 时钟文本更新任务
 */
class ClockTextUpdater implements Runnable {

    private final PlayController controller;
    private final Calendar calendar;

    ClockTextUpdater(PlayController controller, Calendar calendar) {
        this.controller = controller;
        this.calendar = calendar;
    }

    @Override
    public void run() {
        // Minutes below 10 get a leading zero, e.g. 9:05 instead of 9:5; hours are never padded,
        // so 7:30 stays one digit.
        if (calendar.get(Calendar.MINUTE) < 10) {
            controller.batteryText.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":0" + calendar.get(Calendar.MINUTE));
        } else {
            controller.batteryText.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE));
        }
    }
}
