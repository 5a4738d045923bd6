/*
 * Keeps per-user handout download records in the download_handout table through the DatabaseHelper
 * singleton. Rows are keyed by SmallListID and userID. Every method except queryHandouts takes
 * userID from SessionFacade.getOrgName(); queryHandouts uses its username argument. saveHandout
 * writes the rows that queryHandouts reads back, and the two updaters change a single column of an
 * existing row.
 */
package com.obdera.accmobile.handout;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.hlsplayer.entity.HandoutDownloadBean;
import com.obdera.accmobile.data.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 讲义下载
 * 
 */
public class HandoutDownloadDao {
	/**
	 * 查询讲义
	 * 
	 * @param cwareID
	 *            课件id
	 * @param username
	 *            结合该用户id获取学习对应的讲义
	 */
	public static List<HandoutDownloadBean> queryHandouts(String cwareID,
			String username) {
		List<HandoutDownloadBean> handoutsList = new ArrayList<HandoutDownloadBean>();
		// Returns only rows for this courseware and user, ordered by SmallOrder descending.
		String sql = "select SmallListID, SmallListName,SmallOrder,jiangIiFile,jiangIiFilebyte,openType,isDownload,cwareID, saveFileName from download_handout where cwareID = ? and userID = ? order by SmallOrder desc";
		Cursor cursor = null;
		try {
			cursor = DatabaseHelper.getInstance().rawQuery(sql, new String[] { cwareID, username });
			HandoutDownloadBean handout = null;
			while (cursor.moveToNext()) {
				handout = new HandoutDownloadBean();
				handout.setSmallListID(cursor.getString(0));
				// saveHandout appends "(" + saveFileName + ")" to the name, so cutting at the
				// first "(" restores it: "Intro(a.pdf)" reads back as "Intro". A name with no "("
				// makes substring throw. The catch absorbs it and keeps the rows read so far.
				handout.setSmallListName(cursor.getString(1).substring(0,
						cursor.getString(1).indexOf("(")));
				handout.setSmallOrder(cursor.getInt(2));
				handout.setJiangIiFile(cursor.getString(3));
				handout.setJiangIiFilebyte(cursor.getLong(4));
				handout.setOpenType(cursor.getString(5));
				handout.setIsDownload(cursor.getString(6));
				handout.setCwareID(cursor.getString(7));
				handout.setSaveFileName(cursor.getString(8));
				handoutsList.add(handout);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Placed after the catch so the cursor is closed on both paths.
		if (cursor != null) {
			cursor.close();
		}
		return handoutsList;
	}

	/**
	 * 查询某个讲义的下载状态
	 * 
	 * @return 下载状态
	 */
	public static String queryDownloadState(String handoutID) {
		// Returned when no row matches.
		String result = "0";
		String sql = "select isDownload from download_handout where SmallListID = ? and userID = ?";
		Cursor cursor = DatabaseHelper.getInstance().rawQuery(sql, new String[] {handoutID, SessionFacade.getOrgName() });
		if (cursor.moveToNext()) {
			result = cursor.getString(0);
		}
		cursor.close();
		return result;
	}

	/**
	 * 保存讲义下载信息
	 */
	public static void saveHandout(HandoutDownloadBean handout) {
		String[] params = new String[] { SessionFacade.getOrgName(), handout.getSmallListID() };
		ContentValues values = new ContentValues();
		values.put("SmallListID", handout.getSmallListID());
		values.put("SmallListName", handout.getSmallListName() + "("
				+ handout.getSaveFileName() + ")");
		values.put("SmallOrder", handout.getSmallOrder());
		values.put("jiangIiFile", handout.getJiangIiFile());
		values.put("jiangIiFilebyte", handout.getJiangIiFilebyte());
		values.put("openType", handout.getOpenType());
		values.put("userID", SessionFacade.getOrgName());
		values.put("cwareID", handout.getCwareID());
		values.put("saveFileName", handout.getSaveFileName());
		// The existing row is updated first. Only when no row matched is a new one inserted, with
		// isDownload set to "0". Re-saving therefore keeps the stored download state.
		int some = DatabaseHelper.getInstance().update("download_handout", values, "userID = ? and SmallListID = ?", params);
		if (some <= 0) {
			values.put("isDownload", "0");
			DatabaseHelper.getInstance().insert("download_handout", null, values);
		}

	}

	/**
	 * 修改下载状态
	 */
	public static void updateDownloadState(String handoutID, String state) {
		String sql = "update download_handout set isDownload = ? where SmallListID = ? and userID = ?";
		// Affects only the current user's row. With no matching row, nothing changes.
		DatabaseHelper.getInstance().execSQL(sql, new String[] { state, handoutID, SessionFacade.getOrgName() });
	}


	/**
	 * 修改讲义文件
	 */
	public static void updateJiangIiFile(String handoutID, String state) {
		// The state parameter holds the new jiangIiFile value.
		String sql = "update download_handout set jiangIiFile = ? where SmallListID = ? and userID = ?";
		DatabaseHelper.getInstance().execSQL(sql, new String[] {state, handoutID, SessionFacade.getOrgName() });
	}
}
