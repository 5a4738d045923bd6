/*
 * Builds signed parameters for several server calls. Each method signs by joining chosen fields, a
 * timestamp and a key, then taking the UTF-8 MD5 as pkey. Two methods return a full URL made from
 * a configured base and path property plus a parameter map. One returns the map itself, and the
 * live-chat method returns a ready query string. Keys, base URLs and paths come from ConfigManager
 * properties and AppPreferences.
 */
package com.obdera.accmobile.home.utils;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ApiParamsBuilder {
    /**
     * 获取随机出题接口
     */
    public static String requestRandomQuestion(String subjectIDs, String version) {
        String platformSource = "1";
        String time = DateUtil.formatDate(new Date());
        // The digest covers subjectIDs, platformSource, version, time, the PERSONAL_KEY3 property
        // and the stored key, joined in exactly this order; any reordering yields a different
        // pkey.
        String pkey = Md5Util
                .md5Utf8(subjectIDs + platformSource + version + time + ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3")
                        + AppPreferences.getInstance().getKey());
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("subjectIDs", subjectIDs);
        map.put("platformSource", platformSource);
        map.put("version", version);
        map.put("time", time);
        map.put("pkey", pkey);
        map.put("ltime", AppPreferences.getInstance().getLtime());
        // A fresh random long makes each generated URL differ even when every other input is
        // identical.
        map.put("random", String.valueOf(new Random().nextLong()));
        return StringUtils.buildUrl(
                ConfigManager.getInstance().getProperties().getProperty("courseapi")
                        + ConfigManager.getInstance().getProperties().getProperty("GET_RANDOM_QUESTION"), map);
    }

    /**
     * 摇一摇接口
     */
    public static String requestShakeLocation(String uid, String username, String siteID, String version) {
        String platformSource = "1";
        String SHAKE_KEY = "YOUR_SHAKE_KEY";
        String time = DateUtil.formatDate(new Date());
        // Signed over uid, username, platformSource, version, siteID, time and the local key in
        // that order. The order of the map entries below does not affect the digest.
        String pkey = Md5Util
                .md5Utf8(uid + username + platformSource + version + siteID + time + SHAKE_KEY);
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("siteID", siteID);
        // Putting uid a second time replaces the entry with the same value, so the map still holds
        // one uid.
        map.put("uid", uid);
        map.put("username",username);
        map.put("platformSource", platformSource);
        map.put("version", version);
        map.put("time", time);
        map.put("pkey", pkey);
        map.put("random", String.valueOf(new Random().nextLong()));
        return StringUtils.buildUrl(
                ConfigManager.getInstance().getProperties().getProperty("locationapi")
                        + ConfigManager.getInstance().getProperties().getProperty("SHAKE_PHONE"), map);
    }

    /**
     * 直播咨客编码
     * @param paramMap
     */
    public static String buildWxLiveParams(Map<String, String> paramMap){
        // Falls back to the given default when the wxlive_key property is absent.
        String appkey = ConfigManager.getInstance().getProperties().getProperty("wxlive_key", "YOUR_WXLIVE_KEY");
        // Epoch milliseconds here, unlike the formatted dates the other methods send as time.
        String time = new Date().getTime() + "";
        // Digest of appkey, uid, the literal "0" and the millisecond time; the uid and time go out
        // unencoded as UId and time.
        String pkey = Md5Util.md5Utf8(appkey + SessionFacade.getUid() + "0" + time);
        // The user name is encoded and sent twice, as Nick and as MemberId. HiUrl is the head
        // image URL stored for this uid. The result has no leading "?" and starts with "pKey=".
        String param = "pKey=" + pkey + "&time=" + time + "&UId=" + SessionFacade.getUid() + "&Nick="
                + encodeValue(SessionFacade.getUserName()) + "&Domain=" + BaseVolleyApplication.domain + "&MemberId="
                + encodeValue(SessionFacade.getUserName()) + "&HiUrl="
                + encodeValue(AppPreferences.getInstance().getHeadUrl(SessionFacade.getUid()))
                + "&platform=0";
        // A null or empty map adds nothing. Entries are appended with URL-encoded values, in the
        // map's iteration order, which is unspecified for HashMap.
        if(paramMap!=null&&paramMap.size()>0){
            for (Map.Entry<String,String> entry:paramMap.entrySet() ) {
                param += "&"+entry.getKey()+"="+encodeValue(entry.getValue());

            }
        }
        return param;
    }

    /**
     *获取选择提交答案参数Map
     */


    public static Map<String, String> buildAnswerParams(String userID, String username, String questionID, String answer, String version) {
        String platformSource = "1";
        String time = DateUtil.formatDate(new Date());
        String PERSONAL_KEY3 = ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3");
        String ltime = AppPreferences.getInstance().getLtime();
        String key =AppPreferences.getInstance().getKey();
        // The digest uses username, not userID; userID and ltime are sent but are not signed.
        String pkey = Md5Util
                .md5Utf8(username + questionID + answer + platformSource + version + time + PERSONAL_KEY3 + key);

        Map<String, String> map = new HashMap<String, String>();
        map.put("userID", userID);
        map.put("ltime", ltime);
        map.put("username", username);
        map.put("questionID", questionID);
        map.put("answer", answer);
        map.put("platformSource", platformSource);
        map.put("version", version);
        map.put("time", time);
        map.put("pkey", pkey);
        map.put("random", String.valueOf(new Random().nextLong()));

        // The parameters are returned as a map rather than a URL, so the caller decides how to
        // send them.
        return map;
    }

    /**
     * Form-encodes a value as UTF-8. A null becomes the four-letter text "null", and a space
     * becomes "+", so "a b&c" turns into "a+b%26c".
     */
    private static String encodeValue(String value) {
        if (value == null) {
            return "null";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
