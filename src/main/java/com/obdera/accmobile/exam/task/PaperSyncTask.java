/*
 * Fetches an exam center's paper list, a paper's questions and its paper parts from the exam API,
 * and stores what the parsers return in the local database. getPaperList returns stored papers
 * when the refresh timestamp for the interface property plus center ID is still fresh and stored
 * papers exist. Otherwise it signs a request, replaces the center's stored papers inside one
 * transaction, fetches paper parts and saves the timestamp. loadPaperQuestions follows the same
 * sign, fetch, parse and timestamp pattern, keyed per paper view ID and appkey.
 */
package com.obdera.accmobile.exam.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.db.ContestRecords;
import com.obdera.accmobile.exam.db.ExamDataCache;
import com.obdera.accmobile.exam.db.PaperDao;
import com.obdera.accmobile.database.DatabaseManager;
import com.obdera.accmobile.exam.api.ExamRequestBuilder;
import com.obdera.accmobile.exam.api.HttpFetcher;
import com.obdera.accmobile.exam.api.PaperParser;
import com.obdera.accmobile.exam.entity.Paper;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.newexam.util.ExamApiUrls;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkCacheChecker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.PackageInfoUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

@SuppressLint("SimpleDateFormat")
public class PaperSyncTask {

	private Context context;
	/**
	 * App version name, read once in the constructor; it is sent as the version parameter and also
	 * mixed into every request signature.
	 */
	private String version;
	/**
	 * Set to "1" in the constructor; used both in the signatures and as the platformSource
	 * parameter.
	 */
	private String platformSource;
	/**
	 * Captured from SessionFacade.getOrgName() at construction, so it keeps that value for the
	 * life of this object; sent as userID when loading questions.
	 */
	private String userId;

	public PaperSyncTask(Context context) {
		this.context = context;
		userId = SessionFacade.getOrgName();
		this.platformSource = "1";
		this.version = PackageInfoUtil.getPackageInfo(this.context).versionName;
	}

	/**
	 * Fetches paper parts for a center by handing its ID, with an empty update time, to
	 * loadPaperParts.
	 */
	private void refreshPaperParts(String centerID) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("centerID", centerID);
		params.put("updateTime", "");
		params.put("platformSource", "1");
		params.put("appkey", AppInfoUtils.getAppKey(BaseApplication.appContext));

