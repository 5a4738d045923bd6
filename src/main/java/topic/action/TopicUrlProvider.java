/*
 * Turns a TopicAction into a request URL: getUrl picks the endpoint path for the action, then
 * buildParams adds the common fields (time, ltime, version, platformSource, typeFlag, uid) and a
 * per-action pkey MD5 signature to the map from getMap. The provider is a lazily created singleton
 * whose first getInstance call also loads the shared Properties. Since buildParams writes into
 * that map, each call refreshes time and pkey in place.
 */
package topic.action;

import android.text.TextUtils;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;
import com.telnofen.questionlibray.common.constants.ApiConstants;
import com.telnofen.questionlibray.common.account.UserSession;

import java.util.Date;
import java.util.Map;
import java.util.Properties;

/**
 * 根据action获取相应url
 * 
 */
public class TopicUrlProvider extends BaseProperties {
	// 日志标签
	private static final String TAG = "c";
	/**
	 * Set both by getInstance and by the constructor, so constructing directly replaces the shared
	 * instance without loading config.
	 */
	private static TopicUrlProvider instance;
	private static Properties config;

	public TopicUrlProvider() {
		instance = this;
	}

	/**
	 * 获取实例
	 */
	public static synchronized TopicUrlProvider getInstance() {
		// Synchronized so that concurrent first calls through this method create one instance and
		// read the configuration once.
		if (instance == null) {
			instance = new TopicUrlProvider();
			config = ConfigManager.getInstance().getProperties();
		}
		return instance;
	}

	/**
	 * @param type
	 *            return null
	 */
	public String getPostUrl(RequestType type) {
		TopicAction action = (TopicAction) type;
		Map<String, String> paramsMap = type.getMap();
		String time = DateUtil.format(new Date());
		String version = AppInfoUtils.getVersionName(BaseApplication.context);
		String token = SessionPrefs.getInstance().getTokenNew();
		String ltime=SessionPrefs.getInstance().getLongtimeNew();
        String typeFlag=ApiConstants.typeFlag;
        paramsMap.put("time", time);
        paramsMap.put("ltime", ltime);
        paramsMap.put("version", version);
        paramsMap.put("platformSource", "1");
        paramsMap.put("typeFlag", typeFlag);
		switch (action) {
		}
		return null;
	}

	/**
	 * @param type
	 *            return url
	 */
	public String getUrl(RequestType type) {
		TopicAction action = (TopicAction) type;
		String url = "";
		switch (action) {
		case GetTopicList:
			url = ApiConstants.baseUrl+"/school/taxFaq/topic/getTopicList";
			break;
        case GetTopicDetail:
            url = ApiConstants.baseUrl+"/school/taxFaq/topic/topicDetail";
            break;
        case GetTopicDetailQuestion:
            url = ApiConstants.baseUrl+"/school/taxFaq/askReplay/getQuestionInTopic";
            break;
        case FocusOrNot:
            url = ApiConstants.baseUrl+"/school/taxFaq/aboutAnswer/concernTopic";
            break;
		}
		// buildParams runs here, so every URL carries a fresh time value and a pkey computed from
		// it.
		url = StringUtils.buildUrl(url, buildParams(type));
		Logger.debug(TAG, type.name() + " url = " + url);
		return url;
	}

	public Map<String, String> buildParams(RequestType type) {
		TopicAction action = (TopicAction) type;
		Map<String, String> paramsMap = type.getMap();
		String time = DateUtil.format(new Date());
		String version = AppInfoUtils.getVersionName(BaseApplication.context);
        String token = SessionPrefs.getInstance().getTokenNew();
        String ltime=SessionPrefs.getInstance().getLongtimeNew();
        String typeFlag=ApiConstants.typeFlag;
        paramsMap.put("time", time);
        paramsMap.put("ltime", ltime);
        paramsMap.put("version", version);
        paramsMap.put("platformSource", "1");
        paramsMap.put("typeFlag", typeFlag);
        // uid is set from the session when non-empty and otherwise removed, so a uid left from an
        // earlier call on the same action does not carry into this one.
        if (!TextUtils.isEmpty(UserSession.uid)) {
            paramsMap.put("uid", UserSession.uid);
        } else {
            paramsMap.remove("uid");
        }
        // pkey：按各接口约定的顺序拼接参数后取MD5
		switch (action) {
            // The leading "1" in each signed string matches the platformSource value set above,
            // and any parameter missing from the map is concatenated as the text null.
            case GetTopicList:{
                String startNum = paramsMap.get("startNum");
                // The list request always asks for up to 200 items; for startNum "0" the signed
                // text is "1", version, time, typeFlag, "0", "200", token and the fixed trailing
                // string, in that order.
                String endNum=String.valueOf(200);
                paramsMap.put("endNum", endNum);
                paramsMap.put(
                        "pkey",
                        Md5Util.md5Utf8("1"+ version+ time+typeFlag+startNum+endNum+token+ "PKEY_SALT_PLACEHOLDER"));
            }
                break;
            case GetTopicDetail:{
                String topicId=paramsMap.get("topicId");
                paramsMap.put(
                        "pkey",
                        Md5Util.md5Utf8("1"+ version+ time+topicId+typeFlag+token+ "PKEY_SALT_PLACEHOLDER"));
            }
                break;
            case GetTopicDetailQuestion:{
                // Question pages are fixed at 10 here, and topicFlag comes before typeFlag in the
                // signed text, unlike the detail request.
                String endNum=String.valueOf(10);
                paramsMap.put("endNum", endNum);
                String topicFlag=paramsMap.get("topicFlag");
               String topicId=paramsMap.get("topicId");
                paramsMap.put(
                        "pkey",
                        Md5Util.md5Utf8("1"+ version+ time+topicFlag+typeFlag+topicId+token+ "PKEY_SALT_PLACEHOLDER"));
            }
                break;
            case FocusOrNot:{
                // Reads uid after the session step above, so it is the session uid or absent; the
                // topic key here is topicID, not topicId as in the other cases.
                String uid=paramsMap.get("uid");
                String topicID=paramsMap.get("topicID");
                paramsMap.put(
                        "pkey",
                    Md5Util.md5Utf8(topicID+uid+"1"+ version+ time+token+ "PKEY_SALT_PLACEHOLDER"));
            }
                break;
		}
		return paramsMap;
	}
}
