/*
 * Inserts, reads and clears rows of DELETE_VIDEO_INFO through the shared handle from
 * AnalysisDbHelper. Each insert stores a fresh random UUID in unguid. The query returns the 50
 * newest rows by operdate, with their unguid and _id attached.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.runtime.info.DeleteVideoInfo;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 封装保存删除视频信息的DAO
 */
public class DeleteVideoInfoDao {

	private SQLiteDatabase database;

	/**
	 * Getting the handle also runs the unguid migration, so the column exists before
	 * insertDeleteVideoInfo writes to it.
	 */
	public DeleteVideoInfoDao(Context context) {
		database = AnalysisDbHelper.getDatabase(context);
	}

	/**
	 * 插入删除视频信息到DELETE_VIDEO_INFO表
	 * 
	 * @param deleteInfo
	 */
	public void insertDeleteVideoInfo(DeleteVideoInfo deleteInfo) {
		// The order of this array must match the column list in the insert below; the last element
		// fills unguid with a new random UUID string.
		Object[] bindArgs = { deleteInfo.getDataType(), deleteInfo
				.getUserId(), deleteInfo.getCwareId(), deleteInfo
				.getVideoId(), deleteInfo.getDelDate(), deleteInfo
				.getWebsite(), deleteInfo.getOperDate(), deleteInfo
				.getLatitude(), deleteInfo.getAppKey(), deleteInfo
				.getDeviceId(), UUID.randomUUID().toString() };

		try {
			String sqlString = "insert into DELETE_VIDEO_INFO(datatype, userid, cwareid, videoid, deldate, website, operdate,"
					+ " latitude, appkey, deviceid,unguid) values (?,?,?,?,?,?,?,?,?,?,?)";
			// Errors are caught and printed, so the caller cannot tell whether the row was stored.
			database.execSQL(sqlString, bindArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * query DELETE_VIDEO_INFO 表
	 * 
	 * @return
	 */
	public ArrayList<DeleteVideoInfo> queryDeleteVideoInfos() {
		// limit 0,50 means offset 0 and at most 50 rows; with 120 stored rows, the 70 with the
		// oldest operdate are not returned.
		String sql = "select datatype, userid, cwareid, videoid, deldate, website, operdate,"
				+ " latitude, appkey, deviceid, _id, unguid from DELETE_VIDEO_INFO  order by operdate desc limit 0,50";
		Cursor cursor = database.rawQuery(sql, null);

		ArrayList<DeleteVideoInfo> deleteInfos = new ArrayList<DeleteVideoInfo>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				DeleteVideoInfo deleteInfo = new DeleteVideoInfo();
				deleteInfo.setDataType(cursor.getString(0));
				deleteInfo.setUserId(cursor.getString(1));
				deleteInfo.setCwareId(cursor.getString(2));
				deleteInfo.setVideoId(cursor.getString(3));
				deleteInfo.setDelDate(cursor.getString(4));
				deleteInfo.setWebsite(cursor.getString(5));
				deleteInfo.setOperDate(cursor.getString(6));
				deleteInfo.setLatitude(cursor.getString(7));
				deleteInfo.setAppKey(cursor.getString(8));
				deleteInfo.setDeviceId(cursor.getString(9));
				// unguid and _id are looked up by name, not position, and _id is read as a string.
				deleteInfo.setUnguidAndId(cursor.getString(cursor.getColumnIndex("unguid")), cursor.getString(cursor.getColumnIndex("_id")));
				deleteInfos.add(deleteInfo);
			}
			cursor.close();
		}
		// An empty table yields an empty list, not null.
		return deleteInfos;
	}

	/**
	 * 删除数据
	 */
	public void deleteAll() {
		try {
			String sql = "delete from DELETE_VIDEO_INFO ";
			// Removes every row, including any beyond the 50 the query returns.
			database.execSQL(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
