/*
 * Static helpers over the pdf_download_temp table, which keeps one row per download thread with
 * the bytes that thread has written, keyed by a path string and a thread id. insertThreadRecords
 * writes a full set of rows in one transaction. updateThreadProgress overwrites one thread's count
 * as bytes arrive. queryThreadProgress reads the counts back for resuming, and deleteTempRecords
 * clears them. All of them run their SQL through the shared DownloadDbManager instance.
 */
package com.obdera.accmobile.download;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

public class DownloadDao {

	public static void deleteTempRecords(String downloadUrl) {
		try {
			String sql = "delete from pdf_download_temp where downpath=?";
			DownloadDbManager.getInstance().execSqlWithArgs(sql, new Object[] { downloadUrl});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This changes no row if none was inserted for this path and thread, so insertThreadRecords
	 * must run first for updates to persist.
	 */
	public static void updateThreadProgress(String downPath, int threadId, int downLength) {
		try {
			String sql = "update pdf_download_temp set downlength=? where downpath=? and threadid=?";
			DownloadDbManager.getInstance().execSqlWithArgs(sql, new Object[] { downLength, downPath, threadId});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The inserts are all-or-nothing. If any insert throws, endTransaction runs without
	 * setTransactionSuccessful, so the transaction rolls back, and the exception reaches the
	 * caller instead of being printed as in the other methods.
	 */
	public static void insertThreadRecords(String downPath, Map<Integer, Integer> threadProgress) {
		DownloadDbManager.getInstance().beginTransaction();
		try {
			for (Map.Entry<Integer, Integer> entry : threadProgress.entrySet()) {
				String sql = "insert into pdf_download_temp(downpath, threadid, downlength) values(?,?,?)";
				DownloadDbManager.getInstance().execSqlWithArgs(sql, new Object[] { downPath, entry.getKey(), entry.getValue()});
			}
			DownloadDbManager.getInstance().setTransactionSuccessful();
		} finally {
			DownloadDbManager.getInstance().endTransaction();
		}
	}

	public static Map<Integer, Integer> queryThreadProgress(String downloadUrl) {
		Map<Integer, Integer> progressMap = new HashMap<>();
		Cursor cursor = null;
		try {
			cursor = DownloadDbManager.getInstance().rawQuery(
					"select threadid, downlength from pdf_download_temp where downpath = ?", new String[] { downloadUrl});
			while (cursor.moveToNext()) {

				// If the table holds a duplicate thread id, the last row read wins. When the query
				// fails, the returned map may be partial or empty.
				progressMap.put(cursor.getInt(0), cursor.getInt(1));

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return progressMap;

	}
}
