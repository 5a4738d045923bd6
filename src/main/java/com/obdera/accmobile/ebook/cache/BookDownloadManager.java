package com.obdera.accmobile.ebook.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obdera.accmobile.ebook.entity.Book;
import com.obdera.accmobile.prefs.TimeFormat;
import com.obdera.framework.BaseVolleyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架记录: the books on each user's shelf (table book_shelf: purchase state, shown or hidden,
 * expiry, last access) and whether a book's files are downloaded (table book_download), kept in
 * the ebook database. Every method is one short query; failures are printed and read as "none".
 */
public class BookDownloadManager {

    private static BookDownloadManager instance;
    private final Context context;

    public BookDownloadManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BookDownloadManager getInstance() {
        if (instance == null) {
            instance = new BookDownloadManager(BaseVolleyApplication.context);
        }
        return instance;
    }

    private SQLiteDatabase db() {
        return EbookDbHelper.getInstance(context).getWritableDatabase();
    }

    // ----- shelf rows -----

    /** Whether the book is on a shelf. */
    public boolean hasRecord(String bookId) {
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select bookid from book_shelf where bookid = ?", new String[]{bookId});
            return cursor.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public boolean hasBook(String bookId) {
        return hasRecord(bookId);
    }

    public boolean contains(String bookId) {
        return hasRecord(bookId);
    }

    public boolean exists(String bookId) {
        return hasRecord(bookId);
    }

    public boolean isAdded(String bookId) {
        return hasRecord(bookId);
    }

    public boolean isOnShelf(String bookId) {
        return hasRecord(bookId);
    }

    public boolean isQueued(String bookId) {
        return hasRecord(bookId);
    }

    /**
     * Puts a book on the user's shelf, shown, with the time it was added and when it expires.
     */
    public void insertBook(int isBuy, String isShow, String uid, String bookId, String time, String closeTime) {
        try {
            ContentValues values = new ContentValues();
            values.put("isbuy", String.valueOf(isBuy));
            values.put("isshow", isShow);
            values.put("uid", uid);
            values.put("bookid", bookId);
            values.put("updatetime", time);
            values.put("closebookTime", closeTime);
            values.put("closebookTag", "0");
            values.put("readtimes", "0");
            db().insert("book_shelf", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insert(int isBuy, String uid, String bookId, String time, String closeTime) {
        insertBook(isBuy, "1", uid, bookId, time, closeTime);
    }

    public void insertRecord(int isBuy, String uid, String bookId, String time, String closeTime) {
        insert(isBuy, uid, bookId, time, closeTime);
    }

    public void save(int isBuy, String uid, String bookId, String time, String closeTime) {
        insert(isBuy, uid, bookId, time, closeTime);
    }

    public void addRecord(int isBuy, String uid, String bookId, String time, String closeTime) {
        insert(isBuy, uid, bookId, time, closeTime);
    }

    public void enqueue(int isBuy, String uid, String bookId, String time, String closeTime) {
        insert(isBuy, uid, bookId, time, closeTime);
    }

    /** Stamps the book's row with the current time. */
    public void update(String bookId) {
        updateLastAccess(bookId, TimeFormat.now());
    }

    public void updateRecord(String bookId) {
        update(bookId);
    }

    public void updateTime(String bookId) {
        update(bookId);
    }

    public void requeue(String bookId) {
        update(bookId);
    }

    /** The user opened the book: its access time becomes now and its read count grows. */
    public void markOpened(String bookId) {
        try {
            db().execSQL("update book_shelf set updatetime = ?, readtimes = cast(ifnull(readtimes, '0') as integer) + 1"
                    + " where bookid = ?", new Object[]{TimeFormat.now(), bookId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateLastAccess(String bookId, String time) {
        ContentValues values = new ContentValues();
        values.put("updatetime", time);
        update(values, "bookid = ?", new String[]{bookId});
    }

    /** Sets the expiry tag ("1" expired), purchase state and expiry time of the user's book. */
    public void updateBuyRecord(String closeTag, int isBuy, String uid, String bookId, String closeTime) {
        ContentValues values = new ContentValues();
        values.put("closebookTag", closeTag);
        values.put("isbuy", String.valueOf(isBuy));
        values.put("closebookTime", closeTime);
        update(values, "uid = ? and bookid = ?", new String[]{uid, bookId});
    }

    public void updateBookState(String closeTag, int isBuy, String uid, String bookId, String closeTime) {
        updateBuyRecord(closeTag, isBuy, uid, bookId, closeTime);
    }

    public void saveRecord(String closeTag, int isBuy, String uid, String bookId, String closeTime) {
        updateBuyRecord(closeTag, isBuy, uid, bookId, closeTime);
    }

    /** Sets whether the book is shown ("1") and its purchase state and expiry. */
    public void updateBook(String isShow, int isBuy, String uid, String bookId, String closeTime) {
        ContentValues values = new ContentValues();
        values.put("isshow", isShow);
        values.put("isbuy", String.valueOf(isBuy));
        values.put("closebookTime", closeTime);
        update(values, "uid = ? and bookid = ?", new String[]{uid, bookId});
    }

    public void saveBookTime(int isBuy, String uid, String bookId, String time, String closeTime) {
        ContentValues values = new ContentValues();
        values.put("isbuy", String.valueOf(isBuy));
        values.put("updatetime", time);
        values.put("closebookTime", closeTime);
        update(values, "uid = ? and bookid = ?", new String[]{uid, bookId});
    }

    /** Shows ("1") or hides every book of the user. */
    public void setShowAll(String uid, String isShow) {
        ContentValues values = new ContentValues();
        values.put("isshow", isShow);
        update(values, "uid = ?", new String[]{uid});
    }

    private void update(ContentValues values, String where, String[] args) {
        try {
            db().update("book_shelf", values, where, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Takes the book off every shelf. */
    public void removeBook(String bookId) {
        try {
            db().delete("book_shelf", "bookid = ?", new String[]{bookId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The shelf rows with the name, cover, file name and price the book table (ActionDataManager)
     * keeps of each book, and the address and state of the user's download of it (table book_download).
     */
    private static final String SHELF_BOOKS = "select book_shelf.*, book.bookname, book.bookurl, book.bookmajorname,"
            + " book.bookprice, d.downloadurl, d.loadState, d.type"
            + " from book_shelf left join book on book.bookid = book_shelf.bookid"
            + " left join book_download d on d.bookid = book_shelf.bookid and d.uid = book_shelf.uid";

    /** The user's books, newest first. */
    public List<Book> getBooksForUser(String uid) {
        return queryBooks(SHELF_BOOKS + " where book_shelf.uid = ? order by updatetime desc", new String[]{uid});
    }

    public List<Book> getBooksByUser(String uid) {
        return getBooksForUser(uid);
    }

    /** The user's bought books (isbuy 1), newest first. */
    public List<Book> getBoughtBooks(String uid) {
        return queryBooks(SHELF_BOOKS + " where book_shelf.uid = ? and isbuy = ? order by updatetime desc",
                new String[]{uid, "1"});
    }

    public List<Book> getAllBooks() {
        return queryBooks(SHELF_BOOKS + " order by updatetime desc", null);
    }

    private List<Book> queryBooks(String sql, String[] args) {
        List<Book> books = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db().rawQuery(sql, args);
            while (cursor.moveToNext()) {
                Book book = new Book();
                book.setBookId(text(cursor, "bookid"));
                book.setIsBuy(toInt(text(cursor, "isbuy")));
                book.setIsShow(text(cursor, "isshow"));
                book.setCloseTime(text(cursor, "closebookTime"));
                book.setBookName(text(cursor, "bookname"));
                book.setBookUrl(text(cursor, "bookurl"));
                book.setBookMajorName(text(cursor, "bookmajorname"));
                book.setBookPrice(text(cursor, "bookprice"));
                book.setDownloadUrl(text(cursor, "downloadurl"));
                book.setDownloadStatus(toInt(text(cursor, "loadState")));
                if (!text(cursor, "type").isEmpty()) {
                    book.setType(text(cursor, "type"));
                }
                books.add(book);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return books;
    }

    private static String text(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? "" : cursor.getString(index);
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    // ----- downloaded files -----

    /** Whether the book's files are downloaded (for any user). */
    public boolean isDownloaded(String bookId) {
        return queryDownloaded("select isdownload from book_download where bookid = ?", new String[]{bookId});
    }

    /** Whether the user's copy of the book is downloaded. */
    public boolean isDownloaded(String uid, String bookId) {
        return queryDownloaded("select isdownload from book_download where uid = ? and bookid = ?",
                new String[]{uid, bookId});
    }

    private boolean queryDownloaded(String sql, String[] args) {
        Cursor cursor = null;
        try {
            cursor = db().rawQuery(sql, args);
            while (cursor.moveToNext()) {
                if (cursor.getInt(0) == 1) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /** Records the book's download state (1 downloaded). */
    public void setDownloadState(String bookId, int state) {
        try {
            ContentValues values = new ContentValues();
            values.put("isdownload", state);
            if (db().update("book_download", values, "bookid = ?", new String[]{bookId}) == 0) {
                values.put("bookid", bookId);
                db().insert("book_download", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Forgets the book's download row. */
    public void removeBookInfo(String bookId) {
        try {
            db().delete("book_download", "bookid = ?", new String[]{bookId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearBookFiles(String bookId) {
        removeBookInfo(bookId);
    }
}
