/*
 * Calls PlaybackHelper.updateSyncState on a background thread with the first Boolean given to
 * execute, so execute must pass at least one.
 */
package com.obdera.accmobile.replay.db;

import android.os.AsyncTask;

import com.obdera.accmobile.live.playback.PlaybackHelper;

public class SyncRecordTask extends AsyncTask<Boolean, String, String> {
    @Override
    protected String doInBackground(Boolean... params) {
        PlaybackHelper.updateSyncState(params[0]);
        return null;
    }
}
