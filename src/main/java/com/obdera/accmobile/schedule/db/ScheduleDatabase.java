/*
 * Lazily built single instance of BaseDatabase whose openDatabase takes the writable database of
 * the ScheduleSqliteHelper singleton, built from the BaseVolleyApplication context.
 */
package com.obdera.accmobile.schedule.db;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.database.BaseDatabase;

public class ScheduleDatabase extends BaseDatabase {
    private static ScheduleDatabase instance;

    public static ScheduleDatabase getInstance() {
        if (instance == null) {
            instance = new ScheduleDatabase();
        }
        return instance;
    }

    @Override
    public void openDatabase() {
        database = ScheduleSqliteHelper.getInstance(BaseVolleyApplication.context).getWritableDatabase();
    }
}
