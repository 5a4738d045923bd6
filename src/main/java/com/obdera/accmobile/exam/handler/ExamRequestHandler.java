/*
 * Turns the JSON body of an exam request into a result list or a success flag, with the step
 * chosen by the request type in the inherited baseType field. Parsing and saving go to an
 * ExamJsonParser created once per handler, except the paper question case, which calls PaperParser
 * directly. After the switch, buildResponse is marked successful when a non-empty list came back
 * or a flag was set, the outcome is logged, and the list is returned.
 */
package com.obdera.accmobile.exam.handler;

import com.obdera.accmobile.exam.api.PaperParser;
import com.obdera.accmobile.exam.request.model.RequestType;
import com.obdera.framework.log.Logger;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.provider.request.CacheParser;

import java.util.List;

public class ExamRequestHandler<S> extends CacheParser<S> {
	/**
	 * Declared as a raw type, so its list results are cast unchecked to List<S>.
	 */
	private ExamJsonParser repository;

	/**
	 * 构造方法
	 */
	public ExamRequestHandler() {
		repository = new ExamJsonParser<>();
	}
	/**
	 * 解析 json 数据
	 */
	@Override
	public List<S> parse(BuildResponse<S> buildResponse,String json) {
		boolean isFilter = false;
		List<S> list = null;
		// Types with no case here, such as UPDATE_ERROR_QUESTION, leave list null and isFilter
		// false, so the response is marked failed; a null baseType makes the switch throw
		// NullPointerException.
		switch ((RequestType) baseType) {
		case SAVE_FAV_QUESTIONS: // 收藏
			isFilter = repository.isCodeOneOrTwoIntAlt(json);
			break;
		case SAVE_BATCH_FAVQUESTIONS: // 收藏-批量
			isFilter = repository.isCodeOneOrTwoLoose(json);
			break;
		case SAVE_ERROR_QUESTIONS: // 保存错题
			isFilter = repository.isCodeOneOrTwoInt(json);
			break;
		case SAVE_POINTTEXT_QZ_RESULT: // 保存题目-知识点
			isFilter = repository.isCodeOne(json);
			break;
		case DELETE_FAV_QUESTIONS: // 删除收藏
			isFilter = repository.isCodeOneOrTwoStrict(json);
			break;
		// These three cases fall through, so all three question lookups share one parser call.
		case GET_QUESTION_BY_POINTID: // 获取收藏题-知识点
		case GET_MYERRORQUES_BY_POINT: // 获取错题-知识点
		case GET_QUESTION_BY_EDUSUBJECTID: // 获取错题或者收藏
				list = repository.parseQuestions(json, baseType);
				break;
		case REMOVE_ERROR_QUESTIONS: // 移除错题
			isFilter = repository.isCodeOneOrTwo(json);
			break;
		case GET_USER_PAPER_QUESTION_INFOS: // 记录详情
			isFilter = repository.saveQuestionResults(json, baseType);
			break;
			case GET_USER_PAPER_QUESTION_INFO: // 记录摘要
				list = (List<S>) repository.parseExamRecord(json);
				break;
			case GET_USER_PAPER_SCORE: // 记录列表
			list = (List<S>) repository.parseExamRecords(json);
			break;
		case CENTER: // 考试中心
			// If no eduSubjectID param was added, getMap yields an empty map and null is passed
			// on.
			String edusubjectid = baseType.getMap().get("eduSubjectID");
			list = (List<S>) repository.parseCenters(json,edusubjectid);
			break;
		case PAPERPART: // 题型ID-考试中心
			list = (List<S>) repository.parsePaperParts(json);
			break;
		case PAPER: // 试卷
			list = (List<S>) repository.parseCenterPapers(json, baseType);
			break;
		case PAPERQUESTIONALLINFOS: // 题目
			// Reads centerID from the request stored on buildResponse rather than from baseType.
			String cpaperid = ((RequestType) buildResponse.getRequest()).getMap().get("centerID");
			isFilter = PaperParser.parseQuestionResult(json, cpaperid);
			break;
		case SYNPAPERSCOREBATCH: // 同步记录
			repository.saveScores(json);
			// Counted as success whenever saveScores returns without throwing.
			isFilter = true;
			break;
		case GET_QUESTION_BY_POINTTESTID: // 题目-知识点
			list = (List<S>) repository.parseQuestionsWithOptions(json);
			break;
		case PAPER_SUBMIT:
			list = (List<S>) repository.parseSubmitTimes(json);
			break;
		case EXAM_GET_QUES_RELATE_POINT_VIDEO:
			list = (List<S>) repository.parseRelatePointVideo(json);
			break;
		case EXAM_GET_RELATE_VIDEO_URL:
			list = (List<S>) repository.parseRelateVideo(json);
			break;
		case EXAM_GET_USER_EDUSUBJECTID: // 获取我的收藏和错题科目列表
			list = (List<S>) repository.parseSubjects(json);
			break;
		case EXAM_GET_MY_FAVORITES_POINTS: // 获取收藏题目知识点
			// The second argument is "0" here and "1" in the error-points case.
			list = (List<S>) repository.parsePointErrors(json,"0");
			break;
		case EXAM_GET_MY_ERROR_POINTS: // 获得错题知识点
			list = (List<S>) repository.parsePointErrors(json,"1");
			break;
			case UPLOAD_COURSE_EDU_ID:
				// Only logs, so this type always ends up marked failed.
				Logger.debug("UPLOAD_COURSE_EDU_ID", json);
				break;
		}
		// && binds tighter than ||, so a one-item list succeeds even with isFilter false, while an
		// empty or null list succeeds only if isFilter is true.
		if (list != null && list.size() > 0 || isFilter) {
			buildResponse.setSuccess(true);
			Logger.debug(ExamRequestHandler.class.getSimpleName(),
					"请求：" + baseType.getDesc() + ", Name: " + ((RequestType) baseType).name() + ", 结果：" + "成功");
		} else {
			buildResponse.setSuccess(false);
			Logger.debug(ExamRequestHandler.class.getSimpleName(),
					"请求：" + baseType.getDesc() + ", Name: " + ((RequestType) baseType).name() + ", 结果：" + "失败");
		}
		// Returned even on failure; for the flag-only cases it is null.
		return list;
	}
}
