/*
 * Reads and clears NOTE_INFO rows through the shared handle from AnalysisDbHelper. The query has
 * no order or limit, so it returns every row. When the table is empty it returns null instead of a
 * list.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.model.NoteInfo;

import java.util.ArrayList;

/**
 * 封装保存笔记的DAO
 */
public class NoteInfoDao {

	private SQLiteDatabase database;

	public NoteInfoDao(Context context) {
		database = AnalysisDbHelper.getDatabase(context);
	}

	/**
	 * 删除数据
	 */
	public void deleteAll() {
		try {
			String sql = "delete from NOTE_INFO ";
			// Clears every note row in one statement.
			database.execSQL(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * query NOTE_INFO 表
	 * 
	 * @return
	 */
	public ArrayList<NoteInfo> queryNoteInfos() {
		// Stays null unless the cursor has at least one row, so callers must check for null before
		// using the result.
		ArrayList<NoteInfo> infos = null;
		// There is no order by or limit: every row is read, in whatever order SQLite returns them.
		// Columns 0 to 12 are read by position below.
		String sql = "select datatype, userid, cwareid, videoid, playposition,"
				+ " notecontent, jyid, requestutl,website, operdate, latitude, appkey, deviceid, _id, unguid from NOTE_INFO";
		Cursor cursor = database.rawQuery(sql, null);
		// With zero rows the list is never created and null is returned.
		if (cursor != null && cursor.getCount() > 0) {
			infos = new ArrayList<NoteInfo>();
			while (cursor.moveToNext()) {
				NoteInfo info = new NoteInfo();
				info.setDataType(cursor.getString(0));
				info.setUserId(cursor.getString(1));
				info.setCwareId(cursor.getString(2));
				info.setVideoId(cursor.getString(3));
				info.setPlayPosition(cursor.getString(4));
				info.setNoteContent(cursor.getString(5));
				info.setJyId(cursor.getString(6));
				info.setRequestUrl(cursor.getString(7));
				info.setWebsite(cursor.getString(8));
				info.setOperDate(cursor.getString(9));
				info.setLatitude(cursor.getString(10));
				info.setAppKey(cursor.getString(11));
				info.setDeviceId(cursor.getString(12));
				// unguid and _id are found by name, so they do not rely on their position at the
				// end of the select list.
				info.setUnguidAndId(cursor.getString(cursor.getColumnIndex("unguid")), cursor.getString(cursor.getColumnIndex("_id")));
				infos.add(info);
			}
		}
		// The cursor is closed whether or not any row was read.
		if (cursor != null) {
			cursor.close();
		}
		// This is null for an empty table, or otherwise a list with one entry per row.
		return infos;
	}

}
