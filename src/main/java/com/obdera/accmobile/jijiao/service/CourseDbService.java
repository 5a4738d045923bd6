/*
 * Shared database service whose openDatabase takes a writable database from the single
 * AccDatabaseHelper, using the application context.
 */
package com.obdera.accmobile.jijiao.service;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.database.BaseDatabase;

/**
 * 数据库的业务封装类
 *
 */
public class CourseDbService extends BaseDatabase {

    private static CourseDbService instance;

    public static CourseDbService getInstance() {
        if (instance == null) {
            instance = new CourseDbService();
        }
        return instance;
    }

    @Override
    public void openDatabase() {
        // Opening here may run the helper's onCreate or onUpgrade first.
        database = AccDatabaseHelper.getInstance(BaseVolleyApplication.context)
                .getWritableDatabase();
    }

}
