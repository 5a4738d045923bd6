/*
 * Turns JSON response strings from the messaging and community endpoints into lists of entity
 * objects for the caller's chosen element type S. Most methods read the envelope with org.json,
 * accept it only when "code" reads "1", log the raw text, and copy named fields from one array
 * into CommentAndPraise, InforBean, SNTopic, SnMessage or NoReadCnt objects. The Gson-based
 * methods instead map the whole response onto one response class and return it as the single list
 * element. Some parsers also write to local storage: subscribed topics go to SnTopicDao and follow
 * lists go to FollowFansDao under the session's org name.
 */
package com.obdera.accmobile.message.parse;

import android.text.TextUtils;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.home.entity.InforBean;
import com.obdera.accmobile.im.MessageUserConverter;
import com.obdera.accmobile.message.db.FollowFansDao;
import com.obdera.accmobile.message.db.SnTopicDao;
import com.obdera.accmobile.message.entity.CommentAndPraise;
import com.obdera.accmobile.message.entity.DayTestSimpleObject;
import com.obdera.accmobile.message.entity.MessageUser;
import com.obdera.accmobile.message.entity.NoReadCnt;
import com.obdera.accmobile.message.entity.SNTopic;
import com.obdera.accmobile.message.entity.SnMessage;
import com.obdera.accmobile.message.entity.gson.GsonCommonRes;
import com.obdera.accmobile.message.entity.gson.GsonFollowListRes;
import com.obdera.accmobile.message.entity.gson.GsonRecommandUserRes;
import com.obdera.accmobile.message.entity.gson.GsonSearchListRes;
import com.obdera.accmobile.message.entity.gson.GsonTlsSigRes;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * S is the element type callers receive; every element is put in with an unchecked cast, so a
 * caller must pick an S that matches the entity the chosen method builds, or a ClassCastException
 * appears only when an element is read.
 */
