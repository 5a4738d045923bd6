/*
 * Reads and clears PREVENT_USER_INFO rows through the shared handle from AnalysisDbHelper. The
 * query reads every row with no order or limit. It returns null rather than an empty list when the
 * table has no rows.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.model.PreventUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装保存用户信息的DAO
 */
public class PreventUserInfoDao {

	private SQLiteDatabase database;

	public PreventUserInfoDao(Context context) {
		database = AnalysisDbHelper.getDatabase(context);
	}

	/**
	 * 删除数据
	 */
	public void deleteAll() {
		try {
			// Clears every row in the table.
			String sql = "delete from PREVENT_USER_INFO";
			database.execSQL(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * query PREVENT_USER_INFO 表
	 * 
	 * @return
	 */
	public List<PreventUserInfo> queryPreventUserInfos() {
		// Stays null when the table is empty, so callers must handle a null result.
		List<PreventUserInfo> users = null;
		// Columns 0 to 12 are read by position below; operatedate is last of those, at index 12.
		String sql = "select datatype, userid, username, appkey, netType, system,"
				+ " model, systemversion, appversion, operator, latitude, deviceid, operatedate, _id, unguid from PREVENT_USER_INFO";
		Cursor cursor = database.rawQuery(sql, null);
		// Zero rows skips list creation, so the method returns null.
		if (cursor != null && cursor.getCount() > 0) {
			users = new ArrayList<PreventUserInfo>();
			while (cursor.moveToNext()) {
				PreventUserInfo userInfo = new PreventUserInfo();
				userInfo.setDataType(cursor.getString(0));
				userInfo.setUserId(cursor.getString(1));
				userInfo.setUserName(cursor.getString(2));
				userInfo.setAppKey(cursor.getString(3));
				userInfo.setNetType(cursor.getString(4));
				userInfo.setSystem(cursor.getString(5));
				userInfo.setModel(cursor.getString(6));
				userInfo.setSystemVersion(cursor.getString(7));
				userInfo.setAppVersion(cursor.getString(8));
				userInfo.setOperator(cursor.getString(9));
				userInfo.setLatitude(cursor.getString(10));
				userInfo.setDeviceId(cursor.getString(11));
				userInfo.setOperateDate(cursor.getString(12));
				// unguid and _id are looked up by name rather than by position 13 and 14.
				userInfo.setUnguidAndId(cursor.getString(cursor.getColumnIndex("unguid")), cursor.getString(cursor.getColumnIndex("_id")));
				users.add(userInfo);
			}
		}
		// The cursor is closed on both the empty and the non-empty path.
		if (cursor != null) {
			cursor.close();
		}
		return users;
	}

}
