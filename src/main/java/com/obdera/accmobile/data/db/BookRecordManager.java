package com.obdera.accmobile.data.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.obdera.accmobile.ebook.cache.EbookDbHelper;
import com.obdera.accmobile.ebook.entity.Book;
import com.obdera.framework.BaseVolleyApplication;

/**
 * Download records of e-books (table book_download of the ebook database), one row per user and
 * book: whether the files are complete, the download state and the bytes so far.
 */
public class BookRecordManager {

    private static BookRecordManager instance;

    public static synchronized BookRecordManager getInstance() {
        if (instance == null) {
            instance = new BookRecordManager();
        }
        return instance;
    }

    private SQLiteDatabase db() {
        return EbookDbHelper.getInstance(BaseVolleyApplication.context).getWritableDatabase();
    }

    /** Saves the book's download row for the user, replacing an older one. */
    public void saveBook(String uid, Book book) {
        if (book == null) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("isdownload", book.getIsDownLoad());
            values.put("uid", uid);
            values.put("bookname", book.getBookName());
            values.put("bookid", book.getBookId());
            values.put("downloadurl", book.getDownloadUrl());
            values.put("loadState", String.valueOf(book.getDownloadStatus()));
            values.put("downloadsize", String.valueOf(book.getDownloadSize()));
            values.put("fileSize", String.valueOf(book.getFileSize()));
            values.put("type", book.getType());
            String[] args = new String[]{String.valueOf(uid), String.valueOf(book.getBookId())};
            if (db().update("book_download", values, "uid = ? and bookid = ?", args) == 0) {
                db().insert("book_download", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The user's copy of the book is complete. */
    public void markCompleted(String uid, String bookId) {
        ContentValues values = new ContentValues();
        values.put("isdownload", 1);
        values.put("loadState", "1");
        update(uid, bookId, values);
    }

    /** Records the bytes downloaded so far. */
    public void updateProgress(String uid, String bookId, long fileSize, long downloadSize) {
        ContentValues values = new ContentValues();
        values.put("fileSize", String.valueOf(fileSize));
        values.put("downloadsize", String.valueOf(downloadSize));
        update(uid, bookId, values);
    }

    /** A bought book keeps its rows, but the trial files are gone: nothing counts as downloaded. */
    public void markPurchased(String bookId) {
        try {
            ContentValues values = new ContentValues();
            values.put("isdownload", 0);
            values.put("loadState", "0");
            values.put("downloadsize", "0");
            db().update("book_download", values, "bookid = ?", new String[]{String.valueOf(bookId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void update(String uid, String bookId, ContentValues values) {
        try {
            db().update("book_download", values, "uid = ? and bookid = ?",
                    new String[]{String.valueOf(uid), String.valueOf(bookId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
