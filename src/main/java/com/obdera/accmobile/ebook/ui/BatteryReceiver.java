package com.obdera.accmobile.ebook.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Follows the battery while the reader is in front (registered in onStart, unregistered in
 * onStop): keeps the last charge in percent and refreshes the clock of the page overlay with it.
 */
class BatteryReceiver extends BroadcastReceiver {

    final ReadActivity activity;
    /** The last charge reported, in percent; -1 before the first report. */
    int level = -1;

    BatteryReceiver(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            return;
        }
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int raw = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        level = scale > 0 ? raw * 100 / scale : raw;
        activity.updateClock();
    }
}
