/*
 * Builds the query parameters and request URLs for the answer-section actions. buildParams writes
 * common fields into the action's shared map, then adds a per-action pkey, which is the MD5 of a
 * fixed concatenation of parameter values, the session token and a configured key. getUrl builds
 * the URL for read actions and appends those parameters, while getPostUrl returns a bare endpoint
 * for write actions. Callers must put the action-specific keys into the map before building,
 * because the digest reads them from it.
 */
package question.action;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;
import com.telnofen.questionlibray.common.constants.ApiConstants;
import com.telnofen.questionlibray.common.account.UserSession;

import java.util.Date;
import java.util.Map;

/**
 * 答疑请求参数配置
 */

public class QuestionRequestBuilder extends BaseProperties {

    public Map<String, String> buildParams(RequestType requestType) {

        // The cast throws ClassCastException for any RequestType other than QuestionAction.
        QuestionAction action = (QuestionAction) requestType;
        // 公共的访问参数
        String longtime = SessionPrefs.getInstance().getLongtimeNew();
        String version = AppInfoUtils.getVersion(BaseVolleyApplication.instance);
        String typeFlag = ApiConstants.typeFlag;
        // The time is computed once so that the "time" parameter and the value hashed into pkey
        // are identical.
        String time = DateUtil.format(new Date());
        String memberToken = SessionPrefs.getInstance().getTokenNew();
        String pkey = "";
        int platformSource = 1;
        int payMode;
        String operateType;
        String questionId;
        String uid;
        String answerId;
        String reportType;
        String id;
        String startNum;
        String endNum;
        // props is inherited from BaseProperties. This key is hashed into pkey but never added to
        // the parameters.
        String personalkey = props.getProperty("PERSONAL_KEY3");
        // These common fields go into the enum's persistent map and overwrite the values from the
        // previous call.
        action.addParam("platformSource", platformSource + "");
        action.addParam("ltime", longtime);
        action.addParam("time", time);
        action.addParam("typeFlag", ApiConstants.typeFlag);
        action.addParam("version", version);
        // Each case concatenates strings in a fixed order, so reordering or adding a term changes
        // the digest. A missing map key appears in the text as "null". For example, platformSource
        // 1 and version "2.0" start the GET_JUBAO_LIST text as "12.0", followed by time and the
        // other fields.
        switch (action) {
            case GET_QUESTION_DETAIL:
                //问题详情
                questionId = action.getMap().get("questionId");
                // uid is sent only when logged in. It is removed otherwise because the shared map
                // may still hold one from an earlier call, although uid is not part of this
                // digest.
                if (UserSession.isLogin()) {
                    action.addParam("uid", UserSession.uid);
                } else {
                    action.getMap().remove("uid");
                }

                String pkeyContent = typeFlag + questionId + platformSource
                        + version + time + memberToken + personalkey;
                pkey = Md5Util.md5(pkeyContent);

                break;
            case GET_ANSWER_DETAIL:
                //答案详情
                startNum = action.getMap().get("startNum");
                endNum = action.getMap().get("endNum");
                questionId = action.getMap().get("questionId");
                pkeyContent = typeFlag + questionId + startNum + endNum + platformSource
                        + version + time + memberToken + personalkey;
                pkey = Md5Util.md5(pkeyContent);

                break;
            case GET_JUBAO_LIST:
                //获取举报列表
                pkeyContent = platformSource + version + time + typeFlag
                        + memberToken + personalkey;
                pkey = Md5Util.md5(pkeyContent);

                break;
            case PUT_REFUSE:
                //拒绝问题
                uid = action.getMap().get("uid");
                questionId = action.getMap().get("questionId");
                pkeyContent = questionId + uid + platformSource
                        + version + time + memberToken + personalkey;
                pkey = Md5Util.md5(pkeyContent);

                break;
            case SHARE_URL:
                // 分享地址

                String userID = action.getMap().get("userID");
                // This case reads the keys "userID" and "questionID", which are different map keys
                // from the "questionId" used by the other cases.
                questionId = action.getMap().get("questionID");
                pkeyContent = userID + typeFlag + questionId + platformSource
                        + version + time + memberToken + personalkey;
                pkey = Md5Util.md5(pkeyContent);

                break;
            case APPRECIATE:
                // 赞和踩
                action.addParam("uid", UserSession.uid);

                String answerID = action.getMap().get("answerId");
                operateType = action.getMap().get("operatType");
                pkeyContent = UserSession.uid + typeFlag + answerID
                        + operateType + platformSource + version + time
                        + memberToken + personalkey;
                pkey = Md5Util.md5(pkeyContent);

                break;
            case PUT_REPORT:
                // 举报
                id = action.getMap().get("id");
                reportType = action.getMap().get("reportType");
                pkeyContent = id + reportType + platformSource + version
                        + time + memberToken + personalkey;
                pkey = Md5Util.md5(pkeyContent);

                break;
            case PUT_ANSWER:
                // 提交新的答案
                questionId = action.getMap().get("questionId");
                uid = action.getMap().get("uid");
                pkeyContent = questionId + uid + typeFlag
                        + platformSource + version + time + memberToken
                        + personalkey;
                pkey = Md5Util.md5(pkeyContent);

                break;
            case ACCEPT_ANSWER:
                // 采纳答案
                answerID = action.getMap().get("answerId");
                uid = action.getMap().get("uid");
                pkeyContent = platformSource + version + time + typeFlag
                        + action.getMap().get("questionId")
                        + answerID + uid + memberToken + personalkey;
                pkey = Md5Util.md5(pkeyContent);

                break;
            case SUBMIT_PAY:
                // 答疑支付接口
                questionId = action.getMap().get("questionId");
                // The pay mode is fixed at 1 and is both sent and hashed, so the digest text
                // contains "1" at this position.
                payMode = 1;
                action.addParam("payMode", "" + payMode);
                operateType = action.getMap().get("operateType");
                uid = action.getMap().get("uid");
                pkeyContent = platformSource + version + time
                        + operateType + typeFlag + payMode
                        + questionId + uid + memberToken + personalkey;
                pkey = Md5Util.md5(pkeyContent);

                break;
            // Any constant without a case gets an empty pkey.
            default:
                break;
        }
        // pkey is written for every action, and the returned value is the enum's own map, not a
        // snapshot.
        action.addParam("pkey", pkey);
        return action.getMap();
    }


