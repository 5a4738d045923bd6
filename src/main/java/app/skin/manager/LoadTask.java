/*
 * AsyncTask that SkinManager.init starts with one empty string. Its background step takes the
 * string arguments but does no work and returns null.
 */
package app.skin.manager;

import android.os.AsyncTask;

class LoadTask extends AsyncTask<String, Void, Void> {
    final SkinManager manager;

    LoadTask(SkinManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    protected Void doInBackground(String... args) {
        return null;
    }
}
