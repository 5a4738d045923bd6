package com.obdera.accmobile.reader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdera.accmobile.ebook.cache.EbookDbHelper;
import com.obdera.framework.BaseVolleyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Where each user stopped reading each book (table read_position_record of the ebook database):
 * the section (html_index), the position in it (pid) and the progress through the book as a
 * percentage text ("0.00" to "100.00"). Failures are printed and read as "nothing stored".
 */
public class DownloadProgressStore {

    private static DownloadProgressStore instance;
    private final Context context;

    private DownloadProgressStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadProgressStore getInstance() {
        if (instance == null) {
            instance = new DownloadProgressStore(BaseVolleyApplication.context);
        }
        return instance;
    }

    private SQLiteDatabase db() {
        return EbookDbHelper.getInstance(context).getWritableDatabase();
    }

    /**
     * The stored position: "html_index" (an Integer), "pid" and "progress" (Strings); null when
     * none is stored.
     */
    public Map<String, Object> getProgress(String uid, String bookId) {
        Map<String, Object> map = queryBookProgress(uid, bookId);
        return map.isEmpty() ? null : map;
    }

    /**
     * As getProgress, but an empty map when nothing is stored.
     */
    public Map<String, Object> queryBookProgress(String uid, String bookId) {
        Map<String, Object> map = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select html_index, pid, progress from read_position_record where user_id = ? and book_id = ?",
                    new String[]{String.valueOf(uid), String.valueOf(bookId)});
            if (cursor.moveToFirst()) {
                String htmlIndex = cursor.getString(0);
                if (htmlIndex != null) {
                    try {
                        map.put("html_index", Integer.valueOf(htmlIndex));
                    } catch (NumberFormatException ignored) {
                    }
                }
                map.put("pid", cursor.getString(1));
                map.put("progress", cursor.getString(2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    /**
     * The progress of every book the user has opened, by book id.
     */
    public HashMap<String, String> queryAllProgress(String uid) {
        HashMap<String, String> map = new HashMap<>();
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select book_id, progress from read_position_record where user_id = ?",
                    new String[]{String.valueOf(uid)});
            while (cursor.moveToNext()) {
                map.put(cursor.getString(0), cursor.getString(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return map;
    }

    /**
     * Stores where the user is in the book: the section index, the pid (there the index of the
     * label the page begins with) and the progress text, replacing what was stored.
     */
    public void saveProgress(String uid, String bookId, int htmlIndex, String pid, String progress) {
        try {
            ContentValues values = new ContentValues();
            values.put("user_id", uid);
            values.put("book_id", bookId);
            values.put("html_index", String.valueOf(htmlIndex));
            values.put("pid", pid);
            values.put("progress", progress);
            String[] args = new String[]{String.valueOf(uid), String.valueOf(bookId)};
            if (db().update("read_position_record", values, "user_id = ? and book_id = ?", args) == 0) {
                db().insert("read_position_record", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the progress shown for the book back to "0.00"; the position stays, so reading still
     * resumes where it stopped.
     */
    public void resetProgress(String bookId) {
        try {
            ContentValues values = new ContentValues();
            values.put("progress", "0.00");
            db().update("read_position_record", values, "book_id = ?", new String[]{String.valueOf(bookId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
