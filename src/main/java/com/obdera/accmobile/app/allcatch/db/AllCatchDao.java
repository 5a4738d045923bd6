/*
 * Static helpers that store and fetch AllCatchData rows in the all_catch table through the shared
 * AllCatchDbManager. Rows are ranked by the text order of upDataTime. loadAll returns the first 50
 * rows by that order and deleteOldest removes the same 50, so a load followed by a delete, with no
 * insert between them, acts on one batch. Each method catches and logs its own exceptions, so
 * callers see a failure only as a missing row, an empty or short list, or a count of 0.
 */
package com.obdera.accmobile.app.allcatch.db;

import android.database.Cursor;

import com.obdera.accmobile.app.allcatch.bean.AllCatchData;
import com.obdera.framework.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class AllCatchDao {
	public static void deleteOldest() {
		// LIMIT 0,50 means offset 0 and count 50. Because upDataTime is the primary key, the IN
		// list matches exactly those rows, so 120 rows leave 70 and a table of 30 rows ends up
		// empty.
		String sql = "delete from all_catch where upDataTime in(select upDataTime from all_catch order by upDataTime ASC limit 0,50)";
		try {
			AllCatchDbManager.getInstance().execSql(sql);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("注入：", "删除出现问题");
			Logger.error("注入：", e.toString());
		}

	}

	/**
	 * 插入数据库
	 */
	public static void insert(AllCatchData nd) {
		String sql = "insert into all_catch(upDataTime,clickViewID,dateType,attachVC,currentVC,viewID,viewPath,time,uid,netStatus,netType,netOperator,longitude,latitude,remarks,pageName,appearTime,disAppearTime,pageRestTime) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// The values bind to the placeholders by position, so they must follow the column list
		// above; swapping two entries stores each value under the other column.
		Object[] bindArgs = { nd.getUpDataTime(), nd.getClickViewID(),nd.getDateType(), nd.getAttachVC(),
				nd.getCurrentVC(), nd.getViewID(), nd.getViewPath(),
				nd.getTime(), nd.getUid(), nd.getNetStatus(),
				nd.getNetType(), nd.getNetOperator(), nd.getLongitude(),
				nd.getLatitude(), nd.getRemarks(), nd.getPageName(),
				nd.getAppearTime(), nd.getDisAppearTime(),
				nd.getPageRestTime() };
		try {
			AllCatchDbManager.getInstance().execSqlWithArgs(sql, bindArgs);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("注入：", "插入数据库失败！");
			Logger.error("注入：", e.toString());
		}
	}

	/**
	 * 从数据库中获取最早的50条注入数据
	 */
	public static List<AllCatchData> loadAll() {
		List<AllCatchData> list = new ArrayList<AllCatchData>();
		// Uses the same selection as deleteOldest, but the outer query has no ORDER BY, so the
		// list is not promised to be in upDataTime order.
		String sql = "select * from all_catch WHERE upDataTime in(select upDataTime from all_catch order by upDataTime ASC limit 0,50)";
		Cursor cursor = null;
		try {
			cursor = AllCatchDbManager.getInstance().rawQuery(sql, null);
			// An empty table skips the loop, so the method returns an empty list, never null.
			if (null != cursor && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					AllCatchData nd = new AllCatchData();
					nd.setDateType(cursor.getString(cursor.getColumnIndex("dateType")));
					nd.setAttachVC(cursor.getString(cursor.getColumnIndex("attachVC")));
					nd.setCurrentVC(cursor.getString(cursor.getColumnIndex("currentVC")));
					nd.setViewID(cursor.getString(cursor.getColumnIndex("viewID")));
					nd.setViewPath(cursor.getString(cursor.getColumnIndex("viewPath")));
					nd.setTime(cursor.getString(cursor.getColumnIndex("time")));
					nd.setUid(cursor.getString(cursor.getColumnIndex("uid")));
					nd.setNetStatus(cursor.getString(cursor.getColumnIndex("netStatus")));
					nd.setNetType(cursor.getString(cursor.getColumnIndex("netType")));
					nd.setNetOperator(cursor.getString(cursor.getColumnIndex("netOperator")));
					nd.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
					nd.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
					nd.setRemarks(cursor.getString(cursor.getColumnIndex("remarks")));
					nd.setPageName(cursor.getString(cursor.getColumnIndex("pageName")));
					nd.setAppearTime(cursor.getString(cursor.getColumnIndex("appearTime")));
					nd.setDisAppearTime(cursor.getString(cursor.getColumnIndex("disAppearTime")));
					nd.setPageRestTime(cursor.getString(cursor.getColumnIndex("pageRestTime")));
					nd.setClickViewID(cursor.getString(cursor.getColumnIndex("clickViewID")));
					list.add(nd);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("注入：", "查询全局捕捉数据库数据出现异常");
			Logger.error("注入：", e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}

	/**
	 * 查询表格中数据的总数
	 * 
	 * @return count
	 *
	 */
	public static int count() {

		int count = 0;

		// Counts by fetching every row and taking the cursor's size, so 0 comes back both for an
		// empty table and after an error.
		String sql = "select * from all_catch";

		Cursor cursor = null;
		try {
			cursor = AllCatchDbManager.getInstance().rawQuery(sql, null);

			if (cursor != null) {

				count = cursor.getCount();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("注入：", "查询数据失败！");
			Logger.error("注入：", e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return count;
	}

}
