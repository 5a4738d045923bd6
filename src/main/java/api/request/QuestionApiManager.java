/*
 * Turns each ApiType into a full request URL under ApiConfig.baseUrl. getUrl picks the endpoint
 * path and then calls addParams. addParams writes common fields into the type's map: time, login
 * time, version, type flag, platform source and uid when logged in. It then adds a per-type pkey,
 * the MD5 of a fixed concatenation of some of those values ending in a constant string. For a
 * constant that already holds a map, these fields stay on the shared enum constant and are
 * replaced on the next call.
 */
package api.request;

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
import com.obdera.framework.util.StringUtils;
import com.telnofen.questionlibray.common.config.ApiConfig;
import com.telnofen.questionlibray.common.account.UserSession;

import java.util.Date;
import java.util.Map;

public class QuestionApiManager extends BaseProperties {
    private static QuestionApiManager instance;
    private static final String TAG = "c";

    /**
     * Any direct construction also replaces the instance that getInstance returns.
     */
    public QuestionApiManager() {
        instance = this;
    }

    public synchronized static QuestionApiManager getInstance() {
        if (instance == null) {
            instance = new QuestionApiManager();
        }
        return instance;
    }

    /**
     * Returns the attention path without query parameters, and only for AttentionExpert; every
     * other type yields null.
     */
    public String getAttentionUrl(RequestType type){
        // A RequestType that is not an ApiType fails this cast with ClassCastException, and a null
        // type fails in the switch.
        ApiType apiType = (ApiType) type;
        String attentionUrl = null;
        switch (apiType) {
            //关注专家
            case AttentionExpert:
                attentionUrl = ApiConfig.baseUrl+"/school/taxFaq/person/attention";
                break;
        }

        return attentionUrl;
    }

    //获取接口URL
    public String getUrl(RequestType type) {
        ApiType apiType = (ApiType) type;
        String url = "";
        // A type with no case keeps the empty path, yet its parameters are still appended below.
        switch (apiType) {
            //获取最新的专家和话题（7天内）
            case GetNewQuestionAndExpert:
                url = ApiConfig.baseUrl+"/school/taxFaq/askReplay/getNewTopicAndExpert";
                break;
            //关注专家
            case AttentionExpert:
                url = ApiConfig.baseUrl+"/school/taxFaq/person/attention";
                break;
            //搜索
            case GetSearchContent:
                url = ApiConfig.baseUrl + "/school/taxFaq/askReplay/searchContent";
                break;
            //获取轮播图
            case GetMainBanner:
                url = ApiConfig.baseUrl+"/school/school/rotatePicture/getPicture";
                break;
            //获取首页（banner,热闹问题，免费专家）
            case GetMainHeader:
                url = ApiConfig.baseUrl+"/school/taxFaq/askReplay/homePageBanner";
                break;
            //获取首页问题列表
            case GetMainQuestionList:
                url = ApiConfig.baseUrl+"/school/taxFaq/askReplay/homePageQueList";
                break;
            //获取待回答的问题列表
            case GetWaitQuestionList:
                url = ApiConfig.baseUrl + "/school/taxFaq/askReplay/getNoReplyQueList";
                break;
        }
        // The parameters are built at the moment of the call, so the timestamp inside pkey matches
        // the time parameter sent with it.
        String TempUrl = StringUtils.buildUrl(url, addParams(type));
        Logger.debug(TAG, type.name() + " url = " + TempUrl);
        return TempUrl;
    }

