/*
 * Builds request addresses with signed query parameters for a set of request types. getUrl picks a
 * base address and a path from the loaded settings by request type, then calls buildParams and
 * appends the returned map with StringUtils.appendParams. buildParams gathers session, preference
 * and app values, adds per-type fields, and computes pkey with Md5Util.md5Utf8 over a
 * concatenation whose parts and order differ by type. It then writes a shared set of fields last.
 * The static instance and settings are shared by all callers, and settings is loaded only inside
 * getInstance.
 */
package com.obdera.accmobile.request;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

/**
 * Casts every RequestType it receives to HomeRequestType, so passing any other RequestType
 * implementation throws ClassCastException.
 */
public class HomeUrlFactory extends BaseProperties {
	/**
	 * Loaded only in getInstance when it creates the instance; every method that reads it needs
	 * that call to have happened first.
	 */
	private static Properties settings;
	private static HomeUrlFactory instance;

	/**
	 * Sets the shared instance but does not load settings, so a later getInstance call returns
	 * this object without filling settings.
	 */
	public HomeUrlFactory() {
		instance = this;
	}

	/**
	 * Synchronized so two threads cannot both see null and create and load twice; later calls
	 * return the same object.
	 */
	public synchronized static HomeUrlFactory getInstance() {
		if (instance == null) {
			instance = new HomeUrlFactory();
			settings = ConfigManager.getInstance().getProperties();
		}
		return instance;
	}

