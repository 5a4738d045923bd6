package com.obdera.accmobile.scan.player;

import java.util.Calendar;

/**
 * 时钟文本更新任务
 */
class ClockTextUpdater implements Runnable {

    private final ClockTickTask task;

    ClockTextUpdater(ClockTickTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Pads minutes under 10 with a zero, so 7:05 rather than 7:5. Hours stay unpadded, and the
        // result is written into batteryText.
        if (task.calendar.get(Calendar.MINUTE) < 10) {
            task.controller.batteryText.setText(task.calendar.get(Calendar.HOUR_OF_DAY) + ":0" + task.calendar.get(Calendar.MINUTE));
        } else {
            task.controller.batteryText.setText(task.calendar.get(Calendar.HOUR_OF_DAY) + ":" + task.calendar.get(Calendar.MINUTE));
        }
    }
}
