/*
 * Static helpers that turn JSON response strings into a Question, a SaveRandomQuestionBean or a
 * ShakeBean. Each public method builds a JSONObject from the text, checks the code where needed
 * and fills the result. JSON errors are printed and caught, never passed on to the caller. A shake
 * response is parsed twice: first the outer object, then its value string, whose fields are chosen
 * by shakeCode.
 */
package com.obdera.accmobile.home.entity;

import com.obdera.accmobile.exam.entity.Option;
import com.obdera.accmobile.exam.entity.Question;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parser {
	/**
	 * questionID, quesType and subjectID use get calls and throw if absent; content, quesViewType
	 * and answer default to empty text, and analysis defaults to 无.
	 */
	private static void parseQuesInfo(Question question, JSONObject json) throws JSONException {
		JSONObject quesObj = json.getJSONObject("questionInfo");
		question.setContent(quesObj.optString("content", ""));
		question.setQuesViewType(quesObj.optString("quesViewType", ""));
		question.setId(quesObj.getString("questionID"));
		// 题型ID：1：单选；2：多选；3：不定项选择；4：判断；5：填空；6：问答
		question.setQuesTypeID(quesObj.getInt("quesType"));
		question.setParentID(quesObj.getString("subjectID"));
		question.setAnswer(quesObj.optString("answer", ""));
		question.setAnalysis(quesObj.optString("analysis", "无"));
	}

	/**
	 * Each element must carry questionID, quesOption and quesValue, or the get call throws and the
	 * caller drops the whole question. An empty array yields an empty, non-null option list.
	 */
	private static void parseQuesOption(Question question, JSONObject json) throws JSONException {
		JSONArray options = json.getJSONArray("questionOptionList");
		int len = 0;
		Option opt = null;
		JSONObject optionJson = null;
		List<Option> optionList = new ArrayList<Option>();
		len = options.length();
		for (int i = 0; i < len; i++) {
			opt = new Option();
			optionJson = options.getJSONObject(i);
			opt.setId(optionJson.getInt("questionID"));
			opt.setOption(optionJson.getString("quesOption"));
			opt.setValue(optionJson.getString("quesValue"));
			optionList.add(opt);
		}
		question.setOptions(optionList);
	}

	public static Question parseRandomQuestion(String response) {
		Question question = null;
		try {
			JSONObject json = new JSONObject(response);
			// A missing code reads as 0, so only an explicit 1 produces a question; any other code
			// returns null without an exception.
			int code = json.optInt("code", 0);
			if (1 == code) { // 拿去题目成功
				question = new Question();
				parseQuesOption(question, json);
				parseQuesInfo(question, json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			question = null;
		}
		// On a parse failure after construction, the partly filled question is discarded and
		// null is returned.
		return question;
	}
	
	/**
	 * 解析保存数据返回
	 */
	public static SaveRandomQuestionBean parseSaveRandomQuestion(String response) {
		// Malformed text makes the constructor throw before the bean exists, which gives null.
		// After that every field uses an opt call with a default, so nothing later throws.
		SaveRandomQuestionBean bean = null;
		try {
			JSONObject json = new JSONObject(response);
			bean = new SaveRandomQuestionBean();
			bean.code = json.optInt("code", 0);
			bean.gold = json.optInt("gold", 0);
			bean.msg = json.optString("msg", "");
			bean.isRight = json.optInt("isRight", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	public static ShakeBean parseShakePhone(String response) {
		ShakeBean bean = null;
		try {
			JSONObject json = new JSONObject(response);
			bean = new ShakeBean();
			bean.code = json.optInt("code", 0);
			bean.msg = json.optString("msg","");
			// shakeCode and value are read only when code is 1; otherwise they stay 0 and null. A
			// missing shakeCode becomes 6, which triggers no second parse.
			if(bean.code == 1){
				bean.shakeCode = json.optInt("shakeCode", ShakeBean.SHAKE_CODE_EMPTY);
				bean.value = json.optString("value","");
				if (ShakeBean.SHAKE_CODE_NEIGHBOUR == bean.shakeCode
						|| ShakeBean.SHAKE_CODE_TECHSAY == bean.shakeCode) {
			    parseValue(bean);
			  }
			}
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	  /**
	   * 数据的二次解析
	   */
	  private static void parseValue(ShakeBean data) {
	    // An empty or non-JSON value throws here; the catch leaves the detail fields null, and the
	    // caller still returns the bean.
	    String value = data.value;
	    JSONObject jsonObject;
	    try {
	      jsonObject = new JSONObject(value);

	      switch (data.shakeCode) {
	        case ShakeBean.SHAKE_CODE_QUESTION:
	          break;
	        case ShakeBean.SHAKE_CODE_COIN:
	          break;
	        case ShakeBean.SHAKE_CODE_NEIGHBOUR:
	          data.createtime = jsonObject.optString("createtime", "");
	          data.username = jsonObject.optString("username", "");
	          data.iconUrl = jsonObject.optString("iconUrl", "");
	          // A missing enable defaults to 1 and so reads as true, while any other number gives
	          // false. The sex key fills gender.
	          data.enable = jsonObject.optInt("enable", 1) == 1?true:false;
	          data.userid = jsonObject.optString("userid", "");
	          data.longitude = jsonObject.optString("longitude", "");
	          data.latitude = jsonObject.optString("latitude","");
	          data.fullname =jsonObject.optString("fullname","");
	          data.gender = jsonObject.optString("sex", "");
	          data.location = jsonObject.optString("location","");
	          break;
	        case ShakeBean.SHAKE_CODE_TECHSAY:
	          data.author = jsonObject.optString("author", "");
	          data.teacherWord = jsonObject.optString("teacherWord","");
	          data.country = jsonObject.optString("country","");
	          break;
	      }
	    } catch (JSONException e) {
	      e.printStackTrace();
	    }

	  }

}
