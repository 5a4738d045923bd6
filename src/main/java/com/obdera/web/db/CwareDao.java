package com.obdera.web.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.web.bean.JumpBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The local jump table: page addresses a web view hands over to a native screen, one row per
 * kind of screen.
 */
public class CwareDao {

    private static final String TABLE = "web_jump";

    private static class Helper extends SQLiteOpenHelper {
        private static Helper instance;

        private Helper(Context context) {
            super(context, "web_jump.db", null, 1);
        }

        static synchronized Helper get() {
            if (instance == null) {
                instance = new Helper(BaseVolleyApplication.appContext);
            }
            return instance;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "type TEXT, typeUrl TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }

    /** Stores the jump, replacing the one stored for the same type. */
    public static synchronized void insertJump(JumpBean jump) {
        if (jump == null) {
            return;
        }
        SQLiteDatabase db = Helper.get().getWritableDatabase();
        db.delete(TABLE, "type = ?", new String[]{String.valueOf(jump.getType())});
        ContentValues values = new ContentValues();
        values.put("type", jump.getType());
        values.put("typeUrl", jump.getTypeUrl());
        db.insert(TABLE, null, values);
    }

    /** Every stored jump; an empty list when none is stored. */
    public static synchronized List<JumpBean> queryJumpList() {
        List<JumpBean> list = new ArrayList<>();
        Cursor cursor = Helper.get().getReadableDatabase().query(TABLE, new String[]{"type", "typeUrl"},
                null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                JumpBean jump = new JumpBean();
                jump.setType(cursor.getString(0));
                jump.setTypeUrl(cursor.getString(1));
                list.add(jump);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
