/*
 * Turns the user's rows in user_study_action into the upload JSON and deletes them once sent.
 * buildStudyJson reads up to 100 rows and groups consecutive rows of the same course ware and
 * video into one object with a timebase list of playback segments. It wraps that list as
 * {"videoStr":[...]}. deleteOldRecords repeats the same ordering and limit, so it removes the rows
 * that were just serialised.
 */
package com.obdera.accmobile.course.db;

import android.database.Cursor;

import com.obdera.accmobile.course.entity.StudyRecord;
import com.obdera.accmobile.data.db.DatabaseHelper;
import com.obdera.framework.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 更新学习记录
 */
public class UserStudyDao {

    /**
     * 构建视频记录json
     *
     * @param userId     用户id
     * @param deviceCode 客户端id，转为以1开头的十位数字
     * @return string
     */
    public static String buildStudyJson(String userId, String deviceCode) {
        // An empty user id gives an empty string, which StudyRecordSyncer treats as nothing to
        // send.
        if (StringUtils.isEmpty(userId)) {
            return "";
        }
        String videoStr = "";
        JSONObject jsonObj = new JSONObject();
        String devId;
        if (StringUtils.isNotEmpty(deviceCode)) {
            // Example: code "abc" becomes "1abc000000000" and is cut to ten characters,
            // "1abc000000"; a long code such as "987654321987" keeps only its first nine
            // characters after the leading 1, giving "1987654321".
            devId = ("1" + deviceCode + "000000000").substring(0, 10);
        } else {
            // An empty or null code gives "1000000000".
            devId = "1" + "000000000";
        }
        try {
            String sql =
                    "select *  from user_study_action " + "where uid = ? order by cwareID, " + "studyTime"
                            + " DESC limit 0,100";
            Cursor cursor = DatabaseHelper.getInstance().rawQuery(sql, new String[]{userId});
            if (cursor.getCount() > 0) {
                JSONArray videoArray = new JSONArray();
                String lastCwareId = "";
                String lastVideoID = "";
                JSONObject jo = null;
                JSONArray ja = null;
                JSONObject timebaes = null;
                while (cursor.moveToNext()) {
                    StudyRecord studyRecord = new StudyRecord(cursor);
                    String cwareId = studyRecord.getCwareId();
                    String videoId = studyRecord.getVideoId();
                    // Rows with an empty course ware id are skipped entirely.
                    if (StringUtils.isNotEmpty(cwareId)) {
                        // A new object starts whenever either id differs from the previous row,
                        // and the object being filled is added to the output first.
                        if (!cwareId.equals(lastCwareId) || !videoId.equals(lastVideoID)) {
                            lastCwareId = cwareId;
                            lastVideoID = videoId;
                            if (jo != null) {
                                videoArray.put(jo);
                            }
                            jo = new JSONObject();
                            ja = new JSONArray();
                            timebaes = new JSONObject();

                            jo.put("videoID", studyRecord.getVideoId());
                            jo.put("cwareID", studyRecord.getCwareId());
                            jo.put("deviceID", devId);
                            // The array is attached before it is filled; because the object holds
                            // that same array, segments added later still appear in the output.
                            jo.put("timebase", ja);
                            jo.put("rangeStart", "0");
                            jo.put("rangeEnd", studyRecord.getRangeEnd());

                            ja.put(timebaes);
                            timebaes.put("p1", studyRecord.getStartPoint());
                            timebaes.put("p2", studyRecord.getEndPoint());
                            timebaes.put("sp", studyRecord.getSpeed());
                            timebaes.put("timeStart", studyRecord.getTimeStart());
                            timebaes.put("timeEnd", studyRecord.getTimeEnd());
                        } else {
                            if (ja != null) {
                                timebaes = new JSONObject();
                                ja.put(timebaes);
                                timebaes.put("p1", studyRecord.getStartPoint());
                                timebaes.put("p2", studyRecord.getEndPoint());
                                timebaes.put("sp", studyRecord.getSpeed());
                                timebaes.put("timeStart", studyRecord.getTimeStart());
                                timebaes.put("timeEnd", studyRecord.getTimeEnd());
                            }
                        }
                    }
                }
                // The last object is never closed by a change of id, so it is added here.
                if (null != jo) {
                    videoArray.put(jo);
                }
                jsonObj.put("videoStr", videoArray);
                videoStr = jsonObj.toString();
            }
            cursor.close();
        } catch (Exception e) {
            // An exception before videoStr is set returns an empty string, so a failed build sends
            // nothing.
            e.printStackTrace();
        }

        return videoStr;
    }

    /**
     * 送交学习记录后，删除已送交的数据
     */
    public static void deleteOldRecords(String userId) {
        // A null or empty user id deletes nothing.
        if (!StringUtils.isNotEmpty(userId)) {
            return;
        }
        try {
            String sub =
                    "delete from user_study_action where uid = ? and studyTime in "
                            + "(select studyTime from user_study_action where uid = ? order by cwareID, studyTime "
                            + "DESC limit 100)";

            // Deletion is by studyTime, so any row of this user whose studyTime equals one of the
            // first 100 in that order is removed, including other rows that share the value.
            DatabaseHelper.getInstance().execSqlWithArgs(sub, new Object[]{userId, userId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
