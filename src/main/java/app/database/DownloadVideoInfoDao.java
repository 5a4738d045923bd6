/*
 * Reads and clears DOWNLOAD_VIDEO_INFO rows through the shared handle from AnalysisDbHelper. The
 * query returns at most 50 rows, newest downdate first, and maps each row onto a
 * DownloadVideoInfo.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.model.DownloadVideoInfo;

import java.util.ArrayList;

/**
 * 封装保存下载视频信息的DAO
 */
public class DownloadVideoInfoDao {

	private SQLiteDatabase database;

	public DownloadVideoInfoDao(Context context) {
		database = AnalysisDbHelper.getDatabase(context);
	}

	/**
	 * 删除数据
	 */
	public void deleteAll() {
		try {
			String sql = "delete from DOWNLOAD_VIDEO_INFO ";
			// Clears the whole table, not only the rows the query returned.
			database.execSQL(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * query DOWNLOAD_VIDEO_INFO 表
	 * 
	 * @return
	 */
	public ArrayList<DownloadVideoInfo> queryDownloadVideoInfos() {
		// Columns 0 to 9 are read by position below, so their order here must match the setters;
		// sorting is by downdate rather than operdate.
		String sql = "select datatype, userid, cwareid, videoid, downdate,"
				+ "website, operdate, latitude, appkey, deviceid, _id,unguid"
				+ " from DOWNLOAD_VIDEO_INFO order by downdate desc limit 0,50";
		Cursor cursor = database.rawQuery(sql, null);

		ArrayList<DownloadVideoInfo> downloadInfos = new ArrayList<DownloadVideoInfo>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				DownloadVideoInfo downloadInfo = new DownloadVideoInfo();
				downloadInfo.setDataType(cursor.getString(0));
				downloadInfo.setUserId(cursor.getString(1));
				downloadInfo.setCwareId(cursor.getString(2));
				downloadInfo.setVideoId(cursor.getString(3));
				downloadInfo.setDownDate(cursor.getString(4));
				downloadInfo.setWebsite(cursor.getString(5));
				downloadInfo.setOperDate(cursor.getString(6));
				downloadInfo.setLatitude(cursor.getString(7));
				downloadInfo.setAppKey(cursor.getString(8));
				downloadInfo.setDeviceId(cursor.getString(9));
				// Looked up by column name, so these two values do not depend on their place in
				// the select list.
				downloadInfo.setUnguidAndId(cursor.getString(cursor.getColumnIndex("unguid")), cursor.getString(cursor.getColumnIndex("_id")));
				downloadInfos.add(downloadInfo);
			}
			cursor.close();
		}
		// When the table is empty, this is an empty list rather than null.
		return downloadInfos;
	}

}
