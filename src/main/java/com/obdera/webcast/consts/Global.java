/*
 * Mutable static settings and session state shared across the app: app identity, user and room
 * fields, document and video sizes, screen metrics and request codes. Other classes read and write
 * these fields directly. AppConstant adjusts onlineNum, and WebViewClientEx fills JSESSIONID.
 */
package com.obdera.webcast.consts;

import com.obdera.webcast.vo.NetLineItemVO;

public class Global {

	public static Integer client_type = 1;
	public static String AppName = "示例移动直播";
	public static String AppVersion = "2.1.0";
	public static String AppId = "sampleco";
	public static String domain = "sampleco";
	public static Integer play_type = 0;
	/**
	 * Distinct codes one through five let handlers tell these cases apart, so they must stay
	 * unique.
	 */
	public final static int SEND_SMS_REQUEST = 1;
	public final static int RECODE_KICK_USER = 2;
	public final static int RECODE_REOMVE_USER = 3;
	public final static int REQUEST_FAIL = 4;
	public final static int SOCKET_CONNECT_OUTTIMES = 5;
	public static String urlplaykey = "http://m.sampleco.example/api/live/services/getPollUrlPath.shtm";

	public static String userId = "1";
	public static String userName = "";
	public static String userNick = "";
	public static String androidJsonStr;
	public static int screenW;

	public static int classRest;
	public static int screenH;
	public static String docUrl = "";

	public static int docPage;
	public static String docName;
	public static String stuHasSpeak;
	public static int docId;
	public static String teacherId;

	public static String roomId = "9";
	public static String sid = "";
	public static NetLineItemVO videoPlayUrl;
	public static String sharePreferenceName = "chinatetSharePreferences";

	public static String currentIp = "";
	public static final String URLKEY = "YOUR_URL_KEY";

	public static int chatMinW = 200;

	public static int topBarHeight = 30;

	/**
	 * Boxed Long, so each update unboxes and reboxes it.
	 */
	public static Long useTotalTime = 0l;
	public static int videoWidth = 640;
	public static int videoHeight = 480;

	public static int shutuptag = 0;

	public static int room_mode = 3;

	/**
	 * Changed by AppConstant.addUser and removeUser; nothing in this class resets it.
	 */
	public static int onlineNum = 0;

	public static String course_code = "sampleco_418567";

	public static Boolean teacher_online = false;

	public static String teacherFlag = "";

	public static String appKey = "YOUR_APP_KEY";

	/**
	 * session id
	 */
	public static String JSESSIONID;

}
