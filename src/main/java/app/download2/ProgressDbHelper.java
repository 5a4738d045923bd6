/*
 * Opens the SQLite database "progress.db". Its download_temp table holds one row per path and
 * thread id with the downloaded length.
 */
package app.download2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ProgressDbHelper extends SQLiteOpenHelper {
    private static ProgressDbHelper instance;

    private ProgressDbHelper(Context context) {
        super(context, "progress.db", null, 1);
    }

    public static ProgressDbHelper getInstance(Context context) {
        // Created lazily and without a lock; later calls return the same helper whatever context
        // they pass.
        if (instance == null) {
            instance = new ProgressDbHelper(context);
        }
        return instance;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS download_temp (_id integer primary key autoincrement, downpath varchar(100), threadid INTEGER, downlength INTEGER)");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Any version change drops the table with all its rows and recreates it empty.
        database.execSQL("DROP TABLE IF EXISTS download_temp");
        onCreate(database);
    }
}
