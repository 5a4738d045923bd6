package com.obdera.accmobile.message.model;

import android.net.Uri;
import android.text.TextUtils;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.config.RequestType;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.PackageInfoUtil;

import java.util.Date;
import java.util.Map;

/**
 * Builds the signed query string for each MessageType request. The constructor replaces the shared
 * instance, so the most recently created object is the one getInstance returns.
 */
public class MessageModelFactory extends BaseProperties {

    private static MessageModelFactory instance;

    public MessageModelFactory() {
        instance = this;
    }

    /**
     * These are read once when the class loads, so a config or version change after that is not
     * seen until the process restarts.
     */
    private static String versionName = PackageInfoUtil.getPackageInfo(BaseApplication.context).versionName;
    private static String secretKey3 = ConfigManager.getInstance().getConfigValue("PERSONAL_KEY3");
    private static String platform = "1";
    private static String secretKey = ConfigManager.getInstance().getConfigValue("PERSONAL_KEY");

    public static synchronized MessageModelFactory getInstance() {
        if (instance == null) {
            instance = new MessageModelFactory();
        }
        return instance;
    }

    /**
     * 追加参数
     *
     * @param url    url
     * @param params 参数
     * @return 完整url
     */
    public String appendParams(String url, Map<String, String> params) {
        // A null url or null params returns the url unchanged, with no parameters appended.
        if (url == null || params == null) return url;
        // appendQueryParameter encodes each key and value. A key already in the url is added again
        // rather than replaced.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.toString();
    }

