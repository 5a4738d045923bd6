/*
 * Static request helpers for the question service's personal pages: each builds a QuestionRequest
 * for one endpoint with the caller's DataCallback, empties its parameter map, adds parameters and
 * starts it. Calls that act for the current user require login, and when UserSession.isLoggedIn()
 * is false they post the login event and skip start, so the callback gets no response. Calls about
 * another user start either way and add the viewer's id only when logged in. The get-, save-,
 * set-, refresh- and request-named methods at the end forward to these unchanged.
 */
package question.parser2;

import com.obdera.framework.builder.BaseBuilder;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.StringUtils;
import com.telnofen.questionlibray.common.account.UserSession;
import question.task.QuestionRequest;
import question.url.ApiEndpoint;

public class BrowseQuestionApi {
	/**
	 * 关注
	 */
	public static void attention(String attedUid, DataCallback dataCallback){
		BaseBuilder builder = new QuestionRequest<>(ApiEndpoint.ATTENTION, dataCallback, 1);
		// The map is emptied before any addParam, so the request carries only the parameters added
		// below.
		builder.getRequest().getMap().clear();
		builder.getRequest().addParam("attedUid", attedUid);
		if (UserSession.isLoggedIn()) {
			// uid is added only after the login check passes, and start runs only in this branch.
			builder.getRequest().addParam("uid", UserSession.uid);
			builder.start();
		} else {
			// Logged out: start is skipped, so this call sends nothing and dataCallback gets no
			// response.
			UserSession.postLoginEvent();
		}

	}
	/**
	 *同步完善用户个人信息
	 */
	public static void synCswdUserDetail(String askNickName,String introduce ,String simpleIntroduce,String  topicIds,DataCallback dataCallback){
		BaseBuilder builder = new QuestionRequest<>(ApiEndpoint.SYN_CSWD_USER_DETAIL, dataCallback, 1);
		builder.getRequest().getMap().clear();
		builder.getRequest().addParam("askNickName", askNickName);
		builder.getRequest().addParam("introduce", introduce);
		builder.getRequest().addParam("simpleIntroduce", simpleIntroduce);
		// Topics are optional: an empty string leaves the topicIDs parameter out entirely.
		if (StringUtils.isNotEmpty(topicIds)){
			builder.getRequest().addParam("topicIDs", topicIds);
		}
		if (UserSession.isLoggedIn()) {
			builder.getRequest().addParam("userID", UserSession.uid);
			builder.start();
		} else {
			UserSession.postLoginEvent();
		}

	}
	/**
	 *浏览的问题
	 */
	public static void fetchBrowseQuestions(String otherUserID,String startNum,DataCallback dataCallback){
		BaseBuilder builder = new QuestionRequest<>(ApiEndpoint.GET_BROWSE_QUESTION, dataCallback, 0);
		builder.getRequest().getMap().clear();
		builder.getRequest().addParam("startNum",startNum);
		if (UserSession.isLoggedIn()) {
			// The viewer's id is optional here; logged-out users still get the list, just without
			// myUserID.
			builder.getRequest().addParam("myUserID", UserSession.uid);
		}  
		builder.getRequest().addParam("browseUserID", otherUserID);
		// browseUserID is always sent, so any user's browse list can be fetched while logged out.
		builder.start();

	}
	/**
	 *某个用户的关注列表
	 */
	public static void fetchAttentionList(String otherUserID,String attentionType,String startNum,DataCallback dataCallback){
		BaseBuilder builder = new QuestionRequest<>(ApiEndpoint.GET_ATTENTION_FUN, dataCallback, 0);
		builder.getRequest().getMap().clear();
		builder.getRequest().addParam("startNum",startNum);
		builder.getRequest().addParam("attentionType",attentionType);
		if (UserSession.isLoggedIn()) {
			builder.getRequest().addParam("myUserID", UserSession.uid);
		}
		builder.getRequest().addParam("otherUserID", otherUserID);
		// otherUserID is added last and sent whether or not the viewer is logged in.
		builder.start();

	}
	/**
	 *我的提问问题
	 */
	public static void fetchMyAskQuestions(String startNum,DataCallback dataCallback){
		BaseBuilder builder = new QuestionRequest<>(ApiEndpoint.GET_MY_ASK_QUESTION, dataCallback, 0);
		builder.getRequest().getMap().clear();
		builder.getRequest().addParam("startNum",startNum);
		// Own-list requests send the session uid as userID and need login, unlike
		// fetchOtherAskQuestions, which takes the other user's id.
		if(UserSession.isLoggedIn()){
			builder.getRequest().addParam("userID", UserSession.uid);
			builder.start();
		}else{
			UserSession.postLoginEvent();
		}

	}
	/**
	 *我回答的问题
	 */
	public static void fetchMyAnswerQuestions(String startNum,DataCallback dataCallback){
		BaseBuilder builder = new QuestionRequest<>(ApiEndpoint.GET_MY_ANSWER_QUESTION, dataCallback, 0);
		builder.getRequest().getMap().clear();
		builder.getRequest().addParam("startNum",startNum);
		if(UserSession.isLoggedIn()){
			builder.getRequest().addParam("userID", UserSession.uid);
			// Same shape as fetchMyAskQuestions: paging by startNum, login required.
			builder.start();
		}else{
			UserSession.postLoginEvent();
		}

	}
	/**
	 *我的采纳问题
	 */
	public static void fetchAdoptQuestions(String startNum,DataCallback dataCallback){
		BaseBuilder builder = new QuestionRequest<>(ApiEndpoint.GET_ADOPT_QUESTION, dataCallback, 0);
		builder.getRequest().getMap().clear();
		builder.getRequest().addParam("startNum",startNum);
		if(UserSession.isLoggedIn()){
			builder.getRequest().addParam("userID", UserSession.uid);
			builder.start();
		}else{
			UserSession.postLoginEvent();
		}

	}
	/**
	 *某个用户的动态信息
	 */
	public static void fetchPersonDynamic(String startNum,String otherUserID,DataCallback dataCallback){
		BaseBuilder builder = new QuestionRequest<>(ApiEndpoint.GET_PERSON_DYNAMIC, dataCallback, 0);
		builder.getRequest().getMap().clear();
		// Here userID is the other user's id, not the session uid, and no login check or viewer id
		// is involved.
		builder.getRequest().addParam("userID", otherUserID);
		builder.getRequest().addParam("startNum",startNum);
		builder.start();

	}
	/**
	 * 同步当前用户的身份标志
	 */
	public static void synUserDiction(){
		// loadFlags runs before the request is built; UserDictionCallback later sets and saves the
		// VIP, complete and professor flags.
		UserSession.loadFlags();
		// Uses its own UserDictionCallback instead of a caller's callback, so no caller receives
		// the result.
		BaseBuilder builder = new QuestionRequest<>(ApiEndpoint.SYN_USER_DICTION, new UserDictionCallback(), 0);
		builder.getRequest().getMap().clear();
		// Sent without a login check; when uid is empty the callback resets the session rather
		// than storing flags.
		builder.getRequest().addParam("userID", UserSession.uid);
		builder.start();
	}
	/**
	 *同步用户的余额信息
	 */
	public static void synPayMoney(String payDecimal,DataCallback dataCallback){
		BaseBuilder builder = new QuestionRequest<>(ApiEndpoint.SYN_PAY_MOBEY, dataCallback, 1);
		builder.getRequest().getMap().clear();
		// payDecimal is sent as the caller's string, with no parsing or range check here.
		builder.getRequest().addParam("payDecimal", payDecimal);
		if(UserSession.isLoggedIn()){
			builder.getRequest().addParam("userID", UserSession.uid);
			// Starts only for a logged-in user, sending payDecimal with the session uid as userID.
			builder.start();
		}else{
			UserSession.postLoginEvent();
		}

	}
	/**
	 * 某个用户的详细信息
	 */
	public static void fetchPersonDetail(String otherUserID,DataCallback dataCallback) {
		BaseBuilder builder = new QuestionRequest<>(ApiEndpoint.GET_PERSON_DETAIL, dataCallback, 0);
		builder.getRequest().getMap().clear();
		// userID names the profile being viewed, curUserID the viewer when logged in.
		builder.getRequest().addParam("userID", otherUserID);
		if(UserSession.isLoggedIn()){
			builder.getRequest().addParam("curUserID", UserSession.uid);
		}        
		builder.start();
	}
	/**
	 * 关注的话题列表
	 */
	public static void fetchConcernTopicList(String currUid,String startNum,DataCallback dataCallback) {
		BaseBuilder builder = new QuestionRequest<>(ApiEndpoint.GET_CONCERN_TOPIC_LIST, dataCallback, 0);
		builder.getRequest().getMap().clear();
		builder.getRequest().addParam("startNum", startNum);
		if(UserSession.isLoggedIn()){
			builder.getRequest().addParam("uid", UserSession.uid);
		}        
		// currUid names whose topics are listed; uid is the viewer, added only when logged in.
		builder.getRequest().addParam("currUid", currUid);
		builder.start();
	}
	/**
	 * 某个用户回答的问题列表
	 */
	public static void fetchOtherAnswerQuestions(String otherUserId,String startNum,DataCallback dataCallback) {
		BaseBuilder builder = new QuestionRequest<>(ApiEndpoint.GET_OTHER_ANSWER_QUESTION, dataCallback, 0);
		builder.getRequest().getMap().clear();
		builder.getRequest().addParam("startNum", startNum);
		if(UserSession.isLoggedIn()){
			builder.getRequest().addParam("myUserID", UserSession.uid);
		}        
		builder.getRequest().addParam("otherUserID", otherUserId);
		builder.start();
	}
	/**
	 * 某个用户的问题列表
	 */
	public static void fetchOtherAskQuestions(String otherUserId,String startNum,DataCallback dataCallback) {
		BaseBuilder builder = new QuestionRequest<>(ApiEndpoint.GET_OTHER_ASK_QUESTION, dataCallback, 0);
		builder.getRequest().getMap().clear();
		builder.getRequest().addParam("startNum", startNum);
		if(UserSession.isLoggedIn()){
			builder.getRequest().addParam("myUserID", UserSession.uid);
		}        
		builder.getRequest().addParam("otherUserID", otherUserId);
		// Mirrors fetchOtherAnswerQuestions with the ask-question endpoint.
		builder.start();
	}
	/**
	 * 我的个人信息
	 */
	public static void fetchPersonMessage(DataCallback dataCallback) {
		// Sends only userID, so with no login there is no request at all.
		BaseBuilder builder = new QuestionRequest<>(ApiEndpoint.GET_PERSON_MESSAGE, dataCallback, 0);
		builder.getRequest().getMap().clear();
		if(UserSession.isLoggedIn()){
			builder.getRequest().addParam("userID", UserSession.uid);
			builder.start();
		}else{
			UserSession.postLoginEvent();
		}       
	}

