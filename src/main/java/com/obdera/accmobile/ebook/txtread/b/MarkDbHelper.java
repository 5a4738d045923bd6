/*
 * SQLiteOpenHelper for the bookmark database, kept as a lazily created singleton. At schema
 * version 1 it creates the single "markhelper" table, whose columns are all TEXT.
 */
package com.obdera.accmobile.ebook.txtread.b;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MarkDbHelper extends SQLiteOpenHelper {
    private static MarkDbHelper instance;

    private MarkDbHelper(Context context) {
        super(context, "acc_txt_ebook.db", null, 1);
    }

    /**
     * Only the first context passed in is used, and later calls return the existing instance.
     */
    public static MarkDbHelper getInstance(Context context) {
        if (instance == null)
            instance = new MarkDbHelper(context);
        return instance;
    }

    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS markhelper (path TEXT,begin TEXT,word TEXT,time TEXT,progressValues TEXT,bookId TEXT,bookName TEXT,productName TEXT)");
    }

    public void onUpgrade(SQLiteDatabase database, int oldNum, int newNum) {
        // An upgrade re-runs the create. Because of IF NOT EXISTS, an existing table and its rows
        // are left unchanged.
        onCreate(database);
    }

}