    /**
     * 构建配置参数
     *
     * @return 参数Map
     */
    public Map<String, String> buildParams(RequestType request) {
        // Only MessageType requests are accepted; any other RequestType throws ClassCastException
        // here.
        MessageType operation = (MessageType) request;
        // The same timestamp is hashed into pkey and sent as "time", so both must come from this
        // single value.
        String time = DateUtil.formatDate(new Date());
        String channel = AppPreferences.getInstance().getChannel();
        String ltime = AppPreferences.getInstance().getLoginTime();
        String siteCode = operation.getMap().get("siteID");
        if (TextUtils.isEmpty(siteCode)) {
            siteCode = SiteCodeResolver.getSiteCode();
        }

        String userID = "";
        // An explicit userID in the request map wins; otherwise the session's org name is used.
        // The result is always written back below.
        if (TextUtils.isEmpty(operation.getMap().get("userID"))) {
            userID = SessionFacade.getOrgName();
        } else {
            userID = operation.getMap().get("userID");
        }

        String pkey = "";
        // Each pkey is an MD5 of the fields in a fixed order, followed by platform, version, time,
        // channel and one of the two keys. Changing the order, a field or the key changes the
        // signature. A missing map value is appended as the text "null".
        switch (operation) {
            case MESSAGE_SAVE_MASSAGE_BY_MSID:
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userID)
                        .append(platform).append(versionName).append(time)
                        .append(channel).append(secretKey3).toString());
                break;
            case MESSAGE_SEARCH_CONTACTS:
                //根据姓名或者ID搜索联系人
                pkey = Md5Util.md5Utf8(operation.getMap().get("userName") + operation.getMap().get("pageNumStart")
                        + operation.getMap().get("pageNumEnd") + platform + versionName + time + channel + secretKey3);
                break;
            // Falls through, so cancel and subscribe are signed the same way.
            case MESSAGE_CANCEL_SUBCREIBE_TOPIC:
                //取消订阅
            case MESSAGE_SUBSCRIBE_TOPIC:
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userID)
                        .append(operation.getMap().get("topicID"))
                        .append(platform).append(versionName).append(time)
                        .append(channel).append(secretKey).toString());
                break;
            case MESSAGE_GET_SN_TOPIC_LIST:
                //获取SN说定制主题
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userID)
                        .append(platform).append(versionName).append(time)
                        .append(channel).append(secretKey).toString());
                // operatorTime is taken from the last login time, not the current time.
                Date d = new Date(SessionFacade.getLastLoginTime());
                operation.addParam("operatorTime", DateUtil.formatDate(d));

                break;
            case MESSAGE_GET_SN_MESSAGE_LIST:
                //获取SN说定制数据
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(operation.getMap().get("topicID"))
                        .append(operation.getMap().get("fromNum"))
                        .append(operation.getMap().get("toNum"))
                        .append(platform).append(versionName).append(time)
                        .append(channel).append(secretKey).toString());
                Date d1 = new Date(SessionFacade.getLastLoginTime());
                operation.addParam("operatorTime", DateUtil.formatDate(d1));
                break;
            case MESSAGE_IMPORT_MEMBER:
                //导入会员
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(SessionFacade.getOrgName())
                        .append(platform).append(versionName).append(time)
                        .append(channel).append(secretKey).toString());
                break;

            // Unlike other cases, userID is not part of this signature.
            case MESSAGE_IM_GET_TLSSIG:
                //获取腾讯tlsSig签名
                pkey = Md5Util.md5Utf8(operation.getMap().get("loginAccount") + platform + versionName + time + channel + secretKey);
                break;

            case MESSAGE_GET_FRIEND_NEWS:
            case MESSAGE_GET_MY_NEW_LIST:
            case MESSAGE_GET_GOOD_LIST:
                //请求的是最新数据列表
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(operation.getMap().get("siteID"))
                        .append(userID)
                        .append(operation.getMap().get("pageNumStart"))
                        .append(operation.getMap().get("pageNumEnd"))
                        .append(platform).append(versionName).append(time)
                        .append(channel).append(secretKey).toString());
                break;
            case MESSAGE_MESSAGE_IGNORE:
                //忽略某条动态
                pkey = Md5Util.md5Utf8(new StringBuilder().append(userID)
                        .append(operation.getMap().get("messageID"))
                        .append(platform).append(versionName).append(time)
                        .append(channel).append(secretKey).toString());
                break;
            case MESSAGE_GET_FANS_LIST:
            case MESSAGE_GET_FOLLOW_LIST:
                //请求的是自己的粉丝列表或关注列表
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(operation.getMap().get("siteID"))
                        .append(userID)
                        .append(operation.getMap().get("addFlag"))
                        .append(platform).append(versionName).append(time)
                        .append(channel).append(secretKey3).toString());
                break;
            case MESSAGE_NO_SEE:
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userID)
                        .append(operation.getMap().get("followUid"))
                        .append(operation.getMap().get("siteID"))
                        .append(platform).append(versionName).append(time)
                        .append(channel).append(secretKey).toString());
                break;
            case MESSAGE_GET_REPLAY_LIST:
            case MESSAGE_GET_GOOD_LIST_BY_MSID:
                //获取回复列表
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(operation.getMap().get("messageID"))
                        .append(operation.getMap().get("pageNumStart"))
                        .append(operation.getMap().get("pageNumEnd"))
                        .append(platform).append(versionName).append(time)
                        .append(channel).append(secretKey3).toString());
                break;
            case MESSAGE_GET_NEWS_BY_QUESTION:
                //按问题获取动态列表
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(operation.getMap().get("siteID"))
                        .append(operation.getMap().get("questionID"))
                        .append(operation.getMap().get("pageNumStart"))
                        .append(operation.getMap().get("pageNumEnd"))
                        .append(platform).append(versionName).append(time)
                        .append(channel).append(secretKey3).toString());
                break;
            case MESSAGE_GET_COLLECTION_NEWS:
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userID)
                        .append(siteCode)
                        .append(platform).append(versionName).append(time)
                        .append(channel).append(secretKey).toString());
                break;
            case MESSAGE_ADD_GOOD:
                //增加点赞的操作
            case MESSAGE_DEL_GOOD:
                //取消点赞
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userID)
                        .append(operation.getMap().get("messageID"))
                        .append(platform).append(versionName).append(time)
                        .append(channel).append(secretKey3).toString());
                break;
            case MESSAGE_SAVE_REPLY_MASSAGE_BYMSID:
                //保存回复信息、点赞信息
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userID)
                        .append(operation.getMap().get("beUid"))
                        .append(platform).append(versionName).append(time)
                        .append(channel).append(secretKey3).toString());
                break;

            case MESSAGE_CHECK_IS_FOLLOW:
                //是否关注接口
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(SessionFacade.getOrgName())
                        .append(operation.getMap().get("followUid"))
                        .append(operation.getMap().get("siteID"))
                        .append(platform).append(versionName).append(time)
                        .append(channel).append(secretKey3).toString());
                break;
            case MESSAGE_MODIFY_REMARK:
                //保存备注名称
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(SessionFacade.getOrgName())
                        .append(operation.getMap().get("flag"))
                        .append(operation.getMap().get("followUid"))
                        .append(operation.getMap().get("remark"))
                        .append(platform).append(versionName).append(time)
                        .append(channel).append(secretKey3).toString());
                break;
            case MESSAGE_ADD_FOLLOW:
                //我要关注
                siteCode = operation.getMap().get("siteID");
                // Here String concatenation is used instead of StringBuilder, which gives the same
                // "null" text for a missing value.
                pkey = Md5Util.md5Utf8(siteCode + SessionFacade.getOrgName()
                        + operation.getMap().get("addUserID") + operation.getMap().get("addFlag")
                        + platform + versionName + time + channel + secretKey3);
                break;
            case MESSAGE_GET_RECOMMAND_MEMBER:
                //获取推荐会员信息
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(SessionFacade.getOrgName())
                        .append(platform).append(versionName).append(time)
                        .append(channel).append(secretKey3).toString());
                break;
            case MESSAGE_GET_IS_READ_CNT:
                //获取未读消息的条数（当前用户）
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userID)
                        .append(platform).append(versionName).append(time)
                        .append(channel).append(secretKey3).toString());
                break;
            case MESSAGE_UPDATE_READ:
                //更新标志已经阅读
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(userID)
                        .append(operation.getMap().get("execFlag"))
                        .append(platform).append(versionName).append(time)
                        .append(channel).append(secretKey3).toString());
                break;
            case MESSAGE_GET_NEW_BY_ID:
                pkey = Md5Util.md5Utf8(new StringBuilder()
                        .append(operation.getMap().get("messageID"))
                        .append(platform).append(versionName).append(time)
                        .append(channel).append(secretKey3).toString());
                break;
            // Types with no case here are sent with an empty pkey.
            default:
                break;
        }

        // These calls run after the switch. siteID and userID keep a value the caller put in the
        // map and otherwise get the defaults resolved above. The pkey has already been computed.
        operation.addParam("siteID", siteCode);
        operation.addParam("userID", userID);
        operation.addParam("appFlag", "1");
        operation.addParam("pkey", pkey);
        operation.addParam("time", time);
        operation.addParam("ltime", ltime);
        operation.addParam("version", versionName);
        operation.addParam("platformSource", platform);
        return operation.getMap();
    }

    /**
     * 构建完整的Url路径。
     *
     * @return Url路径。
     */
    public String buildUrlPath(RequestType request) {
        MessageType operation = (MessageType) request;
        String operationName = operation.name();
        switch (operation) {
            // The fans list reuses the follow list's url key; the two requests are told apart by
            // the addFlag parameter.
            case MESSAGE_GET_FANS_LIST:
                operationName = "MESSAGE_GET_FOLLOW_LIST";
                break;
            case MESSAGE_IM_GET_TLSSIG:
            case MESSAGE_GET_SN_TOPIC_LIST:
            case MESSAGE_SUBSCRIBE_TOPIC:
            case MESSAGE_GET_SN_MESSAGE_LIST:
            case MESSAGE_CANCEL_SUBCREIBE_TOPIC:
            case MESSAGE_MESSAGE_IGNORE:
            case MESSAGE_IMPORT_MEMBER:
            case MESSAGE_NO_SEE:
            case MESSAGE_GET_FRIEND_NEWS:
            case MESSAGE_GET_COLLECTION_NEWS:
                // This branch builds the same url as the default path below.
                return ConfigManager.getInstance().getProperties().getProperty("mobileapi") + ConfigManager.getInstance().getProperties().getProperty(operationName);
            default:
                break;
        }
        // The url is the "mobileapi" base property followed by the property named after the
        // operation. A missing property is appended as "null".
        return ConfigManager.getInstance().getProperties().getProperty("mobileapi") + ConfigManager.getInstance().getProperties().getProperty(operationName);
    }

    public String getUrl(RequestType request) {
        // buildParams adds the signature parameters to the request map before they are appended to
        // the path.
        String url = appendParams(buildUrlPath(request), buildParams(request));
        Logger.debug("ModelFactory", "getUrl: " + url);
        return url;
    }
}
