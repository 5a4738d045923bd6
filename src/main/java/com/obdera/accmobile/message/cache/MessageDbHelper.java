package com.obdera.accmobile.message.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageDbHelper extends SQLiteOpenHelper {

    private static MessageDbHelper instance;

    private MessageDbHelper(Context context) {
        // Version 1 with an empty onUpgrade: raising this number runs onUpgrade, which currently
        // leaves the schema unchanged.
        super(context, "acc_message.db", null, 1);
    }

    public static MessageDbHelper getInstance(Context context) {
        // The first caller's context is kept for the life of the process, and later context
        // arguments are ignored.
        if (instance == null) {
            instance = new MessageDbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //粉丝、关注表
        db.execSQL("CREATE TABLE IF NOT EXISTS message_follow_fans (_id INTEGER PRIMARY KEY, userId NUMERIC, memberUserId NUMERIC, memberUserName TEXT, fullName TEXT, headPhotoUrl TEXT, remark TEXT)");
        //sn说定制表
        db.execSQL("CREATE TABLE IF NOT EXISTS message_sn(_id INTEGER PRIMARY KEY,userID TEXT,msgID TEXT,topicID TEXT, readTag TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