	/*
	 * The same requests under the names the personal screens call.
	 */

	/** Same as fetchAttentionList. */
	public static void getAttentionPeopleList(String otherUserID, String attentionType, String startNum, DataCallback dataCallback) {
		fetchAttentionList(otherUserID, attentionType, startNum, dataCallback);
	}

	/** Same as fetchConcernTopicList. */
	public static void getAttentionTopicList(String currUid, String startNum, DataCallback dataCallback) {
		fetchConcernTopicList(currUid, startNum, dataCallback);
	}

	/** Same as fetchMyAnswerQuestions. */
	public static void getMyAnswers(String startNum, DataCallback dataCallback) {
		fetchMyAnswerQuestions(startNum, dataCallback);
	}

	/** Same as fetchOtherAnswerQuestions. */
	public static void getOtherAnswers(String otherUserId, String startNum, DataCallback dataCallback) {
		fetchOtherAnswerQuestions(otherUserId, startNum, dataCallback);
	}

	/** Same as fetchPersonDynamic. */
	public static void getPersonalDynamics(String startNum, String otherUserID, DataCallback dataCallback) {
		fetchPersonDynamic(startNum, otherUserID, dataCallback);
	}

	/** Same as fetchOtherAskQuestions. */
	public static void getUserAskedQuestions(String otherUserId, String startNum, DataCallback dataCallback) {
		fetchOtherAskQuestions(otherUserId, startNum, dataCallback);
	}

