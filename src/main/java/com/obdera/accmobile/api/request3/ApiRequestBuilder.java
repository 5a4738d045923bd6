/*
 * Builds the addresses and signed query parameters for sign-in, registration, password reset,
 * device reset, offline-time and phone-check requests. A caller passes a RequestType whose
 * attached map carries user input. getRequestUrl returns only a base address, while getUrl
 * resolves a base address and appends the map produced by buildParams. buildParams collects the
 * session token, session time, current time and device and app details, then fills a per-type
 * parameter map that usually includes a pkey, an MD5 digest over a fixed sequence of those values
 * and keys read from the inherited props.
 */
package com.obdera.accmobile.api.request3;

import com.obdera.accmobile.signin.parse.request.RequestType;
import android.text.TextUtils;

import com.obdera.accmobile.app.common.AppFlags;
import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.config.BaseProperties;
import com.obdera.framework.data.config.BaseRequestType;
import com.obdera.framework.crypto.RequestDataCodec;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.session.SiteCodeResolver;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.StringUtils;
import com.tencent.qalsdk.service.QalService;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ApiRequestBuilder extends BaseProperties {
	/**
	 * Prefixed to the debug line that getUrl writes.
	 */
	private static final String logTag = "c";
	private static ApiRequestBuilder instance = null;
	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized ApiRequestBuilder	getInstance() {
		if (instance == null) {
			instance = new ApiRequestBuilder();
		}
		return instance;
	}

	// Address without query parameters; for any other type an empty string
	public String getRequestUrl(BaseRequestType requestType) {
		// A BaseRequestType that is not a RequestType makes this cast throw ClassCastException.
		RequestType r = (RequestType) requestType;
		String baseUrl = "";
		switch (r) {
			case LOGIN_REGISTER: {
				baseUrl = props.getProperty("courseapi") + props.getProperty("LOGIN_REGISTER");
				break;
			}
			case AUTOMATIC_WECHAT_LOGIN: {
				baseUrl = props.getProperty("courseapi") + props.getProperty("AUTOMATIC_WECHAT_LOGIN");
				break;
			}
			case USER_LOGIN: {

				// The https preference switches only the base property for USER_LOGIN; the path
				// property stays the same.
				baseUrl = AppPreferences.getInstance().getHttps() ? props.getProperty("courseapihttps") +
						props.getProperty("USER_LOGIN") : props.getProperty("courseapi") + props.getProperty("USER_LOGIN");
				break;
			}
			case LOGIN_PLATFORM: {
				baseUrl = props.getProperty("courseapi") + props.getProperty("LOGIN_PLATFORM");
				break;
			}
			case LOGIN_PLATFORM_BIND: {
				baseUrl = props.getProperty("courseapi") + props.getProperty("LOGIN_PLATFORM_BIND");
				break;
			}
			case OFFLINE_TIME: {
				// The enum constant and the property key differ here: OFFLINE_TIME reads
				// OFFLINE_USE_TIME under the mobileapi base.
				baseUrl = props.getProperty("mobileapi") + props.getProperty("OFFLINE_USE_TIME");
				break;
			}
		}
		return baseUrl;
	}

	/**
	 * Returns the full address with query parameters; for a type not listed below, the parameters
	 * are appended to an empty base.
	 */
	public String getUrl(BaseRequestType requestType) {
		RequestType r = (RequestType) requestType;
		String baseUrl = "";
		switch (r) {
			case RE_BACK_PSW: {
				baseUrl = props.getProperty("courseapi") + props.getProperty("USER_FINDPASSWORD_INDEX");
				break;
			}
			case USER_WEARING: {
				baseUrl = props.getProperty("courseapi") + props.getProperty("USER_WEARING");
				break;
			}

			case LOGIN_ACCESS_TOKEN: {
				baseUrl = props.getProperty("courseapi") + props.getProperty("LOGIN_ACCESS_TOKEN");
				break;
			}
			case LOGIN_MESSAGE: {
				baseUrl = props.getProperty("courseapi") + props.getProperty("LOGIN_MESSAGE");
				break;
			}

			case LOGIN_GET_WECHAT_USER_MSG: {
				// Unlike the other cases, this property alone is the whole base address, with no
				// courseapi or mobileapi prefix.
				baseUrl = props.getProperty("LOGIN_GET_WECHAT_USER_MSG");
				break;
			}
			case REGISTER_WEB: {
				baseUrl = props.getProperty("courseapi") + props.getProperty("USER_REGISTER");
				break;
			}
			case RESET_DEVICE: {
				baseUrl = props.getProperty("courseapi") + props.getProperty("USER_RESET_DEVICE");
				break;
			}
			case USERNAME_CHECK: {
				baseUrl = "http://portal.learning.example/api/index.php";
				break;
			}
			case PHONE_NUM_CHECK: {
				baseUrl = props.getProperty("mobileapi");
				baseUrl = baseUrl + props.getProperty("PHONE_NUM_CHECK");
				break;
			}
		}
		String url = StringUtils.buildUrl(baseUrl, buildParams(requestType));
		Logger.debug("accmobile_log", logTag + "getUrl: " + url);
		return url;
	}

	/**
	 * Reads session and device values once, then lets the request type choose which of them are
	 * sent and which are hashed into pkey; values in each digest come from the same local
	 * variables that are sent, so they match within one call.
	 */
	public Map<String, String> buildParams(BaseRequestType requestType) {
		/** token */
		String userTokenNew = SessionPrefs.getInstance().getTokenNew();
		/** ltime */
		String usetTimeNew = SessionPrefs.getInstance().getLongtimeNew();
		/** time */
		String nowTime = DateUtil.formatDate(new Date());

		//应用标识
		String appKey = AppInfoUtils.getAppKey(BaseApplication.appContext);
		//应用标记
		String level = AppInfoUtils.getLevel(BaseApplication.appContext);
		//设备号
		String mid = AppInfoUtils.getDeviceId(BaseApplication.appContext);
		// 设备名称
		String mname = AppInfoUtils.getDeviceName(BaseApplication.appContext);
		//版本号
		String version = AppInfoUtils.getVersion(BaseApplication.appContext);

		// 私钥
		Map<String, String> params = new HashMap<>();
		// Some branches read PERSONAL_KEY3 from props again instead of using this local; both give
		// the same value.
		String pkeyasz = props.getProperty("PERSONAL_KEY3");

		// The switch never removes entries from params, so every returned map has appFlag,
		// including types that reach the default branch.
		params.put("appFlag", "1");

		RequestType r = (RequestType) requestType;
		// User input such as mobile, passwd, userName or uid comes from the map attached to the
		// request type.
		Map<String, String> map = r.getMap();
		String pkey, userName;
		switch (r){
			case LOGIN_REGISTER:
				String mobile = map.get("mobile");
				String passwd = map.get("passwd");
				passwd = passwd.trim();
				// The digest input is a plain concatenation in a fixed order, for example mobile,
				// domain, trimmed password, "android", key, token; swapping any two parts gives a
				// different pkey.
				pkey = Md5Util.md5Utf8(mobile + props.getProperty("domain") + passwd + "android" + pkeyasz + userTokenNew);
				params.put("appkey", appKey);
				params.put("level", level);
				params.put("ltime", usetTimeNew);
				params.put("memberkey", "YOUR_MEMBER_KEY");
				params.put("memberlevel", "android");
				params.put("mid", mid);
				params.put("mobile", mobile);
				params.put("passwd", passwd);
				params.put("pkey", pkey);
				params.put("platformSource", "1");
				params.put("time", nowTime);
				params.put("version", version);

				break;
			case AUTOMATIC_WECHAT_LOGIN:
				String refresh_token = SessionPrefs.getInstance().getString("REFRESH_TOKEN", "");
				pkey = Md5Util.md5Utf8(refresh_token + props.getProperty("domain") + pkeyasz + userTokenNew);
				params.put("appname", BaseVolleyApplication.appName);
				params.put("ltime", usetTimeNew);
				params.put("memberkey", "YOUR_MEMBER_KEY");
				params.put("memberlevel", "android");
				params.put("mid", mid);
				params.put("mname", mname);
				params.put("muname", "");
				params.put("pkey", pkey);
				params.put("platformSource", "1");
				params.put("refresh_token", refresh_token);
				params.put("time", nowTime);
				params.put("version", version);
				// The log line uses a copy without refresh_token, so the value sent is not written
				// to the log.
				Map<String, String> wechatLogParams = new HashMap<>(params);
				wechatLogParams.remove("refresh_token");
				Logger.debug("login", wechatLogParams.toString());
				break;
			case RE_BACK_PSW:
				// No user data enters this digest; it depends only on version, time and the key.
				pkey = Md5Util.md5Utf8("1"+version+nowTime+props.getProperty("PERSONAL_KEY3"));
				params.put("pkey", pkey);
				params.put("platformSource", "1");
				params.put("time", nowTime);
				params.put("version", version);
				break;
			case USER_WEARING:
				String uid = requestType.getMap().get("uid");
				userName = requestType.getMap().get("userName");
				pkey = Md5Util.md5Utf8(uid+"1"+version+nowTime+props.getProperty("PERSONAL_KEY3"));
				params.put("pkey", pkey);
				params.put("time", nowTime);
				params.put("version", version);
				params.put("platformSource", "1");
				params.put("uid", uid);
				params.put("userName",userName);
				break;
			case USER_LOGIN:

				userName = map.get("userName");
				userName = userName.trim();
				String userPsw = map.get("userPsw");
				userPsw = userPsw.trim();
				if (userName == null)
					userName = "";
				if (userPsw == null)
					userPsw = "";

				// The encoded password, not the raw one, goes into the digest, and the same
				// encoding is sent as passwd; PERSONAL_KEY1 is used here instead of PERSONAL_KEY3.
				pkey = Md5Util.md5Utf8(userName + props.getProperty("domain") + RequestDataCodec.encodePassword(userPsw) + "android" + props.getProperty("PERSONAL_KEY1") + userTokenNew);

				params.put("ltime", usetTimeNew);
				params.put("appname", BaseVolleyApplication.appName);
				params.put("domain", props.getProperty("domain"));
				params.put("memberlevel", "android");
				params.put("memberkey", "YOUR_MEMBER_KEY");
				//获取moblieid
				if (AppFlags.testMode) {
					params.put("mid", "");
				} else {
					params.put("mid", AppInfoUtils.getDeviceId(QalService.context));
				}

				params.put("mname", mname);
				params.put("midtype", SessionPrefs.getInstance().getMidType());
				params.put("newVersion", "1");
				params.put("passwd", RequestDataCodec.encodePassword(userPsw));
				params.put("pkey", pkey);
				params.put("username", userName);
				// version and appKey are read again from QalService.context and overwrite the
				// earlier values; the pkey above was computed without either, so it is unaffected.
				version = AppInfoUtils.getVersion(QalService.context);
				params.put("version", version);
				appKey = AppInfoUtils.getAppKey(QalService.context);
				params.put("appkey", appKey);
				// A fresh random long is added to each login request.
				params.put("random", String.valueOf(new Random().nextLong()));
				params.put("time", nowTime);
				// Copy without passwd, so only the remaining parameters reach the log.
				Map<String, String> loginLogParams = new HashMap<>(params);
				loginLogParams.remove("passwd");
				Logger.debug("login", loginLogParams.toString());
				break;
			case LOGIN_PLATFORM:
				String wxcode = map.get("wxcode");
				String unionID = map.get("unionID");//可能为空
				String loginType = map.get("loginType");
				if (unionID == null) {unionID = "";}
				// For "webchat1" the wxcode replaces unionID in the digest, and unionID is not
				// sent.
				if("webchat1".equals(loginType)){
					unionID = wxcode;
				}
				// Checked after the "webchat1" comparison; equals on the literal already handles
				// null, and "" is then used in params and in the digest.
				if (loginType == null) {loginType = "";}
				params.put("appname", BaseVolleyApplication.appName);
				params.put("loginType", loginType);
				params.put("ltime", usetTimeNew);
				params.put("memberkey", "YOUR_MEMBER_KEY");
				params.put("memberlevel", "android");
				//获取moblieid
				if (AppFlags.testMode) {
					params.put("mid", "");
				} else {
					params.put("mid", AppInfoUtils.getDeviceId(QalService.context));
				}

				params.put("mname", mname);
				params.put("muname", "");
				params.put("platformSource", "1");
				params.put("time", nowTime);
				if (!("webchat1").equals(loginType)){
					params.put("unionID", unionID);
				}
				params.put("version", version);
				if (!TextUtils.isEmpty(wxcode)){
					params.put("wxcode", wxcode);
				}
				// Computed after params are filled and uses the final unionID; e.g. loginType
				// "webchat1", wxcode "abc" hashes "webchat1" + domain + "abc" + key + token, and
				// sends wxcode but no unionID.
				pkey = Md5Util.md5Utf8(loginType + props.getProperty("domain") + unionID + pkeyasz + userTokenNew);
				params.put("pkey", pkey);
				// The logged copy drops wxcode; unionID stays when it was sent.
				Map<String, String> platformLogParams = new HashMap<>(params);
				platformLogParams.remove("wxcode");
				Logger.debug("login", platformLogParams.toString());
				break;
			case USERNAME_CHECK:
				userName = map.get("userName");
				userName = userName.trim();
				// Here the key comes first and the command name is hashed between time and
				// username, unlike most other branches.
				pkey = Md5Util.md5Utf8(props.getProperty("PERSONAL_KEY3") + nowTime + "ucChkExist" + userName);
				params.put("cmd", "ucChkExist");
				params.put("username", userName);
				params.put("pkey", pkey);
				params.put("time", nowTime);
				break;
			case REGISTER_WEB:
				// This digest contains no time or token, so it stays the same for one device and
				// app.
				pkey = Md5Util.md5Utf8("11android"+ mid +"YOUR_MEMBER_KEY"+ level + appKey + pkeyasz);
				params.put("pkey", pkey);
				params.put("memberlevel", "android");
				params.put("memberkey", "YOUR_MEMBER_KEY");
				params.put("level",level);
				params.put("appKey",appKey);
				params.put("platformSource","1");
				params.put("flag", "1");
				params.put("mid", mid);
				params.put("mobileFlag", "7");
				break;
			case LOGIN_ACCESS_TOKEN:
				String retCode = map.get("retCode");
				// retCode is both sent and hashed first, followed by domain, key and token.
				pkey = Md5Util.md5Utf8(retCode+ props.getProperty("domain")+pkeyasz+userTokenNew);
				params.put("ltime", usetTimeNew);
				params.put("retCode", retCode);
				params.put("pkey", pkey);
				params.put("platformSource","1");
				params.put("time",nowTime);
				params.put("version",version);
				break;
			case LOGIN_MESSAGE:
				mobile = map.get("mobile");
				// The mobile value is sent under the name phone.
				String pkey1 = Md5Util.md5Utf8(mobile + props.getProperty("domain")+pkeyasz + userTokenNew);
				params.put("ltime", usetTimeNew);
				params.put("phone", mobile);
				params.put("pkey", pkey1);
				params.put("platformSource","1");
				params.put("time",nowTime);
				params.put("version",version);
				break;
			case LOGIN_GET_WECHAT_USER_MSG:
				String access_token = map.get("access_token");
				String openid = map.get("openid");
				// This branch sends only the two values from the map and appFlag, with no pkey.
				params.put("access_token", access_token);
				params.put("openid", openid);
				break;
			case LOGIN_PLATFORM_BIND:
				mobile = map.get("mobile");
				passwd = map.get("passwd");
				passwd = passwd.trim();
				refresh_token = SessionPrefs.getInstance().getString("REFRESH_TOKEN", "");
				loginType = map.get("loginType");
				unionID = map.get("unionID");
				// As in LOGIN_PLATFORM, "webchat1" swaps unionID for another value, here the
				// stored refresh token, before hashing.
				if("webchat1".equals(loginType)){
					unionID = refresh_token;
				}
				pkey = Md5Util.md5Utf8(mobile + unionID + props.getProperty("domain")+pkeyasz + userTokenNew);
				params.put("appkey", appKey);
				params.put("level", level);
				params.put("ltime", usetTimeNew);
				params.put("memberkey", "YOUR_MEMBER_KEY");
				params.put("memberlevel", "android");
				params.put("mid", mid);
				params.put("passwd", passwd);
				params.put("pkey", pkey);
				params.put("platformSource", "1");
				params.put("time", nowTime);
				params.put("version", version);
				params.put("type", map.get("type"));
				params.put("bindType", loginType);
				// Exactly one of unionID or refresh_token is sent, matching the value that went
				// into the digest.
				if (!("webchat1").equals(loginType)){
					params.put("unionID", unionID);
				}else{
					params.put("refresh_token", refresh_token);
				}
				params.put("userBind", mobile);
				break;
			case RESET_DEVICE:
				userName = map.get("userName");
				String plateType = map.get("plateType");
				String ignoreVerify = map.get("ignoreVerify");
				pkey = Md5Util.md5Utf8(userName+"1"+version+nowTime+props.getProperty("PERSONAL_KEY3"));
				params.put("appname", BaseVolleyApplication.appName);

				params.put("memberkey", "YOUR_MEMBER_KEY");
				params.put("memberlevel", "android");
				params.put("mid", AppInfoUtils.getDeviceId(BaseApplication.appContext));
				params.put("mname", mname);
				params.put("pkey", pkey);
				params.put("platformSource", "1");
				params.put("time", nowTime);
				params.put("username", userName);
				params.put("plateType", plateType);
				// plateType is sent twice, once under its own name and once as loginType.
				params.put("loginType", plateType);
				params.put("version",version);
				params.put("ignoreVerify", ignoreVerify);
				// equipmentOutKey is an MD5 of the device name plus a fixed suffix, so it is the
				// same for every request from one device name.
				String equip_tv = Md5Util.md5Utf8(mname+"YOUR_DEVICE_SALT");
				params.put("equipmentOutKey", equip_tv);
				break;
			case OFFLINE_TIME:
				// Uses DateUtil.getCurrentTime instead of the formatted nowTime; time1 is both
				// hashed and sent, so they agree.
				String time1 = DateUtil.getCurrentTime();
				String uid1 = requestType.getMap().get("uid");
				uid1 = uid1.trim();
				String pkey2 = Md5Util.md5Utf8("2" + time1 + version + "1YOUR_DEVICE_SALT");
				params.put("time", time1);
				params.put("type", "2");
				params.put("platformSource","1");
				// version is read again here; the digest above used the value read at the top.
				params.put("version", AppInfoUtils.getVersion(BaseApplication.appContext));
				params.put("pkey", pkey2);
				params.put("siteID", SiteCodeResolver.getSiteCode());
				params.put("uid", uid1);
				break;
			case PHONE_NUM_CHECK:
				String mobilePhone = requestType.getMap().get("mobilePhone");
				// Hashes "1", version, time, phone number, token and a fixed suffix in that order.
				pkey = Md5Util.md5Utf8("1"+version+nowTime+mobilePhone+userTokenNew+"YOUR_SIGN_SALT");
				params.put("ltime", usetTimeNew);
				params.put("mobilePhone", mobilePhone);
				params.put("pkey", pkey);
				params.put("platformSource","1");
				params.put("time",nowTime);
				params.put("version",version);
				break;
			// Unlisted types return a map holding only appFlag.
			default:
				break;
		}
		return params;
	}
}
