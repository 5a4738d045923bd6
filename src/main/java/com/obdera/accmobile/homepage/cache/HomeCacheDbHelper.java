/*
 * Opens acc_home_cache.db at schema version 2 and creates the home_cache table, which holds tagDes
 * and json text.
 */
package com.obdera.accmobile.homepage.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HomeCacheDbHelper extends SQLiteOpenHelper {

    private static volatile HomeCacheDbHelper instance;

    private HomeCacheDbHelper(Context context) {
        super(context, "acc_home_cache.db", null, 2);
    }

    public static HomeCacheDbHelper getInstance(Context context) {
        // Double-checked locking on the volatile field yields a single helper even when threads
        // race on first use.
        if (instance == null) {
            synchronized (HomeCacheDbHelper.class) {
                if (instance == null) {
                    instance = new HomeCacheDbHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String sql = "CREATE TABLE IF NOT EXISTS home_cache(_id integer primary key autoincrement,"
                + "tagDes TEXT,json TEXT)";
        sqLiteDatabase.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Because onCreate uses IF NOT EXISTS, an existing table and its rows are kept as they are
        // on upgrade.
        onCreate(db);
    }
}
