/*
 * Reads and clears OPERAT_INFO rows through the shared handle from AnalysisDbHelper. The query
 * returns at most 50 rows, newest operdate first. Each row is mapped onto an OperatInfo with
 * eighteen positional fields plus unguid and _id.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.model.OperatInfo;

import java.util.ArrayList;

/**
 * 封装保存操作动作的DAO
 */
public class OperatInfoDao {

	private SQLiteDatabase database;

	public OperatInfoDao(Context context) {
		database = AnalysisDbHelper.getDatabase(context);
	}

	/**
	 * 删除数据
	 */
	public void deleteAll() {
		try {
			String sql = "delete from OPERAT_INFO ";
			// Removes all rows, including those beyond the 50 that the query returns.
			database.execSQL(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * query OPERAT_INFO 表
	 * 
	 * @return
	 */
	public ArrayList<OperatInfo> queryOperatInfos() {
		// Beforetime is spelled with a capital B, but SQLite column names are case-insensitive, so
		// it reads beforetime. Positions 0 to 17 below depend on this exact order.
		String sql = "select datatype, userid, cwareid, videoid, operatetype, Beforetime,"
				+ " aftertime, speednum, effect, lighter, contrast,saturation, "
				+ "requestutl,website, operdate, latitude, appkey, deviceid, _id, unguid from OPERAT_INFO  order by operdate desc limit 0,50";
		Cursor cursor = database.rawQuery(sql, null);

		// An empty table gives an empty list, not null.
		ArrayList<OperatInfo> operatInfos = new ArrayList<OperatInfo>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				OperatInfo operatInfo = new OperatInfo();
				operatInfo.setDataType(cursor.getString(0));
				operatInfo.setUserId(cursor.getString(1));
				operatInfo.setCwareId(cursor.getString(2));
				operatInfo.setVideoId(cursor.getString(3));
				operatInfo.setOperateType(cursor.getString(4));
				operatInfo.setBeforeTime(cursor.getString(5));
				operatInfo.setAfterTime(cursor.getString(6));
				operatInfo.setSpeedNum(cursor.getString(7));
				operatInfo.setEffect(cursor.getString(8));
				operatInfo.setLighter(cursor.getString(9));
				operatInfo.setContrast(cursor.getString(10));
				operatInfo.setSaturation(cursor.getString(11));
				// The requestutl column is what fills setRequestUrl.
				operatInfo.setRequestUrl(cursor.getString(12));
				operatInfo.setWebsite(cursor.getString(13));
				operatInfo.setOperDate(cursor.getString(14));
				operatInfo.setLatitude(cursor.getString(15));
				operatInfo.setAppKey(cursor.getString(16));
				operatInfo.setDeviceId(cursor.getString(17));
				// _id and unguid are taken by name, so they do not rely on being positions 18 and
				// 19.
				operatInfo.setUnguidAndId(cursor.getString(cursor.getColumnIndex("unguid")), cursor.getString(cursor.getColumnIndex("_id")));
				operatInfos.add(operatInfo);
			}
			cursor.close();
		}
		return operatInfos;
	}

}