		loadPaperParts(params.get("centerID"), "");
	}
	
	/**
	 * Returns null only when the server response is null; an empty or unparseable response still
	 * triggers the paper-part fetch and the timestamp save, and returns what the parser gave.
	 */
	public ArrayList<Paper> getPaperList (String centerID){
		// The freshness key is the EXAM_QZ_PAPER_INTERFACE property plus the center ID;
		// saveRefreshTime below and PaperHandler write the same key, so both paths share one
		// record.
		if (!NetworkCacheChecker.needsRefresh(1,ConfigManager.getInstance().getConfig().getProperty("EXAM_QZ_PAPER_INTERFACE")+ centerID)
				&& ContestRecords.hasPapers(centerID, SessionFacade.getOrgName())) {
			ArrayList<Paper> offlinePapers = ContestRecords.getPapers(
					centerID, SessionFacade.getOrgName());
			return offlinePapers;
		}
		Map<String, String> params = new HashMap<String, String>();
		// A date-only stamp, so for a fixed center, version and session the signature stays the
		// same throughout one day.
		SimpleDateFormat dateFormat1=new SimpleDateFormat("yyyy-MM-dd");
		String nowDate = dateFormat1.format(new Date());
		String lltime = AppPreferences.getInstance().getLoginTime();
		String sessionId = AppPreferences.getInstance().getSessionId();

		// Center ID, platformSource, version, date, the PERSONAL_KEY3 config value and session ID
		// are joined with no separators, then MD5-hashed as UTF-8 to form pkey.
		String keystr = centerID + platformSource + version + nowDate
				+ ConfigManager.getInstance().getConfig().getProperty("PERSONAL_KEY3") + sessionId;
		String pkey = Md5Util.md5Utf8(keystr);
		params.put("pkey", pkey);
		params.put("time", nowDate);
		params.put("ltime", lltime);
		params.put("version", version);
		params.put("centerID", centerID);
		params.put("platformSource", platformSource);
		params.put("appkey", AppInfoUtils.getAppKey(BaseApplication.appContext));

		// 请求服务器获取在线试卷列表
		HttpFetcher fetcher = new HttpFetcher();
		String result = fetcher.fetchWithParams(ExamApiUrls.getUrl("examapi",	"EXAM_QZ_PAPER_INTERFACE"),	params);
        if(null==result){
        	return null;
        }
		ArrayList<Paper> papers = PaperListParser.parsePapers(result, context,
				centerID);
		if (papers != null && !papers.isEmpty()) {
			// Old rows are cleared only when at least one paper was parsed, so an empty result
			// keeps the stored list; the clear and all saves run in one transaction.
			DatabaseManager.getInstance().beginTransaction();
			PaperDao paperDao = new PaperDao();
			paperDao.clearPapers(centerID);
			// 保存网络获取的数据到数据库
			for (Paper p : papers) {
				paperDao.savePaper(p, centerID);
			}

			DatabaseManager.getInstance().setTransactionSuccessful();
			DatabaseManager.getInstance().endTransaction();
		}
		// Runs whether or not any papers were parsed, and before the refresh time is recorded.
		refreshPaperParts(centerID);
		NetworkCacheChecker.saveRefreshTime(ConfigManager.getInstance().getConfig().getProperty("EXAM_QZ_PAPER_INTERFACE")+ centerID);
		return papers;
	}

	/**
	 * 加载试卷试题，解析后直接保存到数据库
	 */
	public void loadPaperQuestions(String paperViewId, int sequence, String appkey) {
		// 从缓存中获取试题列表
		ArrayList<Question> questions = ExamDataCache
				.getQuestions(
						Integer.valueOf(sequence), appkey);
		// 如果缓存没有或已过期，获取服务器的试题
		String QZ_MOCK_INTERFACE="EXAM_QZ_PAPERQUESTIONALLINFOS_INTERFACE";
			// Offline, nothing happens. Online, the server is asked when the timestamp for
			// interface URL plus paperViewId plus appkey is stale or the cached questions for this
			// sequence and appkey are empty.
			if (NetworkUtil.isNetworkAvailable(context)) {
				if (NetworkCacheChecker.needsRefresh(1,
						ExamApiUrls.getUrl("examapi", QZ_MOCK_INTERFACE)
								+ paperViewId + appkey)
						|| questions.isEmpty()) {

					Map<String, String> params = new HashMap<String, String>();
					// Unlike the paper list, this signature uses a time to the second and starts
					// with the org name and paper view ID.
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String time = dateFormat.format(new Date());
					String lltime = AppPreferences.getInstance().getLoginTime();
					String sessionId = AppPreferences.getInstance().getSessionId();

					String keystr = SessionFacade.getOrgName() + paperViewId
							+ platformSource + version + time
							+ ConfigManager.getInstance().getConfig()
									.getProperty("PERSONAL_KEY3") + sessionId;
					String pkey = Md5Util.md5Utf8(keystr);
					params.put("pkey", pkey);

					params.put("userID", userId);
					params.put("time", time);
					params.put("ltime", lltime);
					params.put("paperViewID", paperViewId);
					params.put("version", version);
					params.put("platformSource", platformSource);
					// A new random long for each request, sent as a parameter but not part of the
					// signature.
					String random = String.valueOf(new Random().nextLong());
					params.put("random", random);
					params.put("appkey", AppInfoUtils.getAppKey(BaseApplication.appContext));

					// 请求服务器获取试卷
					HttpFetcher fetcher = new HttpFetcher();

					String result = fetcher.fetchWithParams(ExamApiUrls.getUrl("examapi",
							QZ_MOCK_INTERFACE), params);

					// A null or empty response skips parsing and leaves the timestamp unchanged,
					// so the next call asks again.
					if (!TextUtils.isEmpty(result) ) {
						DatabaseManager.getInstance().beginTransaction();
						try {
							boolean b = PaperParser.parseQuestionResult( result,
									appkey);
							// The refresh time is saved only when the parser reports success; if
							// it throws, the stack trace is printed and the transaction is still
							// marked successful and ended.
							if (b) { 
								NetworkCacheChecker
										.saveRefreshTime(ExamApiUrls.getUrl("examapi",
												QZ_MOCK_INTERFACE) + paperViewId + appkey);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						DatabaseManager.getInstance().setTransactionSuccessful();
						DatabaseManager.getInstance().endTransaction();

					}
				}

			}

	}
	/**
	 * 直接获取试卷培训并解析
	 * 
	 * @param paperViewID
	 *            试卷ID
	 * @param updateTime
	 *            更新时间
	 */
	public void loadPaperParts(String paperViewID, String updateTime) {
		// Request parameters come from ExamRequestBuilder.buildCenterParams for the given ID.
		Map<String, String> params =new ExamRequestBuilder(context).buildCenterParams(paperViewID);
		HttpFetcher fetcher = new HttpFetcher();
		
		String result = fetcher.fetchWithParams(ExamApiUrls.getUrl("examapi","EXAM_QZ_PAPERPART_INTERFACE"), params);
		// A null response returns without parsing; any other body is passed to
		// PaperParser.parsePaperParts.
		if (result == null) {
			return;
		}
		PaperParser.parsePaperParts(result);
	}
	
}
