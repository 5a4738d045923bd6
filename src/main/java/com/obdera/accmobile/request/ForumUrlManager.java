/*
 * Builds forum request URLs and their query parameters from a properties file loaded by
 * ConfigManager. getInstance creates the one instance and loads the properties. buildUrl joins the
 * forumapi base with a per-request path property and appends the parameters from buildParams.
 * buildBaseUrl returns the joined URL with no parameters for the two other requests. The
 * topic-list and profile-status requests each carry an MD5 key over a timestamp, and the site id
 * is chosen from BaseVolleyApplication.domainSuffix.
 */
package com.obdera.accmobile.request;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.StringUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ForumUrlManager extends BaseProperties {
	private static ForumUrlManager instance = null;
	/**
	 * Set only inside getInstance when the instance is first created. buildUrl and buildBaseUrl
	 * read it, so they rely on the object having come from getInstance.
	 */
	private static Properties properties = null;

	/**
	 * Also stores itself as the instance. If this runs before getInstance, getInstance then finds
	 * a non-null instance and never loads properties.
	 */
	public ForumUrlManager() {
		instance = this;
	}

	/**
	 * Synchronized, so concurrent first calls create a single instance and load the properties
	 * once.
	 */
	public synchronized static ForumUrlManager getInstance() {
		if (instance == null) {
			instance = new ForumUrlManager();
			properties = ConfigManager.getInstance().getProperties();
		}
		return instance;
	}

	public Map<String, String> buildParams(RequestType eType) {

		// Any RequestType that is not a ForumUrlKey fails this cast with a ClassCastException.
		ForumUrlKey key = (ForumUrlKey) eType;

		Map<String, String> paramMap = new HashMap<String, String>();

		String uid = SessionFacade.getOrgName();

		String time = DateUtil.formatDateTime(new Date());

		String proID = AppPreferences.getInstance().getProId();
		String appVersionName = AppInfoUtils.getVersionName(BaseApplication.context);
		String appVersionCode = AppInfoUtils.getVersionCode(BaseApplication.context);
		String versionID = AppPreferences.getInstance().getVersionId();
		String sessionKey = SessionFacade.getSessionToken();
		String siteCode = SiteCodeResolver.getSiteCode();

        // appFlag "1" is put in every map, including those of the two requests the switch does not
        // handle.
        paramMap.put("appFlag", "1");

		switch (key) {
		case GET_TOPIC_TYPE_UR:
			// 签名：forumid+盐值+时间 的MD5摘要
			String forumid = eType.getMap().get("forumid");
			// The signed string is forumid, then a fixed salt, then the timestamp. The same time
			// value is also sent, so the server can rebuild it.
			String str = forumid + "FORUM_SALT_PLACEHOLDER" + time;
			String key2 = Md5Util.md5Utf8(str);
            paramMap.put("forumid", forumid);
            paramMap.put("time", time);
            // A domain suffix equal to the first literal gives siteid 146, the second gives 4, and
            // any other suffix gives 270.
            if (BaseVolleyApplication.domainSuffix.equals("@brand-one.example")) {
                paramMap.put("siteid", "146");
            } else if (BaseVolleyApplication.domainSuffix.equals("@brand-two.example")) {
                paramMap.put("siteid", "4");
            }else {
                paramMap.put("siteid", "270");
            }
            paramMap.put("key", key2);

			break;
		case FORUM_GETPROFILESSTATUS:
			// 签名字段：forumKey+时间 的MD5摘要
			String sid = SessionFacade.getSignature()+properties.getProperty("domain");

			String eventTime = time;
			String forumKey = properties.getProperty("forumKey");
			String strEven = forumKey + eventTime;

			// The key is the MD5 of the forumKey property followed by the timestamp, which is sent
			// as applytime.
			String key3 = Md5Util.md5Utf8(strEven);
            if (BaseVolleyApplication.domainSuffix.equals("@brand-one.example")) {
                paramMap.put("siteid", "146");
            } else if (BaseVolleyApplication.domainSuffix.equals("@brand-two.example")) {
                paramMap.put("siteid", "4");
            }else {
                paramMap.put("siteid", "270");
            }
            paramMap.put("ssouid", sid);
            paramMap.put("applytime", eventTime);
            paramMap.put("key", key3);
			break;

		}

		// For FORUM_GETTOKEN_URL and FORUM_ADD_TOPIC_UR, the result holds only appFlag.
		return paramMap;
	}

	/**
	 * Returns forumapi plus the request's path property, with no parameters, for adding a topic or
	 * getting the token. Any other key gives "".
	 */
	public String buildBaseUrl(RequestType eType) {
		ForumUrlKey key = (ForumUrlKey) eType;

		String baseUrl = "";

		switch (key) {
		case FORUM_ADD_TOPIC_UR:
			baseUrl = properties.getProperty("forumapi")
					+ properties.getProperty("FORUM_ADD_TOPIC_UR");
			break;
		case FORUM_GETTOKEN_URL:
			baseUrl = properties.getProperty("forumapi")
					+ properties.getProperty("FORUM_GETTOKEN_URL");
			break;
		}
		return baseUrl;
	}

	/**
	 * Builds a full URL for the topic list or the profile status. For other keys the base stays
	 * "", yet the parameters are still appended.
	 */
	public String buildUrl(RequestType eType) {
		ForumUrlKey key = (ForumUrlKey) eType;

		String baseUrl = "";
		switch (key) {
		case GET_TOPIC_TYPE_UR:
			baseUrl = properties.getProperty("forumapi")
					+ properties.getProperty("GET_TOPIC_TYPE_URL");
			break;
		case FORUM_GETPROFILESSTATUS:
			baseUrl = properties.getProperty("forumapi")
					+ properties.getProperty("FORUM_GETPROFILESSTATUS");
			break;
		}
		// buildParams runs here on every call, so each URL carries a fresh timestamp and key.
		String url = StringUtils.appendParams(baseUrl, buildParams(eType));
		Logger.debug("ForumUrlFactory", eType.name() + " COURSEURL = " + url);
		return url;
	}

}
