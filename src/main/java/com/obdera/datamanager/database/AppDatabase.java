/*
 * Keeps one lazily created database wrapper whose openDatabase asks the shared DatabaseHelper,
 * built with the application context, for a writable handle and stores it for BaseDatabase.
 */
package com.obdera.datamanager.database;

import com.obdera.framework.BaseVolleyApplication;

public class AppDatabase extends BaseDatabase {

    private static AppDatabase instance;

    /**
     * 获取App数据库对象
     *
     * @return AppDatabase
     */
    public static AppDatabase getInstance() {
        if (instance == null) {
            instance = new AppDatabase();
        }
        return instance;
    }

    @Override
    public void openDatabase() {
        database = DatabaseHelper.getInstance(BaseVolleyApplication.context).getWritableDatabase();
    }
}
