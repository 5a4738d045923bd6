/*
 * Builds request URLs and signed parameter sets for the ApiEndpoint constants from one shared
 * instance. buildUrl picks the path for the endpoint, calls buildParams and appends the resulting
 * map as a query string. buildParams writes common fields into the endpoint's own map, derives
 * endNum when a startNum is present, and adds a pkey. The pkey is an MD5 over an endpoint-specific
 * concatenation that ends with the session token and the PERSONAL_KEY3 property. The startNum and
 * pageSize fields are instance state carried between calls.
 */
package question.expert.api.endpoint;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.session.SiteCodeResolver;
import com.telnofen.questionlibray.common.global.GlobalConfig;

import java.util.Date;
import java.util.Map;
import java.util.Random;

/**
 * 描述：获取基本的url
 */
public class UrlBuilder extends BaseProperties {

    private static UrlBuilder instance;

    /**
     * Set only by a call whose map holds startNum; a later call without one reuses these values in
     * its pkey.
     */
    private int startNum;
    private int pageSize;// endNum

    /**
     * Lazy singleton; synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized UrlBuilder getInstance() {
        if (instance == null) {
            instance = new UrlBuilder();
        }
        return instance;
    }

    /**
     * 通过临时urlkey, 创建
     *
     * @param baseType
     * @return
     */
    public String buildTempUrl(RequestType baseType) {
        String url = props.getProperty("templeApi");
        switch ((ApiEndpoint) baseType) {

        }
        return "";
    }

    /**
     * 获取请求url路径
     *
     * @param baseType
     * @return RetType
     */
    public String buildUrl(RequestType baseType) {

        String goalUrl = "";

        String baseUrl = GlobalConfig.BASE_URL;

        switch ((ApiEndpoint) baseType) {

            case GET_EXPERT_LIST:
                goalUrl = baseUrl + "/school/taxFaq/questionTax/getExpertList";
                break;
            case GTE_ANSWER_LIST:
                goalUrl = baseUrl + "/school/taxFaq/question/getAnswerList";
                break;
        }

        // Parameters are built after the path is chosen, so the pkey covers whatever the caller
        // put into the endpoint's map.
        Map<String, String> params = buildParams(baseType);
        return StringUtils.appendParams(goalUrl, params);
    }

    public Map<String, String> buildParams(RequestType baseType) {
        ApiEndpoint endpoint = ((ApiEndpoint)baseType);
        // 签名
        String time = DateUtil.format(new Date()); // 时间
        // A new random value and a new time on every call, so each build gives a different pkey
        // even when the parameters are the same.
        String random = String.valueOf(new Random().nextLong());// 随机数
        String version = AppInfoUtils.getVersionName(BaseVolleyApplication.context);// appVersion

        // add params
        endpoint.addParam("platformSource", "1");
        endpoint.addParam("time", time);
        endpoint.addParam("version", version);
        endpoint.addParam("siteID", SiteCodeResolver.getSiteCode());

        // pkey参数
        String ltime = SessionPrefs.getInstance().getLongtimeNew();
        String token = SessionPrefs.getInstance().getTokenNew();
        String personalKey = props.getProperty("PERSONAL_KEY3");

        // 接口增加参数的位置
        Map<String, String> cutParams = endpoint.getMap();
        cutParams.put("random", random);
        cutParams.put("platformSource", "1");
        cutParams.put("ltime", ltime);
        cutParams.put("version", version);
        cutParams.put("time", time); // 时间
        cutParams.put("typeFlag", GlobalConfig.TYPE_FLAG);

        // pkey加密参数：
        /*
        startNum ：开始条目

        10 ：每页条目数

        typeFlag : 身份区分

        uid ：用户id

        versionType ：设备类型 android =1

        时间戳 ： 请求json的时间戳

        token ：ltime的token

        PersonalKey : 配置中的PERSONAL_KEY3
         */

        if (cutParams.get("startNum") != null) {
            // A non-numeric startNum makes parseInt throw, and this method does not catch it.
            startNum = Integer.parseInt(cutParams.get("startNum"));
            // endNum is sent as the fixed page size, not as an end index: startNum "20" gives
            // startNum 20 and endNum "10".
            pageSize = 10;
            cutParams.put("endNum", String.valueOf(pageSize));
        }

        String pkey = "";// PKEY
        switch ((ApiEndpoint) baseType) {

            case GET_EXPERT_LIST:
                // The pieces are joined as text, with startNum 20 contributing "20" and then "10",
                // before "1", version, time, token and key.
                pkey = Md5Util.md5Utf8(GlobalConfig.TYPE_FLAG + startNum + pageSize + "1" + version + time + token + personalKey);
                break;
            case GTE_ANSWER_LIST:
                // A key absent from the map is concatenated as "null" in the pkey below; here
                // startNum comes from the map string rather than the parsed field.
                String userID = baseType.getMap().get("userID");
                String questionID = baseType.getMap().get("questionID");
                pkey = Md5Util.md5Utf8(baseType.getMap().get("startNum") +  pageSize + GlobalConfig.TYPE_FLAG + userID + questionID + "1" + version + time + token + personalKey);
                break;
        }

        // 签名参数
        cutParams.put("pkey", pkey);
        return cutParams;
    }
}
