/*
 * Wraps an SQLiteDatabase, held in a field that subclasses fill, behind methods that never throw.
 * Every operation first fetches a handle through getDatabase, which calls the abstract
 * openDatabase when the cached handle is missing, closed or read-only. Insert, update, delete and
 * both exec methods skip the work and return 0 or nothing when there is no handle or it is
 * read-only. The transaction methods only check for null. Exceptions from the Android calls are
 * logged under one tag and swallowed, so callers learn of a failure only through the return value.
 */
package com.obdera.framework.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.obdera.framework.log.Logger;

/**
 * <b>类描述：<b><br>
 * 数据库的基本操作封装。<br>
 */
public abstract class BaseDatabase {
	private static String TAG = "DatabaseUtil";
	
	/**
	 * Shared cached handle; subclasses must assign it inside openDatabase, otherwise getDatabase
	 * keeps returning null.
	 */
	protected SQLiteDatabase database = null;
	/**
	 * Column names for the empty MatrixCursor that rawQuery returns on failure; by default that
	 * cursor has a single column named "default" and no rows.
	 */
	public String[] columnNames = new String[] { "default" };
	
	/**
	 * 由子类打开数据库并赋值给database。
	 */
	public abstract void openDatabase();

	/**
	 * Returns the cached handle when it is open and writable; otherwise asks the subclass to
	 * reopen and returns whatever the field holds afterwards, which may be null, closed or
	 * read-only.
	 */
	public SQLiteDatabase getDatabase() {
		try {
			if (database != null && database.isOpen() && !database.isReadOnly()) {
				return database;
			}
			openDatabase();
		} catch (SQLiteException e) {
			Logger.error(TAG, e.toString());
			e.printStackTrace();
		} catch (IllegalStateException e) {
			Logger.error(TAG, e.toString());
			e.printStackTrace();
		} catch (Exception e) {
			Logger.error(TAG, e.toString());
			e.printStackTrace();
		}
		
		// Only logs; a null or closed handle is still returned, and each caller does its own null
		// check.
		if (database == null || database.isOpen() == false) {
			Logger.error(TAG, "数据库实例为空或未打开");
		}
		
		return database;
	}
	