public class MessageParser<S> {
	/**
	 * Builds one SNTopic per array element and marks each with the given subscription flag; a null
	 * or empty array yields an empty list, never null.
	 */
	private List<SNTopic> parseTopics(JSONArray jsonArray, boolean isSubscribed) {
		List<SNTopic> list = new ArrayList<SNTopic>();
		try {
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					// optJSONObject gives null for an element that is not an object, which makes
					// the next line throw; the catch below then ends the loop and the topics built
					// so far are still returned.
					JSONObject object = jsonArray.optJSONObject(i);
					SNTopic topic = new SNTopic();
					topic.setSiteID(object.optString("siteID"));
					topic.setTitle(object.optString("title"));
					topic.setMsgContent(object.optString("msgContent"));
					topic.setMsgID(object.optString("msgID"));
					topic.setMsgReleaseTime(object.optString("msgReleaseTime"));
					if(TextUtils.isEmpty(topic.getMsgReleaseTime())) {
						topic.setMsgReleaseTime("");
					}
					topic.setMsgTitle(object.optString("msgTitle"));
					topic.setMsgType(object.optString("msgType"));
					topic.setMsgUrl(object.optString("msgUrl"));
					topic.setTopicID(object.optString("topicID"));
					topic.setIcon(object.optString("icon"));
					topic.setDescription(object.optString("description"));
					// Only subscribed topics are persisted, so parsing the same subscribed list
					// twice saves each topic again through SnTopicDao.
					topic.setSubcribe(isSubscribed);
					if (isSubscribed) {
						SnTopicDao.saveTopic(topic);
					}
					topic.setTab(false);
					list.add(topic);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Shared body of parseGoodCommentList and parseMyCommentList; returns null when the code is
	 * not "1", when the selected array is missing or empty, or on any JSON error.
	 */
	@SuppressWarnings("unchecked")
	private List<S> parseCommentAndPraiseList(String isGood, String result) {
		try {
			// "0" reads the praise list, anything else the comment list
			String key = "myNewList";
			if ("0".equals(isGood)) {
				key = "goodList";
			}
			JSONObject jsonObject = new JSONObject(result);
			// optString turns a numeric code into text as well, so both 1 and "1" in the response
			// pass the check below.
			String code = jsonObject.optString("code");
			Logger.debug("CommentAndPraiseActivity", result);
			if ("1".equals(code)) {
				// getJSONArray throws when the key is missing or not an array, so a successful
				// response without the list lands in the catch and yields null.
				JSONArray jsonArray = jsonObject.getJSONArray(key);
				if (jsonArray != null && jsonArray.length() > 0) {
					List<S> resultList = new ArrayList<S>();
					for (int i = 0; i < jsonArray.length(); i++) {
						CommentAndPraise commentAndPraise = new CommentAndPraise();
						JSONObject object = jsonArray.getJSONObject(i);
						commentAndPraise.setCommontor(object.optString("commontor"));
						commentAndPraise.setCreateTime(object.optString("createTime"));
						commentAndPraise.setMemImg(object.optString("memImg"));
						commentAndPraise.setMessageContext(object.optString("messageContext"));
						commentAndPraise.setQuestionID(object.optString("questionID"));
						commentAndPraise.setQvContext(object.optString("qvContext"));
						commentAndPraise.setReplyContext(object.optString("replyContext"));
						commentAndPraise.setRowNum(object.optInt("rowNum"));
						commentAndPraise.setUserName(object.optString("userName"));
						commentAndPraise.setBeUid(object.optString("beUid"));
						commentAndPraise.setGradeCur(object.optString("gradeCur"));
						commentAndPraise.setMessageID(object.optString("messageID"));
						commentAndPraise.setReplayUserID(object.optString("replayUserID"));
						commentAndPraise.setRecyleCnt(object.optInt("recyleCnt"));
						commentAndPraise.setGoodCnt(object.optInt("goodCnt"));
						// org.json returns the text "null" for a JSON null value, which is why
						// that string is excluded along with empty text before the nested object
						// is parsed.
						String jsonContent = object.optString("jsonContent");
						if (!StringUtils.isEmpty(jsonContent) && !"null".equals(jsonContent)) {
							// The nested content is itself a JSON string; if it is malformed the
							// JSONException aborts the whole method, so one bad entry discards
							// every entry and the result is null.
							JSONObject contentObject = new JSONObject(jsonContent);
							DayTestSimpleObject dayTestSimpleObject = new DayTestSimpleObject();
							dayTestSimpleObject.setQuesDate(contentObject.optString("quesDate"));
							dayTestSimpleObject.setSubjectID(contentObject.optString("subjectID"));
							dayTestSimpleObject.setSubjectName(contentObject.optString("subjectName"));
							dayTestSimpleObject.setModuleName(contentObject.optString("moduleName"));
							dayTestSimpleObject.setType(contentObject.optString("type"));
							commentAndPraise.setDayTestSimpleObject(dayTestSimpleObject);
						}
						resultList.add((S) commentAndPraise);
					}
					return resultList;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same envelope handling as the comment list, reading "friendNewsList"; returns null on a
	 * non-"1" code, a missing or empty array, or a JSON error.
	 */
	@SuppressWarnings("unchecked")
	public List<S> parseFriendNews(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			String code = jsonObject.optString("code");
			Logger.debug("FriendCircleActivity", result);
			if ("1".equals(code)) {
				JSONArray jsonArray = jsonObject.getJSONArray("friendNewsList");
				if (jsonArray != null && jsonArray.length() > 0) {
					List<S> resultList = new ArrayList<S>();
					for (int i = 0; i < jsonArray.length(); i++) {
						CommentAndPraise commentAndPraise = new CommentAndPraise();
						JSONObject object = jsonArray.getJSONObject(i);
						commentAndPraise.setCreateTime(object.optString("createTime"));
						commentAndPraise.setMemImg(object.optString("memImg"));
						commentAndPraise.setMessageContext(object.optString("messageContext"));
						commentAndPraise.setQuestionID(object.optString("questionID"));
						commentAndPraise.setQvContext(object.optString("qvContext"));
						commentAndPraise.setRowNum(object.optInt("rowNum"));
						commentAndPraise.setUserName(object.optString("userName"));
						// Here the author id comes from "userID", while the comment list reads
						// "beUid" into the same field.
						commentAndPraise.setBeUid(object.optString("userID"));
						commentAndPraise.setMessageID(object.optString("messageID"));
						commentAndPraise.setRecyleCnt(object.optInt("recyleCnt"));
						commentAndPraise.setGoodCnt(object.optInt("goodCnt"));
						commentAndPraise.setGradeCur(object.optString("gradeCur"));
						String jsonContent = object.optString("jsonContent");
						if (!StringUtils.isEmpty(jsonContent) && !"null".equals(jsonContent)) {
							JSONObject contentObject = new JSONObject(jsonContent);
							DayTestSimpleObject dayTestSimpleObject = new DayTestSimpleObject();
							dayTestSimpleObject.setQuesDate(contentObject.optString("quesDate"));
							dayTestSimpleObject.setSubjectID(contentObject.optString("subjectID"));
							dayTestSimpleObject.setSubjectName(contentObject.optString("subjectName"));
							dayTestSimpleObject.setModuleName(contentObject.optString("moduleName"));
							dayTestSimpleObject.setType(contentObject.optString("type"));
							commentAndPraise.setDayTestSimpleObject(dayTestSimpleObject);
						}
						resultList.add((S) commentAndPraise);
					}
					return resultList;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * "0" selects "goodList", any other value "replayList"; each entry carries only reply-level
	 * fields and no nested day-test content.
	 */
	@SuppressWarnings("unchecked")
	public List<S> parseReplyList(String isGood, String result) {
		try {
			String key = "replayList";
			if ("0".equals(isGood)) {
				key = "goodList";
			}
			JSONObject jsonObject = new JSONObject(result);
			String code = jsonObject.optString("code");
			Logger.debug("CommentAndPraiseDetailActivity", result);
			if ("1".equals(code)) {
				JSONArray jsonArray = jsonObject.getJSONArray(key);
				if (jsonArray != null && jsonArray.length() > 0) {
					List<S> list = new ArrayList<S>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						CommentAndPraise commentAndPraise = new CommentAndPraise();
						commentAndPraise.setReplyContext(object.optString("replyContext"));
						commentAndPraise.setRowNum(object.optInt("rowNum"));
						commentAndPraise.setUserName(object.optString("userName"));
						commentAndPraise.setCreateTime(object.optString("createTime"));
						commentAndPraise.setMemImg(object.optString("memImg"));
						commentAndPraise.setMessageID(object.optString("messageID"));
						commentAndPraise.setBeUid(object.optString("userID"));
						commentAndPraise.setIsSyn(object.optString("isSyn"));
						commentAndPraise.setGradeCur(object.optString("gradeCur"));
						list.add((S) commentAndPraise);
					}
					return list;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Passing "0" selects the "goodList" array, e.g. {"code":"1","goodList":[...]}.
	 */
	public List<S> parseGoodCommentList(String result) {
		return parseCommentAndPraiseList("0", result);
	}

	/**
	 * Any value other than "0" selects "myNewList"; "1" is used here.
	 */
	public List<S> parseMyCommentList(String result) {
		return parseCommentAndPraiseList("1", result);
	}

	/**
	 * Declares its own S, which hides the class's S, so the caller's target type decides the cast;
	 * entries are read from "questionList", including the per-entry "isGood" flag.
	 */
	@SuppressWarnings("unchecked")
	public <S> List<S> parseDayTestQuestions(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			String code = jsonObject.optString("code");
			Logger.debug("每日一练题目评论：", result);
			if ("1".equals(code)) {
				JSONArray jsonArray = jsonObject.getJSONArray("questionList");
				if (jsonArray != null && jsonArray.length() > 0) {
					List<CommentAndPraise> list = new ArrayList<CommentAndPraise>();
					for (int i = 0; i < jsonArray.length(); i++) {
						CommentAndPraise commentAndPraise = new CommentAndPraise();
						JSONObject object = jsonArray.getJSONObject(i);
						commentAndPraise.setBeUid(object.optString("userID"));
						commentAndPraise.setMessageContext(object.optString("messageContext"));
						commentAndPraise.setMemImg(object.optString("memImg"));
						commentAndPraise.setCreateTime(object.optString("createTime"));
						commentAndPraise.setUserName(object.optString("userName"));
						commentAndPraise.setRowNum(object.optInt("rowNum"));
						commentAndPraise.setGradeCur(object.optString("gradeCur"));
						commentAndPraise.setGoodCnt(object.optInt("goodCnt"));
						commentAndPraise.setMessageID(object.optString("messageID"));
						commentAndPraise.setIsSyn(object.optString("isSyn"));
						commentAndPraise.setRecyleCnt(object.optInt("recyleCnt"));
						commentAndPraise.setIsGood(object.optString("isGood"));
						list.add(commentAndPraise);
					}
					return (List<S>) list;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Builds InforBean entries from "newsList"; a "1" response with an empty array still returns
	 * null, because the list is returned only inside the non-empty branch.
	 */
	@SuppressWarnings("unchecked")
	public List<S> parseFavoriteInfos(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			String code = jsonObject.optString("code");
			Logger.debug("FavInfoActivity", result);
			if ("1".equals(code)) {
				JSONArray jsonArray = jsonObject.getJSONArray("newsList");
				List<S> list = new ArrayList<S>();
				if (jsonArray != null && jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						InforBean infor = new InforBean();
						infor.setNewsID(object.optString("newsID"));
						infor.setNewsTitle(object.optString("newsTitle"));
						// Server field names differ from the bean's: "newsTime" fills the uptime
						// and "newsUrl" fills the file path.
						infor.setNewsUptime(object.optString("newsTime"));
						infor.setNewsUser(object.optString("newsUser"));
						infor.setNewsFilepath(object.optString("newsUrl"));
						infor.setFlag(object.optString("flag"));
						// The read state is not in the response; it is looked up locally by news
						// id, so only ids already marked in AppPreferences come back as read.
						if(AppPreferences.getInstance().isNewsMarked(infor.getNewsID())) {
							infor.setIsRead(true);
						}
						list.add((S) infor);
					}
					return list;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Unlike the other org.json parsers, a "1" response returns a list even when the topic array
	 * is absent or empty.
	 */
	@SuppressWarnings("unchecked")
	public List<S> parseSubscribedSnTopics(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			String code = jsonObject.optString("code");
			Logger.debug("EServiceNoFragment", result);
			if ("1".equals(code)) {
				List<S> list = new ArrayList<S>();
				// optJSONArray yields null for a missing key instead of throwing, and parseTopics
				// turns null into an empty list.
				JSONArray jsonArray = jsonObject.optJSONArray("subscribedSnTopicList");
				list.addAll((Collection<? extends S>) parseTopics(jsonArray, true));
				return list;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * True only for a parseable response whose code reads "1"; a non-"1" code logs the "msg" text,
	 * and unparseable input logs a stack trace, both returning false.
	 */
	public boolean isResultOk(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			String code = jsonObject.optString("code");
			String msg = jsonObject.optString("msg");
			Logger.debug("ServiceNoFragment", result);
			if ("1".equals(code)) {
				return true;
			} else {
				Logger.debug("ServiceNoFragment", msg);
			}
		} catch (JSONException e){
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * On success the list holds exactly one GsonCommonRes; any exception is logged and leaves the
	 * list empty, so callers get an empty list rather than null.
	 */
	public List<S> parseCommonRes(String result) {
		List<S> list = new ArrayList<S>();
		try {
			list.add((S) new Gson().fromJson(result, GsonCommonRes.class));
		} catch (Exception e) {
			Logger.info("MessageParseUtils", "解析异常");
		}
		return list;
	}

	/**
	 * Returns the parsed response as the single element and, as a side effect, replaces nothing
	 * but saves the converted follow users under the current org name.
	 */
	public List<S> parseFollowList(String result) {
		List<S> list = new ArrayList<S>();
		try {
			GsonFollowListRes gsonFollowListRes = new Gson().fromJson(result, GsonFollowListRes.class);
			// The response is added before conversion and saving, so if either of those throws,
			// the caller still receives the parsed response while the local store is left
			// unwritten.
			list.add((S) gsonFollowListRes);
			// The follow list is passed through a raw ArrayList cast to the converter, so its
			// elements are not type-checked here.
			ArrayList<MessageUser> followUsers = MessageUserConverter.toFollowUserList((ArrayList) gsonFollowListRes.getFollowList());
			FollowFansDao.saveFollowFans(SessionFacade.getOrgName(), followUsers);
		} catch (Exception e) {
			Logger.info("MessageParseUtils", "解析异常");
		}
		return list;
	}

	/**
	 * Method-level S again hides the class's S; only the first element of "newPerson" is read and
	 * any further elements are ignored.
	 */
	@SuppressWarnings("unchecked")
	public <S> List<S> parseNewPersonComment(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			String code = jsonObject.optString("code");
			String msg = jsonObject.optString("msg");
			Logger.debug("获取单个评论", result);
			if ("1".equals(code)) {
				List<S> list = new ArrayList<S>();
				JSONArray jsonArray = jsonObject.getJSONArray("newPerson");
				if (jsonArray != null && jsonArray.length() > 0) {
					JSONObject object = jsonArray.getJSONObject(0);
					CommentAndPraise commentAndPraise = new CommentAndPraise();
					commentAndPraise.setCreateTime(object.optString("createTime"));
					commentAndPraise.setMemImg(object.optString("memImg"));
					commentAndPraise.setMessageContext(object.optString("messageContext"));
					commentAndPraise.setUserName(object.optString("userName"));
					commentAndPraise.setBeUid(object.optString("userID"));
					list.add((S) commentAndPraise);
					// An empty "newPerson" array skips this return and falls through to null, as
					// do a non-"1" code and JSON errors.
					return list;
				}
			} else {
				Logger.debug("获取单个评论", msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads the two counters from the top level of the response rather than from an array,
	 * returning one NoReadCnt.
	 */
	@SuppressWarnings("unchecked")
	public <S> List<S> parseUnreadCounts(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			String code = jsonObject.optString("code");
			String msg = jsonObject.optString("msg");
			Logger.debug("获取用户未读的评论数和好评数", result);
			if ("1".equals(code)) {
				List<S> list = new ArrayList<S>();
				NoReadCnt cnt = new NoReadCnt();
				// optInt with a default of 0 also yields 0 for a missing or non-numeric value, so
				// {"code":"1"} gives counts of 0 and 0.
				cnt.setNoReadGoodCnt(jsonObject.optInt("noReadGoodCnt", 0));
				cnt.setNoReadNewsCnt(jsonObject.optInt("noReadNewsCnt", 0));
				list.add((S) cnt);
				return list;
			} else {
				Logger.debug("获取用户未读的评论数和好评数", msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same single-element pattern as parseCommonRes, mapping onto GsonRecommandUserRes; failures
	 * leave the list empty.
	 */
	public List<S> parseRecommendUsers(String result) {
		List<S> list = new ArrayList<S>();
		try {
			list.add((S) new Gson().fromJson(result, GsonRecommandUserRes.class));
		} catch (Exception e) {
			Logger.info("MessageParseUtils", "解析异常");
		}
		return list;
	}

	/**
	 * Maps onto GsonSearchListRes with the same single-element, empty-on-failure result.
	 */
	public List<S> parseSearchResult(String result) {
		List<S> list = new ArrayList<S>();
		try {
			list.add((S) new Gson().fromJson(result, GsonSearchListRes.class));
		} catch (Exception e) {
			Logger.info("MessageParseUtils", "解析异常");
		}
		return list;
	}

	/**
	 * Builds SnMessage entries from "messageList"; the method-level S hides the class's S.
	 */
	@SuppressWarnings("unchecked")
	public <S> List<S> parseSnMessages(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			String code = jsonObject.optString("code");
			String msg = jsonObject.optString("msg");
			Logger.debug("获取用户未读的评论数和好评数", result);
			if ("1".equals(code)) {
				List<S> list = new ArrayList<S>();
				JSONArray jsonArray = jsonObject.getJSONArray("messageList");
				if (jsonArray != null && jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						SnMessage cnt = new SnMessage();
						cnt.setID(object.optString("ID"));
						cnt.setContent(object.optString("content"));
						cnt.setReleaseTime(object.optString("releaseTime"));
						cnt.setTitle(object.optString("title"));
						cnt.setType(object.optString("type"));
						cnt.setUrl(object.optString("url"));
						list.add((S) cnt);
					}
				}
				// An empty "messageList" returns an empty list here, while a missing key throws in
				// getJSONArray and the method returns null.
				return list;
			} else {
				Logger.debug("获取用户未读的评论数和好评数", msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Maps onto GsonTlsSigRes as the single element; any failure is logged and an empty list is
	 * returned.
	 */
	public List<S> parseTlsSig(String result) {
		List<S> list = new ArrayList<S>();
		try {
			list.add((S) new Gson().fromJson(result, GsonTlsSigRes.class));
		} catch (Exception e) {
			Logger.info("MessageParseUtils", "解析异常");
		}
		return list;
	}
}
