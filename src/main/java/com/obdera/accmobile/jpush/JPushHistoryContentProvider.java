/*
 * Exposes one SQLite table, jpush_history, through a content provider that answers only the exact
 * historyUri; any other URI gets 0 or null and touches nothing. Insert fills in missing date,
 * package and state values. Query with no selection returns only this app's package rows. Insert,
 * and any update or delete that changes rows, notifies observers so that open cursors can reload.
 */
package com.obdera.accmobile.jpush;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.obdera.jpush.ui.JPushHistoryDbHelper;

public class JPushHistoryContentProvider extends ContentProvider {
  private JPushHistoryDbHelper dbHelper;
  /**
   * Schema version handed to the helper when the provider is created.
   */
  private int dbVersion = 2;
  public static final Uri historyUri = Uri.parse("content://com.obdera.moble.jpush.history");

  @Override
  public boolean onCreate() {
    dbHelper = new JPushHistoryDbHelper(getContext(), dbVersion);
    return true;
  }

  @Override
  public int delete(Uri url, String selection, String[] selectionArgs) {
    int count = 0;
    // Uses exact equality, so an item URI such as the one insert returns (historyUri plus "/5")
    // does not match and deletes nothing.
    if (historyUri.equals(url)) {
      count = dbHelper.getWritableDatabase().delete("jpush_history", selection, selectionArgs);
      // Observers are told only when at least one row was removed.
      if (count > 0) {
        getContext().getContentResolver().notifyChange(historyUri, null);
      }
    }
    return count;
  }

  @Override
  public String getType(Uri uri) {
    return "vnd.android.cursor.dir/jpush";
  }

  @Override
  public Uri insert(Uri url, ContentValues values) {
    long rowID = 0;
    Uri insertUri = null;
    if (historyUri.equals(url)) {
      // Fills in defaults: the current time in milliseconds, this app's package name, and state
      // false. The package default is what lets the unfiltered query find the row.
      if (values.containsKey("date") == false) {
        values.put("date", System.currentTimeMillis());
      }
      if (values.containsKey("package") == false) {
        values.put("package", getContext().getPackageName());
      }
      if (values.containsKey("state") == false) {
        values.put("state", false);
      }
      // SQLiteDatabase.insert returns -1 on failure, which becomes the exception below; a positive
      // row id 7 yields historyUri + "/7".
      rowID = dbHelper.getWritableDatabase().insert("jpush_history", "query", values);
      if (rowID > 0) {
        insertUri = Uri.withAppendedPath(historyUri, String.valueOf(rowID));
      }
      if (rowID < 0)
        throw new IllegalArgumentException("Unknown Uri");
      //notify people that the data has changed
      getContext().getContentResolver().notifyChange(insertUri, null);
    }
    return insertUri;
  }

  @Override
  public Cursor query(Uri url, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {

    if (historyUri.equals(url)) {
      SQLiteDatabase db = dbHelper.getReadableDatabase();
      // With a null selection the query is limited to this app's package, and any selectionArgs
      // the caller passed are replaced. A caller-supplied selection skips this filter.
      if (selection == null) {
        selection = "package=?";
        selectionArgs = new String[] { getContext().getPackageName() };
      }
      return db.query("jpush_history", projection, selection, selectionArgs, null, null, sortOrder);
    }
    return null;
  }

  @Override
  public int update(Uri url, ContentValues values, String selection, String[] selectionArgs) {
    int count = 0;
    if (historyUri.equals(url)) {
      // Unlike insert, no defaults are added here; only the columns given in values change.
      count = dbHelper.getWritableDatabase().update("jpush_history", values, selection, selectionArgs);
      if (count > 0) {
        getContext().getContentResolver().notifyChange(historyUri, null);
      }
    }
    return count;
  }

}
