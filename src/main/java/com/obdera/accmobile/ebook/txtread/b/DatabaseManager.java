/*
 * Lazily created single DatabaseManager that opens the bookmark database writable through the
 * MarkDbHelper singleton, using the application context.
 */
package com.obdera.accmobile.ebook.txtread.b;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.database.BaseDatabase;

public class DatabaseManager extends BaseDatabase {

    private static DatabaseManager instance = null;

    /**
     * Not synchronized, so it relies on being called from one thread.
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }


    @Override
    public void openDatabase() {
        // Sets the database field inherited from BaseDatabase, which the other calls here read
        // through getDatabase or use in execSqlWithArgs.
        database = MarkDbHelper.getInstance(BaseVolleyApplication.appContext).getWritableDatabase();
    }
}
