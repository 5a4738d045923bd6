/*
 * Builds the signed query parameters and full request URLs for the course, mobile and exam APIs,
 * keyed by RequestCommand. buildParams reads the clock, the app version, the session organisation
 * name, a stored time, a stored sign key, the PERSONAL_KEY3 property and the site code. It joins a
 * command-specific selection of these with values from the command's own map in a fixed order and
 * MD5-hashes the joined text into the pkey parameter. getUrl and getSignedUrl pick a base property
 * and an endpoint property per command and append buildParams' result as a query string, so each
 * URL they build is signed with a fresh timestamp. Commands that a URL method does not list get an
 * empty string from it.
 */
package com.obdera.accmobile.request3;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.Map;
import java.util.Random;

/**
 * Endpoint and key values come from the inherited props field; buildParams, getUrl and
 * getSignedUrl each cast their RequestType argument to RequestCommand, so passing any other
 * RequestType implementation throws ClassCastException.
 */
public class ApiRequestBuilder extends BaseProperties {
    /**
     * Set on the first getInstance call and never reassigned or cleared in this class.
     */
    private static ApiRequestBuilder instance;

    public static ApiRequestBuilder getInstance() {
        // Only a call that finds the field null constructs an instance; every later call returns
        // that same object.
        if (instance == null) {
            instance = new ApiRequestBuilder();
        }
        return instance;
    }

