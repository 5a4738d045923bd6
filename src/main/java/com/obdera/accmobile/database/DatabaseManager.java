package com.obdera.accmobile.database;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.database.BaseDatabase;

/**
 * Lazily created singleton without synchronisation; it is meant to be used from one thread.
 */
public class DatabaseManager extends BaseDatabase {
    private static DatabaseManager instance;

    public static DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    @Override
    public void openDatabase() {
        database = DatabaseHelper.getInstance(BaseVolleyApplication.appContext).getWritableDatabase();
    }

    /**
     * Lets go of the database; the next use takes it again. The helper's connection, which the other
     * threads' readers share, stays open: closing it under a reader threw.
     */
    public void closeDatabase() {
        database = null;
    }

}
