/*
 * Inserts, reads and clears rows of USER_ANSWER_INFO through the shared handle from
 * AnalysisDbHelper. Each insert gets a new random UUID in unguid. The query returns every row, and
 * an empty table yields an empty list.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.runtime.info.UserAnswerInfo;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 封装保存用户答题信息的DAO
 */
public class UserAnswerInfoDao {

	private SQLiteDatabase database;

	public UserAnswerInfoDao(Context context) {
		// Getting the handle runs the unguid migration, so the column exists before the first
		// insert.
		database = AnalysisDbHelper.getDatabase(context);
	}

	/**
	 * 插入用户答题信息到USER_ANSWER_INFO表
	 * 
	 * @param deleteInfo
	 */
	public void insertUserAnswerInfo(UserAnswerInfo deleteInfo) {
		// The fourteen values line up with the fourteen columns in the insert below; the final
		// UUID fills unguid.
		Object[] bindArgs = { deleteInfo.getDataType(), deleteInfo
				.getUserId(), deleteInfo.getContentType(), deleteInfo
				.getChapterId(), deleteInfo.getPageId(), deleteInfo
				.getThemeId(), deleteInfo.getSiteCourseId(), deleteInfo
				.getFloor(), deleteInfo.getOperDate(), deleteInfo
				.getWebsite(), deleteInfo.getLatitude(), deleteInfo
				.getAppKey(), deleteInfo.getDeviceId(), UUID.randomUUID().toString() };

		try {
			// Column names and placeholder count must stay in step with bindArgs; a mismatch makes
			// execSQL throw, and the catch below only prints the error.
			String sqlString = "insert into USER_ANSWER_INFO(datatype, userid, contenttype, chapterid, pageid, "
					+ "themeid, sitecourseid, floor, operdate, website, latitude, appkey, deviceid,unguid) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			database.execSQL(sqlString, bindArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * query USER_ANSWER_INFO 表
	 * 
	 * @return
	 */
	public ArrayList<UserAnswerInfo> queryUserAnswerInfos() {
		// There is no order or limit, so every row is returned; columns 0 to 12 are read by
		// position below.
		String sql = "select datatype, userid, contenttype, chapterid, pageid, themeid, sitecourseid, floor, operdate, website,"
				+ " latitude, appkey, deviceid, _id, unguid from USER_ANSWER_INFO";
		Cursor cursor = database.rawQuery(sql, null);

		// An empty list is returned for an empty table, unlike NoteInfoDao, which returns null.
		ArrayList<UserAnswerInfo> deleteInfos = new ArrayList<UserAnswerInfo>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				UserAnswerInfo deleteInfo = new UserAnswerInfo();
				deleteInfo.setDataType(cursor.getString(0));
				deleteInfo.setUserId(cursor.getString(1));
				deleteInfo.setContentType(cursor.getString(2));
				deleteInfo.setChapterId(cursor.getString(3));
				deleteInfo.setPageId(cursor.getString(4));
				deleteInfo.setThemeId(cursor.getString(5));
				deleteInfo.setSiteCourseId(cursor.getString(6));
				deleteInfo.setFloor(cursor.getString(7));
				deleteInfo.setOperDate(cursor.getString(8));
				deleteInfo.setWebsite(cursor.getString(9));
				deleteInfo.setLatitude(cursor.getString(10));
				deleteInfo.setAppKey(cursor.getString(11));
				deleteInfo.setDeviceId(cursor.getString(12));
				// unguid and _id are looked up by name rather than by position.
				deleteInfo.setUnguidAndId(cursor.getString(cursor.getColumnIndex("unguid")), cursor.getString(cursor.getColumnIndex("_id")));
				deleteInfos.add(deleteInfo);
			}
			cursor.close();
		}
		return deleteInfos;
	}

	/**
	 * 删除数据
	 */
	public void deleteAll() {
		try {
			String sql = "delete from USER_ANSWER_INFO ";
			// Removes every answer row.
			database.execSQL(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
