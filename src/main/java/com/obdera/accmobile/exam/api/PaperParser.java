package com.obdera.accmobile.exam.api;

import android.os.Environment;
import android.util.Log;

import com.obdera.accmobile.exam.entity.PaperPart;
import com.obdera.accmobile.exam.entity.PaperQuestion;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.entity.QuestionOption;
import com.obdera.accmobile.exam.db.PaperDao;
import com.obdera.accmobile.database.DatabaseManager;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.crypto.RequestDataCodec;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.PreferenceUtils;
import com.obdera.framework.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析题目工具
 */
public class PaperParser {

	/**
	 * 解析试卷的part
	 * 
	 * @param result 数据
	 */
	public static void parsePaperParts(String result) {
		// finally always calls setTransactionSuccessful before endTransaction, so the early return
		// for empty input and any caught exception end the transaction the same way a full run
		// does.
		try {
			//开启事物
			DatabaseManager.getInstance().beginTransaction();
			if(StringUtils.isEmpty(result)){
				return ;
			}
			JSONObject jo = new JSONObject(result);
			// optString yields "" for a missing code, which fails the "1" check, so nothing is
			// inserted.
			String code = jo.optString("code");
			// 判断返回码
			if ("1".equals(code)) {
				JSONArray jsonArray = jo.optJSONArray("paperPartsList");
				if (jsonArray != null && jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						PaperPart paperPart = new PaperPart();
						// optString turns each missing field into an empty string rather than
						// skipping the part.
						paperPart.setPartId(jsonObj.optString("partID"));
						paperPart.setPaperId(jsonObj.optString("paperID"));
						paperPart.setPartName(jsonObj.optString("partName"));
						paperPart.setSequence(jsonObj.optString("sequence"));
						paperPart.setCreateTime(jsonObj.optString("createTime"));
						paperPart.setCreator(jsonObj.optString("creator"));
						paperPart.setQuesViewType(jsonObj
								.optString("quesViewType"));
						PaperDao dao = new PaperDao();
						dao.insertPaperPart(paperPart);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DatabaseManager.getInstance().setTransactionSuccessful();
			DatabaseManager.getInstance().endTransaction();
		}

	}

	/**
	 * 解析试卷题目
	 * 
	 * @param result 要解析的字符串
	 * @param uid 保存到试卷题目中的中心ID
	 */
	public static boolean parseQuestionResult(String result, String uid) {
		// Stays false unless code is "1" and all three lists in the decoded payload are read and
		// inserted without an exception.
		boolean isSuccess=false;
		try {
			DatabaseManager.getInstance().beginTransaction();
			// Local image folder is the external storage root plus the "imagepath" config
			// property; the local paths that localizeImages assigns sit under it.
			String imgPath = Environment.getExternalStorageDirectory().getPath()
					+ File.separator
					+ ConfigManager.getInstance().getProperties().getProperty("imagepath");
			JSONObject jo = new JSONObject(result);
			// 判断返回码
			String code = jo.getString("code");
			if ("1".equals(code)) {
				String paremValue = jo.optString("paramValue");
				//解密为String
				String imei = RequestDataCodec.decodeRequestData(paremValue);
				Log.d("Parse", "parseQuestionResult: "+imei);
				JSONObject imeiJO = new JSONObject(imei);
				//获取试卷问题列表
				JSONArray jsonArray = imeiJO.getJSONArray("questionInfoList");
				for (int i = 0, size = jsonArray.length(); i < size; i++) {
					Question question = new Question();
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					question.setId(jsonObj.getString("questionID"));
					question.setParentID(jsonObj.getString("parentID"));
					question.setQuesTypeID(jsonObj.getInt("quesTypeID"));
					question.setQuesViewType(jsonObj.getString("quesViewType"));
					/****************** 内容****************/
					HashMap<String, Object> content = localizeImages(
							jsonObj.getString("content"), imgPath);
					question.setContent(jsonObj.getString("content"));
					// Only the URL-to-local-path map from localizeImages is used here; each pair,
					// with the source URL as key and the local path as value, goes to
					// saveDataToFile.
					HashMap<String, String> contentMap = (HashMap<String, String>) content
							.get("map");
					for (Map.Entry<String, String> entry : contentMap.entrySet()) {
						PreferenceUtils.saveDataToFile(entry.getKey(), entry.getValue());
					}
					/****************** 答案****************/
					HashMap<String, Object> answer = localizeImages(
							jsonObj.getString("answer"), imgPath);
					question.setAnswer(jsonObj.getString("answer"));
					HashMap<String, String> answerMap = (HashMap<String, String>) answer
							.get("map");
					for (Map.Entry<String, String> entry : answerMap.entrySet()) {
						PreferenceUtils.saveDataToFile(entry.getKey(), entry.getValue());
					}
					/****************** 解析****************/
					HashMap<String, Object> analysis = localizeImages(
							jsonObj.getString("analysis"), imgPath);
					question.setAnalysis(jsonObj.getString("analysis"));
					// 记录图片地址与本地路径的对应关系
					HashMap<String, String> analysisMap = (HashMap<String, String>) analysis
							.get("map");
					for (Map.Entry<String, String> entry : analysisMap.entrySet()) {
						PreferenceUtils.saveDataToFile(entry.getKey(), entry.getValue());
					}
					// limitMinute, score, status and modifyStatus each sit in their own try, so a
					// missing key only leaves that field unset, while a missing required key such
					// as createTime or creator aborts the whole parse.
					try {
						
						question.setLimitMinute(jsonObj.getString("limitMinute"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					question.setCreateTime(jsonObj.getString("createTime"));
					try {
						
						// Score and splitScore share one try: a missing splitScore makes optString
						// return "", Float.valueOf("") throws NumberFormatException, and
						// splitScore stays unset while the score set just before is kept; a
						// missing score skips both.
						question.setScore(Float.valueOf(jsonObj.getString("score")));
						question
								.setSplitScore(Float.valueOf(jsonObj.optString(
										"splitScore")));
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						
						question.setStatus(jsonObj.getString("status"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					question.setCreator(jsonObj.getString("creator"));
					try {
						
						question.setModifyStatus(jsonObj.getString("modifyStatus"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Questions, then options, then paper links are inserted in that order, all
					// within the same transaction.
					PaperDao.insertQuestion(question);
				}
				// 解析选项列表数据
				JSONArray optionArr = imeiJO.getJSONArray("questionOptionList");
				for (int j = 0, size = optionArr.length(); j < size; j++) {
					QuestionOption option = new QuestionOption();
					JSONObject jsonObj = optionArr.getJSONObject(j);
					option.setQuestionId(jsonObj.getString("questionID"));
					// Option HTML gets the same image mapping as question content, answer and
					// analysis.
					HashMap<String, Object> quesOption = localizeImages(
							jsonObj.getString("quesOption"), imgPath);
					option.setQuesOption(jsonObj.getString("quesOption"));
					
					// 记录图片地址与本地路径的对应关系
					HashMap<String, String> quesOptionMap = (HashMap<String, String>) quesOption
							.get("map");
					for (Map.Entry<String, String> entry : quesOptionMap.entrySet()) {
						PreferenceUtils.saveDataToFile(entry.getKey(), entry.getValue());
					}
					option.setSequence(jsonObj.getString("sequence"));
					option.setQuesValue(jsonObj.getString("quesValue"));
					PaperDao.insertQuestionOption(option);
				}
				// 解析paperQuestionList列表数据
				JSONArray paperArr = imeiJO.getJSONArray("paperQuestionList");
				for (int j = 0, size = paperArr.length(); j < size; j++) {
					PaperQuestion paperQuestion = new PaperQuestion();
					JSONObject jsonObj = paperArr.getJSONObject(j);
					// Only the first row's paperID goes to savePaperRecord with uid; paper IDs on
					// later rows are stored only on their PaperQuestion rows.
					if(j == 0){
						//将该次保存的试卷id全部保存到操作数据库
						PaperDao.savePaperRecord(jsonObj.getString("paperID"), uid);
					}
					paperQuestion
							.setQuestionID(jsonObj.getString("questionID"));
					paperQuestion.setPaperID(jsonObj.getString("paperID"));
					paperQuestion.setPartID(jsonObj.getString("partID"));
					paperQuestion.setParentID(jsonObj.getString("parentID"));
					paperQuestion
							.setLimitMinute(jsonObj.getString("limitMinute"));
					paperQuestion.setScore(jsonObj.getString("score"));
					paperQuestion.setSequence(jsonObj.getString("sequence"));
					paperQuestion
							.setCreateTime(jsonObj.getString("createTime"));
					paperQuestion
							.setSplitScore(jsonObj.getString("splitScore"));
					paperQuestion.setCreator(jsonObj.getString("creator"));
					// centerID comes from the caller's uid, not from the JSON.
					paperQuestion.setCenterID(uid);
					PaperDao.insertPaperQuestion(paperQuestion);
				}
				isSuccess=true;
			}
			// Reached only without an exception; on failure the transaction is ended in finally
			// without being marked successful.
			DatabaseManager.getInstance().setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DatabaseManager.getInstance().endTransaction();
		}
		
		return isSuccess;

	}

	/**
	 * 把网络图片解析成本地加载
	 */
	public static HashMap<String, Object> localizeImages(String html,
			String downloadPath) {
		// Returns a map holding "html", the text with each matched URL replaced by its local path,
		// and "map", which pairs each source URL with its local path.
		HashMap<String, Object> result = new HashMap<String, Object>();
		HashMap<String, String> map = new HashMap<String, String>();
		Pattern pattern = Pattern
				.compile("[\"']((http://)([^\"']+\\.[gjGJ][ipIP][fgFG]))[\"']");
		// The matcher scans the original text, and the replacements below build a new string, so
		// they never shift match positions.
		Matcher matcher = pattern.matcher(html);
		while (matcher.find()) {
			String path="";
			String p = matcher.group(1);
			
			if (map.get(p)!=null&&map.get(p) != "") {
				path = map.get(p);
			} else {
				String src = p;
				// 此处改为图片基于md5命名
				path = downloadPath + "/" + Md5Util.md5(p)
						+ ".gif";
				map.put(src, path);

			}
			// replace swaps every occurrence of the URL at once, so a later repeat of that URL
			// only takes the map branch and finds nothing left to replace.
			html = html.replace(matcher.group(1), path);
		}
		result.put("html", html);
		result.put("map", map);
		return result;
	}

	/**
	 * 解析试卷的paperpart
	 * 
	 * @param result 数据
	 * 
	 */
	 public static void parsePaperPartList(String result) {
	 try {
	 // Only a JSONException is caught; the transaction is always ended in finally.
	 DatabaseManager.getInstance().beginTransaction();
	 JSONObject jo = new JSONObject(result);
	 // 判断返回码
	 String code = jo.optString("code");
	 if ("1".equals(code)) {
		 List<PaperPart> partList = new ArrayList<PaperPart>();
	 // Reads the key paperPartList, while parsePaperParts reads paperPartsList; getJSONArray
	 // throws JSONException when the key is missing.
	 JSONArray jsonArray = jo.getJSONArray("paperPartList");
	 if (jsonArray != null && jsonArray.length() > 0) {
	 for (int i = 0; i < jsonArray.length(); i++) {
	 JSONObject jsonObject = jsonArray
	 .getJSONObject(i);
	 PaperPart part = new PaperPart();
	 // Unlike parsePaperParts, every field here, randomNum included, is required: a missing one
	 // throws JSONException, which skips setTransactionSuccessful for the parts inserted so far.
	 part.setCreateTime(jsonObject.getString("createTime"));
	 part.setCreator(jsonObject.getString("creator"));
	 part.setPaperId(jsonObject.getString("paperID"));
	 part.setPartId(jsonObject.getString("partID"));
	 part.setPartName(jsonObject.getString("partName"));
	 part.setQuesViewType(jsonObject.getString("quesViewType"));
	 part.setRandomNum(jsonObject.getString("randomNum"));
	 part.setSequence(jsonObject.getString("sequence"));
	 PaperDao.insertPaperPart(part);
	 }
	
	 }
	 }
	 DatabaseManager.getInstance().setTransactionSuccessful();
	 } catch (JSONException e) {
	 e.printStackTrace();
	 } finally {
	 DatabaseManager.getInstance().endTransaction();
	 }
	 }
}
