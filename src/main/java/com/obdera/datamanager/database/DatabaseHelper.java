/*
 * Keeps one lazily created SQLiteOpenHelper for the cdeldata.db file at version 1, whose schema is
 * the single data_manager table with an autoincrement _id and four text columns. Because the table
 * is created with IF NOT EXISTS, onUpgrade can rerun onCreate on an existing table without
 * failing, but it adds no columns to a table that already exists.
 */
package com.obdera.datamanager.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "cdeldata.db";
    private static final int DATABASE_VERSION = 1;// 数据版本
    private static DatabaseHelper instance = null;// 实例
    private static final String CREATE_data_manager = "CREATE TABLE IF NOT EXISTS data_manager("
            + "_id integer primary key autoincrement," + "userID TEXT," + "guid TEXT,"
            + "type TEXT," + "data TEXT)";

    /**
     * 构造函数
     *
     * @param context
     *          上下文
     */
    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * 数据库对象获取
     *
     * @param context
     *          上下文
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {// 对象为空时初始化
            // Only the context from the first call reaches the helper, and later arguments are
            // ignored.
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_data_manager);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 更新后的数据库操作
        onCreate(db);
    }
}
