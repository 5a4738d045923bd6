package com.obdera.accmobile.bookmall.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdera.accmobile.ebook.cache.EbookDbHelper;
import com.obdera.accmobile.ebook.entity.DownLoadBook;
import com.obdera.framework.BaseVolleyApplication;

/**
 * The download records of the shelf's books (table book_download of the ebook database): address,
 * sizes, state and kind of each user's copy. Failures are printed and read as "none".
 */
public class BookDownloadStore {

    private static BookDownloadStore instance;
    private final Context context;

    private BookDownloadStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BookDownloadStore getInstance() {
        if (instance == null) {
            instance = new BookDownloadStore(BaseVolleyApplication.context);
        }
        return instance;
    }

    private SQLiteDatabase db() {
        return EbookDbHelper.getInstance(context).getWritableDatabase();
    }

    /**
     * The user's download record of the book, null when there is none.
     */
    public DownLoadBook getDownloadBook(String bookId, String uid) {
        Cursor cursor = null;
        try {
            cursor = db().query("book_download",
                    new String[]{"bookname", "downloadurl", "loadState", "downloadsize", "fileSize", "type", "isdownload"},
                    "bookid = ? and uid = ?", new String[]{bookId, uid == null ? "" : uid}, null, null, null);
            if (!cursor.moveToFirst()) {
                return null;
            }
            DownLoadBook book = new DownLoadBook();
            book.setBookId(bookId);
            book.setBookName(cursor.getString(0));
            book.setDownloadUrl(cursor.getString(1));
            book.setDownloadStatus(toInt(cursor.getString(2)));
            long downloaded = toLong(cursor.getString(3));
            long size = toLong(cursor.getString(4));
            book.setDownloadSize(downloaded);
            book.setFileSize(size);
            book.setPercent(size > 0 ? (int) (downloaded * 100 / size) : 0);
            if (cursor.getString(5) != null) {
                book.setType(cursor.getString(5));
            }
            book.setIsDownLoad(cursor.getInt(6));
            return book;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Sets the download state of every copy of the book (0 not downloaded, 1 downloaded).
     */
    public void updateStatus(String bookId, int status) {
        try {
            ContentValues values = new ContentValues();
            values.put("isdownload", status);
            values.put("loadState", String.valueOf(status));
            db().update("book_download", values, "bookid = ?", new String[]{bookId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int toInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long toLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
