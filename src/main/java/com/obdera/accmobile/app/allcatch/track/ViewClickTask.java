/*
 * Runnable that carries one view click from EventTracker.onClick to recordClick on a pool thread,
 * catching and logging any exception it throws.
 */
package com.obdera.accmobile.app.allcatch.track;

import android.view.View;

import com.obdera.framework.log.Logger;

final class ViewClickTask implements Runnable {
    final View view;

    ViewClickTask(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            EventTracker.recordClick(view);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("注入：", e.toString());
        }
    }
}
