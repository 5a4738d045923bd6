/*
 * Supplies BaseDatabase with the writable database of the shared CourseHistoryDbHelper, so every
 * DAO call through this manager works on course_history.db.
 */
package com.obdera.accmobile.course.db;

import com.obdera.framework.database.BaseDatabase;

/**
 * 关于学习记录数据库的管理类
 *
 */
public class HistoryDbManager extends BaseDatabase {

    private static HistoryDbManager instance = null;

    /**
     * Lazy and unsynchronized, unlike CourseHistoryDbHelper.getInstance.
     */
    public static HistoryDbManager getInstance() {
        if (instance == null) {
            instance = new HistoryDbManager();
        }
        return instance;
    }

    @Override
    public void openDatabase() {
        database = CourseHistoryDbHelper.getInstance().getWritableDatabase();

    }
}
