/*
 * Shares one BaseDatabase whose openDatabase points the inherited database field at
 * ReplayDbHelper's writable database, built with the application context.
 */
package com.obdera.accmobile.replay.db;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.database.BaseDatabase;

public class ReplayDbManager extends BaseDatabase {
    private static ReplayDbManager instance = null;

    public static ReplayDbManager getInstance() {
        if (instance == null) {
            instance = new ReplayDbManager();
        }
        return instance;
    }

    /**
     * @see BaseDatabase#openDatabase()
     */
    @Override
    public void openDatabase() {
        database = ReplayDbHelper.getInstance(BaseVolleyApplication.appContext).getWritableDatabase();
    }

}
