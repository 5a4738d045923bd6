/*
 * Builds the signed parameter maps and URLs that the exam API requests send, and starts the
 * paper-parts request through Volley. Most builders read the salt, sign key and ltime from
 * AppPreferences, the org name from SessionFacade and the version name from the package, and
 * format the current time. Each then sends an MD5 pkey made from its own concatenation of these
 * values together with its own inputs. The set and order of fields in each pkey differ from method
 * to method, and reordering a concatenation yields a different pkey. fetchPaperParts ties one
 * builder to its success and error listeners.
 */
package com.obdera.accmobile.exam.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.newexam.util.ExamApiUrls;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.PackageInfoUtil;
import com.obdera.framework.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

@SuppressLint("SimpleDateFormat")
public class ExamRequestBuilder {
	/**
	 * Used to read the package version name and, in fetchPaperParts, to check network
	 * availability.
	 */
	private Context context;
	/**
	 * Drawn once per builder from Random.nextLong, so it may be negative. Every point-page and
	 * site-point map from the same builder sends this same value as random, outside the pkey.
	 */
	private String randomNonce;
	/** The paper whose score rows the builder's requests are for; set when a row is opened. */
	private String paperId;

	public ExamRequestBuilder(Context context) {
		this.context = context;
		Random random = new Random();
		randomNonce = String.valueOf(random.nextLong());
	}

	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}

	/**
	 * pkey concatenates userID, siteCourseID, version, the platform source "1", time, salt and
	 * sign key in that order. For example, org name "u", token "t" and version "2.1" sign "ut2.1"
	 * + "1" + time + salt + key. Here the "1" follows the version, whereas most other builders put
	 * it before.
	 */
	public Map<String, String> buildBaseParams() {
		Map<String, String> params = new HashMap<>();
		// Uses a 24-hour clock, while the other builders format with hh. The one string feeds both
		// the pkey and the time parameter.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String pkeySalt = AppPreferences.getInstance().getPkeySalt();
		String time = sdf.format(new Date());
		String key = AppPreferences.getInstance().getSignKey();
		// userID is filled from the org name and siteCourseID from the login token, and both enter
		// the pkey.
		String userID = SessionFacade.getOrgName();
		String siteCourseID = SessionFacade.getLoginToken();
		String name = PackageInfoUtil.getPackageInfo(context).versionName;
		String ltime = AppPreferences.getInstance().getLtime();
		String pkey = Md5Util.md5Utf8(userID + siteCourseID + name + "1" + time
				+ pkeySalt + key);
		params.put("pkey", pkey);
		params.put("userID", userID);
		params.put("siteCourseID", siteCourseID);
		params.put("time", time);
		params.put("platformSource", "1");
		params.put("version", name);
		// ltime is sent but is never part of the pkey in any builder here.
		params.put("ltime", ltime);
		return params;
	}

	/**
	 * Signs with a date-only time, and uses the PERSONAL_KEY3 property from ConfigManager where
	 * others use the sign key: pkey = centerId + "1" + version + date + that property + salt. It
	 * is the only builder that adds appkey, and it sends no userID.
	 */
	public Map<String, String> buildCenterParams(String centerId) {
		Map<String, String> params = new HashMap<>();
		params.put("centerID", centerId);
		// Date only, so within one day a given center and version produce the same pkey.
		SimpleDateFormat todaySdf2 = new SimpleDateFormat("yyyy-MM-dd");
		String time = todaySdf2.format(new Date());
		String ltime = AppPreferences.getInstance().getLtime();
		String na = ConfigManager.getInstance().getProperties()
				.getProperty("PERSONAL_KEY3");
		String salt = AppPreferences.getInstance().getPkeySalt();
		String pkey = Md5Util.md5Utf8(centerId + "1"
				+ PackageInfoUtil.getPackageInfo(context).versionName + time
				+ na + salt);
		params.put("pkey", pkey);
		params.put("time", time);
		params.put("ltime", ltime);
		params.put("version", PackageInfoUtil.getPackageInfo(context).versionName);
		params.put("platformSource", "1");
		params.put("appkey", AppInfoUtils.getAppKey(BaseApplication.appContext));
		return params;
	}

	/**
	 * fromRow and toRow are sent exactly as given and are not signed.
	 */
	public Map<String, String> buildPagedParams(String subjectId, String fromRow,
			String toRow) {
		Map<String, String> params = new HashMap<>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		String canshu3 = AppPreferences.getInstance().getPkeySalt();
		String time = sdf.format(new Date());
		String canshu5 = AppPreferences.getInstance().getSignKey();
		String userId = SessionFacade.getOrgName();
		String versionName = PackageInfoUtil.getPackageInfo(context).versionName;
		String ltime = AppPreferences.getInstance().getLtime();
		String pkey = "";
		// An empty or null subjectId is left out of both the pkey and the map. With userId "u" and
		// version "2.1", the pkey signs "u12.1" + time + salt + key. With subjectId "s" it signs
		// "us12.1" + time + salt + key and also adds eduSubjectID.
		if (TextUtils.isEmpty(subjectId)) {
			pkey = Md5Util.md5Utf8(userId + "1" + versionName + time + canshu3
					+ canshu5);
		} else {
			pkey = Md5Util.md5Utf8(userId + subjectId + "1" + versionName + time
					+ canshu3 + canshu5);
			params.put("eduSubjectID", subjectId);
		}
		params.put("pkey", pkey);
		params.put("userID", userId);
		params.put("time", time);
		params.put("platformSource", "1");
		params.put("version", versionName);
		params.put("ltime", ltime);
		params.put("fromRow", fromRow);
		params.put("toRow", toRow);
		return params;
	}

	/**
	 * pkey = org name + pointID + "1" + version + time + sign key + salt, so the sign key comes
	 * before the salt here, the reverse of buildPagedParams. siteCourseID, the row range and
	 * random are sent unsigned.
	 */
	@SuppressLint("SimpleDateFormat")
	public Map<String, String> buildPointPageParams(String siteCourseID,
			String pointID, String fromRow, String toRow) {
		Map<String, String> params = new HashMap<>();
		SimpleDateFormat todaySdf2 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		String time = todaySdf2.format(new Date());
		String ltime = AppPreferences.getInstance().getLtime();
		String salt = AppPreferences.getInstance().getPkeySalt();
		String na = AppPreferences.getInstance().getSignKey();
		String pkey = Md5Util.md5Utf8(SessionFacade.getOrgName() + pointID + "1"
				+ PackageInfoUtil.getPackageInfo(context).versionName + time + na
				+ salt);
		params.put("pkey", pkey);
		params.put("siteCourseID", siteCourseID);
		params.put("pointID", pointID);
		params.put("fromRow", fromRow);
		params.put("toRow", toRow);
		params.put("platformSource", "1");
		params.put("version", PackageInfoUtil.getPackageInfo(context).versionName);
		params.put("userID", SessionFacade.getOrgName());
		params.put("time", time);
		params.put("ltime", ltime);
		params.put("random", randomNonce);
		return params;
	}

	/**
	 * Returns with no callback at all when no network is available, and mSiteCwID is used as the
	 * paperID. Otherwise it queues a GET StringRequest on the shared Volley queue. A response body
	 * goes to ApiSuccessListener for parsing as a paper-part list, and failures go to
	 * ApiErrorListener.
	 */
	public void fetchPaperParts(String mSiteCwID){
		if (!NetworkUtil.isNetworkAvailable(context))
			return;
		String siteCoursSware3_4url = buildPaperPartsUrl(mSiteCwID);

		Logger.debug("ApiUtil","get3.4PaperPartUrl = " + siteCoursSware3_4url);

		// 设置Volley请求
		StringRequest stringRequest = new StringRequest(siteCoursSware3_4url,
				new ApiSuccessListener(this), new ApiErrorListener(this));
		// 获得请求队列
		RequestQueue mQueue = BaseVolleyApplication.getRequestQueue();
		// 添加请求
		mQueue.add(stringRequest);

	}


	/**
	 * pkey covers only userId, the point IDs, the question types, the question count, the salt and
	 * the sign key. time, version and ltime are sent but not signed, and ID goes out as pointIDs.
	 */
	public Map<String, String> buildQuestionParams(String ID, String qtype,
			String qnum) {
		Map<String, String> params = new HashMap<>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		String canshu3 = AppPreferences.getInstance().getPkeySalt();
		String time = sdf.format(new Date());
		String canshu5 = AppPreferences.getInstance().getSignKey();
		String userId = SessionFacade.getOrgName();
		String versionName = PackageInfoUtil.getPackageInfo(context).versionName;
		String ltime = AppPreferences.getInstance().getLtime();
		String pkey = Md5Util.md5Utf8(userId + ID + qtype + qnum + canshu3
				+ canshu5);
		params.put("pkey", pkey);
		params.put("userID", userId);
		params.put("pointIDs", ID);
		params.put("questionTypes", qtype);
		params.put("questionNum", qnum);
		params.put("time", time);
		params.put("platformSource", "1");
		params.put("version", versionName);
		params.put("ltime", ltime);
		return params;
	}

	/**
	 * Produces the same keys and the same signing order as buildPointPageParams, including this
	 * builder's shared random value.
	 */
	@SuppressLint("SimpleDateFormat")
	public Map<String, String> buildSitePointParams(String siteCourseID,
			String pointID, String fromRow, String toRow) {
		Map<String, String> params = new HashMap<>();
		SimpleDateFormat todaySdf2 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		String time = todaySdf2.format(new Date());
		String ltime = AppPreferences.getInstance().getLtime();
		String salt = AppPreferences.getInstance().getPkeySalt();
		String na = AppPreferences.getInstance().getSignKey();
		String pkey = Md5Util.md5Utf8(SessionFacade.getOrgName() + pointID + "1"
				+ PackageInfoUtil.getPackageInfo(context).versionName + time + na
				+ salt);
		params.put("pkey", pkey);
		params.put("siteCourseID", siteCourseID);
		params.put("pointID", pointID);
		params.put("fromRow", fromRow);
		params.put("toRow", toRow);
		params.put("platformSource", "1");
		params.put("version", PackageInfoUtil.getPackageInfo(context).versionName);
		params.put("userID", SessionFacade.getOrgName());
		params.put("time", time);
		params.put("ltime", ltime);
		params.put("random", randomNonce);
		return params;
	}

	/**
	 * Signs paperID + "1" + version + time + sign key + salt with no user field. It then appends
	 * the parameters to the EXAM_GET_PAPER_PARTS endpoint from ExamApiUrls through
	 * StringUtils.buildUrl.
	 */
	public String buildPaperPartsUrl(String paperID) {
		Map<String, String> paramsMap = new HashMap<>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		String ltime = AppPreferences.getInstance().getLtime();
		String paperKey = AppPreferences.getInstance().getPkeySalt();
		String time = sdf.format(new Date());
		String key = AppPreferences.getInstance().getSignKey();
		String name = PackageInfoUtil.getPackageInfo(context).versionName;
		String pkey = Md5Util.md5Utf8(paperID + "1" + name + time + key + paperKey);
		paramsMap.put("pkey", pkey);
		paramsMap.put("time", time);
		paramsMap.put("platformSource", "1");
		paramsMap.put("version", name);
		paramsMap.put("paperID", paperID);
		paramsMap.put("ltime", ltime);
		return StringUtils.buildUrl(
				ExamApiUrls.getUrl("examapi", "EXAM_GET_PAPER_PARTS"),
				paramsMap);
	}


	/**
	 * 构建带答题数据的请求参数
	 *
	 */
	public Map<String, String> buildAnswerParams(String siteCwID,
			String siteCwSCoID, String quesAnswer) {
		// pkey = siteCwID + siteCwSCoID + salt + org name + sign key, with no time or version.
		// siteCwSCoID is sent as siteCourseID, and quesAnswer is added as passed without being
		// signed.
		Map<String, String> params = new HashMap<>();
		SimpleDateFormat todaySdf2 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		String mPaperkey = AppPreferences.getInstance().getPkeySalt();
		String version_code = AppPreferences.getInstance().getSignKey();
		String mNowDate = todaySdf2.format(new Date());
		String mUID = SessionFacade.getOrgName();
		String mPlatformSource = "1";
		String mVersionCode = PackageInfoUtil.getPackageInfo(context).versionName;
		String ltime = AppPreferences.getInstance().getLtime();

		String mpkey = Md5Util.md5Utf8(siteCwID + siteCwSCoID + mPaperkey + mUID
				+ version_code);
		params.put("pkey", mpkey);
		params.put("userID", mUID);
		params.put("siteCwID", siteCwID);
		params.put("siteCourseID", siteCwSCoID);
		params.put("time", mNowDate);
		params.put("platformSource", mPlatformSource);
		params.put("version", mVersionCode);
		params.put("ltime", ltime);
		params.put("quesAnswer", quesAnswer);
		return params;
	}

	/**
	 * Signs org name + paperScoreID + "1" + version + time + sign key + salt. It then appends the
	 * parameters to the EXAM_GET_USER_PAPER_QUESTION_INFO endpoint.
	 */
	public String buildUserPaperQuestionUrl(String paperScoreID){
		Map<String, String> paramsMap = new HashMap<>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
		String ltime = AppPreferences.getInstance().getLtime();
		String paperKey = AppPreferences.getInstance().getPkeySalt();
		String time = sdf.format(new Date());
		String key = AppPreferences.getInstance().getSignKey();
		String userID = SessionFacade.getOrgName();
		String name = PackageInfoUtil.getPackageInfo(context).versionName;
		String pkey = Md5Util.md5Utf8(userID + paperScoreID + "1" + name + time + key + paperKey);
		paramsMap.put("pkey", pkey);
		paramsMap.put("userID", userID);
		paramsMap.put("time", time);
		paramsMap.put("platformSource", "1");
		paramsMap.put("version", name);
		paramsMap.put("paperScoreID", paperScoreID);
		paramsMap.put("ltime", ltime);
		return StringUtils.buildUrl(
				ExamApiUrls.getUrl("examapi", "EXAM_GET_USER_PAPER_QUESTION_INFO"),
				paramsMap);
	}
}
