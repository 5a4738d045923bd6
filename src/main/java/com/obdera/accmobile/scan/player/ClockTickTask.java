/*
 * On each timer firing, sets the shared calendar to the current time and posts a ClockTextUpdater
 * for it to batteryText, so the clock text refreshes on the view's thread.
 */
package com.obdera.accmobile.scan.player;

import java.util.Calendar;
import java.util.TimerTask;

/**
 * 时钟定时更新任务
 */
class ClockTickTask extends TimerTask {

    final PlayController controller;
    final Calendar calendar;

    ClockTickTask(PlayController controller, Calendar calendar) {
        super();
        this.controller = controller;
        this.calendar = calendar;
    }

    @Override
    public void run() {
        long currentTime = System.currentTimeMillis();
        calendar.setTimeInMillis(currentTime);
        // The updater gets a clone, so its text stays fixed even if the next tick resets the
        // shared calendar before the posted runnable runs.
        controller.batteryText.post(new ClockTextUpdater(controller, (Calendar) calendar.clone()));
    }
}