	/**
	 * Each call reads the current session, preferences and clock, so two calls for the same type
	 * give different time, random and pkey values.
	 */
	public Map<String, String> buildParams(RequestType type) {
		HomeRequestType requestType = (HomeRequestType) type;
		Map<String, String> map = new HashMap<String, String>();
		String userID = SessionFacade.getUserId();
		// The same string is hashed into pkey and sent as "time", so both must come from this one
		// read.
		String time = DateUtil.format(new Date());
		String ltime = AppPreferences.getInstance().getLtime();
		String key3 = AppInfoUtils.getAppKey(BaseApplication.context);
		String version = AppInfoUtils.getVersionName(BaseApplication.context);
		String channelFlag = AppPreferences.getInstance().getChannelFlag();
		String jikaopkey = AppPreferences.getInstance().getJikaoPkey();
		SessionFacade.getUid();
		String siteID = SiteCodeResolver.getSiteCode();
		// May be lost when a case replaces map with the type's own map, which is why it is put
		// again after the switch.
		map.put("appFlag", "1");
		// pkey signs the request fields
		String pkey = "";
		switch (requestType) {
		case GET_START_TEACHER:
			// Replaces the fresh map with the type's parameter map, so every entry the caller
			// added is sent; the next two puts store values already in that map.
			map = requestType.getMap();
			// Digest input is the plain concatenation: with version "2.0", time "T", channelFlag
			// "C" and jikaopkey "K", it hashes "12.0TCK".
			pkey = Md5Util.md5Utf8("1" + version + time + channelFlag + jikaopkey);
			map.put("endIndex", requestType.getMap().get("endIndex"));
			map.put("startIndex", requestType.getMap().get("startIndex"));
			break;
		case MEDAL_LIST:
			// Reads PERSONAL_KEY from props inherited from BaseProperties, while some other cases
			// read the same or similar keys from settings; changing the source changes the digest.
			pkey = Md5Util.md5Utf8(siteID + userID + "1" + version + time + channelFlag + props.getProperty("PERSONAL_KEY"));
			break;
		case QUANZHEN_MONI:
			pkey = Md5Util.md5Utf8(requestType.getMap().get("majorID") + "1" + version + time + jikaopkey);
			map.put("majorID", requestType.getMap().get("majorID"));
			break;
		case MEDAL_STATE_CHANGE:
			String certificateUrl = requestType.getMap().get("certificateUrl");
			String medalID = requestType.getMap().get("medalID");
			String medalType = requestType.getMap().get("medalType");
			// A missing map entry concatenates as the text "null", so the digest is still computed
			// and the put below stores a null value.
			pkey = Md5Util.md5Utf8(medalID + medalType + userID + certificateUrl + "1" + version + time + channelFlag + props.getProperty("PERSONAL_KEY"));
			map.put("certificateUrl", certificateUrl);
			map.put("medalID", medalID);
			map.put("medalType", medalType);
			break;
		case JIKAO_JIANJIE:
			pkey = Md5Util.md5Utf8("1" + version + time + jikaopkey);
			break;
		case JIKAO_LOGIN:
			// The caller's userID is only hashed here; the userID sent after the switch is still
			// the session value.
			String userId = requestType.getMap().get("userID");
			String eduSubjectID = requestType.getMap().get("eduSubjectID");
			pkey = Md5Util.md5Utf8(userId + eduSubjectID + "1" + version + time + jikaopkey);
			map.put("eduSubjectID", eduSubjectID);
			break;

		case GET_DISPLAYITEM:
			String courseEduID = requestType.getMap().get("courseEduID");
			// courseEduID is sent but not hashed, so only the shared fields are signed for this
			// type.
			pkey = Md5Util.md5Utf8("1" + version +time + channelFlag +settings.getProperty("PERSONAL_KEY"));
			map.put("courseEduID", courseEduID);
			break;
		case GET_NEWSCONTENT:
			map = requestType.getMap();
			pkey = Md5Util.md5Utf8(requestType.getMap().get("courseEduID") + requestType.getMap().get("disID") + "1" + version + time + channelFlag +settings.getProperty("PERSONAL_KEY3"));
			break;
		case GET_COUNTDOWN_INTERFACE:
			String courseID = requestType.getMap().get("courseEduID");
			// Order here is courseID, version, then "1", unlike most cases that start with "1" +
			// version; the parts must stay in this order to produce the same digest.
			pkey = Md5Util.md5Utf8(courseID + version + "1" + time + channelFlag +settings.getProperty("PERSONAL_KEY3"));
			map.put("appkey", key3);
			// The majorID parameter carries the courseEduID value, next to the app key.
			map.put("majorID", courseID);
			break;
		case GET_FIRST_COLUMN:
			pkey = Md5Util.md5Utf8(siteID + "1" + version + time + channelFlag + props.getProperty("PERSONAL_KEY"));
			break;
		case GET_SECOND_COLUMN:
			String firstColumnID = requestType.getMap().get("firstColumnID");
			pkey = Md5Util.md5Utf8(firstColumnID + "1" + version + time + channelFlag + props.getProperty("PERSONAL_KEY"));
			map.put("firstColumnID", firstColumnID);
			
			break;
		case GET_THIRD_COLUMN:
			String secondColumnID = requestType.getMap().get("secondColumnID");
			pkey = Md5Util.md5Utf8(secondColumnID + "1" + version + time + channelFlag + props.getProperty("PERSONAL_KEY"));
			map.put("secondColumnID", secondColumnID);
			break;
		case GET_FORTH_COLUMN:
			String thirdColumnID = requestType.getMap().get("thirdColumnID");
			pkey = Md5Util.md5Utf8(thirdColumnID + "1" + version + time + channelFlag + props.getProperty("PERSONAL_KEY"));
			map.put("thirdColumnID", thirdColumnID);
			break;
		case GET_DIS_MESSAGE_LIST:
			map = requestType.getMap();
			pkey = Md5Util.md5Utf8(requestType.getMap().get("disID") + requestType.getMap().get("pageNumStart") + requestType.getMap().get("pageNumEnd") + "1" + version + time + channelFlag + props.getProperty("PERSONAL_KEY3"));
			break;
		case GET_SPEC_MESSAGE:
			map = requestType.getMap();
			pkey = Md5Util.md5Utf8(requestType.getMap().get("disID") + requestType.getMap().get("pageNumStart") + requestType.getMap().get("pageNumEnd") + "1" + version + time + channelFlag + props.getProperty("PERSONAL_KEY"));
			break;
		
		case GET_RANDOM_MESSAGE:
			map = requestType.getMap();
			pkey = Md5Util.md5Utf8(requestType.getMap().get("disID") + requestType.getMap().get("pageNumStart") + requestType.getMap().get("pageNumEnd") + "1" + version + time + channelFlag + props.getProperty("PERSONAL_KEY"));
			break;
		
		case GET_ESSEL_DISPLAY_ITEM:
			map = requestType.getMap();
			pkey = Md5Util.md5Utf8(siteID + "1" + version + time + channelFlag + props.getProperty("PERSONAL_KEY"));
			break;
		
		case GET_COLUMN_BREAK:
			map = requestType.getMap();
			pkey = Md5Util.md5Utf8(siteID + requestType.getMap().get("updateTime") + "1" + version + time + channelFlag + props.getProperty("PERSONAL_KEY"));
			break;
		case INSERT_RECORD_GLANCE:
			map = requestType.getMap();
			pkey = Md5Util.md5Utf8(userID + requestType.getMap().get("newsID") + siteID + requestType.getMap().get("flag") + "1" + version + time + channelFlag + props.getProperty("PERSONAL_KEY"));
			break;
		case GET_IS_COLLECTION_NEWS:
			map = requestType.getMap();
			pkey = Md5Util.md5Utf8(userID + siteID + requestType.getMap().get("flag") + requestType.getMap().get("newsID") + "1" + version + time + channelFlag + props.getProperty("PERSONAL_KEY"));
			break;
		case ADD_COLLECTION_NEWS:
			map = requestType.getMap();
			pkey = Md5Util.md5Utf8(requestType.getMap().get("flag") + requestType.getMap().get("newsID") + userID + siteID + "1" + version + time + channelFlag + props.getProperty("PERSONAL_KEY"));
			break;
		case CANCEL_COLLECTION_NEWS:
			map = requestType.getMap();
			pkey = Md5Util.md5Utf8(requestType.getMap().get("flag") + userID + requestType.getMap().get("newsID") + siteID + "1" + version + time + channelFlag + props.getProperty("PERSONAL_KEY"));
			break;
		case GET_BOTTOM_CONTROL:
			pkey = Md5Util.md5Utf8(siteID + "1" + version + time + channelFlag + props.getProperty("PERSONAL_KEY"));
			break;
		case GET_WECHAT_LIVE_LIST:
			map = requestType.getMap();
			pkey = Md5Util.md5Utf8(requestType.getMap().get("startIndex") + requestType.getMap().get("endIndex") + siteID + "1" + version + time + channelFlag + props.getProperty("PERSONAL_KEY"));
			break;
		case  HOME_GET_TEACHER_LIST:
			map = requestType.getMap();
			// Reads through map because map now is the type's own map.
			pkey = Md5Util.md5Utf8(map.get("tutorshipId") + map.get("subjectId") + version + "1" + time + channelFlag + props.getProperty("PERSONAL_KEY"));
			break;	
		case  HOME_GET_BACKGROUND_FUNCTION:
			map = requestType.getMap();
			pkey = Md5Util.md5Utf8("1" + version + time + map.get("module") + siteID + channelFlag + props.getProperty("PERSONAL_KEY"));
			break;
		case  HOME_GET_MAJOR_ID_LIST:
			map = requestType.getMap();
			pkey = Md5Util.md5Utf8(version + "1" + time + channelFlag + props.getProperty("PERSONAL_KEY"));
			break;
		case GET_HOTVIDEO:
			map = requestType.getMap();
			pkey = Md5Util.md5Utf8(requestType.getMap().get("disID") + requestType.getMap().get("pageNumStart") + requestType.getMap().get("pageNumEnd") + "1" + version + time + channelFlag + props.getProperty("PERSONAL_KEY"));
			break;
		case GET_HOME_ACTIVITY:
			map = requestType.getMap();
			pkey = Md5Util.md5Utf8(userID + siteID + version + "1" + time + channelFlag + props.getProperty("PERSONAL_KEY"));
			break;
        case DUIBALOGIN:
            String ssouid = requestType.getMap().get("userName");
            // Overwrites the session userID, so the "wwwuid" here and the "userID" put after the
            // switch both carry the caller's uid.
            userID = requestType.getMap().get("uid");
            String vip = requestType.getMap().get("vip");
            pkey = Md5Util.md5Utf8(ssouid + userID + "1" + time + version + settings.getProperty("PERSONAL_KEY3"));
            map.put("redirect", requestType.getMap().get("redirect"));
            map.put("ssouid", ssouid);
            map.put("wwwuid", userID);
            map.put("vip", vip);
        	break;
		case SIGN_DATA:
			userID = requestType.getMap().get("uid");
			String startDate = requestType.getMap().get("startDate");
			String endDate = requestType.getMap().get("endDate");
			// Ends with a fixed literal salt instead of a properties key, and no channel flag; the
			// caller's uid replaces the session user for the sent userID too.
			pkey = Md5Util.md5Utf8(userID + siteID + "1" + version + time + "YOUR_SIGN_SALT");
			map.put("startDate",startDate);
			map.put("endDate",endDate);
			map.put("uid",userID);
			String username = SessionFacade.getUserName();
			map.put("username",username);
			break;
        case SIGN_IN:
            userID = requestType.getMap().get("uid");
            String userNameStr = requestType.getMap().get("userName");
            // Reads the site code again instead of using siteID; both come from the same call.
            pkey = Md5Util.md5Utf8(userID + userNameStr + SiteCodeResolver.getSiteCode() + "1" + version + time + "YOUR_SIGN_SALT");
            map.put("username",userNameStr);
            map.put("uid",userID);
            break;
		default:
			// Types without a case still get every shared field below, with an empty pkey.
			pkey = "";
			break;
		}
		// These puts run after the switch so they overwrite any caller entries with the same
		// names, e.g. a caller "time" is replaced by the value that was hashed.
		map.put("appFlag", "1");
		// A new Random per call gives a fresh value each request, and nextLong can be negative, so
		// the text may start with "-".
		map.put("random", String.valueOf(new Random().nextLong()));
		map.put("userID", userID);
		map.put("siteID", siteID);
		map.put("ltime", ltime);
		map.put("pkey", pkey);
		map.put("platformSource", "1");
		map.put("time", time);
		map.put("version", version);
		return map;
	}

