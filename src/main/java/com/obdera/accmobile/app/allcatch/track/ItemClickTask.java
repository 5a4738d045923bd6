/*
 * Runnable that carries one adapter item click from logItemClick to
 * EventTracker.recordListItemClick on a pool thread, logging any exception instead of letting it
 * escape the task.
 */
package com.obdera.accmobile.app.allcatch.track;

import android.view.View;
import android.widget.AdapterView;

import com.obdera.framework.log.Logger;

final class ItemClickTask implements Runnable {
    final AdapterView adapter;
    final View view;
    final int position;

    ItemClickTask(AdapterView adapter, View view, int position) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            EventTracker.recordListItemClick(adapter, view, position);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("注入：", e.toString());
        }
    }
}