    public Map<String, String> addParams(RequestType requestType) {
        ApiType apiType = (ApiType) requestType;
        // The map may be the constant's shared map or a fresh one. Either way it is returned and
        // used by getUrl.
        Map<String, String> map = requestType.getMap();
        String typeFlag = ApiConfig.typeFlag;
        // One timestamp serves both the time field and every pkey below, so the two always agree.
        String time = DateUtil.formatDate(new Date());
        String tokenLong = SessionPrefs.getInstance().getTokenNew();
        String ltime = SessionPrefs.getInstance().getLongtimeNew();
        String version = AppInfoUtils.getVersionName(BaseApplication.context);
        map.put("time", time);
        map.put("ltime", ltime);
        map.put("version", version);
        map.put("typeFlag", typeFlag);
        map.put("platformSource", "1");
        // Removing uid when the session has none drops a uid left in the shared map by an earlier
        // call.
        if (!TextUtils.isEmpty(UserSession.uid)) {
            map.put("uid", UserSession.uid);
        } else {
            map.remove("uid");
        }
        String pkeyValue;
        switch (apiType) {
            //获取首页轮播图
            case GetMainBanner:
                String siteId = SiteCodeResolver.getSiteCode();
                map.put("siteID", siteId);
                map.put("categoryID", "24");
                // Hash input is a literal prefix, version, time, token and site code, then the
                // constant suffix. The typeFlag is not included for this type.
                pkeyValue = "241" + version + time + tokenLong + siteId
                        + "PKEY_SALT_PLACEHOLDER";
                map.put("pkey", Md5Util.md5Utf8(pkeyValue));
                return map;
            //获取首页（banner,热闹问题，免费专家）
            case GetMainHeader:
                pkeyValue = "1" + version + time + typeFlag + tokenLong
                        + "PKEY_SALT_PLACEHOLDER";
                map.put("pkey", Md5Util.md5Utf8(pkeyValue));
                return map;
            //获取最新的专家和话题7天内
            case GetNewQuestionAndExpert:
                pkeyValue = "1" + version + time + tokenLong +  "PKEY_SALT_PLACEHOLDER";
                map.put("pkey", Md5Util.md5Utf8(pkeyValue));
                return map;

            //关注专家
            case AttentionExpert:
                // attedUid must be staged with addParam beforehand. If it is absent, the null is
                // concatenated as the text "null" into the hash input.
                String attedUid = map.get("attedUid");
                pkeyValue = "1" + version + time + UserSession.uid + attedUid + tokenLong +  "PKEY_SALT_PLACEHOLDER";
                map.put("pkey", Md5Util.md5Utf8(pkeyValue));
                return map;
            //搜索
            case GetSearchContent:
                String startNumQC1 = map.get("startNum");
                // endNum is always overwritten with "10", whatever the caller staged. For example,
                // startNum "0" yields the hash input "1" + version + time + typeFlag + "0" + "10"
                // + token + suffix.
                String endNumQC1 = String.valueOf(10);
                map.put("endNum", endNumQC1);
                pkeyValue = "1" + version + time + typeFlag + startNumQC1 + endNumQC1
                        + tokenLong + "PKEY_SALT_PLACEHOLDER";
                map.put("pkey", Md5Util.md5Utf8(pkeyValue));
                return map;
            //获取首页问题列表
            case GetMainQuestionList:
                String startNumQC2 = map.get("startNum");
                String endNumQC2 = String.valueOf(10);
                map.put("endNum", endNumQC2);
                pkeyValue = "1" + version + time + typeFlag + startNumQC2 + endNumQC2
                        + tokenLong + "PKEY_SALT_PLACEHOLDER";
                map.put("pkey", Md5Util.md5Utf8(pkeyValue));
                return map;
            //获取待回答的问题列表
            case GetWaitQuestionList:
                String startNumQC3 = map.get("startNum");
                String endNumQC3 = String.valueOf(10);
                map.put("endNum", endNumQC3);
                // sortFlag, like startNum, comes only from the caller's staged parameters and sits
                // between endNum and the token in the hash input.
                String sortFlag = map.get("sortFlag");
                pkeyValue = "1" + version + time + typeFlag + startNumQC3 + endNumQC3
                        + sortFlag + tokenLong + "PKEY_SALT_PLACEHOLDER";
                map.put("pkey", Md5Util.md5Utf8(pkeyValue));
                return map;
        }
        // Types without a case get the common fields but no pkey.
        return map;
    }
}
