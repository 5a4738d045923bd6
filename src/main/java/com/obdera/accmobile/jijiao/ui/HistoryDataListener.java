/*
 * Result callback for a HistoryActivity: failure posts 1002 to its handler, and success stores the
 * Cware list in the activity and posts 1001.
 */
package com.obdera.accmobile.jijiao.ui;

import com.obdera.accmobile.edu.request.FaceVerifyCallback;
import com.obdera.accmobile.coursenew.entity.Cware;

import java.util.ArrayList;

class HistoryDataListener implements FaceVerifyCallback<ArrayList<Cware>> {
    final HistoryActivity activity;

    HistoryDataListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        this.activity.handler.sendEmptyMessage(1002);
    }

    @Override
    public void onSuccess(ArrayList<Cware> cwares2) {
        // Stored before the message is sent, so HistoryHandler's 1001 branch reads the new list.
        this.activity.cwares = cwares2;
        this.activity.handler.sendEmptyMessage(1001);
    }
}
