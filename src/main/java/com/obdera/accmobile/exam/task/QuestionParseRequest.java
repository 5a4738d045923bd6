/*
 * Volley GET request whose response body is parsed off Volley's thread. parseNetworkResponse
 * decodes the bytes to a string and starts a ParseThread, which calls parseQuestions and posts the
 * resulting map to handler. The request's own value is always false and deliverResponse does
 * nothing, so the handler messages are the only way results reach callers.
 */
package com.obdera.accmobile.exam.task;

import android.content.Context;
import android.os.Handler;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.obdera.accmobile.exam.entity.Option;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.framework.crypto.RequestDataCodec;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述：根据试卷解析问题，解析在子线程中进行
 * 
 */
public class QuestionParseRequest extends Request<Boolean> {

	/**
	 * Package-private so ParseThread can post its what 14 and 15 messages to it.
	 */
	Handler handler;

	public QuestionParseRequest(Handler handler, Context context, String url,
			Response.ErrorListener listener) {
		super(Method.GET, url, listener);
		this.handler = handler;
	}

	/**
	 * Returns a map whose "questions" entry holds the parsed list for code "1" and null for any
	 * other code. A JSONException anywhere, including a missing required field, returns the map
	 * with no "questions" entry at all, dropping questions already parsed.
	 */
	protected HashMap parseQuestions(String json) {
		JSONObject root = null;
		HashMap result = new HashMap();
		try {
			root = new JSONObject(json);
			String code = root.getString("code");
			ArrayList<Question> questions = null;
			if ("1".equals(code)) {
				// 获取paramValue,并解密
				String paramValue = root.getString("paramValue");
				// The question data sits encrypted in paramValue; only the decoded string is
				// parsed as JSON.
				String decryptData = RequestDataCodec.decodeRequestData(paramValue);
				JSONObject data = new JSONObject(decryptData);
				questions = new ArrayList<Question>();
				JSONArray array = data.getJSONArray("questionList");
				int length = array.length();
				for (int i = 0; i < length; i++) {
					Question question = new Question();
					JSONObject arrayJSON = array.getJSONObject(i);
					question.setId(arrayJSON.getString("questionID"));
					question.setParentID(arrayJSON.getString("parentID"));
					question.setQuesTypeID(arrayJSON.getInt("quesType"));
					question.setQuesViewType(arrayJSON.getString("quesViewType"));
					question.setContent(arrayJSON.getString("content"));
					question.setAnswer(arrayJSON.getString("rightAnswer"));
					question.setAnalysis(arrayJSON.getString("analysis"));
					// score is read with getString and splitScore with optString. A missing score
					// throws JSONException, which is caught here along with number errors, leaving
					// both scores unset.
					try {
						// 获得总分值、节点分值
						question.setScore(Float.valueOf(arrayJSON
								.getString("score")));
						question.setSplitScore(Float.valueOf(arrayJSON
								.optString("splitScore")));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// 获得选项
					JSONArray optiocnArr = arrayJSON.getJSONArray("quesOption");
					int count = optiocnArr.length();
					ArrayList<Option> options = new ArrayList<Option>();
					for (int j = 0; j < count; j++) {
						Option option = new Option();
						JSONObject optionJson = optiocnArr.getJSONObject(j);
						option.setId(optionJson.getInt("questionID"));
						option.setOption(optionJson.getString("quesOption"));
						option.setSequence(optionJson.getInt("sequence"));
						option.setValue(optionJson.getString("quesValue"));
						options.add(option);
					}
					question.setOptions(options);
					questions.add(question);
				}

			}
			result.put("questions", questions);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void deliverResponse(Boolean response) {

	}

	/**
	 * 解析
	 */
	@Override
	protected Response<Boolean> parseNetworkResponse(NetworkResponse response) {
		String json = "";
		try {
			// parseCharset falls back to ISO-8859-1 when the response headers name no charset.
			json = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			// Parsing runs on a new thread and this method returns at once, so the cache headers
			// below are computed while parsing may still be in progress.
			new ParseThread(this, json).start();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return Response.success(false,
				HttpHeaderParser.parseCacheHeaders(response));
	}

}
