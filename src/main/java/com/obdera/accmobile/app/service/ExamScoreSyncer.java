/*
 * Collects a user's unsynced exam scores from the last seven days in the local database and
 * uploads them, and separately submits the wrongly answered questions. syncScores reads one score
 * row with queryRecentScores, loads its answers with queryRecords, and turns them into JSON
 * through toAnswersJson, buildScoreJson and buildPaperScoresJson. It then hands the JSON to
 * UploadManager as a "qz" DataRecord. The upload response later calls the static updateSyncStatus,
 * which writes a value into synstatus. Both score queries only return rows whose synstatus is
 * null, so a row that has been marked this way is not picked up again.
 */
package com.obdera.accmobile.app.service;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.text.TextUtils;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.entity.Record;
import com.obdera.accmobile.exam.entity.ScoreInfo;
import com.obdera.accmobile.exam.newexam.util.ExamSubmitUtil;
import com.obdera.accmobile.database.DatabaseManager;
import com.obdera.datamanager.UploadManager;
import com.obdera.datamanager.storage.DataRecord;
import com.obdera.datamanager.identity.UuidGenerator;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 成绩与错题同步
 */
public class ExamScoreSyncer<S> {

    private com.obdera.accmobile.exam.api.ExamRequestBuilder dbHelper;

    /**
     * Read only by uploadErrorRecords, which uses it to check network availability before doing
     * any work.
     */
    private Context context;

    public ExamScoreSyncer(Context context) {
        this.context = context;
        dbHelper = new com.obdera.accmobile.exam.api.ExamRequestBuilder(context);
    }

