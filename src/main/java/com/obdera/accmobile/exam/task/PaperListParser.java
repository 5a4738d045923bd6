/*
 * Turns the server's paper-list JSON into Paper objects and stores them for one user inside a
 * single database transaction. parsePapers replaces the user's stored papers through PaperDao and
 * saves each parsed paper. It adds a contest record for any paper that has none, then returns the
 * parsed list to the caller. Only the static method does work; the Request overrides just throw
 * AbstractMethodError.
 */
package com.obdera.accmobile.exam.task;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.obdera.accmobile.exam.entity.Paper;
import com.obdera.accmobile.exam.db.ContestRecords;
import com.obdera.accmobile.exam.db.PaperDao;
import com.obdera.accmobile.database.DatabaseManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文件描述：解析试卷列表并存入数据库
 */
public class PaperListParser extends Request<Boolean> {

	protected PaperListParser() {
		super(null, null);
	}

	@Override
	protected Response<Boolean> parseNetworkResponse(NetworkResponse response) {
		throw new AbstractMethodError();
	}

	@Override
	protected void deliverResponse(Boolean response) {
		throw new AbstractMethodError();
	}

	//解析集合
	public static ArrayList<Paper> parsePapers(String json,Context context,String uid) {
		JSONObject root = null;
		ArrayList<Paper> papers = null;
		// The transaction is opened before the try, so the finally block always ends it and closes
		// the database, whether parsing succeeds, finds nothing or throws.
		DatabaseManager.getInstance().beginTransaction();
		try {
			root = new JSONObject(json);
			// Any code other than "1" returns null. Code "1" with a missing or empty
			// centerPaperList returns an empty list and leaves the user's stored papers untouched.
			if ("1".equals(root.optString("code"))) {
				papers = new ArrayList<Paper>();
				JSONArray array = root.optJSONArray("centerPaperList");
				if (array != null && array.length() > 0) {
					// Old papers for this uid are deleted only once there is at least one new
					// paper to replace them.
					PaperDao.deleteUserPapers(uid);
					for (int i = 0; i < array.length(); i++) {
						Paper paper = new Paper();
						JSONObject paperJson = array.getJSONObject(i);
						paper.setPaperID(paperJson.optInt("paperID"));
						paper.setPaperCatID(paperJson.optString("paperCatID"));
						paper.setPaperYear(paperJson.optInt("paperYear"));
						paper.setPaperName(paperJson.optString("paperName"));
						paper.setTotalScore(paperJson.optString("totalScore"));
						paper.setCreateTime(paperJson.optString("createTime"));
						paper.setCourseID(paperJson.optInt("courseID"));
						paper.setChapter(paperJson.optString("chapter"));
						paper.setSuitNum(paperJson.optString("suitNum"));
						paper.setStatus(paperJson.optString("status"));
						paper.setCreator(paperJson.optString("creator"));
						paper.setChapterID(paperJson.optInt("chapterID"));
						paper.setPaperViewID(paperJson.optString("paperViewID"));
						paper.setPaperViewName(paperJson.optString("paperViewName"));
						paper.setPaperOpenStatus(paperJson.optString("paperOpenStatus"));
						paper.setSequence(paperJson.optInt("sequence"));
						paper.setQuesNum(paperJson.optInt("quesNum"));
						paper.setContestTimes(paperJson.optInt("contestTimes"));
						// 存入数据库中
						PaperDao.savePaper(paper,uid);
						try {
							// uid must parse as an int here. If it does not, the exception is
							// caught for this paper alone, the record step is skipped, and the
							// paper is still added to the list.
							if (!ContestRecords.hasRecord(paper.getPaperID(), Integer.parseInt(uid))) {
								ContestRecords.insertRecord(paper.getPaperID(), Integer.parseInt(uid));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						papers.add(paper);
					}
				}
			}
		} catch (Exception e) {
			// A failure partway through returns null rather than the entries parsed so far.
			e.printStackTrace();
			papers = null;
		} finally {
			DatabaseManager.getInstance().endTransaction();
			DatabaseManager.getInstance().closeDatabase();
		}
		return papers;
	}

}
