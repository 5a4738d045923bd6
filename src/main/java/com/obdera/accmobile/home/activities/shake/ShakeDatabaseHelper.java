/*
 * Gives access to the SQLite file shake.db at schema version 1 through one lazily created shared
 * helper. The database holds the table shake_subject_record, which stores uid and eduSubjectID
 * text pairs keyed by an autoincrement _id.
 */
package com.obdera.accmobile.home.activities.shake;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ShakeDatabaseHelper extends SQLiteOpenHelper {
    private static ShakeDatabaseHelper instance;

    private ShakeDatabaseHelper(Context context) {
        super(context, "shake.db", null, 1);
    }

    public static ShakeDatabaseHelper getInstance(Context context) {
        if(instance == null) {
            instance = new ShakeDatabaseHelper(context);
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS shake_subject_record(_id integer primary key autoincrement,uid TEXT,eduSubjectID TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Running onCreate again on upgrade only adds the table when it is absent, because the
        // statement uses IF NOT EXISTS. Existing rows and columns are left as they are.
        this.onCreate(database);
    }
}
