/*
 * AsyncTask that passes its first Boolean argument to PlaybackSettings.applyAutoPlay in the
 * background and returns null.
 */
package com.obdera.accmobile.playertask;

import android.os.AsyncTask;

public class BooleanTask extends AsyncTask<Boolean,String,String> {
    @Override
    protected String doInBackground(Boolean... booleans) {
        PlaybackSettings.applyAutoPlay(booleans[0]);
        return null;
    }
}
