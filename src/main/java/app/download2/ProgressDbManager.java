/*
 * Process-wide singleton that gives the base database manager a writable handle on the progress
 * database, using the application context.
 */
package app.download2;

import app.core.AppGlobals;

import framework.util.db.BaseDbManager;

public class ProgressDbManager extends BaseDbManager {
    private static volatile ProgressDbManager instance;

    private ProgressDbManager() {
    }

    public static ProgressDbManager getInstance() {
        // Double-checked locking; the volatile field makes a fully built instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (ProgressDbManager.class) {
                if (instance == null) {
                    instance = new ProgressDbManager();
                }
            }
        }
        return instance;
    }

    @Override // framework.util.db.BaseDbManager
    public void initDatabase() {
        this.database = ProgressDbHelper.getInstance(AppGlobals.getApplicationContext()).getWritableDatabase();
    }
}
