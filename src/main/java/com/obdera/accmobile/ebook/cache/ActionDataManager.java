package com.obdera.accmobile.ebook.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.entity.Book;
import com.obdera.accmobile.ebook.entity.BookCategory;
import com.obdera.accmobile.ebook.entity.Bookmark;
import com.obdera.accmobile.ebook.entity.ReadAction;
import com.obdera.accmobile.ebook.entity.SubjectBooks;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The e-book data kept in the ebook database: the books seen in the store (table book), the
 * bookmarks (bookmark) and the reading actions synced with the server (read_action), the cached
 * store lists (book_cache, JSON under a key) and the products taken for free (zero_product),
 * which count as the local part of the cart. Failures are printed and read as "none".
 */
public class ActionDataManager {

    /** book_cache key of the store's category row. */
    public static final String KEY_SHOP_CATEGORIES = "shop_categories";
    /** book_cache key of the store's home columns. */
    public static final String KEY_SHOP_HOME = "shop_home";

    private static ActionDataManager instance;
    private final Context context;

    private ActionDataManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ActionDataManager getInstance() {
        if (instance == null) {
            instance = new ActionDataManager(BaseVolleyApplication.context);
        }
        return instance;
    }

    private SQLiteDatabase db() {
        return EbookDbHelper.getInstance(context).getWritableDatabase();
    }

    // ----- books -----

    /** Whether the book is stored. */
    public boolean contains(String bookId) {
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select bookid from book where bookid = ?", new String[]{String.valueOf(bookId)});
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
        return contains(bookId);
    }

    public boolean containsBook(String bookId) {
        return contains(bookId);
    }

