package com.obdera.accmobile.ebook.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.obdera.accmobile.ebook.cache.EbookDbHelper;
import com.obdera.accmobile.ebook.entity.BookStatus;

/**
 * The download records of the e-books, in table book_download of the ebook database.
 */
public class DownloadDatabase implements DownloadDao {
    private static final String TABLE = "book_download";
    private final Context context;

    public DownloadDatabase(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private SQLiteDatabase db() {
        return EbookDbHelper.getInstance(context).getWritableDatabase();
    }

    @Override
    public synchronized BookStatus getBook(String bookId) {
        Cursor cursor = null;
        try {
            cursor = db().query(TABLE, new String[]{"bookname", "downloadurl", "loadState", "downloadsize", "fileSize", "type"},
                    "bookid = ?", new String[]{bookId}, null, null, null);
            if (cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(5))) {
                BookStatus book = new BookStatus();
                book.setBookId(bookId);
                book.setTitle(cursor.getString(0));
                book.setDownloadUrl(cursor.getString(1));
                book.setStatus(toInt(cursor.getString(2)));
                book.setDownloadSize(toInt(cursor.getString(3)));
                book.setSize(toInt(cursor.getString(4)));
                book.setType(cursor.getString(5));
                return book;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public void updateDownloadSize(String bookId, int downloadSize) {
        ContentValues values = new ContentValues();
        values.put("downloadsize", String.valueOf(downloadSize));
        update(bookId, values);
    }

    @Override
    public void updateSize(String bookId, int size) {
        ContentValues values = new ContentValues();
        values.put("fileSize", String.valueOf(size));
        update(bookId, values);
    }

    @Override
    public void updateCompletedType(String bookId, String type) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        update(bookId, values);
    }

    @Override
    public void setCompleted(String bookId) {
        ContentValues values = new ContentValues();
        values.put("isdownload", 1);
        values.put("loadState", "1");
        update(bookId, values);
    }

    @Override
    public void updateStatus(String bookId, int status) {
        ContentValues values = new ContentValues();
        values.put("loadState", String.valueOf(status));
        update(bookId, values);
    }

    @Override
    public synchronized void save(BookStatus book) {
        Cursor cursor = null;
        try {
            cursor = db().query(TABLE, new String[]{"bookid"}, "bookid = ?", new String[]{book.getBookId()},
                    null, null, null);
            if (cursor.moveToFirst()) {
                return;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        ContentValues values = new ContentValues();
        values.put("isdownload", 0);
        values.put("bookid", book.getBookId());
        values.put("bookname", book.getTitle());
        values.put("downloadurl", book.getDownloadUrl());
        values.put("loadState", String.valueOf(book.getStatus()));
        values.put("downloadsize", "0");
        values.put("fileSize", "0");
        db().insert(TABLE, null, values);
    }

    /** Updates the book's record, adding one when there is none. */
    private synchronized void update(String bookId, ContentValues values) {
        if (db().update(TABLE, values, "bookid = ?", new String[]{bookId}) == 0) {
            values.put("bookid", bookId);
            db().insert(TABLE, null, values);
        }
    }

    private static int toInt(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
