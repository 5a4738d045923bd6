/*
 * Clears all saved history off the main thread. It then sends code 73 to the activity's handler
 * when clearAll returns 0, and 74 otherwise.
 */
package com.obdera.accmobile.taxrule.activity;

import android.os.Message;

class SearchTipThread extends Thread {
    final InputKeywordActivity activity;

    SearchTipThread(InputKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int n = this.activity.dataManager.clearAll();
        if (n == 0) {
            Message.obtain(this.activity.handler, 73).sendToTarget();
        } else {
            Message.obtain(this.activity.handler, 74).sendToTarget();
        }
    }
}
