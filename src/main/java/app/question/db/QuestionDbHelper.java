/*
 * Opens the acc_question.db SQLite file and, when it is first created, builds the expert and topic
 * tables that ExpertDao and TopicDao read and write.
 */
package app.question.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class QuestionDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME      = "acc_question.db";
    private static final int    DB_VERSION   = 6;
    private static       QuestionDbHelper instance;

    private QuestionDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Only the first call's context is used; later calls return the same helper whatever context
     * they pass.
     */
    public static QuestionDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new QuestionDbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Each table keeps an autoincrement _id plus a unique non-null text id, so any one id is
        // stored at most once.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS expert(_id integer primary key autoincrement,id TEXT not null unique)");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS topic(_id integer primary key autoincrement,id TEXT not null unique)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
