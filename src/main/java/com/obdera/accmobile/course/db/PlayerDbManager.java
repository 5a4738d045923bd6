/*
 * Gives one shared BaseDatabase over acc_player.db; StudyTimeDao runs its queries and writes
 * through this instance, and openDatabase fills the inherited database field with a writable
 * handle from PlayerDbHelper.
 */
package com.obdera.accmobile.course.db;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.database.BaseDatabase;

public class PlayerDbManager extends BaseDatabase {

    private static PlayerDbManager instance;

    public static PlayerDbManager getInstance() {
        if (null == instance) {
            instance = new PlayerDbManager();
        }
        return instance;
    }

    @Override
    public void openDatabase() {
        PlayerDbHelper dbHelper = PlayerDbHelper.getInstance(BaseVolleyApplication.appContext);
        database = dbHelper.getWritableDatabase();
    }
}
