/*
 * Static helpers that read and write rows of the course_download table through the shared
 * CourseDbService instance, matching rows by cwID and videoid and, for some updates, by uid as
 * well. Rows are created by insertDownload with isdownload set to "0". Only rows whose isdownload
 * is 1 are counted by countDownloaded or reported by getMediaType. getDownloadInfo also fills in
 * an empty isProxy column by calling updateProxy, so reading a row can also write to it.
 */
package com.obdera.accmobile.download2;

import android.database.Cursor;

import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.service.CourseDbService;
import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.framework.util.StringUtils;
import app.download.model.DownloadSettings;

import java.util.HashMap;
import java.util.Map;

public class CourseDownloadDao {

	public static void deleteByCourseAndVideo(String courseId, String videoId) {
		Object[] args = new Object[] { courseId, videoId };
		CourseDbService.getInstance().execSqlWithArgs("delete from course_download where cwID =? and videoid = ?", args);
	}

	public static void updateProxy(String cwId, String videoId, String uid) {
		// isProxy is "1" when DownloadSettings reports isNew and "2" otherwise. getDownloadInfo
		// repeats the same rule, so the two must be changed together.
		Object[] args = new Object[] { (DownloadSettings.getInstance().isNew() ? "1" : "2"), cwId, videoId, uid };
		CourseDbService.getInstance().execSqlWithArgs("update course_download set isProxy = ? where cwID = ? and videoid = ? and  uid = ?", args);
	}

	public static void insertDownload(String cwId, String cwareId, String videoId, int mediatype, String uid,
			String saveDir) {
		// The order of args must match the column list, so cwareId comes before cwId here, the
		// reverse of the parameter order. A new row starts with isdownload "0" and is not counted
		// by countDownloaded until it is set to 1 somewhere else.
		Object[] args = new Object[] { cwareId, cwId, videoId, mediatype, uid, saveDir, "0" };
		CourseDbService.getInstance().execSqlWithArgs(
				"insert into course_download (cwareID,cwID,videoid,mediatype,uid,saveDir,isdownload) values (?,?,?,?,?,?,?)",
				args);
	}

	public static void updateSaveDir(String cwId, String videoId, String uid, String saveDir) {
		Object[] args = new Object[] { saveDir, cwId, videoId, uid };
		// Unlike the other writes in this class, a database exception here is caught and only
		// printed, so the caller cannot tell whether saveDir was stored.
		try {
			CourseDbService.getInstance().execSqlWithArgs(
					"update course_download set saveDir = ? where cwID=? and videoid = ? and uid = ?", args);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean hasCourse(String cwId) {
		// 判断下载表中是否有该课程
		boolean hasCourse;
		String[] args = new String[] { cwId };
		Cursor cursor = CourseDbService.getInstance().rawQuery("select * from course_download where cwID =?", args);
		// Any row for the course counts, whether or not its download finished, and uid plays no
		// part in the match.
		if (cursor.getCount() > 0) {
			hasCourse = true;
		} else {
			hasCourse = false;
		}
		cursor.close();
		return hasCourse;
	}

	public static int countDownloaded(String courseId) {
		String[] args = new String[] { courseId };
		int count = 0;
		Cursor cursor = CourseDbService.getInstance().rawQuery(
				"select _id from course_download where cwID = ? and isdownload = 1", args);
		// The result is the number of matching rows, so it is zero when the course has no finished
		// downloads.
		count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * Like hasCourse but matched on both ids; rows with any isdownload value and any uid count.
	 */
	public static boolean hasVideo(String csID, String videoID) {
		boolean hasVideo;
		String[] args = new String[] { csID, videoID };
		Cursor cursor = CourseDbService.getInstance().rawQuery(
				"select * from course_download where cwID =? and videoid = ?", args);
		if (cursor.getCount() > 0) {
			hasVideo = true;
		} else {
			hasVideo = false;
		}
		cursor.close();
		return hasVideo;
	}

	public static int getMediaType(String csID, String videoID) {
		// Stays -1 when no finished row matches. When several rows match, the first row the cursor
		// returns wins.
		int mediatype = -1;
		// Only videoID is passed through StringUtils.normalize; csID is bound as given.
		String[] args = new String[] { csID, StringUtils.normalize(videoID) };
		Cursor cursor = CourseDbService.getInstance().rawQuery(
				"select mediatype from course_download where cwID =? and videoid = ?  and isdownload = 1", args);
		try {
			if (cursor.moveToNext()) {
				mediatype = cursor.getInt(0);
			}
		} finally {
			cursor.close();
		}
		return mediatype;
	}

	public static Map<String, Object> getDownloadInfo(String courseId, String videoId) {
		// Stays null when no row matches, so callers must check for null before reading any key.
		Map<String, Object> map = null;
		String[] args = new String[] { courseId, videoId };
		Cursor cursor = CourseDbService
				.getInstance()
				.rawQuery(
						"select downloadsize,size,mediatype,isDownload,isProxy from course_download where cwID = ? and videoid = ?",
						args);
		if (cursor.moveToNext()) {
			map = new HashMap<String, Object>();
			map.put("downloadsize", cursor.getLong(0));
			map.put("size", cursor.getLong(1));
			map.put("mediatype", cursor.getInt(2));
			map.put("isDownload", cursor.getInt(3));
			String isProxy = cursor.getString(4);
			// When the stored isProxy is empty, the column is written through updateProxy using
			// the current PageExtra uid. The map then gets the value from the same isNew rule, for
			// example "1" when DownloadSettings.isNew() is true.
			if (EmptyChecker.isEmpty(isProxy)) {
				updateProxy(courseId, videoId, PageExtra.getUid());
				if (DownloadSettings.getInstance().isNew()) {
					isProxy = "1";
				} else {
					isProxy = "2";
				}
			}
			map.put("isProxy", isProxy);
		}
		cursor.close();
		return map;
	}

	public static String getSaveDir(String endsWith, String videoID) {
		// Returns the empty string, not null, when no row matches. The first parameter is bound to
		// cwID.
		String saveDir = "";
		String[] args = new String[] { endsWith, videoID };
		Cursor cc = CourseDbService.getInstance().rawQuery(
				"select saveDir from course_download where cwID =? and videoid = ?", args);
		if (cc.moveToNext()) {
			saveDir = cc.getString(0);
		}
		cc.close();
		return saveDir;
	}
}
