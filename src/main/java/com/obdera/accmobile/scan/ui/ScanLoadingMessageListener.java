/*
 * Turns a result Message into how ScanLoadingActivity ends: failure codes finish it without data,
 * and success stores the ScanResult on the activity and finishes with data.
 */
package com.obdera.accmobile.scan.ui;

import android.os.Message;

import com.obdera.accmobile.scan.entity.ScanResult;
import com.obdera.accmobile.scan.callback.ResultCallback;

class ScanLoadingMessageListener implements ResultCallback {

    final ScanLoadingActivity activity;

    ScanLoadingMessageListener(ScanLoadingActivity snowLoadingActivity) {
        activity = snowLoadingActivity;
    }

    @Override
    public void onResult(Message msg) {

        final int what = msg.what;
        switch (what) {
            // Codes -1 and -2 both end with no result; a code 0 message must carry a ScanResult in
            // obj or the cast throws; any other code does nothing.
            case -1:
            case -2:
                activity.finishAfterDelay(false);
                break;
            case 0:
                // Stored before finishAfterDelay so the launcher can pass it on.
                activity.scanResult = (ScanResult) msg.obj;
                activity.finishAfterDelay(true);
                break;
            default:
                break;
        }

    }


}