    /**
     * Only the five write actions get an endpoint; every other action returns "". No query string
     * is appended here.
     */
    public String getPostUrl(RequestType requestType) {
        QuestionAction action = (QuestionAction) requestType;
        String remoteUrl = "";
        switch (action) {

            // 付费答疑，赞和踩
            case APPRECIATE:
                remoteUrl = ApiConstants.baseUrl + "/school/taxFaq/questionTax/insertAppreciate";
                break;

            case PUT_REPORT:
                remoteUrl = ApiConstants.baseUrl + "/school/taxFaq/aboutAnswer/putReport";
                break;

            case PUT_ANSWER:
                remoteUrl = ApiConstants.baseUrl + "/school/taxFaq/aboutAnswer/putAnswer";
                break;

            case ACCEPT_ANSWER:
                remoteUrl = ApiConstants.baseUrl + "/school/taxFaq/askReplay/acceptAnswer";
                break;
            case SUBMIT_PAY:
                remoteUrl = ApiConstants.baseUrl + "/school/taxFaq/pay/submitPay";
                break;
            default:
                break;
        }
        return remoteUrl;
    }

    /**
     * This calls buildParams, which regenerates time and pkey and mutates the shared map. Write
     * actions fall through to default, so buildUrl receives an empty base.
     */
    public String getUrl(RequestType requestType) {
        QuestionAction action = (QuestionAction) requestType;
        String remoteUrl = "";
        switch (action) {
            // 答疑
            case GET_QUESTION_DETAIL:
                remoteUrl = ApiConstants.baseUrl + "/school/taxFaq/questionTax/getQuestionDetailList";
                break;

            case GET_ANSWER_DETAIL:
                remoteUrl = ApiConstants.baseUrl + "/school/taxFaq/questionTax/getQuestionAnswerDetailList";
                break;

            case GET_JUBAO_LIST:
                remoteUrl = ApiConstants.baseUrl + "/school/taxFaq/askReplay/getReportReasonsList";
                break;

            case PUT_REFUSE:
                remoteUrl = ApiConstants.baseUrl + "/school/taxFaq/aboutAnswer/refuseQuestion";
                break;

            case SHARE_URL:
                // 分享地址
                remoteUrl = ApiConstants.wapDomain + "/mobilewap/wap/school/tax/answerInit.shtm";
                break;

            default:
                break;
        }
        // 拼接请求参数
        return StringUtils.buildUrl(remoteUrl, buildParams(requestType));
    }

    /**
     * Same as getUrl.
     */
    public String getRequestUrl(RequestType requestType) {
        return getUrl(requestType);
    }
}
