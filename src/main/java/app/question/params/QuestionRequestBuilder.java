/*
 * Assembles query parameters and URLs for each QuestionRequestType. buildParams writes shared
 * fields (platform source, timestamp, app version, site ID) into the enum constant's own parameter
 * map. It then adds fields for the specific type and a "pkey" hash from Md5Util.md5Utf8, built
 * from a type-specific concatenation of those values, the session token and a configured key.
 * buildUrl picks an endpoint for the type and appends the built parameters; getBaseUrl returns
 * bare endpoints for two types. Because the map lives on the enum constant, values from an earlier
 * call persist until they are overwritten or removed.
 */
package app.question.params;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;
import com.telnofen.questionlibray.common.config.ApiConfig;
import com.telnofen.questionlibray.common.account.UserSession;

import java.util.Date;
import java.util.Map;

public class QuestionRequestBuilder extends BaseProperties {

    /**
     * Set once at construction, so every request built by one instance sends the same "time"
     * value; the same string is both sent and folded into the hash, so the two always match.
     */
    private String timestamp;

    public QuestionRequestBuilder() {
        timestamp = DateUtil.formatDate(new Date());
    }

    /**
     * requestType must be a QuestionRequestType or the cast throws ClassCastException. Fields the
     * hashes read from the map (uid, id, askedUserID, startNum, endNum) must be added by the
     * caller first; a missing one is concatenated as the text "null".
     */
    public Map<String, String> buildParams(RequestType requestType) {
        QuestionRequestType questionType = (QuestionRequestType) requestType;
        String versionName = AppInfoUtils.getVersionName(BaseVolleyApplication.context);
        // Stays empty for any type the switch does not handle, so such requests carry an empty
        // pkey.
        String pkey = "";
        questionType.addParam("platformSource", "1");
        questionType.addParam("time", timestamp);
        questionType.addParam("version", versionName);
        questionType.addParam("siteID", SiteCodeResolver.getSiteCode());
        String ltime = SessionPrefs.getInstance().getLongtimeNew();
        String tokenNew = SessionPrefs.getInstance().getTokenNew();
        // Key read from the inherited properties; it is appended to every hash below except the
        // image-upload one.
        String pkeystr = props.getProperty("PERSONAL_KEY3");
        switch (questionType) {
            case ASK_UPLOAD_IMAGE:
                // Uses only the platform flag, version, timestamp and a fixed string, with no
                // session token.
                pkey = Md5Util.md5Utf8("1" + versionName + timestamp + "YOUR_UPLOAD_SALT");
                break;
            case ADD_NEWCONTENT:
                String uid = questionType.getMap().get("uid");
                String id = questionType.getMap().get("id");
                questionType.addParam("ltime", ltime);
                // Concatenation order matters for the hash: "1", version, time, uid, typeFlag, id,
                // token, key.
                pkey = Md5Util.md5Utf8("1" + versionName + timestamp + uid + ApiConfig.typeFlag + id + tokenNew + pkeystr);
                break;
            case POST_QUESTION:
                String askedUserID = questionType.getMap().get("askedUserID");
                String uid1 = questionType.getMap().get("uid");
                // Here the two IDs come first, then "1", version, time, token and key; each type
                // has its own order.
                pkey = Md5Util.md5Utf8(askedUserID+uid1+"1" + versionName + timestamp + tokenNew + pkeystr);
                Logger.error("pkey", pkey);
                questionType.addParam("ltime", ltime);
                break;
            case TEACER_LIST:
                String startNum1 = questionType.getMap().get("startNum");
                String endNum1 = questionType.getMap().get("endNum");
                // startNum and endNum are hashed exactly as the caller supplied them, e.g. "0" and
                // "10" contribute "010".
                pkey = Md5Util.md5Utf8(ApiConfig.typeFlag+startNum1+endNum1+"1" + versionName + timestamp  + tokenNew + pkeystr);
                // uid comes from the session when logged in; otherwise it is removed, so a uid
                // left on this shared enum constant by an earlier call is not sent.
                if (UserSession.isLoggedIn()) {
                    questionType.addParam("uid", UserSession.uid);
                }else{
                    Map<String, String> map = questionType.getMap();
                    map.remove("uid");
                }
                questionType.addParam("ltime", ltime);
                break;
            case GET_TOPIC:
                // "0200" is the startNum "0" followed by the endNum "200" added just below, so the
                // hashed range and the sent range agree.
                pkey = Md5Util.md5Utf8("1" + versionName + timestamp + ApiConfig.typeFlag + "0200"+tokenNew + pkeystr);
                questionType.addParam("startNum", "0");
                questionType.addParam("endNum", "200");
                questionType.addParam("ltime", ltime);
                if (UserSession.isLoggedIn()) {
                    questionType.addParam("uid", UserSession.uid);
                }else{
                    Map<String, String> map = questionType.getMap();
                    map.remove("uid");
                }
                break;
            case POST_AUDIO:
                // The audio hash starts with the timestamp and puts the key before the token.
                pkey = Md5Util.md5Utf8( timestamp +"1" + versionName+pkeystr+tokenNew );
                questionType.addParam("ltime", ltime);

                break;
            default:
                break;
        }

        // Added after the switch for every type; addParam replaces an existing key, so each call
        // overwrites the previous pkey.
        questionType.addParam("typeFlag", ApiConfig.typeFlag);
        questionType.addParam("pkey", pkey);
        // This is the enum constant's live map, the same object later calls will modify.
        return questionType.getMap();
    }

    /**
     * Only POST_QUESTION and ADD_NEWCONTENT have an entry; any other type returns null. No
     * parameters are appended.
     */
    public String getBaseUrl(RequestType requestType) {
        QuestionRequestType type = (QuestionRequestType) requestType;
        String baseUrl = null;
        switch (type) {
            case POST_QUESTION:
                baseUrl = ApiConfig.baseUrl + "/school/taxFaq/aboutAnswer/putQuestion";
                break;
            case ADD_NEWCONTENT:
                baseUrl = ApiConfig.baseUrl + "/school/taxFaq/askReplay/addNewContent";
                break;
            default:
                break;
        }
        return baseUrl;
    }

    /**
     * Handles the other four types. For POST_QUESTION or ADD_NEWCONTENT baseurl stays null, yet
     * buildParams still runs and changes the shared map.
     */
    public String buildUrl(RequestType requestType) {
        QuestionRequestType type = (QuestionRequestType) requestType;
        String baseurl = null;
        switch (type) {
            case ASK_UPLOAD_IMAGE:
                baseurl = ApiConfig.baseUrl + "/analysisApi/activity/getUploadParam.shtm";
                break;
            //录音
            case POST_AUDIO:
                // Taken from the "faqapi" property rather than ApiConfig.baseUrl, so audio goes to
                // a separately configured host.
                baseurl = props.getProperty("faqapi") + "/mapi/versionm/classroom/faq/getPictureUrl";
                break;
            case TEACER_LIST:
                baseurl = ApiConfig.baseUrl + "/school/taxFaq/questionTax/getExpertList";
                break;
            case GET_TOPIC:
                baseurl = ApiConfig.baseUrl + "/school/taxFaq/topic/getTopicList";
                break;
            default:
                break;
        }

        // Calling this runs buildParams, so the type's map gains the shared fields and the pkey as
        // a side effect.
        return StringUtils.appendParams(baseurl, buildParams(requestType));
    }

    /**
     * Same as buildUrl.
     */
    public String getUrl(RequestType requestType) {
        return buildUrl(requestType);
    }
}
