/*
 * Save handler for the rename screen. It hides the keyboard, returns RESULT_OK with the activity's
 * oldName under the data_free_fileName extra, and closes the screen.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SaveRenameListener implements View.OnClickListener {
    final FileRenameActivity activity;

    SaveRenameListener(FileRenameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.hideKeyboard();
        Intent intent = new Intent();
        intent.putExtra("data_free_fileName", activity.oldName);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
