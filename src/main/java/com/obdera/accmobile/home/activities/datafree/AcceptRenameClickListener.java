/*
 * Opens FileRenameActivity for the current file. It passes the name as data_free_fileName and uses
 * request code 100, so the result comes back to AcceptActivity.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class AcceptRenameClickListener implements View.OnClickListener {
    final AcceptActivity activity;

    AcceptRenameClickListener(AcceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // progressDialog is dismissed with no null check, so it must exist whenever this listener
        // can fire.
        activity.progressDialog.dismiss();
        Intent intent = new Intent(activity, FileRenameActivity.class);
        intent.putExtra("data_free_fileName", activity.fileName);
        activity.startActivityForResult(intent, 100);
    }
}
