/*
 * Process-wide SQLiteOpenHelper for pdfprogress.db at schema version 2; it creates the per-thread
 * progress table and a table of local file names and paths.
 */
package com.obdera.accmobile.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDbHelper extends SQLiteOpenHelper {

	private static DownloadDbHelper instance;

	private DownloadDbHelper(Context context) {
		super(context, "pdfprogress.db", null, 2);
	}

	/**
	 * Lazy singleton without synchronization; only the context passed on the first call is kept.
	 */
	public static DownloadDbHelper getInstance(Context ctx) {
		if (null == instance) {
			instance = new DownloadDbHelper(ctx);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "CREATE TABLE IF NOT EXISTS pdf_download_temp (_id integer primary key autoincrement, downpath varchar(100), threadid INTEGER, downlength INTEGER)";
		db.execSQL(sql);
        String sql2="CREATE TABLE if not exists paf_local(_id integer primary key autoincrement,pdfname TEXT,pdf_file_path TEXT)";
        db.execSQL(sql2);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql = "DROP TABLE IF EXISTS pdf_download_temp";
		db.execSQL(sql);
		onCreate(db);
	}

}
