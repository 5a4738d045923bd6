/*
 * Builds server URLs and signed query parameters for ApiEndpoint requests through a lazily created
 * singleton. getBaseUrl maps four operations to paths. getRequestUrl maps the read operations and
 * appends the output of buildParams. buildParams writes common fields into the endpoint's shared
 * map, adds paging when startNum is present, and sets pkey to the MD5 of an endpoint-specific
 * concatenation of parameters, token and a configured key. Every method casts the request to
 * ApiEndpoint.
 */
package question.url;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.config.BaseUrlConfig;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;
import com.telnofen.questionlibray.common.constants.ApiConstants;
import com.telnofen.questionlibray.common.account.UserSession;

import java.util.Date;
import java.security.SecureRandom;
import java.util.Map;

public class ApiUrlBuilder extends BaseUrlConfig {

    /**
     * Used inside the message text, not as the tag, in getRequestUrl's failure log.
     */
    private static final String logTag = "c";

    private static ApiUrlBuilder instance;

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public synchronized static ApiUrlBuilder getInstance() {
        if (instance == null) {
            instance = new ApiUrlBuilder();
        }
        return instance;

    }

    public String getBaseUrl(RequestType request) {

        String url = "";
        String baseUrl = ApiConstants.baseUrl;
        // A RequestType that is not an ApiEndpoint throws ClassCastException here.
        ApiEndpoint type = (ApiEndpoint) request;
        {
            // Only four constants have a case here; any other value leaves url empty and logs
            // nothing.
            switch (type) {

                case ATTENTION:

                    url = baseUrl + "/school/taxFaq/person/attention";
                    break;
                case SYN_PAY_MOBEY:
                    url = baseUrl + "/school/taxFaq/person/synPayMobey";
                    break;
                case SYN_CSWD_USER_DETAIL:
                    url = baseUrl + "/school/taxFaq/person/synCswdUserDetail";
                    break;
                case SUBMIT_DATA:
                    // For SUBMIT_DATA the path comes from props under the same key, not from a
                    // fixed string.
                    url = baseUrl + props.getProperty("SUBMIT_DATA");
                    break;


            }
        }
        return url;

    }

    /**
     * 拼接接口地址及map参数
     */

    public String getRequestUrl(RequestType request) {

        String url = "";
        String baseUrl = ApiConstants.baseUrl;
        ApiEndpoint type = (ApiEndpoint) request;
        {
            switch (type) {
                // Resolves to an empty url, and unlike the default case it is not logged.
                case GET_TEMPLE_LIST: {
                    url = "";
                    break;
                }
                case GET_MY_ANSWER_QUESTION: {
                    url = baseUrl + "/school/taxFaq/question/getMyAnswerQuestion";
                    break;
                }

                case GET_MY_ASK_QUESTION: {
                    url = baseUrl + "/school/taxFaq/question/getMyAskQuestion";
                    break;
                }

                case GET_BROWSE_QUESTION: {
                    url = baseUrl + "/school/taxFaq/question/getBrowseQuestion";
                    break;
                }

                case GET_ADOPT_QUESTION: {
                    url = baseUrl + "/school/taxFaq/question/getAdoptQuestion";
                    break;
                }

                case GET_OTHER_ASK_QUESTION: {
                    url = baseUrl + "/school/taxFaq/question/getOtherAskQuestion";
                    break;
                }

                case GET_OTHER_ANSWER_QUESTION: {
                    url = baseUrl + "/school/taxFaq/question/getOtherAnswerQuestion";
                    break;
                }
                case GET_ATTENTION_FUN: {
                    url = baseUrl + "/school/taxFaq/question/getAttentionFun";
                    break;
                }
                case GET_CONCERN_TOPIC_LIST: {
                    // This is the only path under questionTax rather than question.
                    url = baseUrl + "/school/taxFaq/questionTax/getConcernTopicList";
                    break;
                }

                case GET_TAX_COURSE: {
                    url = baseUrl + "/school/taxFaq/question/getTaxCourse";
                    break;
                }
                case GET_PERSON_DYNAMIC: {
                    url = baseUrl + "/school/taxFaq/person/getPersonDynamic";
                    break;
                }
                case SYN_USER_DICTION: {
                    url = baseUrl + "/school/taxFaq/person/synUserDiction";
                    break;
                }
                case GET_PERSON_DETAIL: {
                    url = baseUrl + "/school/taxFaq/person/getPersonDetail";
                    break;
                }

                case GET_PERSON_MESSAGE: {
                    url = baseUrl + "/school/taxFaq/person/getPersonMessage";
                    break;
                }

                // Reached by ATTENTION, SYN_PAY_MOBEY, SYN_CSWD_USER_DETAIL and SUBMIT_DATA. It
                // logs the constant's tempUrl and leaves url empty.
                default: {
                    Logger.debug("faq", logTag + type.getTempUrl() + "getUrl: 失败");
                    break;
                }


            }
        }

        // buildParams runs even when url is empty, so the shared map is updated and a pkey is
        // computed on every call.
        return StringUtils.appendParams(url, buildParams(request));

    }

