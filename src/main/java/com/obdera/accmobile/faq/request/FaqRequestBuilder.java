/*
 * Builds the parameter maps and URLs for submitting questions: a general ask, one tied to an exam
 * item, one tied to a lecture note, and a site-level request. buildParams reads the personal key
 * from the inherited props, the sign key and ltime from AppPreferences, and the uid from
 * SessionFacade. It then fills a branch chosen by the request type's ordinal, signing each branch
 * with an MD5 "pkey" over a fixed concatenation of those values. getImageUploadUrl joins a
 * configured base and path and appends buildParams output as the query. getUploadUrl returns only
 * the joined address for the three upload types.
 */
package com.obdera.accmobile.faq.request;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.log.LogUtil;
import com.obdera.accmobile.faq.entity.FaqAskChapter;
import com.obdera.accmobile.faq.entity.FaqAskInfo;
import com.obdera.accmobile.faq.entity.FaqExam;
import com.obdera.accmobile.faq.entity.FaqJy;
import com.obdera.accmobile.faq.ask.FaqStringUtil;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class FaqRequestBuilder extends BaseProperties {


    /**
     * Time, random number and version are read once per call, so the "time" value sent always
     * matches the one inside the signature. The branch is picked by ordinal position, so
     * reordering the FaqRequestType constants changes which parameters a type gets. An ordinal
     * with no case returns a map holding only appFlag.
     */
    public Map<String, String> buildParams(RequestType requestType) {
        FaqRequestType faqRequestType = (FaqRequestType) requestType;
        // 缓存Map值
        Map<String, String> params = new HashMap<>();
        // 个人秘钥
        String pkey_3 = props.getProperty("PERSONAL_KEY3");
        // 时间
        String cTime = DateUtil.formatDate(new Date());
        // 获取随机数
        String random = String.valueOf(new Random().nextLong());
        // 获取版本号
        String version = AppInfoUtils.getVersionName(BaseApplication.context);
        // Two different preference values are used: getSignKey feeds only the signatures, while
        // getLtime is what gets sent as the "ltime" parameter.
        String ltime = AppPreferences.getInstance().getSignKey();
        String ltime2 = AppPreferences.getInstance().getLtime();
        // 获取用户id
        String uid = SessionFacade.getUid();
        // 获取APP类型
        String appType = "1";
        // Put before the switch, so every branch, including default, carries appFlag.
        params.put("appFlag", "1");
        // 问答考试
        FaqExam faqExam = null;
        // 问答章节
        FaqAskChapter faqChapter = null;
        // 问答讲义
        FaqJy faqJy = null;
        // 当问答不为空时，才会进行初始化
        FaqAskInfo faqAskInfo = faqRequestType.faqAskInfo;
        // When faqAskInfo is null, all three parts stay null. Cases 0 to 2 read faqAskInfo
        // directly, so they need it set, and case 1 also needs faqExam and case 2 faqJy.
        if (faqAskInfo != null) {
            // 问答考试
            faqExam = faqAskInfo.getFaqExam();
            // 问答章节
            faqChapter = faqAskInfo.getFaqChapter();
            // 问答讲义
            faqJy = faqAskInfo.getFaqJy();
        }
        // 按请求类型的序号组装参数
        switch (faqRequestType.ordinal()) {
            // The server must rebuild this string in exactly this order: uid, appType, version,
            // cTime, personal key, sign key. Signature parts are concatenated without nullToEmpty,
            // so a null part contributes the text "null".
            case 0:
                // 随便问
                String SSWKEY = uid + appType + version + cTime + pkey_3 + ltime;
                // 加密key
                String md5SSWKey = Md5Util.md5Utf8(SSWKEY);
                // 是否是音频
                params.put("allowVoice", nullToEmpty(faqAskInfo.getIsVioce()));
                // 主版块ID
                params.put("boardID", nullToEmpty(faqAskInfo.getBoardID()));
                // The chapter map is copied after these puts, so a map key of "allowVoice",
                // "boardID" or "categoryID" replaces the value set here. Any later put with the
                // same key replaces the map's value instead.
                params.put("categoryID", nullToEmpty(faqAskInfo.getCategoryID()));
                //                    课程  章节
                if (faqChapter != null) {
                    //                    拿到Map
                    HashMap<String, String> showChaliderMap = faqChapter.getChapterMap();
                    if (showChaliderMap != null) {
                        // Entries go into params unfiltered, so whatever keys getChapterMap
                        // supplies are sent as request parameters.
                        for (HashMap.Entry<String, String> entry : showChaliderMap.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            LogUtil.debug(">>>>key " + key);
                            LogUtil.debug(">>>>val " + value);
                            params.put(key, value);
                        }
                    }
                }
                // 问答内容
                params.put("content", nullToEmpty(faqAskInfo.getContent()));
                params.put("ltime", ltime2);
                params.put("majorID", nullToEmpty(faqAskInfo.getMajorID()));
                // app
                params.put("platformSource", appType);
                // 签名
                params.put("pkey", md5SSWKey);
                //时间
                params.put("time", cTime);
                params.put("uid", uid);
                // 添加topicID参数
                if (faqAskInfo.getAskType() == 0) {
                    if (faqAskInfo.getTopicID() != null) {
                        params.put("topicID", nullToEmpty(faqAskInfo.getTopicID()));
                    }
                }
                // 用户名
                params.put("userName", nullToEmpty(faqAskInfo.getUserName()));
                // 问答标题
                params.put("title", nullToEmpty(faqAskInfo.getAskTitle()));
                params.put("random", random);
                params.put("version", version);
                break;
            // This signature adds boardID from faqAskInfo and the question number between uid and
            // appType. Unlike case 0, chapter data is reduced to one chapterNum value.
            case 1:
                // 题号
                String QNo = faqExam.getQNo();
                // 试题问答加密
                String EXAMKEY = uid + faqAskInfo.getBoardID() + QNo + appType + version + cTime + pkey_3 + ltime;
                //加密key3
                String md5EXAMKey = Md5Util.md5Utf8(EXAMKEY);
                // 题号
                params.put("", nullToEmpty(QNo));
                // chapterNum is always present, as "" when no chapter was chosen, so the key set
                // does not depend on faqChapter.
                params.put("categoryID", nullToEmpty(faqAskInfo.getCategoryID()));
                //                    课程  章节
                if (faqChapter != null) {
                    params.put("chapterNum", nullToEmpty(faqChapter.getChapterNum()));
                } else {
                    params.put("chapterNum", "");
                }
                params.put("content", nullToEmpty(faqAskInfo.getContent()));
                params.put("isVoice", nullToEmpty(faqAskInfo.getIsVioce()));
                params.put("ltime", ltime2);
                // 签名3
                params.put("pkey", md5EXAMKey);
                params.put("platformSource", appType);
                // 课程ID
                params.put("siteCourseID", nullToEmpty(faqExam.getSiteCourseID()));
                // 时间
                params.put("time", cTime);
                // 问答标题
                params.put("title", nullToEmpty(faqAskInfo.getAskTitle()));
                //用户ID
                params.put("uid", uid);
                // 用户名
                params.put("userName", nullToEmpty(faqAskInfo.getUserName()));
                // 版本号
                params.put("version", version);
                // 随机数
                params.put("random", random);
                break;
            // The lecture signature uses the course id and number from faqJy, in the same position
            // where case 1 uses boardID and QNo.
            case 2:
                // 问答讲义
                String JY_ID = faqJy.getJy_No();
                // 讲义问答加密
                String JYKEY = uid + faqJy.getSiteCourseID() + JY_ID + appType + version + cTime + pkey_3 + ltime;
                //加密key3
                String md5JYKey = Md5Util.md5Utf8(JYKEY);
                // JY
                params.put("", faqJy.getJy_No());
                // Prefixing "" turns a null site code into the text "null", which nullToEmpty then
                // maps back to "".
                params.put("categoryID", nullToEmpty("" + FaqStringUtil.getSiteCode("")));
                //课程  章节
                if (faqChapter != null) {
                    params.put("chapterNum", nullToEmpty(faqChapter.getChapterNum()));
                } else {
                    params.put("chapterNum", "");
                }
                params.put("content", nullToEmpty(faqAskInfo.getContent()));
                // 讲义来源
                params.put("lecFromStr", nullToEmpty(faqJy.getLecFromStr()));
                params.put("ltime", ltime2);
                // 签名
                params.put("pkey", md5JYKey);
                // APP
                params.put("platformSource", appType);
                // 课程ID
                params.put("siteCourseID", nullToEmpty(faqJy.getSiteCourseID()));
                // 时间
                params.put("time", cTime);
                // 用户名
                params.put("userName", nullToEmpty(faqAskInfo.getUserName()));
                // 问答标题
                params.put("title", nullToEmpty(faqAskInfo.getAskTitle()));
                // 用户ID
                params.put("uid", uid);
                // 讲义地址
                params.put("Jy_url", nullToEmpty(faqJy.getJy_url()));
                // 版本号
                params.put("version", version);
                // 随机数
                params.put("random", random);
                params.put("", nullToEmpty(faqJy.getCwId()));
                break;
            // Only appType, version and time are signed here; uid and the stored keys are not part
            // of this signature. The request also carries siteID from SiteCodeResolver.
            case 3:
                String keyInfo_2 = appType + version + cTime + "";
                String md5Key = Md5Util.md5Utf8(keyInfo_2);
                //加密key
                params.put("pkey", md5Key);
                // APP
                params.put("platformSource", appType);
                params.put("time", cTime);
                params.put("siteID", SiteCodeResolver.getSiteCode());
                params.put("version", version);
                break;
            default:
                break;
        }
        return params;
    }

    /**
     * 请求问答图片地址
     */
    public String getImageUploadUrl(RequestType requestType) {
        String url = "";
        FaqRequestType type = (FaqRequestType) requestType;
        // 基础URL
        String BASE_URL = props.getProperty("mobileapi");
        // Only IMAGE_URL sets a path; any other type leaves url as "", so the result is the base
        // address plus parameters.
        switch (type) {
            case IMAGE_URL:
                url = props.getProperty("FAQ_PICTURE_REQUEST_INTERFACE");
                LogUtil.debug(">>>>>>>>>>>>>>>>>>>" + url);
                break;
        }
        url = BASE_URL + url;
        // The query comes from buildParams for the same type, so the case matched by that type's
        // ordinal decides which parameters the image request carries.
        Map<String, String> map = buildParams(type);
        String keyUrl = StringUtils.buildUrl(url, map);
        return keyUrl;
    }

    /**
     * 提交问答地址
     */
    public String getUploadUrl(RequestType requestType) {
        String url = "";
        FaqRequestType faqtype = (FaqRequestType) requestType;
        // 基础URL
        String BASE_URL = props.getProperty("");
        // A type outside these three leaves url as "", so only the base value is returned.
        switch (faqtype) {
            case UPLOAD_FAQ:
                // 随便问
                url = props.getProperty("FAQ_SAVE_FAQ_INTERFACE");
                break;
            case UPLOAD_FAQ_EXAM:
                // 手机保存问答题号选择提问
                url = props.getProperty("FAQ_SAVE_QUESTION_FAQ_INTERFACE");
                break;
            case UPLOAD_FAQ_VEDIO:
                // 手机保存讲义提问
                url = props.getProperty("FAQ_SAVE_FAQ_LECTURE_INTERFACE");
                break;
        }
        return BASE_URL + url;
    }


    /**
     * 字符判断类
     */
    private String nullToEmpty(String str) {
        // Treats both a real null and the literal text "null" as missing and returns "". Any other
        // value, including a blank string, is returned unchanged.
        if (null == str || "null".equals(str)) {
            return "";
        } else {
            return str;
        }
    }

}
