/*
 * Produces signed query parameters and full URLs for the four RequestType cases. buildUrl picks
 * the configured base and endpoint for the type, then appends the map from buildParams.
 * buildParams hashes an MD5 pkey from the version, the platform source, the current time, the
 * stored key, user data, per-type fields and a configured key. It then writes per-type extras and
 * the common fields into the enum constant's own map and returns that map. Since the map belongs
 * to the enum constant, a value set for one request of a type stays for the next call of that type
 * unless it is overwritten.
 */
package com.obdera.accmobile.live.api.request;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.net.config.IRequestType;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.util.Date;
import java.util.Map;
import java.util.Random;

public class LiveRequestConfig extends BaseProperties {

    private static LiveRequestConfig mInstance;

    /**
     * synchronized makes concurrent first callers get the single instance created here.
     */
    public static synchronized LiveRequestConfig getInstance() {
        if (mInstance == null) {
            mInstance = new LiveRequestConfig();
        }
        return mInstance;
    }

    public Map<String, String> buildParams(IRequestType requestType) {
        RequestType type = (RequestType) requestType;
        String pkey = "";
        // The time string is computed once and used both inside pkey and as the time parameter, so
        // the two always match.
        String time = DateUtil.formatDate(new Date());
        String version = AppInfoUtils.getVersionName(BaseApplication.appContext);// 获得应用当前版本号
        String personKey3 = props.getProperty("PERSONAL_KEY3");
        String userId = SessionFacade.getUserId();
        String lTime = AppPreferences.getInstance().getLtime();
        String key = AppPreferences.getInstance().getKey();
        SiteCodeResolver.getSiteCode();
        // 平台来源固定为 "1"
        String platformSource = "1";
        switch (type) {
            case GET_LIVE_ROOM_LIST:
                pkey = Md5Util.md5Utf8(version + platformSource + time + key + userId + personKey3);
                type.addParam("userID", userId);
                type.addParam("userName", SessionFacade.getUserName());
                break;
            case GET_NEW_LIVE_INFO:
                // This case reads courseCode and roomNum, which the caller must already have put
                // in the type's map. If either is absent, get returns null and the text "null" is
                // hashed in its place.
                pkey = Md5Util.md5Utf8(
                        version
                                + platformSource
                                + time
                                + key
                                + userId
                                + type.getMap().get("courseCode")
                                + type.getMap().get("roomNum")
                                + personKey3
                );
                break;
            case VIDEO_LIST:
                // cwID must already be in the map. This case hashes with Md5Util.md5 rather than
                // md5Utf8 and uses its own field order, starting with getType and the user name.
                String cwareId = requestType.getMap().get("cwID");
                // The same "2" or "1" value goes into the hash and into the getType parameter.
                String getType = SessionFacade.isSecondGetType() ? "2" : "1";
                pkey = Md5Util.md5(
                        getType
                                + SessionFacade.getUserName()
                                + cwareId
                                + platformSource
                                + version
                                + time
                                + key
                                + personKey3
                );
                type.addParam("freeOpenVersion", "");
                type.addParam("getType", getType);
                type.addParam("innerCwareID", "");
                type.addParam("username", SessionFacade.getUserName());
                type.addParam("cdn", "1");
                type.addParam("isNew", "1");
                type.addParam("videoType", "0");
                // A fresh random long is drawn on each build and may be negative.
                type.addParam("random", String.valueOf(new Random().nextLong()));
                type.addParam("userID", SessionFacade.getUserId());
                type.addParam("liveDownFlag", "1");
                break;
            case GET_REPLAY_INFO:
                String vId = type.getMap().get("vID");
                pkey = Md5Util.md5Utf8(version + platformSource + time + key + SessionFacade.getUserId() + vId + personKey3);
                type.addParam("supportedPlatforms", "cc");
                type.addParam("userID", SessionFacade.getUserId());
                type.addParam("userName", SessionFacade.getUserName());
                break;
            default:
                break;
        }
        // These common fields are written for every type, including default, where pkey stays "".
        // addParam replaces any earlier value under the same name.
        type.addParam("appFlag", "1");
        type.addParam("pkey", pkey);
        type.addParam("time", time);
        type.addParam("ltime", lTime);
        type.addParam("version", version);
        type.addParam("platformSource", platformSource);
        // This returns the enum constant's live map itself, so later changes to it show up in it.
        return type.getMap();
    }

    public String buildUrl(IRequestType requestType) {
        String url = "";
        switch ((RequestType) requestType) {
            case GET_LIVE_ROOM_LIST:
                url = this.props.getProperty("courseapi") + this.props.getProperty("GET_LIVE_ROOM_LIST");
                break;
            case GET_NEW_LIVE_INFO:
                url = this.props.getProperty("courseapi") + this.props.getProperty("GET_NEW_LIVE_INFO");
                break;
            case VIDEO_LIST:
                url = this.props.getProperty("courseapi") + this.props.getProperty("COURSE_MYVIDEO_INTERFACE");
                break;
            case GET_REPLAY_INFO:
                url = this.props.getProperty("courseapi") + this.props.getProperty("GET_REPLAY_INFO");
                break;
            default:
                // An unmatched type returns "" before buildParams runs, so no parameters are
                // added.
                return "";
        }
        return StringUtils.appendParams(url, buildParams(requestType));
    }
}
