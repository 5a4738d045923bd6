/*
 * Parses login-related server responses, JSON for most and XML for submit results, into lists
 * whose element type S the caller picks, and stores session values such as sid, refresh token, uid
 * and offline time in the app's preference stores along the way. Each method builds a fresh list
 * and returns it even when parsing fails. A failure leaves the list empty, or partly filled,
 * depending on how far parsing got. The user parsers differ in which session values they write and
 * whether an empty value may overwrite a stored one.
 */
package com.obdera.accmobile.login.parse;

import android.content.ContentValues;
import android.util.Xml;

import com.obdera.accmobile.app.base.entity.gsonbean.BaseGsonBean;
import com.obdera.accmobile.app.base.entity.gsonbean.SubmitResponseEntity;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.login.model.entity.User;
import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SessionPrefs;
import e.e.prefs.AppPrefs;
import app.feedback.provider.TokenProvider;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class LoginResponseParser<S> {
    private static final String TAG = "e";

    /**
     * Returns code, msg and bindFlag as three strings in that order, with absent keys read as
     * empty strings. S must be String for the elements to be usable. Malformed JSON yields an
     * empty list.
     */
    public List<S> parseStatus(String responseBodyStr) {
        List<S> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(responseBodyStr);
            String code = jsonObject.optString("code");
            String msg = jsonObject.optString("msg");
            String bindflag = jsonObject.optString("bindFlag");
            list.add((S) code);
            list.add((S) msg);
            list.add((S) bindflag);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.info(TAG, "解析异常:" + e.toString());
        }
        return list;
    }

    /**
     * 解析提交返回的XML数据
     */
    public List<S> parseSubmitResponse(String responseBodyStr) {
        List<S> list = new ArrayList<>();
        try {
            // The string is turned back into UTF-8 bytes so the pull parser can read it as a
            // stream with the same declared encoding.
            ByteArrayInputStream isXML = new ByteArrayInputStream(
                    responseBodyStr.getBytes("UTF-8"));
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(isXML, "UTF-8");
            int eventCode = parser.getEventType();
            // The pull parser starts on START_DOCUMENT, so values is set before any tag is seen. A
            // null here would mean that event never occurred.
            ContentValues values = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        values = new ContentValues();
                        break;
                    case XmlPullParser.START_TAG:
                        // Tag names match case-insensitively, and nextText reads the element's
                        // text. If a tag repeats, its last value wins.
                        if (parser.getName().equalsIgnoreCase(
                                "code")) {
                            values.put("code",
                                    parser.nextText());
                        } else if (parser.getName().equalsIgnoreCase(
                                "msg")) {
                            values.put("msg",
                                    parser.nextText());
                        } else if (parser.getName().equalsIgnoreCase(
                                "count")) {
                            values.put("count",
                                    parser.nextText());
                        } else if (parser.getName().equalsIgnoreCase(
                                "domainlist")) {
                            values.put("domainlist",
                                    parser.nextText());
                        }
                        break;
                }
                eventCode = parser.next();
            }
            if (values != null) {
                // Only code and msg reach the entity. A code that is missing or not an integer
                // makes getAsInteger return null.
                BaseGsonBean bean = new SubmitResponseEntity();
                bean.setCode(values.getAsInteger("code"));
                bean.setMsg(values.getAsString("msg"));
                list.add((S) bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(TAG, "解析异常:" + e.toString());
        }
        return list;
    }

    /**
     * Always returns an empty list; the parsed offline time is written to SessionPrefs under
     * offline_use_time instead.
     */
    public List<S> parseOfflineTime(String responseBody) {
        ArrayList<S> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            String code = jsonObject.optString("code");
            // With code "1" the result field is stored, read as 0 when absent. Any other code
            // stores 480. If the JSON cannot be parsed, nothing is stored.
            if ("1".equals(code)) {
                long result = jsonObject.optLong("result");
                SessionPrefs.getInstance().putLong("offline_use_time", result);
            } else {
                SessionPrefs.getInstance().putLong("offline_use_time", 480L);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(TAG, "解析异常:" + e.toString());
        }
        return list;
    }

    /**
     * Builds the full user and also writes session state (sid, refresh token, uid) whatever the
     * code is; a value the response leaves empty does not overwrite the stored one.
     */
    public List<S> parseLoginUser(String responseBodyStr) {
        List<S> list = new ArrayList<>();
        try {
            User user = new User();
            JSONObject jsonObject = new JSONObject(responseBodyStr);
            String code = jsonObject.optString("code");
            String uid = jsonObject.optString("ssouid");
            String sid = jsonObject.optString("sid");
            String refresh_token = jsonObject.optString("refresh_token");
            user.setBindCode(jsonObject.optString("bindCode"));
            user.setMsg(jsonObject.optString("msg"));
            user.setCode(code);
            user.setUid(uid);
            user.setUserName(jsonObject.optString("username"));
            user.setProtalUserName(jsonObject.optString("protalUserName"));
            user.setSid(sid);
            user.setFullName(jsonObject.optString("fullname"));
            user.setImgurl(jsonObject.optString("iconUrl"));
            user.setSchoolID(jsonObject.optString("schoolID"));
            user.setNickName(jsonObject.optString("nickName"));
            user.setSex(jsonObject.optString("sex"));
            user.setMobilePhone(jsonObject.optString("mobilePhone"));
            user.setEmail(jsonObject.optString("email"));
            user.setNotify(jsonObject.optString("notify"));
            // The user joins the list before the preference writes, so an exception later in this
            // block still returns the filled user.
            list.add((S) user);
            if (!sid.isEmpty()) {
                SessionPrefs.getInstance().putString("sid", sid);
            }
            if (!refresh_token.isEmpty()) {
                SessionPrefs.getInstance().putString("REFRESH_TOKEN", refresh_token);
            }
            if (!uid.isEmpty()) {
                AppPrefs.getInstance().setUid(uid);
            }
            try {
                // The instance is not kept. Exceptions from it are caught here so the -12
                // credential save below still runs.
                new TokenProvider(uid, "1");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 错误码为-12时保存账号信息，密码留空
            if ("-12".equals(code)) {
                LoginUtils.saveCredentials(jsonObject.optString("ssouid"),
                        jsonObject.optString("username"), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(TAG, "解析异常:" + e.toString());
        }
        return list;
    }

    /**
     * Unlike parseLoginUser, sid and uid are written even when empty, so an empty response value
     * overwrites the stored one. Only JSONException is caught, so other exceptions reach the
     * caller.
     */
    public List<S> parseSimpleUser(String responseBodyStr) {
        List<S> list = new ArrayList<>();
        User user = new User();
        try {
            JSONObject jsonObject = new JSONObject(responseBodyStr);
            String code = jsonObject.optString("code");
            String uid = jsonObject.optString("ssouid");
            String sid = jsonObject.optString("sid");
            user.setMsg(jsonObject.optString("msg"));
            user.setCode(code);
            user.setUserName(jsonObject.optString("username"));
            user.setNickName(jsonObject.optString("nickName"));
            user.setSex(jsonObject.optString("sex"));
            user.setUid(uid);
            user.setSid(sid);
            SessionPrefs.getInstance().putString("sid", sid);
            AppPrefs.getInstance().setUid(uid);
            list.add((S) user);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.info(TAG, "解析异常:" + e.getMessage());
        }
        return list;
    }

    /**
     * Stores sid unconditionally, so an empty sid overwrites the stored one, and unlike
     * parseLoginUser it does not touch the refresh token. The user is added last, so an exception
     * before that leaves the list empty.
     */
    public List<S> parseFullUser(String responseBodyStr) {
        List<S> list = new ArrayList<>();
        User user = new User();
        try {
            JSONObject jsonObject = new JSONObject(responseBodyStr);
            String code = jsonObject.optString("code");
            String msg = jsonObject.optString("msg");
            String uid = jsonObject.optString("ssouid");
            String sid = jsonObject.optString("sid");
            String username = jsonObject.optString("username");
            String fullname = jsonObject.optString("fullname");
            String schoolid = jsonObject.optString("schoolID");
            String iconurl = jsonObject.optString("iconUrl");
            String nickname = jsonObject.optString("nickName");
            String protalusername = jsonObject.optString("protalUserName");
            String mobilephone = jsonObject.optString("mobilePhone");
            String email = jsonObject.optString("email");
            String notify = jsonObject.optString("notify");
            String sex = jsonObject.optString("sex");
            String bindCode = jsonObject.optString("bindCode");
            user.setCode(code);
            user.setMsg(msg);
            user.setBindCode(bindCode);
            user.setUid(uid);
            user.setUserName(username);
            user.setSex(sex);
            user.setSid(sid);
            user.setFullName(fullname);
            user.setSchoolID(schoolid);
            user.setImgurl(iconurl);
            user.setNickName(nickname);
            user.setMobilePhone(mobilephone);
            user.setEmail(email);
            user.setNotify(notify);
            user.setProtalUserName(protalusername);
            SessionPrefs.getInstance().putString("sid", sid);
            try {
                // setUid and TokenProvider share one try, so if setUid throws, TokenProvider is
                // never built.
                AppPrefs.getInstance().setUid(uid);
                new TokenProvider(uid, "1");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 错误码为-12时保存账号信息，密码留空
            if ("-12".equals(code)) {
                LoginUtils.saveCredentials(uid, username, "");
            }
            list.add((S) user);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.info(TAG, "解析异常:" + e.toString());
        }
        return list;
    }

    /**
     * Only code "1" fills the identity fields and writes session state. Any other code returns a
     * user holding just code and msg.
     */
    public List<S> parseBindUser(String responseBodyStr) {
        List<S> list = new ArrayList<>();
        User bindUser = new User();
        try {
            JSONObject jsonObject = new JSONObject(responseBodyStr);
            String code = jsonObject.optString("code");
            bindUser.setMsg(jsonObject.optString("msg"));
            bindUser.setCode(code);
            if ("1".equals(code)) {
                String uid = jsonObject.optString("ssouid");
                bindUser.setUserName(jsonObject.optString("username"));
                bindUser.setUid(uid);
                String sid = jsonObject.optString("sid");
                bindUser.setSid(sid);
                SessionPrefs.getInstance().putString("sid", sid);
                // Written even when refresh_token is empty, unlike parseLoginUser, which skips
                // empty values.
                SessionPrefs.getInstance().putString("REFRESH_TOKEN",
                        jsonObject.optString("refresh_token"));
                try {
                    AppPrefs.getInstance().setUid(uid);
                    new TokenProvider(uid, "1");
                } catch (Exception e) {
                }
            }
            list.add((S) bindUser);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

}
