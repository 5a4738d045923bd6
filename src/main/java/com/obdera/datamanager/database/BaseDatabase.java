/*
 * Wraps a SQLite handle that subclasses open, and offers insert, update, raw query and raw
 * statement helpers that log and swallow every exception instead of throwing. Each helper first
 * calls getDatabase, which reopens through openDatabase when the stored handle is null, closed or
 * read-only. On failure the helpers return neutral results: 0 from insert and update, an empty
 * cursor from rawQuery, and nothing from execSql. Writes are skipped when the handle is still null
 * or read-only after reopening, while reads only need it to be non-null.
 */
package com.obdera.datamanager.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.obdera.framework.log.Logger;

public abstract class BaseDatabase {
    private static String tag = "DatabaseUtil";// 日志标记
    // 查询是数据返回列
    public String[] defaultColumns = new String[]{"default"};
    // 数据库实例
    protected SQLiteDatabase database = null;

    private void logError(String error) {
        Logger.error(tag, error);
    }

    /**
     * 数据库连接
     *
     * @return SQLiteDatabase
     */
    public SQLiteDatabase getDatabase() {
        // 判断数据库实例是否为null或未打开或只读
        try {
            // A read-only handle is also reopened because the write helpers refuse to use one; if
            // openDatabase throws, the error is logged and the old handle stays.
            if (database == null || !database.isOpen() || database.isReadOnly()) {
                // 打开数据库
                openDatabase();
            }
        } catch (SQLiteException e) {
            logError(e.toString());
            e.printStackTrace();
        } catch (IllegalStateException e) {
            logError(e.toString());
            e.printStackTrace();
        } catch (Exception e) {
            logError(e.toString());
            e.printStackTrace();
        }
        // This is only logged, so callers still receive a null or closed handle and must check it
        // themselves.
        if (database == null || !database.isOpen()) {
            logError("数据库实例为空或未打开");
        }
        return database;
    }

    /**
     * 打开数据库
     */
    public abstract void openDatabase();

    /**
     * 插入数据
     *
     * @param table
     *          表
     * @param nullColumnHack
     *          null栏
     * @param cv
     *          值对象
     * @return long
     */
    public long insert(String table, String nullColumnHack, ContentValues cv) {
        // Stays 0 when the handle is missing or read-only, or when the insert throws;
        // SQLiteDatabase.insert itself returns -1 for a row it failed to insert.
        long id = 0;
        SQLiteDatabase db = getDatabase();
        if (db != null && !db.isReadOnly()) {
            try {
                id = db.insert(table, nullColumnHack, cv);
            } catch (SQLiteException e) {
                logError(e.toString());
                e.printStackTrace();
            } catch (IllegalStateException e) {
                logError(e.toString());
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                logError(e.toString());
                e.printStackTrace();
            } catch (Exception e) {
                logError(e.toString());
                e.printStackTrace();
            }
        }
        return id;
    }

    /**
     * 更新数据
     *
     * @return int
     */
    public int update(String table, ContentValues cv, String whereClause,
                      String[] whereArgs) {
        // The count of changed rows, so 0 means no row matched, the handle was unusable or the
        // update threw, and callers cannot tell these apart.
        int ret = 0;
        SQLiteDatabase db = getDatabase();
        if (db != null && !db.isReadOnly()) {
            try {
                ret = db.update(table, cv, whereClause, whereArgs);
            } catch (SQLiteException e) {
                logError(e.toString());
                e.printStackTrace();
            } catch (IllegalStateException e) {
                logError(e.toString());
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                logError(e.toString());
                e.printStackTrace();
            } catch (Exception e) {
                logError(e.toString());
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 查询方法
     *
     * @param sql
     *          sql语句
     * @param selectionArgs
     *          参数
     * @return Cursor
     */
    public Cursor rawQuery(String sql, String selectionArgs[]) {
        SQLiteDatabase db = getDatabase();
        // Unlike the write helpers, this accepts a read-only handle because a query does not
        // modify the database.
        if (db != null) {
            try {
                return db.rawQuery(sql, selectionArgs);
            } catch (SQLiteException e) {
                logError(e.toString());
                e.printStackTrace();
            } catch (IllegalStateException e) {
                logError(e.toString());
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                logError(e.toString());
                e.printStackTrace();
            } catch (Exception e) {
                logError(e.toString());
                e.printStackTrace();
            }
        }
        // moveToNext on this empty cursor returns false at once, so to a caller a failed query
        // looks the same as one that matched no rows.
        return new MatrixCursor(defaultColumns);
    }

    /**
     * 直接执行sql语句
     */
    public void execSql(String sql, Object[] whereArgs) {
        SQLiteDatabase db = getDatabase();
        if (db != null && !db.isReadOnly()) {
            try {
                // A failing statement is only logged; the void return gives the caller no sign
                // that it did not run.
                db.execSQL(sql, whereArgs);
            } catch (SQLiteException e) {
                logError(e.toString());
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                logError(e.toString());
                e.printStackTrace();
            } catch (IllegalStateException e) {
                logError(e.toString());
                e.printStackTrace();
            } catch (Exception e) {
                logError(e.toString());
                e.printStackTrace();
            }
        }
    }
}