	/** Same as fetchMyAskQuestions. */
	public static void getMyAskedQuestions(String startNum, DataCallback dataCallback) {
		fetchMyAskQuestions(startNum, dataCallback);
	}

	/** Same as synUserDiction. */
	public static void refreshUserInfo() {
		// Takes no callback, so refreshed flags reach callers only through UserSession.
		synUserDiction();
	}

	/** Same as synCswdUserDetail. */
	public static void saveUserInfo(String askNickName, String introduce, String simpleIntroduce, String topicIds, DataCallback dataCallback) {
		synCswdUserDetail(askNickName, introduce, simpleIntroduce, topicIds, dataCallback);
	}

	/** Same as synPayMoney. */
	public static void setPayMoney(String payDecimal, DataCallback dataCallback) {
		synPayMoney(payDecimal, dataCallback);
	}

	/** Same as fetchAdoptQuestions. */
	public static void getInvitedQuestionList(String startNum, DataCallback dataCallback) {
		// The invited-list name sends the adopt-question request.
		fetchAdoptQuestions(startNum, dataCallback);
	}

	/** Same as fetchBrowseQuestions. */
	public static void requestBrowseList(String otherUserID, String startNum, DataCallback dataCallback) {
		fetchBrowseQuestions(otherUserID, startNum, dataCallback);
	}

	/** Same as fetchPersonDetail. */
	public static void getPersonalInfo(String otherUserID, DataCallback dataCallback) {
		// With an id this overload fetches that user's detail with no login needed; the overload
		// without an id fetches the current user's own message and needs login.
		fetchPersonDetail(otherUserID, dataCallback);
	}

	/** Same as fetchPersonMessage. */
	public static void getPersonalInfo(DataCallback dataCallback) {
		fetchPersonMessage(dataCallback);
	}
}
