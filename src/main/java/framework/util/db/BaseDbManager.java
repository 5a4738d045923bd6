package framework.util.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the small database managers: a subclass opens its database (in {@link #openDatabase()}
 * or {@link #initDatabase()}), and this class runs the queries and changes on it, opening it
 * again when it has been closed.
 */
public abstract class BaseDbManager {

    protected SQLiteDatabase database;

    /** Opens {@link #database}; by default through {@link #initDatabase()}. */
    public void openDatabase() {
        initDatabase();
    }

    /** Opens {@link #database}; subclasses override this or {@link #openDatabase()}. */
    public void initDatabase() {
    }

    /** The open database, opening it first when needed. */
    public SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            openDatabase();
        }
        return database;
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return getDatabase().rawQuery(sql, selectionArgs);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        return getDatabase().insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return getDatabase().update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return getDatabase().delete(table, whereClause, whereArgs);
    }

    /** The table {@link #deleteWhere(String)} deletes from; null when the manager names none. */
    protected String getDefaultTable() {
        return null;
    }

    /**
     * Deletes the rows of the default table that match the raw WHERE clause (a full DELETE
     * statement is run as it is); true when rows were deleted or the statement ran.
     */
    public boolean deleteWhere(String where) {
        if (where == null) {
            return false;
        }
        try {
            if (where.trim().toLowerCase(java.util.Locale.US).startsWith("delete")) {
                getDatabase().execSQL(where);
                return true;
            }
            String table = getDefaultTable();
            return table != null && delete(table, where, null) > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void execSQL(String sql) {
        getDatabase().execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        getDatabase().execSQL(sql, bindArgs);
    }

    public void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getDatabase().endTransaction();
    }
}
