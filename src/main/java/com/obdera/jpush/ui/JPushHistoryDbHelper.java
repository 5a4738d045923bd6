package com.obdera.jpush.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of received push notifications behind the push history provider: one table,
 * jpush_history, a row a notification (its text, extras, time, app package and read state).
 */
public class JPushHistoryDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "jpush_history.db";

    public JPushHistoryDbHelper(Context context, int version) {
        super(context, DB_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS jpush_history ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "query TEXT, "
                + "title TEXT, "
                + "content TEXT, "
                + "extra TEXT, "
                + "date INTEGER, "
                + "package TEXT, "
                + "state INTEGER)");
    }

    /** Older history is dropped: the table is made again in the new shape. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS jpush_history");
        onCreate(db);
    }
}
