/*
 * Single shared BaseDatabase whose openDatabase fills the inherited database field with a writable
 * handle. The handle comes from ShakeDatabaseHelper, built on the application instance held by
 * BaseVolleyApplication.
 */
package com.obdera.accmobile.home.activities.shake;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.database.BaseDatabase;

public class ShakeDatabaseManager extends BaseDatabase {
    private static ShakeDatabaseManager instance;

    public static ShakeDatabaseManager getInstance() {
        if(instance == null) {
            instance = new ShakeDatabaseManager();
        }

        return instance;
    }

    @Override
    public void openDatabase() {
        this.database = ShakeDatabaseHelper.getInstance(BaseVolleyApplication.instance).getWritableDatabase();
    }
}