    /**
     * Instance fields on the singleton, so they keep their values between calls. A request without
     * startNum signs with the numbers from the last paged request, or 0 and 0 before any paged
     * request.
     */
    private int pageStart;
    private int pageSize;

    @Override
    public Map<String, String> buildParams(RequestType request) {

        ApiEndpoint type = (ApiEndpoint) request;
        // Read once so that the same time value goes into both the map and the signature.
        String time = DateUtil.formatDate(new Date());
        //参数生成随机值
        String random = String.valueOf(new SecureRandom().nextLong());
        // 版本号
        String version = AppInfoUtils.getVersionName(BaseVolleyApplication.context);

        // 设置公共参数
        type.addParam("platformSource", "1");
        // These addParam calls also make sure the endpoint's stored map exists before getMap
        // below, so the puts that follow land in it.
        type.addParam("time", time);
        type.addParam("version", version);
        // siteID is set only here and is not part of any pkey.
        type.addParam("siteID", SiteCodeResolver.getSiteCode());

        String ltime = SessionPrefs.getInstance().getLongtimeNew();
        String token = SessionPrefs.getInstance().getTokenNew();

        // Configured signing key, appended last in every signature except ATTENTION's, where it is
        // still the final field.
        String PERSONAL_KEY3 = props.getProperty("PERSONAL_KEY3");
        Map<String, String> map = type.getMap();
        // random changes on every call and is sent, but it is not hashed into pkey.
        map.put("random", random);
        map.put("platformSource", "1");
        map.put("ltime", ltime);
        map.put("version", version);
        map.put("time", time);

        if (map.get("startNum") != null) { // 包含分页的接口,需要传分页

            // A non-numeric startNum throws NumberFormatException here, and nothing in this method
            // catches it.
            pageStart = Integer.parseInt(map.get("startNum"));
            // Page size is fixed at 10 and sent as endNum, whatever the caller asked. For example,
            // startNum "20" gives pageStart 20 and endNum "10", and the signature starts with
            // "2010".
            pageSize = 10;
            map.put("endNum", pageSize + "");
        }
        String pkey = "";
        switch (type) {

            case GET_MY_ANSWER_QUESTION:
                // The leading "" turns + into string concatenation, so 0 and 10 contribute "010"
                // instead of the sum 10. The field order differs per endpoint, and changing it
                // changes the hash.
                pkey = Md5Util.md5Utf8("" + pageStart + pageSize + map.get("userID") + ApiConstants.typeFlag + "1" + version + time + token + PERSONAL_KEY3);
                break;

            case GET_MY_ASK_QUESTION:
                pkey = Md5Util.md5Utf8("" + pageStart + pageSize + map.get("userID") + ApiConstants.typeFlag + "1" + version + time + token + PERSONAL_KEY3);
                break;

            case GET_BROWSE_QUESTION:
                // Unlike the neighbouring cases, userID is not hashed here even when it is in the
                // map.
                pkey = Md5Util.md5Utf8("" + pageStart + pageSize + ApiConstants.typeFlag + "1" + version + time + token + PERSONAL_KEY3);
                break;

            case GET_ADOPT_QUESTION:
                pkey = Md5Util.md5Utf8("" + pageStart + pageSize + map.get("userID") + ApiConstants.typeFlag + "1" + version + time + token + PERSONAL_KEY3);
                break;

            case GET_OTHER_ASK_QUESTION:
                // otherUserID comes after typeFlag here, but before it in
                // GET_OTHER_ANSWER_QUESTION.
                pkey = Md5Util.md5Utf8("" + pageStart + pageSize + ApiConstants.typeFlag + map.get("otherUserID") + "1" + version + time + token + PERSONAL_KEY3);
                break;

            case GET_OTHER_ANSWER_QUESTION:
                pkey = Md5Util.md5Utf8("" + pageStart + pageSize + map.get("otherUserID") + ApiConstants.typeFlag + "1" + version + time + token + PERSONAL_KEY3);
                break;
            case GET_ATTENTION_FUN:
                pkey = Md5Util.md5Utf8("" + pageStart + pageSize + ApiConstants.typeFlag + map.get("attentionType") + "1" + version + time + token + PERSONAL_KEY3);
                break;
            case GET_CONCERN_TOPIC_LIST:
                pkey = Md5Util.md5Utf8("" + pageStart + pageSize + ApiConstants.typeFlag + "1" + version + time + token + PERSONAL_KEY3);
                break;

            case GET_TAX_COURSE:
                pkey = Md5Util.md5Utf8("" + pageStart + pageSize + map.get("userID") + ApiConstants.typeFlag + "1" + version + time + token + PERSONAL_KEY3);
                break;
            case GET_PERSON_DYNAMIC:
                // No paging fields are used. A missing userID is concatenated as the text "null".
                pkey = Md5Util.md5Utf8(map.get("userID") + "1" + version + time + token + PERSONAL_KEY3);
                break;
            case SYN_USER_DICTION:
                // Takes the user id from UserSession rather than from the map.
                pkey = Md5Util.md5Utf8(UserSession.uid + "1" + version + time + token + PERSONAL_KEY3);
                break;

            case GET_PERSON_DETAIL:
                pkey = Md5Util.md5Utf8(map.get("userID") + "1" + version + time + token + PERSONAL_KEY3);
                break;

            case GET_PERSON_MESSAGE:
                pkey = Md5Util.md5Utf8(map.get("userID") + "1" + version + time + token + PERSONAL_KEY3);
                break;

            case SYN_CSWD_USER_DETAIL:
                pkey = Md5Util.md5Utf8(map.get("userID") + "1" + version + time + token + PERSONAL_KEY3);
                break;
            case SYN_PAY_MOBEY:
                // payDecimal is hashed before userID.
                pkey = Md5Util.md5Utf8(map.get("payDecimal") + map.get("userID") + "1" + version + time + token + PERSONAL_KEY3);
                break;

            case ATTENTION:
                // The order differs from every other case: "1", version and time come first, then
                // both user ids, then token and key.
                pkey = Md5Util.md5Utf8("1" + version + time + map.get("uid") + map.get("attedUid") + token + PERSONAL_KEY3);
                break;

            // Constants without a case, such as SUBMIT_DATA and GET_TEMPLE_LIST, send an empty
            // pkey.
            default:
                break;
        }
        // typeFlag is added to the map only after hashing; the signatures use the ApiConstants
        // value directly.
        map.put("typeFlag", ApiConstants.typeFlag);
        map.put("pkey", pkey);
        // Returns the endpoint's stored map itself, so these values stay in it for later requests.
        return map;
    }
}
