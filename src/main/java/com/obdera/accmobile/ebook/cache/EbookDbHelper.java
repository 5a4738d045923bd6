/*
 * Opens the local e-book SQLite database and defines its tables. They hold book details,
 * bookmarks, chapters, reading positions, shelf state, page info, downloads, a JSON response
 * cache, synced reading actions and zero-price purchases. A single helper is shared through
 * getInstance, created on the first call with the context given then. The schema is at version 1,
 * and an upgrade runs the same create statements again.
 */
package com.obdera.accmobile.ebook.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EbookDbHelper extends SQLiteOpenHelper {

	/**
	 * Shared helper; later getInstance calls return it and ignore their context argument.
	 */
	private static EbookDbHelper instance;

	private EbookDbHelper(Context context) {
		// Database file name and schema version 1; a higher version passed here would route an
		// existing database through onUpgrade.
		super(context, "acc_ebook.db", null, 1);
	}
	
	public static EbookDbHelper getInstance(Context context) {
	    if (instance == null) {
            instance = new EbookDbHelper(context);
        }
	    return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every statement uses IF NOT EXISTS, so running onCreate on a database that already has
		// some tables only adds the missing ones.
		db.execSQL("CREATE TABLE IF NOT EXISTS book"
				+ "(_id integer primary key autoincrement,"
				+ "bookid TEXT,"
				+ "bookmajorid TEXT,"
				+ "booktopicid TEXT,"
				+ "bookmajorname TEXT,"
				+ "bookname TEXT,"
				+ "bookurl TEXT,"
				+ "bookauthor TEXT,"
				+ "bookintroauthor TEXT,"
				+ "bookpublisher TEXT,"
				+ "bookpublishdate TEXT,"
				+ "bookpage TEXT,"
				+ "bookcontent TEXT,"
				+ "bookinitprice TEXT,"
				+ "bookprice TEXT,"
				+ "bookrecommend TEXT,"
				+ "bookcanusecard TEXT,"
				+ "bookoos TEXT,"
				+ "bookisbn TEXT,"
				+" good_rep_per TEXT,"
				+" good_rep_value TEXT,"
				+ "dowloadPath TEXT"
				+ ")");

		// Rows inserted without them get issyncs 0 and execflag 1 from the column defaults.
		db.execSQL("CREATE TABLE IF NOT EXISTS bookmark "
						+ "(_id integer primary key autoincrement,"
						+ "mark_id TEXT,"
						+ "piece_id TEXT,"
						+ "chapter_id TEXT,"
						+ "section_id TEXT , "
						+ "uid TEXT, " // 用户id
						+ "date TEXT, " 
						+ "html_index TEXT, "
						+ "book_id TEXT, " // 书籍id
						+ "content TEXT, " // 笔记内容
						+ "pid TEXT, " 
						+ "progress TEXT,"
						+ "action_id TEXT,"
						+ "issyncs INTEGER DEFAULT 0,"
						+ "execflag INTEGER DEFAULT 1,"
						+ "ebookinner_id TEXT"
						+ ")");

		db.execSQL("CREATE TABLE IF NOT EXISTS chapter "
						+ "(_id integer primary key autoincrement,"
                        + "id TEXT, "
                        + "volume_id TEXT, "
                        + "name TEXT, "
                        + "link TEXT"
                        + ")");
		
		// Unlike book, bookmark, book_cache, read_action and zero_product, the tables from here
		// through book_download have no _id key, so rows are matched only by their column values.
		db.execSQL("CREATE TABLE IF NOT EXISTS read_position_record"
						+ " (progress TEXT, user_id TEXT, book_id TEXT, pid TEXT, html_index TEXT);");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS book_shelf (iserratum TEXT,erratumtime TEXT,closebookTag TEXT, closebookTime TEXT, isshow TEXT, isbuy TEXT, uid TEXT, bookid TEXT, updatetime TEXT,readtimes TEXT)");
		// chapter was already created above with an _id column, so this statement has no effect
		// and the table keeps that first layout.
		db.execSQL("CREATE TABLE IF NOT EXISTS chapter (id TEXT, volume_id TEXT, name TEXT, link TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS book_pageInfo (book_id TEXT, text_size TEXT, widths TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS book_download (isdownload NUMERIC, uid TEXT, bookname TEXT, bookid TEXT, downloadurl TEXT,loadState TEXT,downloadsize TEXT,fileSize TEXT,type TEXT)");


        //网络缓存数据表
        db.execSQL("CREATE TABLE IF NOT EXISTS book_cache" +
                   "(_id integer primary key autoincrement,"
                   + "signID TEXT,"
                   + "json TEXT)");

        // 阅读动作(笔记、划线等)，与服务器同步
        db.execSQL("CREATE TABLE IF NOT EXISTS read_action"
                + "(_id integer primary key autoincrement,"
                + "oid TEXT, user_id TEXT, book_id TEXT, type INTEGER, pid TEXT, sid TEXT,"
                + " chapter_id TEXT, chapter_name TEXT, piece_id TEXT, piece_name TEXT, page_index INTEGER,"
                + " position TEXT, content TEXT, jsonText TEXT, note_content TEXT, action_id TEXT,"
                + " progress TEXT, date TEXT, execflag INTEGER DEFAULT 1, issyncs INTEGER DEFAULT 0,"
                + " ebookinner_id TEXT)");

        //0元购成功缓存表
        db.execSQL("CREATE TABLE IF NOT EXISTS zero_product" +
                "(_id integer primary key autoincrement,"
                + "productID TEXT,"
                + "userID TEXT,"
                + "num TEXT,"
                + "updateTime TEXT"+")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Rerunning onCreate adds any missing table, but each existing table keeps its columns
		// because its create statement is skipped.
		onCreate(db);
	}
}