    /**
     * Returns request parameters whose pkey is an MD5 digest over a per-command concatenation,
     * followed by the common parameters added after the switch; no separate map is created here,
     * the result is cmd.getMap() after the addParam calls.
     */
    public Map<String, String> buildParams(RequestType command) {
        // The switch below uses bare constant labels on cmd, so RequestCommand is an enum and each
        // command value is a single shared constant whose map is read and written here.
        RequestCommand cmd = (RequestCommand) command;
        // The same curTime goes into the digest and into the "time" parameter, so within one call
        // they match; calling again yields a new time and therefore a new pkey.
        String curTime = DateUtil.formatDate(new Date());
        String appVersion = AppInfoUtils.getVersionName(BaseApplication.context);
        // This organisation name is the user identifier in most digests and is sent as "userID",
        // or as "uid" for GET_BOARDID.
        String userID = SessionFacade.getOrgName();
        // Sent only as the "ltime" parameter; it takes no part in any signed string.
        String raTime = AppPreferences.getInstance().getLongTime();
        // signKey and personalKey close nearly every signed string, signKey first;
        // NEW_EXAM_CENTER_INTERFACE and COURSE_MYSUBJECT_INTERFACE reverse them.
        String signKey = AppPreferences.getInstance().getSignKey();
        String personalKey = props.getProperty("PERSONAL_KEY3");
        // Sent as "siteID" for every command, but inside the digest only for GET_QUESTION_BANK,
        // the GET_EXAM_CENTER group, GET_QBANK_CLASSIFY and GET_USER_BUY_INFO.
        String siteCode = SiteCodeResolver.getSiteCode();
        // Remains empty for any command that has no case in the switch below.
        String signedStringTemp = "";

        String courseID;
        String questionID;
        String paperViewID;
        String subjectID;
        String typeID;
        String commentID;
        String bizID;
        String serialID;
        String chapterID;
        String pointList;
        String bizCode;
        String syncType;
        // Each case concatenates its fields in a fixed order, and the digest changes if any two
        // are swapped. The literal "1" matches the appFlag value added later. A missing map value
        // returns null, which both string concatenation and StringBuilder.append turn into the
        // four letters "null" inside the signed text.
        switch (cmd) {
            case GET_MASTER_REPORT:
                courseID = cmd.getMap().get("courseID");
                // With userID "u1", courseID "c9", appVersion "2.0", curTime T, signKey S and
                // personalKey P, the signed text is "u1c92.01" followed by T, S and P.
                signedStringTemp = userID + courseID + appVersion + "1" + curTime + signKey + personalKey;
                break;
            case GET_EACH_FUNCTION:
            case GET_COLLECT_TOPIC:
            case GET_DO_TOPIC_RECORD:
            case GET_MENTORING_ESSENCE:
            case GET_MENTORING_PLATE:
                // User, eduSubjectID, then bizCode; the *_CREATE pair and GET_FALLIBILITY below
                // repeat this exact pattern in their own cases.
                subjectID = cmd.getMap().get("eduSubjectID");
                bizCode = cmd.getMap().get("bizCode");
                signedStringTemp = userID + subjectID + bizCode + appVersion + "1" + curTime + signKey + personalKey;
                break;
            case GET_EACH_FUNCTION_CREATE:
            case GET_COLLECT_TOPIC_CREATE:
                subjectID = cmd.getMap().get("eduSubjectID");
                bizCode = cmd.getMap().get("bizCode");
                signedStringTemp = userID + subjectID + bizCode + appVersion + "1" + curTime + signKey + personalKey;
                break;
            case GET_EACH_FUNCTION_CREATE_POINT:
            case GET_COLLECT_TOPIC_CREATE_POINT:
            case GET_FALLIBILITY_DETAILS:
                // Same order as the subject group but with courseID; GET_ERRORS_FAV_DETAIL signs
                // identically, and getSignedUrl sends all four commands to the
                // GET_ERRORS_FAV_DETAIL endpoint.
                courseID = cmd.getMap().get("courseID");
                bizCode = cmd.getMap().get("bizCode");
                signedStringTemp = userID + courseID + bizCode + appVersion + "1" + curTime + signKey + personalKey;
                break;
            case GET_FALLIBILITY:
                subjectID = cmd.getMap().get("eduSubjectID");
                bizCode = cmd.getMap().get("bizCode");
                signedStringTemp = userID + subjectID + bizCode + appVersion + "1" + curTime + signKey + personalKey;
                break;
            case GET_ERROES_OF_POINT:
                subjectID = cmd.getMap().get("eduSubjectID");
                // GET_ERROES_OF_POINT and GET_COLLECT_OF_POINT sign the same fields: user,
                // eduSubjectID, version, flag, time and keys, with no bizCode.
                signedStringTemp = userID + subjectID + appVersion + "1" + curTime + signKey + personalKey;
                break;
            case GET_COLLECT_OF_POINT:
                subjectID = cmd.getMap().get("eduSubjectID");
                signedStringTemp = userID + subjectID + appVersion + "1" + curTime + signKey + personalKey;
                break;
            case GET_QUESTION_BANK:
                subjectID = cmd.getMap().get("eduSubjectID");
                // The site code takes the place of the user here; no user value enters this
                // digest.
                signedStringTemp = siteCode + subjectID + appVersion + "1" + curTime
                        + signKey + personalKey;
                break;
            case GET_EXAM_CENTER:
            case GET_FUNCTION_LIST:
            case GET_CAPATER_DO_EXAM:
            case GET_POINT_DATA:
                subjectID = cmd.getMap().get("eduSubjectID");
                typeID = cmd.getMap().get("itemID");
                // The itemID value is held in typeID and signed after the user and before
                // eduSubjectID, for example siteCode "s", user "u", item "i", subject "e" gives
                // "suie" ahead of the version.
                signedStringTemp = siteCode + userID + typeID + subjectID + appVersion + "1" + curTime
                        + signKey + personalKey;
                break;
            case GET_QBANK_CLASSIFY:
                // Only the typeFlag value identifies the request; like GET_QUESTION_BANK this
                // digest carries the site code but no user.
                typeID = cmd.getMap().get("typeFlag");
                signedStringTemp = siteCode + typeID + appVersion + "1" + curTime
                        + signKey + personalKey;
                break;
            case GET_ERRORS_FAV_DETAIL:
                courseID = cmd.getMap().get("courseID");
                bizCode = cmd.getMap().get("bizCode");
                signedStringTemp = userID + courseID + bizCode + appVersion + "1" + curTime + signKey + personalKey;
                break;
            case GET_USER_BUY_INFO:
                subjectID = cmd.getMap().get("eduSubjectID");
                typeID = cmd.getMap().get("typeID");
                // Subject comes before typeID here, the reverse of the itemID group above.
                signedStringTemp = siteCode + userID + subjectID + typeID + appVersion + "1" + curTime
                        + signKey + personalKey;
                break;
            case GET_EDUSUBJECT_INFO:
                // No command-specific value; GET_EDUSUBJECT_TOP_INFO builds the identical string.
                signedStringTemp = userID + appVersion + "1" + curTime
                        + signKey + personalKey;
                break;
            case GET_USER_JURISDICTION:
                subjectID = cmd.getMap().get("eduSubjectID");
                signedStringTemp = userID + subjectID + appVersion + "1" + curTime
                        + signKey + personalKey;
                break;
            case NEW_EXAM_CENTER_INTERFACE:
                // Differs from the usual order in three places: eduSubjectID comes before the
                // user, "1" precedes appVersion, and personalKey precedes signKey. With subject
                // "e", user "u", version "2.0" it begins "eu12.0", then time, personalKey,
                // signKey.
                signedStringTemp =
                        cmd.getMap().get("eduSubjectID") + userID + "1" + appVersion + curTime
                                + personalKey + signKey;
                break;
            case GET_EDUSUBJECT_TOP_INFO:
                signedStringTemp = userID + appVersion + "1" + curTime
                        + signKey + personalKey;
                break;
            case COURSE_MYSUBJECT_INTERFACE:
                // Signs the session token instead of the organisation name; the token is also sent
                // as "sid" so the receiver has the same value.
                String sid = SessionFacade.getSessionToken();
                signedStringTemp = sid + "1" + appVersion
                        + curTime + personalKey + signKey;
                // A new Random is drawn on each call, so the "_t" value and the resulting URL
                // differ between calls even within the same second; the common userID parameter is
                // still added after the switch.
                cmd.addParam("_t", String.valueOf(new Random().nextLong()));
                cmd.addParam("appkey", AppInfoUtils.getAppKey(BaseApplication.context));
                cmd.addParam("sid", sid);
                break;
            case GET_CHAPTER_LIST:
                subjectID = cmd.getMap().get("eduSubjectID");
                bizCode = cmd.getMap().get("bizCode");
                // bizCode leads, then user and eduSubjectID; the commands getSignedUrl sends to
                // CREATE_GET_MODULEINIT all sign this same pattern.
                signedStringTemp = bizCode + userID + subjectID + appVersion + "1" + curTime +
                        signKey + personalKey;
                break;
            case GET_MORE_COMMENT_LIST:
                // The rowNumStart and rowNumEnd values are kept in paperViewID and subjectID and
                // signed after questionID, before "1" and the version.
                questionID = cmd.getMap().get("questionID");
                paperViewID = cmd.getMap().get("rowNumStart");
                subjectID = cmd.getMap().get("rowNumEnd");
                StringBuilder condition = new StringBuilder();
                condition.append(userID).append(questionID).append(paperViewID).append(subjectID)
                        .append("1").append(appVersion).append(curTime).append(signKey)
                        .append(personalKey);
                signedStringTemp = condition.toString();
                break;
            case GET_COMMENT_THEMD:
            case QBANK_COMMENT_DETAILS:
                commentID = cmd.getMap().get("commentID");
                StringBuilder condition2 = new StringBuilder();
                // Reads the organisation name again, which is the same source as userID, so the
                // result equals starting with userID.
                condition2.append(SessionFacade.getOrgName());
                condition2.append(commentID).append("1").append(appVersion)
                        .append(curTime).append(signKey).append(personalKey);
                signedStringTemp = condition2.toString();
                break;
            case GET_BOARDID:
                condition2 = new StringBuilder();
                // Uses the "subjectID" key, not "eduSubjectID"; GET_BOARDID is also the only
                // command whose user is sent as "uid".
                commentID = cmd.getMap().get("subjectID");
                condition2.append(userID).append(commentID).append("1").append(appVersion).append(curTime)
                        .append(signKey).append(personalKey);
                signedStringTemp = condition2.toString();
                break;
            case GET_REPORTADDITIONAL_INFO:
            case GET_HIGHFREQUENCY_CHAPTER:
                condition2 = new StringBuilder();
                // eduSubjectID is the default; for GET_REPORTADDITIONAL_INFO it is replaced by
                // serialID and the user is prepended. So subject "e" gives "e2.01..." for
                // GET_HIGHFREQUENCY_CHAPTER, while user "u" and serial "r" give "ur2.01..." for
                // the other. Both place appVersion before "1".
                commentID = cmd.getMap().get("eduSubjectID");
                if (RequestCommand.GET_REPORTADDITIONAL_INFO
                        .equals(cmd)) {
                    commentID = cmd.getMap().get("serialID");
                    condition2.append(userID);
                }
                condition2.append(commentID).append(appVersion).append("1")
                        .append(curTime).append(signKey).append(personalKey);
                signedStringTemp = condition2.toString();
                break;
            case GET_CHAPTER_POINTS:
            case GET_HIGHCHAPTERPOINTS:
                courseID = cmd.getMap().get("courseID");
                chapterID = cmd.getMap().get("chapterID");
                condition2 = new StringBuilder();
                // Neither command puts a user into the digest; only courseID and chapterID
                // identify the request.
                condition2.append(courseID).append(chapterID).append(appVersion).append("1")
                        .append(curTime).append(signKey).append(personalKey);
                signedStringTemp = condition2.toString();
                break;
            case GET_WEAK_POINTS:
            case GET_PAPERS:
            case GET_CENTERPAPER_QUES_COUNT:
                condition2 = new StringBuilder();
                // The identifier is eduSubjectID for GET_WEAK_POINTS, centerID for GET_PAPERS and
                // paperViewID for GET_CENTERPAPER_QUES_COUNT; it is chosen before the user-order
                // branch below.
                commentID = cmd.getMap().get("eduSubjectID");
                if (RequestCommand.GET_PAPERS
                        .equals(cmd)) {
                    commentID = cmd.getMap().get("centerID");
                } else if (RequestCommand.GET_CENTERPAPER_QUES_COUNT
                        .equals(cmd)) {
                    commentID = cmd.getMap().get("paperViewID");
                }
                // weak points put the subject before the user
                if (RequestCommand.GET_WEAK_POINTS.equals(cmd)) {
                    condition2.append(commentID).append(userID);
                } else {
                    condition2.append(userID).append(commentID);
                }
                condition2.append(appVersion).append("1")
                        .append(curTime).append(signKey).append(personalKey);
                signedStringTemp = condition2.toString();
                break;
            case CANCEL_COLLECT_QUESTION:
            case COLLECT_QUESTION:
            case DEL_WRONG_QUESTION:
                condition2 = new StringBuilder();
                // The question comes before the user, so collecting, uncollecting and deleting the
                // same question share one digest whenever the other inputs match.
                questionID = cmd.getMap().get("questionID");
                condition2.append(questionID).append(userID).append(appVersion).append("1")
                        .append(curTime).append(signKey).append(personalKey);
                signedStringTemp = condition2.toString();
                break;

                // PAPER_LESS and PRACTICAL use the same bizCode, user, subject order as
                // GET_CHAPTER_LIST and go to the same module init endpoint.
                case PAPER_LESS:
            case PRACTICAL:
                subjectID = cmd.getMap().get("eduSubjectID");
                bizCode = cmd.getMap().get("bizCode");
                signedStringTemp = bizCode + userID + subjectID + appVersion + "1" + curTime +
                        signKey + personalKey;
                break;
            case GET_RECORDSPAPERQUES:
                condition2 = new StringBuilder();
                bizID = cmd.getMap().get("bizID");
                serialID = cmd.getMap().get("serialID");
                // The digest covers serialID followed by the user; serialID is the only command
                // value it contains.
                condition2.append(serialID).append(userID).append(appVersion).append("1").append(curTime)
                        .append(signKey).append(personalKey);
                signedStringTemp = condition2.toString();
                break;
            case GET_INVOLVEDTESTSITES:
                pointList = cmd.getMap().get("pointList");
                courseID = cmd.getMap().get("courseID");
                StringBuilder sb = new StringBuilder();
                // pointList is signed as the single string found in the map, after the user and
                // courseID.
                sb.append(userID).append(courseID).append(pointList).append(appVersion)
                        .append("1").append(curTime).append(signKey).append(personalKey);
                signedStringTemp = sb.toString();
                break;
            case GET_COMMENT2QUESTION:
                StringBuilder stringBuilder = new StringBuilder();
                questionID = cmd.getMap().get("questionID");
                // Unlike most cases, "1" comes before appVersion here.
                stringBuilder.append(userID).append(questionID).append("1").append(appVersion).append(curTime)
                        .append(signKey).append(personalKey);
                signedStringTemp = stringBuilder.toString();
                break;
            case POSITIVESYNC:
                // syncType is signed before bizID, both following the user.
                syncType = cmd.getMap().get("syncType");
                bizID = cmd.getMap().get("bizID");
                signedStringTemp = userID + syncType + bizID + appVersion + "1" + curTime +
                        signKey + personalKey;
                break;
            case GET_INTELLIGENT_PUSH:
                bizCode = cmd.getMap().get("bizCode");
                subjectID = cmd.getMap().get("eduSubjectID");
                signedStringTemp = bizCode + userID + subjectID + appVersion + "1" + curTime +
                        signKey + personalKey;
                break;
            case GET_INTELLIGENT_PUSH_FEEDBACK:
                // The pushID and evaluate values are held in courseID and bizID; the signed order
                // is pushID, questionID, evaluate, then the user.
                courseID = cmd.getMap().get("pushID");
                questionID = cmd.getMap().get("questionID");
                bizID = cmd.getMap().get("evaluate");
                signedStringTemp = courseID + questionID + bizID + userID + appVersion + "1" + curTime +
                        signKey + personalKey;
                break;
            case OVER_YEAR_LIST:
                // OVER_YEAR_LIST, GET_GRASP_ADVANCE, GET_BIG_DATA, GET_CAPATER_EXAM and
                // ONE_TO_ONE_TOPIC all sign bizCode, user, eduSubjectID, so bizCode is the only
                // part that separates them at the same endpoint.
                bizCode = cmd.getMap().get("bizCode");
                subjectID = cmd.getMap().get("eduSubjectID");
                signedStringTemp = bizCode + userID + subjectID + appVersion + "1" + curTime +
                        signKey + personalKey;
                break;
            case GET_GRASP_ADVANCE:
                subjectID = cmd.getMap().get("eduSubjectID");
                bizCode = cmd.getMap().get("bizCode");
                signedStringTemp = bizCode + userID + subjectID + appVersion + "1" + curTime +
                        signKey + personalKey;

                break;
            case OBTAIN_STATE:
            case ADD_BLACK_LIST:
            case CANCEL_BLACK_LIST:
                StringBuilder paramName = new StringBuilder();
                // No command value is signed, so these three commands get the same pkey whenever
                // the user, version, time and keys are the same.
                paramName.append(userID).append(appVersion).append("1").append(curTime).append(signKey)
                        .append(personalKey);
                signedStringTemp = paramName.toString();
                break;
            case GET_BIG_DATA:
                subjectID = cmd.getMap().get("eduSubjectID");
                bizCode = cmd.getMap().get("bizCode");
                signedStringTemp = bizCode + userID + subjectID + appVersion + "1" + curTime +
                        signKey + personalKey;
                break;
            case GET_CAPATER_EXAM:
                subjectID = cmd.getMap().get("eduSubjectID");
                bizCode = cmd.getMap().get("bizCode");
                signedStringTemp = bizCode + userID + subjectID + appVersion + "1" + curTime +
                        signKey + personalKey;
                break;
            case ONE_TO_ONE_TOPIC:
                subjectID = cmd.getMap().get("eduSubjectID");
                bizCode = cmd.getMap().get("bizCode");
                signedStringTemp = bizCode + userID + subjectID + appVersion + "1" + curTime +
                        signKey + personalKey;
                break;
        }

        // commands without a signing rule are sent with an empty pkey
        String passWord = signedStringTemp.isEmpty() ? "" : Md5Util.md5Utf8(signedStringTemp);
        // The common parameters are added after the switch for every command, including those with
        // an empty pkey.
        cmd.addParam("siteID", siteCode);
        // GET_BOARDID alone sends the user as "uid"; every other command sends it as "userID".
        if (RequestCommand.GET_BOARDID.equals(cmd)) {
            cmd.addParam("uid", userID);
        } else {
            cmd.addParam("userID", userID);
        }
        cmd.addParam("appFlag", "1");
        cmd.addParam("pkey", passWord);
        cmd.addParam("time", curTime);
        cmd.addParam("ltime", raTime);
        cmd.addParam("version", appVersion);
        cmd.addParam("platformSource", "1");
        // The returned map also holds whatever request values the caller put on the command before
        // this call.
        return cmd.getMap();
    }

