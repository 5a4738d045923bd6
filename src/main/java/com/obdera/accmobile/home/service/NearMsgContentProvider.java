/*
 * Stores message rows in one SQLite table and serves them through Android's content provider
 * calls. Query, insert, update and delete first check that the given Uri equals CONTENT_URI
 * exactly. Any other Uri returns null or 0 without opening the database. Writes that change rows
 * notify observers of CONTENT_URI, or of the new row's Uri after an insert. The private helper
 * owns table creation and upgrade.
 */
package com.obdera.accmobile.home.service;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 *
 * ContentProvider，用于查询消息
 *
 */
public class NearMsgContentProvider extends ContentProvider {

    /**
     * Only this exact Uri is accepted; a Uri with a row id appended, such as the one insert
     * returns, does not match.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.obdera.chinaacc.phone.nearmsg");

    private NearMsgDbHelper dbHelper;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        if (CONTENT_URI.equals(uri)) {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            // A null selection removes every row in the table; observers are told only when at
            // least one row went away.
            count = db.delete(NearMsgDbHelper.TABLE_NAME, selection, selectionArgs);
            if (count > 0) {
                getContext().getContentResolver().notifyChange(CONTENT_URI, null);
            }
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // The same directory type is returned whatever Uri is passed.
        return "vnd.android.cursor.dir/nearmsg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri result = null;
        if (CONTENT_URI.equals(uri)) {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            // Because _id is declared INTEGER PRIMARY KEY it aliases the SQLite rowid, so the
            // returned id equals the new row's _id. A failure gives -1, which reaches the
            // exception below before any notification.
            long rowID = db.insert(NearMsgDbHelper.TABLE_NAME, "query", values);
            if (rowID > 0) {
                result = Uri.withAppendedPath(CONTENT_URI, String.valueOf(rowID));
            } else {
                result = null;
            }
            if (rowID < 0) {
                throw new IllegalArgumentException("Unknown Uri");
            }
            getContext().getContentResolver().notifyChange(result, null);
        }
        return result;
    }

    @Override
    public boolean onCreate() {
        // Version 1 is the schema version the helper compares with the database file to decide
        // whether onUpgrade runs.
        this.dbHelper = new NearMsgDbHelper(getContext(), 1);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        Cursor result = null;
        if (CONTENT_URI.equals(uri)) {
            SQLiteDatabase db = this.dbHelper.getReadableDatabase();
            result = db.query(NearMsgDbHelper.TABLE_NAME, projection, selection,
                    selectionArgs, null, null, sortOrder);
        }
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        int result = 0;
        if (CONTENT_URI.equals(uri)) {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            result = db.update(NearMsgDbHelper.TABLE_NAME, values, selection, selectionArgs);
            if (result > 0) {
                getContext().getContentResolver().notifyChange(CONTENT_URI, null);
            }
        }
        return result;
    }

    private static class NearMsgDbHelper extends SQLiteOpenHelper {

        private static final String TABLE_NAME = "nearmsg";

        public NearMsgDbHelper(Context context, int version) {
            super(context, "nearmsg.db", null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE nearmsg"
                    + "(_id INTEGER PRIMARY KEY,my_uid LONG,her_uid LONG,her_name TEXT,her_icon TEXT,type INTEGER,date LONG)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops the table with all its rows and rebuilds the empty schema.
            db.execSQL("DROP TABLE IF EXISTS nearmsg");
            onCreate(db);
        }
    }

}
