/*
 * Creates and opens the acc_search.db SQLite file at schema version 1, which holds one
 * search_history table with an autoincrement _id and text columns for userID, name and time.
 */
package com.obdera.accmobile.search.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** 搜索模块数据库封装类 */
public class SearchDbHelper extends SQLiteOpenHelper {

  private SearchDbHelper(Context context) {
    super(context, "acc_search.db", null, 1);
  }

  private static SearchDbHelper instance;

  public static SearchDbHelper getInstance(Context context) {
    if (instance == null) {
      instance = new SearchDbHelper(context);
    }
    return instance;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL(
        "CREATE TABLE IF NOT EXISTS search_history(_id integer primary key autoincrement,userID TEXT,name TEXT,time TEXT)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
