/*
 * Endpoint addresses for the web API, kept as static strings. Some are full URLs. Others, such as
 * ADDUSER, GETLISTENURL, GETSERVICETIME and USER_LIST, are bare page names with no host.
 */
package com.obdera.webcast.consts;

public class UrlDefine {

	/**
	 * Not final, unlike WEB_LOGIN, so it can be reassigned at runtime.
	 */
	public static String WEB_URL = "http://m.sampleco.example";
	public static final String WEB_LOGIN = "http://m.sampleco.example/api/loginDispose.shtm";
	public static String CHATUPLOADIMG = "http://www.sampleco.example/zbapi/expupload/uploadImage.jsp";
	/**
	 * The query holds #CSID#, #USERNAME#, #NICKNAME#, #MSGTYPE# and #KEY# tokens, which must be
	 * replaced with real values before the URL is used.
	 */
	public static String UPLOAD_MEDIA = "http://www.sampleco.example/zbapi/api/upload/uploadMediaRtn.shtm?csid=#CSID#&username=#USERNAME#&nickname=#NICKNAME#&msgtype=#MSGTYPE#&key=#KEY#";
	public static String PLAY_MEDIA = "http://www.sampleco.example/chat/";
	public static String CHATIMGLOAD = "http://files.sampleco.example/pic/chat/";

	// 请求
	public static String REQUEST = "http://www.sampleco.example/zbapi/api/live/";

	// 接口
	public static String ADDUSER = "adduser.shtm";
	public static String CHECK_BUY_CLASS = "http://www.sampleco.example/op/api/live/checkEnter.shtm";
	public static String COURSEINFO_URL = "http://www.sampleco.example/op/api/live/getZbCourseInfo.shtm";
	/**
	 * Built once when the class loads, so reassigning WEB_URL later does not change it.
	 */
	public static String gotoURL = WEB_URL + "/live/courseListInit.shtm";
	public static String GETLISTENURL = "serverInfo.shtm";
	public static String GETSERVICETIME = "getcurtime.shtm";
	public static String GETSOCKETKEY = "http://www.sampleco.example/zbapi/liveService/encrypt.shtm";
	public static String playUrls = "http://www.sampleco.example/zbapi/api/fms/ippolicy_failoverlist_zbcdn.shtm";
	public static String ROOMINFO = "http://www.sampleco.example/zbapi/api/mobile/room_init.shtm";

	// 检查题目
	public static String QUESTION_SEARCH_URL = "http://www.sampleco.example/zbapi/question/questionSearch.shtm";

	public static String USER_LIST = "userlist.shtm";

}
