/*
 * Opens acc_adrecord.db at schema version 1 through a single helper made on first getInstance, and
 * creates the adrecord table with its popup text columns and a userID column.
 */
package com.obdera.accmobile.homepage.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AdRecordDbHelper extends SQLiteOpenHelper {
    private static AdRecordDbHelper instance;
    private AdRecordDbHelper(Context context) {
        super(context, "acc_adrecord.db", null, 1);
    }

    public static AdRecordDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AdRecordDbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        String sql = "CREATE TABLE IF NOT EXISTS adrecord(_id integer primary key autoincrement,"
                + "popup TEXT,popupClick TEXT,popupImg TEXT,popupLimit TEXT,popupTime TEXT, "
                + "popupType TEXT,popupUrl TEXT,currentTime TEXT,userID TEXT" + ")";
        sqLiteDatabase.execSQL(sql);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The CREATE uses IF NOT EXISTS, so an upgrade leaves an existing table and its rows
        // unchanged.
        onCreate(db);
    }
}
