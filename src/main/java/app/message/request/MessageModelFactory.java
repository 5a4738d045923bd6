/*
 * Builds the GET URL for message requests. getBaseUrl maps the MessageRequest constant to a path
 * under ApiConstants.baseUrl. buildParams writes the session and signing parameters into the
 * constant's own map, and appendQuery adds each map entry as a query parameter. Because the map
 * lives on the enum constant, values from earlier calls stay unless overwritten, and the static
 * lastUserID carries state between calls.
 */
package app.message.request;

import android.net.Uri;
import android.text.TextUtils;

import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;

import com.telnofen.questionlibray.common.constants.ApiConstants;
import com.telnofen.questionlibray.common.account.UserSession;

import java.util.Date;
import java.util.Map;

/**
 * 消息相关Url构建
 */
public class MessageModelFactory extends BaseProperties {

    /**
     * Each constructor call replaces this, so getInstance returns the most recently built factory.
     */
    private static MessageModelFactory instance;

    /**
     * The userID that buildParams last wrote into a request map.
     */
    private static String lastUserID;

    public MessageModelFactory() {
        instance = this;
    }

    /**
     * get a non-null instance of a factory
     */
    public static synchronized MessageModelFactory getInstance() {
        // The synchronization covers only this lazy creation; a direct constructor call still
        // overwrites the field.
        if ((instance == null)) {
            instance = new MessageModelFactory();
        }
        return instance;
    }

    /**
     * Get URL by requestType basic
     */
    public String getBaseUrl(RequestType requestType) {
        MessageRequest courseRequest = (MessageRequest) requestType;
        // If no case matches, the action stays empty and the base URL alone is returned.
        String action = "";
        switch (courseRequest) {
            case MESSAGE_GET_QUESTION_NEWS:
                action = "/school/taxFaq/person/getMessage";
                break;
        }

        return ApiConstants.baseUrl + action;
    }

    /**
     * Get URL by requestType full http://host/path?para1=value1...
     */
    public String getRequestUrl(RequestType requestType) {
        // buildParams runs first and mutates the request's map, so each call produces fresh time
        // and pkey values.
        String url = appendQuery(getBaseUrl(requestType), buildParams(requestType));
        Logger.debug("ModelFactory", "getUrl: " + url);
        return url;
    }

    /**
     * Get build request params by requestType
     */
    public Map<String, String> buildParams(RequestType requestType) {
        // The map belongs to the enum constant, so values persist between calls. A userID set by
        // the caller is preferred over UserSession.uid; one left by an earlier call is not.
        MessageRequest courseRequest = (MessageRequest) requestType;
        String siteCode = ApiConstants.typeFlag;
        String time = DateUtil.format(new Date());
        String token = SessionPrefs.getInstance().getTokenNew();
        String ltime = SessionPrefs.getInstance().getLongtimeNew();
        String version = AppInfoUtils.getVersionName(BaseApplication.context);
        String domainSiteID = SiteCodeResolver.getSiteCode();
        String appFlag = "1";
        String platformSource = "1";
        // Worked cases: if the map's userID is empty, UserSession.uid is used. If the map holds
        // "A" and lastUserID is also "A" from the previous call, uid is used again. If the map
        // holds "B" and lastUserID is "A", "B" is kept.
        String userID = TextUtils.isEmpty(courseRequest.getMap().get("userID"))
                || TextUtils.equals(courseRequest.getMap().get("userID"), lastUserID) ? UserSession.uid : courseRequest
                .getMap().get("userID");
        // Recording the chosen value lets the next call recognise the userID this method left in
        // the shared map.
        lastUserID = userID;
        String pkey = "";
        switch (courseRequest) {
            case MESSAGE_GET_QUESTION_NEWS:
                // Taken from the map as the caller set it; if absent it is null and joins the hash
                // input as the text "null".
                String startNum = courseRequest.getMap().get("startNum");
                // endNum is "10" on every call, whatever startNum is.
                int num = 10;
                String endNum = String.valueOf(num);
                courseRequest.addParam("endNum", endNum);
                courseRequest.addParam("typeFlag", siteCode);
                courseRequest.addParam("uid", userID);
                // pkey is the MD5 of these values joined in this exact order, followed by a
                // constant suffix; changing the order or any part changes the hash.
                pkey = Md5Util.md5Utf8(appFlag + version + time + userID + siteCode + startNum + endNum + token + "PKEY_SALT_PLACEHOLDER");
                break;

        }
        // These common parameters are added after the switch and overwrite any same-named entries;
        // a type without a case gets an empty pkey.
        courseRequest.addParam("siteID", domainSiteID);
        courseRequest.addParam("userID", userID);
        courseRequest.addParam("appFlag", appFlag);
        courseRequest.addParam("pkey", pkey);
        courseRequest.addParam("time", time);
        courseRequest.addParam("ltime", ltime);
        courseRequest.addParam("version", version);
        courseRequest.addParam("platformSource", platformSource);
        return courseRequest.getMap();
    }

    /**
     * Return a URL for request
     */
    public String appendQuery(String baseUrl, Map<String, String> params) {
        // With a null URL or map, the base URL is returned unchanged. Otherwise parameters follow
        // the map's iteration order, which for a HashMap is not insertion order, and Uri.Builder
        // encodes each key and value.
        if (baseUrl != null && params != null) {
            Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            return builder.toString();
        }
        return baseUrl;
    }
}