    /**
     * Builds one object per record with questionID, userAnswer and userScore. An empty list gives
     * an empty array. If an exception is thrown, the loop stops and the array keeps the objects
     * added before it.
     */
    public static JSONArray toAnswersJson(ArrayList<Record> records) {
        JSONArray array = new JSONArray();
        try {
            for (Record r : records) {
                JSONObject json = new JSONObject();
                json.put("questionID", r.getQuestionID());
                json.put("userAnswer", r.getUserAnswer());
                json.put("userScore", r.getUserScore());
                array.put(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * autoScore and lastScore both get the total score. If an exception is thrown, the object
     * keeps only the fields put before it.
     */
    public static JSONObject buildScoreJson(ScoreInfo scoreInfo, JSONArray answers) {
        JSONObject json = new JSONObject();
        try {
            json.put("paperScoreID", scoreInfo.getPaperScoreID());
            json.put("paperViewID", scoreInfo.getPaperViewID());
            json.put("siteCourseID", scoreInfo.getSiteCourseID());
            json.put("autoScore", scoreInfo.getTotalScore());
            json.put("lastScore", scoreInfo.getTotalScore());
            json.put("paperScore", scoreInfo.getPaperScore());
            json.put("spendTime", scoreInfo.getSpendtime());
            json.put("centerID", scoreInfo.getCenterID());
            json.put("createTime", scoreInfo.getCreateTime());
            json.put("userID", scoreInfo.getUserID());
            json.put("answers", answers);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Both values go through sqlEscapeString, so they reach SQL as quoted literals. For example,
     * new id "88" and old id "5" set synstatus to '88' on the row with _id '5'. That row then
     * drops out of both unsynced queries.
     */
    public static void updateSyncStatus(String id, String oldId) {
        StringBuilder sql = new StringBuilder();
        sql.append("update qz_member_paper_score set synstatus = ").append(DatabaseUtils.sqlEscapeString(id))
                .append(" where _id = ").append(DatabaseUtils.sqlEscapeString(oldId));
        DatabaseManager.getInstance().execSql(sql.toString());
    }

    /**
     * The pattern is [0-9]*, so it accepts the empty string as well as plain digits: "123" passes
     * and "-1" or "1.5" fail. syncScores checks for emptiness before calling it.
     */
    public static boolean isNumeric(String text) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(text).matches();
    }

    /**
     * Produces {"paperScores":[...]}, which is {"paperScores":[]} for an empty list. It returns ""
     * if an exception is thrown.
     */
    public static String buildPaperScoresJson(ArrayList<JSONObject> scoresJson) {
        JSONObject scores = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            for (JSONObject json : scoresJson) {
                array.put(json);
            }
            scores.put("paperScores", array);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return scores.toString();
    }

    /**
     * 最近一周的未同步成绩
     */
    public ArrayList<ScoreInfo> queryRecentScores(String uid, int id) {
        // Selects one score row by its _id, and only if synstatus is null, it belongs to the user,
        // and it is less than seven days old by local-time julianday difference. The int id is
        // concatenated directly into the SQL, while uid is bound as a parameter. Column indexes 0
        // to 6 map to the setters below in order.
        ArrayList<ScoreInfo> scores = new ArrayList<>();
        String sql = "select a.paperViewid,a.sitecourseid,a.totalscore,a.paperscore,a.spendtime,b.centerid,a.createtime "
                + "from qz_member_paper_score as a inner join qz_paper as b on a.paperviewid = b.paperviewid "

                + "where a.synstatus is null and " + "julianday(datetime('now','localtime'))-julianday(a.CreateTime)"
                + "< 7 and " + "a.userid = ? and a._id = " + id;
        Cursor cursor = DatabaseManager.getInstance().rawQuery(sql, new String[]{uid});
        while (cursor.moveToNext()) {
            ScoreInfo score = new ScoreInfo();
            score.setPaperViewID(cursor.getString(0));
            score.setSiteCourseID(cursor.getString(1));
            score.setTotalScore(cursor.getString(2));
            score.setPaperScore(cursor.getString(3));
            score.setSpendtime(cursor.getString(4));
            score.setCenterID(cursor.getString(5));
            score.setCreateTime(cursor.getString(6));
            score.setUserID(uid);
            // The query does not select _id, so the score id is taken from the id argument.
            score.setPaperScoreID(id + "");
            scores.add(score);
        }
        cursor.close();
        return scores;
    }

    /**
     * Does nothing in this class. syncScores calls it when no matching score exists, and
     * ScoreSyncResponseHandler calls it after a successful response.
     */
    public void onSyncEmpty() {
    }

    /**
     * 同步最近一周某条成绩记录
     *
     * @param id 成绩记录ID
     */
    public void syncScores(int id) {
        // The org name from the session is the user id that filters qz_member_paper_score.
        String uid = SessionFacade.getOrgName();
        ArrayList<JSONObject> scoresJson = new ArrayList<>();
        ArrayList<ScoreInfo> scores = queryRecentScores(uid, id);
        if (scores.isEmpty()) {
            Logger.info("SYNC", "没有做题数据");
            onSyncEmpty();
            return;
        }
        for (ScoreInfo scoreInfo : scores) {
            ArrayList<Record> records = queryRecords(scoreInfo.getPaperScoreID());
            // Skips scores whose siteCourseID is empty or not all digits: "12" is kept and "abc"
            // is dropped. If every score is skipped, the upload still goes out with an empty
            // paperScores array.
            if (!TextUtils.isEmpty(scoreInfo.getSiteCourseID()) && isNumeric(scoreInfo.getSiteCourseID())) {
                scoresJson.add(buildScoreJson(scoreInfo, toAnswersJson(records)));
            }
        }
        // Each call builds a new record with a fresh UUID as its guid.
        DataRecord data = new DataRecord();
        data.setData(buildPaperScoresJson(scoresJson));
        data.setUserID(SessionFacade.getOrgName());
        data.setOnline("");
        data.setType("qz");
        String guid = new UuidGenerator().newUuid();
        data.setGuid(guid);
        // Looper.prepare throws if this thread already has a Looper, so syncScores must run on a
        // thread that has none, which rules out the main thread.
        Looper.prepare();
        UploadManager.getInstance().saveAndUpload(data);
        // Runs what the upload posted to this thread, then ends the loop so the caller goes on.
        Looper.myLooper().quitSafely();
        Looper.loop();
    }

    /**
     * Joins each answer row with its score row to take paperviewid and sitecourseid from the
     * score. paperScoreId is concatenated into the SQL unquoted, so it must be a numeric string.
     */
    public ArrayList<Record> queryRecords(String paperScoreId) {
        ArrayList<Record> records = new ArrayList<>();
        String sql = "select a.questionid,a.useranswer,a.userscore, a.result, b.paperviewid, b.sitecourseid from qz_member_paper_question as a inner join qz_member_paper_score as b on a.paperscoreid = b._id "
                + "where a.paperscoreid = " + paperScoreId;
        Cursor cursor = DatabaseManager.getInstance().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Record record = new Record();
            record.setQuestionID(cursor.getString(0));
            record.setUserAnswer(cursor.getString(1));
            record.setUserScore(cursor.getString(2));
            record.setResult(cursor.getString(3));
            record.setPaperViewID(cursor.getString(4));
            record.setSiteCourseID(cursor.getString(5));
            records.add(record);
        }
        cursor.close();
        return records;
    }

    /**
     * 上传错题
     */
    @SuppressWarnings("unchecked")
    public void uploadErrorRecords() {
        // Without a network nothing is queried or sent.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            return;
        }
        List<Map<String, String>> errors = new ArrayList<>();
        String uid = SessionFacade.getOrgName();
        // Unlike syncScores, this covers every recent unsynced score of the user rather than a
        // single row.
        ArrayList<ScoreInfo> scores = queryUnsyncedScores(uid);
        if (scores.isEmpty()) {
            return;
        }
        for (ScoreInfo scoreInfo : scores) {
            ArrayList<Record> records = queryRecords(scoreInfo.getPaperScoreID());
            for (Record record : records) {
                // Only answers whose result is "0" are collected for upload.
                if ("0".equals(record.getResult())) {
                    Map<String, String> error = new HashMap<>();
                    error.put("questionID", record.getQuestionID());
                    error.put("siteCourseID", record.getSiteCourseID());
                    error.put("userAnswer", record.getUserAnswer());
                    // recordID is filled with the paper view id taken from the score row.
                    error.put("recordID", record.getPaperViewID());
                    errors.add(error);
                }
            }
        }
        String errorsJson;
        // The wrapper is assembled by string concatenation, with the errors key unquoted and the
        // JsonEncoder output embedded as is. When nothing was collected, "{errors:[]}" is still
        // submitted.
        if (errors.size() > 0) {
            errorsJson = "{errors:" + com.obdera.accmobile.exam.api.JsonEncoder.listToJson(errors) + "}";
        } else {
            errorsJson = "{errors:[]}";
        }
        com.obdera.accmobile.exam.newexam.util.ExamSubmitUtil submit = new ExamSubmitUtil();
        submit.saveErrorQuestions(errorsJson, "4");
    }

    public ArrayList<ScoreInfo> queryUnsyncedScores(String uid) {
        ArrayList<ScoreInfo> scores = new ArrayList<>();
        // Same filter as queryRecentScores without the _id condition. It selects a._id as column
        // 5, which shifts centerid to 6 and createtime to 7.
        String sql = "SELECT a.paperViewid, a.sitecourseid, a.totalscore, a.paperscore, a.spendtime, "
                + "a._id, b.centerid, a.createtime FROM qz_member_paper_score as a inner join qz_paper "
                + "as b on a.paperviewid = b.paperviewid WHERE a.synstatus is null and "
                + "julianday(datetime('now','localtime')) - julianday(a.CreateTime) < 7 "
                + "AND a.userid = ?";

        Cursor cursor = DatabaseManager.getInstance().rawQuery(sql, new String[]{uid});
        while (cursor.moveToNext()) {
            ScoreInfo score = new ScoreInfo();
            score.setPaperViewID(cursor.getString(0));
            score.setSiteCourseID(cursor.getString(1));
            score.setTotalScore(cursor.getString(2));
            score.setPaperScore(cursor.getString(3));
            score.setSpendtime(cursor.getString(4));
            score.setPaperScoreID(cursor.getString(5));
            score.setCenterID(cursor.getString(6));
            score.setCreateTime(cursor.getString(7));
            score.setUserID(uid);
            scores.add(score);
        }
        cursor.close();
        return scores;
    }
}
