/*
 * Holds one RuntimeInfo given at construction and uses the shared handle from AnalysisDbHelper to
 * write it into APP_RUNTIME_INFO. It also sets uid on rows whose runTime matches that record's
 * runTime. Reading returns up to 50 rows as new RuntimeInfo objects, or null when the table is
 * empty; deleteAll clears the table.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import app.runtime.info.RuntimeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 封装保存运行信息的DAO
 */
public class RuntimeInfoDao {

	// 保存runtime数据
	private RuntimeInfo runtimeInfo;

	private SQLiteDatabase database;

	/**
	 * Both insertRuntimeInfo and updateUid read fields of this runtimeInfo, so it must be non-null
	 * before either is called.
	 */
	public RuntimeInfoDao(Context context, RuntimeInfo runtimeInfo) {
		database = AnalysisDbHelper.getDatabase(context);
		this.runtimeInfo = runtimeInfo;
	}

	/**
	 * 更新uid到APP_RUNTIME_INFO表
	 * 
	 * @param uid
	 */
	public void updateUid(String uid) {
		// datetime(runTime) turns the stored value into the form YYYY-MM-DD HH:MM:SS. The bound
		// value is compared as given, so a row matches only when the held runTime is already in
		// that exact form. Every row with that time is updated.
		String sql = "update APP_RUNTIME_INFO set uid = ?"
				+ " where datetime(runTime) = ?";
		try {
			// When no row matches, nothing changes and no error is raised.
			database.execSQL(sql, new Object[] { uid, runtimeInfo.getRunTime() });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * query APP_RUNTIME_INFO 表
	 */
	public List<RuntimeInfo> queryRuntimeInfos() {
		List<RuntimeInfo> runtimes = null;
		// Returns at most 50 rows, ordered by runTime in descending order. The first eleven
		// columns are read by position, so this select list and the getters below must stay in
		// step.
		String sql = "select uid, runTime, appkey, netType, mobileSystem, mobileModel, systemVersion, appversion, operator, deviceid, resolution, _id,unguid from APP_RUNTIME_INFO  order by runTime desc limit 0,50";
		Cursor cursor = database.rawQuery(sql, null);
		// With no rows, runtimes stays null and null is returned.
		if (cursor != null && cursor.getCount() > 0) {
			runtimes = new ArrayList<RuntimeInfo>();
			while (cursor.moveToNext()) {
				RuntimeInfo runtime = new RuntimeInfo();
				runtime.setUid(cursor.getString(0));
				runtime.setRunTime(cursor.getString(1));
				runtime.setAppKey(cursor.getString(2));
				runtime.setNetType(cursor.getString(3));
				runtime.setMobileSystem(cursor.getString(4));
				runtime.setMobileModel(cursor.getString(5));
				runtime.setSystemVersion(cursor.getString(6));
				runtime.setAppVersion(cursor.getString(7));
				runtime.setOperator(cursor.getString(8));
				runtime.setDeviceId(cursor.getString(9));
				runtime.setResolution(cursor.getString(10));
				runtime.setUnguidAndId(cursor.getString(cursor.getColumnIndex("unguid")), cursor.getString(cursor.getColumnIndex("_id")));
				runtimes.add(runtime);
			}
		}
		// The cursor is closed on every path.
		if (cursor != null) {
			cursor.close();
		}
		return runtimes;
	}

	/**
	 * 插入运行信息到APP_RUNTIME_INFO表
	 */
	public void insertRuntimeInfo() {
		// Values follow the insert's column list; datatype is not part of it, so that column stays
		// NULL for rows written here.
		Object[] bindArgs = { runtimeInfo.getUid(), runtimeInfo.getRunTime(),
				runtimeInfo.getAppKey(), runtimeInfo.getNetType(), runtimeInfo.getMobileSystem(),
				runtimeInfo.getMobileModel(), runtimeInfo.getSystemVersion(), runtimeInfo.getAppVersion(),
				runtimeInfo.getOperator(), runtimeInfo.getDeviceId(), runtimeInfo.getResolution(), UUID.randomUUID().toString() };
		try {
			// Twelve columns and twelve placeholders; the last value fills unguid with a fresh
			// random UUID.
			String sqlString = "insert into APP_RUNTIME_INFO(uid, runTime, appKey, netType, mobileSystem,"
					+ "mobileModel, systemVersion,appVersion, operator, deviceId, "
					+ "resolution,unguid) values (?,?,?,?,?,?,?,?,?,?,?,?)";
			database.execSQL(sqlString, bindArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除数据
	 */
	public void deleteAll() {
		try {
			// Removes every stored runtime row.
			String sql = "delete from APP_RUNTIME_INFO ";
			database.execSQL(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
