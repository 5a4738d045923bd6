/*
 * Data access for bookmarks in the "markhelper" table, which it reaches through the
 * DatabaseManager singleton. Every method catches any exception and prints it. Failures therefore
 * show up only as a null cursor, a skipped write or a false result, never as a thrown error.
 */
package com.obdera.accmobile.ebook.txtread.b;

import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MarkDao {

    /**
     * Returns all marks for a book path, in the table's natural order. The caller owns the cursor
     * and must close it. The result is null if the query threw.
     */
    public Cursor queryMarks(String path) {
        Cursor cursor = null;
        try {
            String[] columns = new String[]{"begin", "word", "time", "progressValues", "bookId", "bookName","productName"};
            cursor = DatabaseManager.getInstance().getDatabase().query("markhelper", columns, "path = ?", new String[]{path}, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cursor;
    }

    /**
     * Deletes by path and begin offset, so every mark at that offset in that book is removed,
     * duplicates included.
     */
    public void deleteMark(String path, int begin) {
            try {
                DatabaseManager.getInstance().getDatabase().delete("markhelper", "path = ? and begin = ?", new String[]{path, String.valueOf(begin)});
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public void insertMark(String path, int begin, String word,String progressValues,String bookId,String bookName,String productName) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm ss");
            // The timestamp is the current time when the mark is inserted, formatted by the
            // pattern above. It is stored as text and is the value later matched by time-based
            // deletes.
            String time = sdf.format(new Date());
            String sql = "insert into markhelper (path ,begin,word,time,progressValues,bookId,bookName,productName) values (?,?,?,?,?,?,?,?)";
            // begin is bound as a string because every column is TEXT, which matches the
            // String.valueOf(begin) used by hasMark and deleteMark.
            Object[] bindArgs = new Object[]{path, begin + "", word, time, progressValues,bookId,bookName,productName};
            DatabaseManager.getInstance().execSqlWithArgs(sql, bindArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * True only if at least one row matches both path and begin. If the query fails, the result
     * stays false.
     */
    public boolean hasMark(String path, int begin) {
        boolean flag=false;
          try {
              String[] columns = new String[]{"begin", "word", "time"};
              Cursor cursor = DatabaseManager.getInstance().getDatabase().query("markhelper", columns, "path = ?" +
                      " and begin = ?", new String[]{path, String.valueOf(begin)}, null, null, null);
              try {
                  if (cursor.getCount() > 0) {
                      flag=true;
                  }
              } finally {
                  // The cursor is closed even when getCount throws, before the outer catch runs.
                  cursor.close();
              }
          }catch (Exception e){
              e.printStackTrace();
          }
        return flag;
    }

}