	/** The type's address with its signed parameters appended. */
	public String buildUrl(RequestType type) {
		// Same result as getUrl, including the debug log.
		return getUrl(type);
	}

	/**
	 * The address is settings "courseapi" or "mobileapi" plus a path key, and the type decides
	 * both.
	 */
	public String getUrl(RequestType type) {
		HomeRequestType requestType = (HomeRequestType) type;
		String url = "";
		switch (requestType) {
		case JIKAO_LOGIN:
			url = settings.getProperty("courseapi") + settings.getProperty("JIKAO_LOGIN");
			break;
		case JIKAO_JIANJIE:
			url = settings.getProperty("courseapi") + settings.getProperty("JIKAO_JIANJIE");
			break;	
		case GET_START_TEACHER:
			url = settings.getProperty("courseapi") + settings.getProperty("GET_START_TEACHER");
			break;
		case MEDAL_STATE_CHANGE:
			url = settings.getProperty("mobileapi") + settings.getProperty("MEDAL_STATE_CHANGE");
			break;
		case MEDAL_LIST:
			url = settings.getProperty("mobileapi") + settings.getProperty("MEDAL_LIST");
			break;
		case QUANZHEN_MONI:
			url = settings.getProperty("courseapi") + settings.getProperty("QUANZHEN_MONI");
			break;
		case SIGN_IN:
			// Path keys for the two sign types come from props, not settings.
			url = settings.getProperty("mobileapi") + props.getProperty("GET_SIGN_IN");
			break;
		case SIGN_DATA:
			url = settings.getProperty("mobileapi") + props.getProperty("GET_SIGNED_DATE");
			break;
		case GET_COUNTDOWN_INTERFACE:
			url = settings.getProperty("courseapi") + settings.getProperty("GET_COUNTDOWN_INTERFACE");
			break;
		case GET_DISPLAYITEM:
			url = settings.getProperty("mobileapi") + settings.getProperty("GET_DISPLAYITEM_INTERFACE");
			break;
		case GET_NEWSCONTENT:
			url = settings.getProperty("courseapi") + settings.getProperty("GET_NEWSCONTENT_INTERFACE");
			break;
		case GET_FIRST_COLUMN:
			// The property key is the enum name itself, e.g. GET_FIRST_COLUMN reads settings key
			// "GET_FIRST_COLUMN".
			url = settings.getProperty("mobileapi") + settings.getProperty(type.name());
			break;
		case GET_SECOND_COLUMN:
			url = settings.getProperty("mobileapi") + settings.getProperty(type.name());
			break;
		case GET_THIRD_COLUMN:
			url = settings.getProperty("mobileapi") + settings.getProperty(type.name());
			break;
		case GET_FORTH_COLUMN:
			url = settings.getProperty("mobileapi") + settings.getProperty(type.name());
			break;
		case GET_DIS_MESSAGE_LIST:
			url = settings.getProperty("courseapi") + settings.getProperty(type.name());
			break;
		case GET_SPEC_MESSAGE:
			url = settings.getProperty("mobileapi") + settings.getProperty(type.name());
			break;
		case GET_RANDOM_MESSAGE:
			url = settings.getProperty("mobileapi") + settings.getProperty(type.name());
			break;
		case GET_ESSEL_DISPLAY_ITEM:
			url = settings.getProperty("mobileapi") + settings.getProperty(type.name());
			break;
		case GET_COLUMN_BREAK:
			url = settings.getProperty("mobileapi") + settings.getProperty(type.name());
			break;
		case INSERT_RECORD_GLANCE:
			url = settings.getProperty("mobileapi") + settings.getProperty(type.name());
			break;
		case GET_IS_COLLECTION_NEWS:
			url = settings.getProperty("mobileapi") + settings.getProperty(type.name());
			break;
		case ADD_COLLECTION_NEWS:
			url = settings.getProperty("mobileapi") + settings.getProperty(type.name());
			break;
		case CANCEL_COLLECTION_NEWS:
			url = settings.getProperty("mobileapi") + settings.getProperty(type.name());
			break;
		case GET_BOTTOM_CONTROL:
			url = settings.getProperty("mobileapi") + settings.getProperty(type.name());
			break;
		case GET_WECHAT_LIVE_LIST:
			url = settings.getProperty("mobileapi") + settings.getProperty(type.name());
			break;
		case HOME_GET_BACKGROUND_FUNCTION:
			url = settings.getProperty("mobileapi") + settings.getProperty(type.name());
			break;
		case HOME_GET_TEACHER_LIST:
			url = settings.getProperty("courseapi") + settings.getProperty(type.name());
			break;
		case HOME_GET_MAJOR_ID_LIST:
			url = settings.getProperty("courseapi") + settings.getProperty(type.name());
			break;
		case GET_HOTVIDEO:
			url = settings.getProperty("mobileapi") + settings.getProperty(type.name());
			break;
		case GET_HOME_ACTIVITY:
			url = settings.getProperty("mobileapi") + settings.getProperty(type.name());
			break;
		default:
			// Types without a case, such as DUIBALOGIN, leave url empty, so the result is only the
			// appended parameters.
			break;
		}
		// buildParams runs here on every call, so each returned address carries its own time,
		// random and pkey.
		String courseURL = StringUtils.appendParams(url, buildParams(type));
		Logger.debug("HomeUrlFactory", type.name() + " COURSEURL = " + courseURL);
		return courseURL;
	}

	/**
	 * Returns the base address without parameters for four types only; every other type gets an
	 * empty string.
	 */
	public String getUrlPrefix(RequestType type) {
		HomeRequestType homeRequestType = (HomeRequestType) type;
		String url = "";
		switch (homeRequestType) {
		case INSERT_RECORD_GLANCE:
			url = settings.getProperty("mobileapi") + settings.getProperty(type.name());
			break;
		case ADD_COLLECTION_NEWS:
			url = settings.getProperty("mobileapi") + settings.getProperty(type.name());
			break;
		case CANCEL_COLLECTION_NEWS:
			url = settings.getProperty("mobileapi") + settings.getProperty(type.name());
			break;
		case DUIBALOGIN:
			url = settings.getProperty("courseapi") + settings.getProperty("DUIBALOGN");
			break;
		default:
			break;
		}
		return url;
	}
}