    public void insert(Book book) {
        try {
            db().insert("book", null, bookValues(book));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void save(Book book) {
        insert(book);
    }

    public void addBook(Book book) {
        insert(book);
    }

    /** Rewrites the stored book of the same id. */
    public void update(Book book) {
        try {
            db().update("book", bookValues(book), "bookid = ?", new String[]{String.valueOf(book.getBookId())});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateBook(Book book) {
        update(book);
    }

    private static ContentValues bookValues(Book book) {
        ContentValues values = new ContentValues();
        values.put("bookid", book.getBookId());
        values.put("bookmajorid", book.getBookMajorId());
        values.put("booktopicid", book.getBookTopicId());
        values.put("bookmajorname", book.getBookMajorName());
        values.put("bookname", book.getBookName());
        values.put("bookurl", book.getBookUrl());
        values.put("bookauthor", book.getBookAuthor());
        values.put("bookintroauthor", book.getBookIntroAuthor());
        values.put("bookpublisher", book.getBookPublisher());
        values.put("bookpublishdate", book.getBookPublishDate());
        values.put("bookpage", book.getBookPage());
        values.put("bookcontent", book.getBookContent());
        values.put("bookinitprice", book.getBookInitPrice());
        values.put("bookprice", book.getBookPrice());
        values.put("bookrecommend", book.getBookRecommend());
        values.put("bookcanusecard", String.valueOf(book.getBookCanUseCard()));
        values.put("bookoos", String.valueOf(book.getBookOos()));
        values.put("bookisbn", book.getBookIsbn());
        values.put("good_rep_per", book.getGoodRepPer());
        values.put("good_rep_value", book.getGoodRepValue());
        return values;
    }

    // ----- bookmarks -----

    /**
     * The user's bookmarks of the book in the order they were made, without those deleted but
     * not yet synced.
     */
    public List<Bookmark> getBookmarks(String uid, String bookId) {
        List<Bookmark> bookmarks = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select * from bookmark where uid = ? and book_id = ? and execflag != ? order by _id",
                    new String[]{String.valueOf(uid), String.valueOf(bookId), String.valueOf(Bookmark.EXECFLAG_DELETE)});
            while (cursor.moveToNext()) {
                String htmlIndex = cursor.getString(cursor.getColumnIndex("html_index"));
                Bookmark bookmark = new Bookmark(bookId, parseInt(htmlIndex),
                        cursor.getString(cursor.getColumnIndex("pid")),
                        cursor.getString(cursor.getColumnIndex("content")),
                        cursor.getString(cursor.getColumnIndex("date")), uid,
                        cursor.getString(cursor.getColumnIndex("progress")));
                bookmark.pid = cursor.getString(cursor.getColumnIndex("pid"));
                bookmark.markId = cursor.getString(cursor.getColumnIndex("mark_id"));
                bookmark.section_id = cursor.getString(cursor.getColumnIndex("section_id"));
                bookmark.chapter_id = cursor.getString(cursor.getColumnIndex("chapter_id"));
                bookmark.piece_id = cursor.getString(cursor.getColumnIndex("piece_id"));
                bookmark.actionId = cursor.getString(cursor.getColumnIndex("action_id"));
                bookmark.isSyncs = cursor.getInt(cursor.getColumnIndex("issyncs"));
                bookmark.execFlag = cursor.getInt(cursor.getColumnIndex("execflag"));
                bookmark.ebookInnerId = cursor.getString(cursor.getColumnIndex("ebookinner_id"));
                bookmarks.add(bookmark);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bookmarks;
    }

    /**
     * Stores a new bookmark, not yet synced.
     */
    public void saveBookmark(Bookmark bookmark) {
        if (bookmark == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("mark_id", bookmark.markId);
        values.put("piece_id", bookmark.piece_id);
        values.put("chapter_id", bookmark.chapter_id);
        values.put("section_id", bookmark.section_id);
        values.put("uid", bookmark.getUid());
        values.put("date", bookmark.getDate());
        values.put("html_index", String.valueOf(bookmark.getSectionIndex()));
        values.put("book_id", bookmark.getBookId());
        values.put("content", bookmark.getContent());
        values.put("pid", bookmark.getPidAndOffset());
        values.put("progress", bookmark.getProgressStr());
        values.put("action_id", bookmark.actionId);
        values.put("issyncs", bookmark.isSyncs);
        values.put("execflag", bookmark.execFlag);
        values.put("ebookinner_id", bookmark.ebookInnerId);
        try {
            db().insert("bookmark", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the bookmark. One already synced is kept, flagged as deleted, until the next sync
     * tells the server.
     */
    public void deleteBookmark(Bookmark bookmark) {
        if (bookmark == null) {
            return;
        }
        String where;
        String[] args;
        if (StringUtils.isNotEmpty(bookmark.markId)) {
            where = "mark_id = ?";
            args = new String[]{bookmark.markId};
        } else {
            where = "uid = ? and book_id = ? and pid = ?";
            args = new String[]{String.valueOf(bookmark.getUid()), String.valueOf(bookmark.getBookId()),
                    String.valueOf(bookmark.getPidAndOffset())};
        }
        try {
            if (bookmark.isSyncs == Bookmark.YES_SYNCS) {
                ContentValues values = new ContentValues();
                values.put("execflag", Bookmark.EXECFLAG_DELETE);
                values.put("issyncs", Bookmark.NO_SYNCS);
                db().update("bookmark", values, where, args);
            } else {
                db().delete("bookmark", where, args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ----- reading actions -----

    /** Stores the action, replacing a stored one of the same server id. */
    public void saveAction(ReadAction action) {
        if (action == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("oid", action.oid);
        values.put("user_id", action.user_id);
        values.put("book_id", action.book_id);
        values.put("type", action.type);
        values.put("pid", action.pid);
        values.put("sid", action.sid);
        values.put("chapter_id", action.chapter_id);
        values.put("chapter_name", action.chapter_name);
        values.put("piece_id", action.piece_id);
        values.put("piece_name", action.piece_name);
        values.put("page_index", action.htmlIndex);
        values.put("position", action.position);
        values.put("content", action.signContent);
        values.put("jsonText", action.jsonText);
        values.put("note_content", action.noteContent);
        values.put("action_id", action.actionId);
        values.put("progress", action.progressStr);
        values.put("date", action.date);
        values.put("execflag", action.execFlag);
        values.put("issyncs", action.isSyncs);
        values.put("ebookinner_id", action.ebookInnerId);
        try {
            if (StringUtils.isNotEmpty(action.oid)) {
                db().delete("read_action", "oid = ?", new String[]{action.oid});
            }
            db().insert("read_action", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteAction(ReadAction action) {
        if (action == null || StringUtils.isEmpty(action.oid)) {
            return;
        }
        try {
            db().delete("read_action", "oid = ?", new String[]{action.oid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The span of the stored action ("startLabel:offset;endLabel:offset"), null when none is
     * stored under that server id.
     */
    public String getJsonText(String oid) {
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("select jsonText from read_action where oid = ?", new String[]{String.valueOf(oid)});
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // ----- products taken for free (the local part of the cart) -----

    /** Records a product taken for free by the signed-in user, num times, at the given time. */
    public static void saveAction(String productId, String num, String time) {
        ContentValues values = new ContentValues();
        values.put("productID", productId);
        values.put("userID", SessionFacade.getOrgName());
        values.put("num", num);
        values.put("updateTime", time);
        try {
            getInstance().db().insert("zero_product", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void record(String productId, String num, String time) {
        saveAction(productId, num, time);
    }

    /** Records one product, now, unless the user already has it. */
    public static void addFavorite(String productId) {
        if (StringUtils.isEmpty(productId) || hasProduct(productId)) {
            return;
        }
        saveAction(productId, "1", String.valueOf(System.currentTimeMillis()));
    }

    private static boolean hasProduct(String productId) {
        Cursor cursor = null;
        try {
            cursor = getInstance().db().rawQuery("select productID from zero_product where productID = ? and userID = ?",
                    new String[]{productId, String.valueOf(SessionFacade.getOrgName())});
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

    /** How many products the signed-in user has recorded. */
    public static int getCount() {
        return getProductList().size();
    }

    /** The signed-in user's recorded products, one map a product (productID, num). */
    public static List<Map<String, String>> getProductList() {
        List<Map<String, String>> products = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getInstance().db().rawQuery("select productID, num from zero_product where userID = ? order by _id",
                    new String[]{String.valueOf(SessionFacade.getOrgName())});
            while (cursor.moveToNext()) {
                Map<String, String> product = new HashMap<>();
                product.put("productID", cursor.getString(0));
                product.put("num", cursor.getString(1));
                products.add(product);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return products;
    }

    // ----- cached store lists -----

    private static String readCache(String key) {
        Cursor cursor = null;
        try {
            cursor = getInstance().db().rawQuery("select json from book_cache where signID = ?", new String[]{String.valueOf(key)});
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static <T> List<T> readCachedList(String key, Type type) {
        String json = readCache(key);
        if (StringUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            List<T> list = new Gson().fromJson(json, type);
            return list == null ? new ArrayList<T>() : list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** The cached books of a store category (stored under the category id). */
    public static List<SubjectBooks.BookListInfoBean> getBookList(String categoryId) {
        return readCachedList(categoryId, new TypeToken<List<SubjectBooks.BookListInfoBean>>() {
        }.getType());
    }

    public static List<SubjectBooks.BookListInfoBean> readBookList(String columnId) {
        return getBookList(columnId);
    }

    public static List<BookCategory> getShopCategories() {
        return readCachedList(KEY_SHOP_CATEGORIES, new TypeToken<List<BookCategory>>() {
        }.getType());
    }

    public static List<BookCategory> getShopHome() {
        return readCachedList(KEY_SHOP_HOME, new TypeToken<List<BookCategory>>() {
        }.getType());
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
