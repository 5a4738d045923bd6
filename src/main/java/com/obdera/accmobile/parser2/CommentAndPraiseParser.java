/*
 * Turns a daily-practice comment-and-praise JSON response into CommentAndPraise objects for the
 * cache framework. parse passes the string to parseCommentAndPraise and casts the result to
 * List<S>. Entries come from the "goodList" array, and each entry may carry a DayTestSimpleObject
 * decoded from its embedded "jsonContent" string.
 */
package com.obdera.accmobile.parser2;

import com.obdera.accmobile.message.entity.CommentAndPraise;
import com.obdera.accmobile.message.entity.DayTestSimpleObject;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日一练评论和点赞
 * 
 */
public class CommentAndPraiseParser<S> extends CacheParser<S> {
	
	@Override
	public List<S> parse(BuildResponse<S> response, String jsonString) {
		// The unchecked cast means callers receive CommentAndPraise elements whatever S is.
		return (List<S>) parseCommentAndPraise(jsonString);
	}

	/**
	 * Returns null for empty input or a code other than "1". A code of "1" with an empty array
	 * gives an empty list.
	 */
	public List<CommentAndPraise> parseCommentAndPraise(String jsonStr) {
		List<CommentAndPraise> praiseList = null;
		if (StringUtils.isNotEmpty(jsonStr)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				String code = jsonObject.getString("code");
				// getString throws when "code" is missing, so the catch runs and the result stays
				// null.
				if ("1".equals(code)) {
					praiseList = new ArrayList<CommentAndPraise>();
					JSONArray jsonArray = jsonObject.getJSONArray("goodList");
					if(jsonArray!=null&&jsonArray.length()>0){
						int length = jsonArray.length();
						for (int i = 0; i < length; i++) {
							CommentAndPraise praise = new CommentAndPraise();
							JSONObject jsonObject2 = jsonArray.getJSONObject(i);
							praise.setBeUid(jsonObject2.optString("beUid"));
							praise.setCommontor(jsonObject2.optString("commontor"));
							// The "commontor" value fills both the commentor field and the user
							// name field.
							praise.setUserName(jsonObject2.optString("commontor"));
							praise.setCreateTime(jsonObject2.optString("createTime"));
							praise.setLevel(jsonObject2.optString("level"));
							praise.setMemImg(jsonObject2.optString("memImg"));
							praise.setQvContext(jsonObject2.optString("messageContext"));
							praise.setMessageID(jsonObject2.optString("messageID"));
							praise.setGradeCur(jsonObject2.optString("gradeCur"));
							String jsonContent = jsonObject2.optString("jsonContent");
							// jsonContent is a JSON object held as a string, so it is parsed a
							// second time. The literal text "null" counts as absent and leaves the
							// DayTestSimpleObject unset.
							if(!StringUtils.isEmpty(jsonContent) && !"null".equals(jsonContent)){
								JSONObject jsonObject3 = new JSONObject(jsonContent);
								DayTestSimpleObject dayTestSimpleObject = new DayTestSimpleObject();
								dayTestSimpleObject.setQuesDate(jsonObject3.optString("quesDate"));
								dayTestSimpleObject.setSubjectID(jsonObject3.optString("subjectID"));
								dayTestSimpleObject.setSubjectName(jsonObject3.optString("subjectName"));
								dayTestSimpleObject.setModuleName(jsonObject3.optString("moduleName"));
								dayTestSimpleObject.setType(jsonObject3.optString("type"));
								praise.setDayTestSimpleObject(dayTestSimpleObject);
							}
							praiseList.add(praise);
						}
					}
				}
			} catch (JSONException e) {
				// A JSONException partway through the loop keeps the entries already added in the
				// returned list.
				e.printStackTrace();
			}
		}
		return praiseList;
	}
}