	/**
	 * 从数据库里删除数据。
	 * 
	 * @param tableName
	 *            表名
	 * @param whereClause
	 *            查询条件，为空代表整个表全部内容。比如：type=? and subid=?。
	 * @param whereArgs
	 *            查询参数。比如：new String[] {"1","2"}。
	 * @return 受影响的行数。
	 */
	public int delete(String tableName, String whereClause, String[] whereArgs) {
		int count = 0;
		SQLiteDatabase db = getDatabase();
		
		// getDatabase can return a read-only handle, because it only warns about null or closed
		// ones; writes are refused here and 0 is returned.
		if (db == null || db.isReadOnly()) {
			return count;
		} 
		
		try {
			// A null whereClause removes every row of the table, per the SQLiteDatabase.delete
			// contract.
			count = db.delete(tableName, whereClause, whereArgs);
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
		
		return count;
	}

	
	/**
	 * 结束事务，同时提交或回滚。
	 * 
	 */
	public void endTransaction() {
		// Transaction state belongs to the handle object, so beginTransaction,
		// setTransactionSuccessful and endTransaction only pair up while getDatabase keeps
		// returning the same open instance.
		SQLiteDatabase db = getDatabase();
		if (db == null) {
			return;
		}
		
		try {
			// Without a matching beginTransaction the platform throws IllegalStateException; here
			// it is only logged.
			db.endTransaction();
		} catch (IllegalStateException e) {
			logError(e.toString());
			e.printStackTrace();
		} catch (SQLiteException e) {
			logError(e.toString());
			e.printStackTrace();
		} catch (Exception e) {
			logError(e.toString());
			e.printStackTrace();
		}
	}

	
	/**
	 * 标记成功。当调用本方法之后，再调用endTransaction()，则事务提交。否则是事务回滚。比如：
	 * finally {
	 *     if (success) { //成功
	 *         setTransactionSuccessful(); //本方法
	 *     } else { //失败
	 *         
	 *     }
	 *     
	 *     endTransaction(); //外层公共方法
	 * }
	 */
	public void setTransactionSuccessful() {
		SQLiteDatabase db = getDatabase();
		
		if (db == null) {
			return;
		} 
		
		try {
			// Outside an open transaction the platform's exception is only logged and nothing is
			// marked, so nothing gets committed.
			db.setTransactionSuccessful();
		} catch (IllegalStateException e) {
			logError(e.toString());
			e.printStackTrace();
		} catch (SQLiteException e) {
			logError(e.toString());
			e.printStackTrace();
		} catch (Exception e) {
			logError(e.toString());
			e.printStackTrace();
		}
	}

	
	/**
	 * 开启事物。
	 */
	public void beginTransaction() {
		SQLiteDatabase db = getDatabase();
		
		if (db == null) {
			return;
		} 
		
		try {
			// Begins an exclusive transaction; a failure here is swallowed, so later
			// endTransaction calls can reach the no-transaction case above.
			db.beginTransaction();
		} catch (IllegalStateException e) {
			logError(e.toString());
			e.printStackTrace();
		} catch (SQLiteException e) {
			logError(e.toString());
			e.printStackTrace();
		} catch (Exception e) {
			logError(e.toString());
			e.printStackTrace();
		}
		
	}


	/**
	 * 插入数据库。结构化、简单方式。
	 * 
	 * @param tableName
	 *            表名
	 * @param nullColumnHack
	 *            values为空时填入NULL的列名
	 * @param values
	 *            数据集合
	 * @return 新插入行的行ID，出现异常时为0
	 */
	public long insert(String tableName, String nullColumnHack,
			ContentValues values) {
		long rowCount = 0;
		SQLiteDatabase db = getDatabase();
		
		if (db == null || db.isReadOnly()) {
			return rowCount;
		} 
		
		try {
			// SQLiteDatabase.insert reports its own SQL failures by returning -1 rather than
			// throwing, so callers can see -1 as well as the 0 set by the early return or the
			// catch blocks.
			rowCount = db.insert(tableName, nullColumnHack, values); 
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
		
		return rowCount;
	}


	/**
	 * 更新数据库。结构化、简单方式。
	 * 
	 * @param tableName
	 *            数据库表名
	 * @param values
	 *            一个DataSet
	 * @param whereClause
	 *            条件语句
	 * @param whereArgs
	 *            条件参数
	 * @return 受影响的行数
	 */
	public int update(String tableName, ContentValues values,
			String whereClause, String[] whereArgs) {
		int rowCount = 0;
		SQLiteDatabase db = getDatabase();
		
		if (db == null || db.isReadOnly()) {
			return rowCount;
		} 

		try {
			// Rows matched by whereClause receive the values; a null whereClause updates every
			// row.
			rowCount = db.update(tableName, values, whereClause, whereArgs);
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
		
		return rowCount;
	}


	/**
	 * 查询数据库。原始SQL、带参数方式。
	 * 
	 * @param sql 带?占位符的SQL语句
	 * @param selectionArgs 字符串数组，依次对应sql里的?占位符
	 * @return 游标，出错时返回空的MatrixCursor
	 */
	public Cursor rawQuery(String sql, String[] selectionArgs) {
		SQLiteDatabase db = getDatabase();
				
		// Queries accept a read-only handle, unlike the write methods.
		if (db != null) {
			try {
				// The caller owns the returned cursor and must close it; a query with no matches
				// still comes back here as a real cursor, not as the fallback below.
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
		
		// Fallback when no handle exists or the query threw, so callers can iterate without a null
		// check; its getCount() is 0.
		return new MatrixCursor(columnNames); //容量默认为16
	}
	

	/**
	 * 执行一段存在？占位符的SQL，比如：INSERT INTO mytable (val) VALUES (?);
	 * 
	 * @param sql 要执行的SQL语句，带有?占位符。
	 * @param bindArgs bindArgs - 需要绑定的条件参数。类型必须是String, byte[], long, double, Long, 或Double或null。
	 */
	public void execSqlWithArgs(String sql, Object[] bindArgs) {
		SQLiteDatabase db = getDatabase();
				
		if (db == null || db.isReadOnly()) {
			return;
		}  
		
		try {
			// bindArgs fill the ? placeholders in order; a null array makes the platform throw
			// IllegalArgumentException, which is logged like the rest.
			db.execSQL(sql, bindArgs);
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


	/** 
	 * 执行一段存在SQLite语法的SQL语句，比如：PRAGMA foreign_keys=ON。
	 * 
	 * @param sql 要执行的SQL语句，可以是DDL语句。
	 */
	public void execSql(String sql) {
		SQLiteDatabase db = getDatabase();
				
		if (db == null || db.isReadOnly()) {
			return;
		}  
		
		try {
			// Runs one statement without returning rows; per the platform contract it is not meant
			// for SELECT.
			db.execSQL(sql);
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
	}
	
	/**
	 * Shared by all data methods; getDatabase logs through Logger directly with the same tag.
	 */
	private void logError(String errorMessage) {
		Logger.error(TAG, errorMessage);
	}
}
