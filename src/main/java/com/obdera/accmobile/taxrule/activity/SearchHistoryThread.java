/*
 * Reads every saved history entry off the main thread and reports to the activity's handler. It
 * sends code 76 with the list as payload, or 75 when the list is null or empty.
 */
package com.obdera.accmobile.taxrule.activity;

import android.os.Message;

import java.util.ArrayList;

class SearchHistoryThread extends Thread {
    final InputKeywordActivity activity;

    SearchHistoryThread(InputKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList list = this.activity.dataManager.getAll();
        if(list != null && list.size() != 0) {
            Message.obtain(this.activity.handler, 76, list).sendToTarget();
        } else {
            Message.obtain(this.activity.handler, 75).sendToTarget();
        }
    }
}
