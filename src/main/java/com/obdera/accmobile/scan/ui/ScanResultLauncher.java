/*
 * Runnable that opens ScanResultActivity, passing the hasData flag given at construction and the
 * activity's scanResult as read when run.
 */
package com.obdera.accmobile.scan.ui;

import android.content.Intent;
import android.os.Bundle;

class ScanResultLauncher implements Runnable {
    final ScanLoadingActivity activity;
    final boolean hasData;

    ScanResultLauncher(ScanLoadingActivity snowLoadingActivity, boolean hasData) {
        this.activity = snowLoadingActivity;
        this.hasData = hasData;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity.context, ScanResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasData",hasData);
        // Read at run time, so a result stored on the activity after construction but before run
        // is still sent.
        bundle.putSerializable("scanResult", activity.scanResult);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