    /**
     * Returns courseapi plus an endpoint property plus the signed query for four command groups;
     * any other command gets an empty string.
     */
    public String getUrl(RequestType command) {
        String url = "";
        RequestCommand cmd = (RequestCommand) command;
        StringBuilder urls = new StringBuilder();
        switch (cmd) {
            case SUBMIT:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("SUBMIT"));
                // SUBMIT, like the CREATE group below, has no case in buildParams, so its query
                // carries an empty pkey.
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case CMD_MASTER_DEGREE:
            case KNOWLEDGER_POINTS:
            case SELF_PRACTICE:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("CREATE"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_INTELLIGENT_PUSH_FEEDBACK:
                urls.append(props.getProperty("courseapi"));
                // This command and ADD_BLACK_LIST do have signing cases in buildParams, so their
                // pkey is a real digest.
                urls.append(props.getProperty("GET_INTELLIGENT_PUSH_FEEDBACK"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case ADD_BLACK_LIST:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("ADD_BLACK_LIST"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
        }
        return url;
    }

    /**
     * Maps each listed command to a base property (courseapi, mobileapi or examapi) and an
     * endpoint property, then appends buildParams' result; unlisted commands get an empty string.
     */
    public String getSignedUrl(RequestType command) {
        String url = "";
        RequestCommand cmd = (RequestCommand) command;
        StringBuilder urls = new StringBuilder();
        switch (cmd) {
            case GET_MASTER_REPORT:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("GET_MASTER_REPORT"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_EACH_FUNCTION:
            case GET_COLLECT_TOPIC:
            case GET_DO_TOPIC_RECORD:
            case GET_MENTORING_ESSENCE:
            case GET_MENTORING_PLATE:
            // GET_STUDY_REPORT and GET_ASK_QUESTION share this endpoint but have no signing case
            // in buildParams, so they carry an empty pkey.
            case GET_STUDY_REPORT:
            case GET_EACH_FUNCTION_CREATE:
            case GET_COLLECT_TOPIC_CREATE:
            case GET_FALLIBILITY:
            case GET_ASK_QUESTION:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("GET_EACH_FUNCTION"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_EACH_FUNCTION_CREATE_POINT:
            case GET_COLLECT_TOPIC_CREATE_POINT:
            case GET_FALLIBILITY_DETAILS:
                urls.append(props.getProperty("courseapi"));
                // The three create-point commands use the GET_ERRORS_FAV_DETAIL endpoint, and
                // buildParams signs them with the same user, courseID, bizCode order as that
                // command.
                urls.append(props.getProperty("GET_ERRORS_FAV_DETAIL"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_COMMENT_CURTNESS_LIST:

                // GET_COMMENT_CURTNESS_LIST has no signing case, so this URL carries an empty
                // pkey.
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("GET_COMMENT_CURTNESS_LIST"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_ERROES_OF_POINT:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("GET_ERROES_OF_POINT"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_COLLECT_OF_POINT:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("GET_COLLECT_OF_POINT"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_QUESTION_BANK:
                // GET_QUESTION_BANK and the other mobileapi commands take their base from
                // mobileapi rather than courseapi.
                urls.append(props.getProperty("mobileapi"));
                urls.append(props.getProperty("GET_QUESTION_BANK"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_EXAM_CENTER:
                urls.append(props.getProperty("mobileapi"));
                urls.append(props.getProperty("GET_EXAM_CENTER"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_FUNCTION_LIST:
            case GET_CAPATER_DO_EXAM:
            case GET_POINT_DATA:
                urls.append(props.getProperty("mobileapi"));
                urls.append(props.getProperty("GET_FUNCTION_LIST"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_QBANK_CLASSIFY:
                urls.append(props.getProperty("mobileapi"));
                urls.append(props.getProperty("GET_QBANK_CLASSIFY"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_ERRORS_FAV_DETAIL:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("GET_ERRORS_FAV_DETAIL"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_USER_BUY_INFO:
                urls.append(props.getProperty("mobileapi"));
                urls.append(props.getProperty("GET_USER_BUY_INFO"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_EDUSUBJECT_INFO:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("GET_EDUSUBJECT_INFO"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_USER_JURISDICTION:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("GET_USER_JURISDICTION"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case NEW_EXAM_CENTER_INTERFACE:
                // The only command built on the examapi base.
                urls.append(props.getProperty("examapi"));
                urls.append(props.getProperty("EXAM_QZ_CENTER_INTERFACE"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                // Writes the finished URL, query included, at error level under the tag "--->".
                Logger.error("--->", url);
                break;

            case COURSE_MYSUBJECT_INTERFACE:
                // Because buildParams adds a random "_t" for this command, two calls never have to
                // produce the same URL.
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("COURSE_MYSUBJECT_INTERFACE"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_EDUSUBJECT_TOP_INFO:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("GET_EDUSUBJECT_TOP_INFO"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_MORE_COMMENT_LIST:
                urls.append(props.getProperty("mobileapi"));
                urls.append(props.getProperty("GET_MORE_COMMENT_LIST"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_COMMENT_THEMD:
                urls.append(props.getProperty("mobileapi"));
                urls.append(props.getProperty("GET_COMMENT_THEMD"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case QBANK_COMMENT_DETAILS:
                urls.append(props.getProperty("mobileapi"));
                urls.append(props.getProperty("QBANK_COMMENT_DETAILS"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_CHAPTER_LIST:
            case GET_GRASP_ADVANCE:
                // the chapter list URL is built but not used; falls through to the module init URL
                StringUtils.appendQuery(props.getProperty("courseapi") + props.getProperty("GET_CHAPTER_LIST"), buildParams(cmd));
            // GET_CAPATER_EXAM, GET_BIG_DATA and ONE_TO_ONE_TOPIC start here; GET_CHAPTER_LIST and
            // GET_GRASP_ADVANCE arrive after a first buildParams call, so the URL they get
            // reflects the time and pkey from the second call below.
            case GET_CAPATER_EXAM:
            case GET_BIG_DATA:
            case ONE_TO_ONE_TOPIC:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("CREATE_GET_MODULEINIT"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_CHAPTER_POINTS:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("GET_CHAPTER_POINTS"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_HIGHFREQUENCY_CHAPTER:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("GET_HIGHFREQUENCY_CHAPTER"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_HIGHCHAPTERPOINTS:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("GET_HIGHCHAPTERPOINTS"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_WEAK_POINTS:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("GET_WEAK_POINTS"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_PAPERS:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("GET_PAPERS"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_CENTERPAPER_QUES_COUNT:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("GET_CENTERPAPER_QUES_COUNT"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case COLLECT_QUESTION:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("COLLECT_QUESTION"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case CANCEL_COLLECT_QUESTION:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("CANCEL_COLLECT_QUESTION"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case DEL_WRONG_QUESTION:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("DEL_WRONG_QUESTION"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;

            // A separate case that reaches the same module init endpoint as the fall-through group
            // above.
            case PAPER_LESS:
            case PRACTICAL:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("CREATE_GET_MODULEINIT"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_RECORDSPAPERQUES:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("GET_RECORDSPAPERQUES"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_INVOLVEDTESTSITES:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("GET_INVOLVEDTESTSITES"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_BOARDID:
                urls.append(props.getProperty("courseapi"));
                // The endpoint property name differs from the command name; the query uses "uid"
                // instead of "userID".
                urls.append(props.getProperty("FAQ_COURSE_BOARD_INTERFACE"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_REPORTADDITIONAL_INFO:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("GET_REPORTADDITIONAL_INFO"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_COMMENT2QUESTION:
                urls.append(props.getProperty("mobileapi"));
                urls.append(props.getProperty("GET_COMMENT2QUESTION"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case POSITIVESYNC:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("POSITIVESYNC"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case GET_INTELLIGENT_PUSH:
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("GET_INTELLIGENT_PUSH"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case OVER_YEAR_LIST:
                urls.append(props.getProperty("courseapi"));
                // Also sent to module init, with the same bizCode-first signing as the other
                // module init commands.
                urls.append(props.getProperty("CREATE_GET_MODULEINIT"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;
            case OBTAIN_STATE:
                // CANCEL_BLACK_LIST has a signing case in buildParams but appears in neither
                // getUrl nor getSignedUrl, so both return an empty string for it.
                urls.append(props.getProperty("courseapi"));
                urls.append(props.getProperty("OBTAIN_STATE"));
                url = StringUtils.appendQuery(urls.toString(), buildParams(command));
                break;

        }
        // Empty when the command matched no case; callers must check for that before issuing a
        // request.
        return url;
    }
}
