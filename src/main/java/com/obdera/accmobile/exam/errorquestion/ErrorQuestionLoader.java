/*
 * Fetches a user's error or favorite question lists from the exam API page by page, stores each
 * returned question and its options in the local database, and reports the outcome to a Handler.
 * loadByListType picks the endpoint and page size from listType, and requestQuestions sends the
 * request and parses the reply in its callback. After a full page, the callback moves the page
 * window forward and calls loadByListType again, so one call keeps loading until a short or empty
 * page arrives. The static pageSize is shared by every instance, and each constructor resets it to
 * zero.
 */
package com.obdera.accmobile.exam.errorquestion;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.entity.Option;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.newexam.util.ExamApiUrls;
import com.obdera.accmobile.exam.api.ExamRequestBuilder;
import com.obdera.accmobile.database.DatabaseManager;
import com.obdera.accmobile.exam.db.ExamAnswerDao;
import com.obdera.accmobile.exam.db.PaperDao;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从网络获取错题和收藏的题目
 */

public class ErrorQuestionLoader {

	//分页所用
	private int pageStart = 0; // 起始位置
	/**
	 * Static, so it is shared by all instances. Zero means no size has been chosen yet, which lets
	 * initPageSize set it for the first page and leave it alone for later pages.
	 */
	public static int pageSize; // 页面数量大小
	private int pageEnd = ErrorQuestionLoader.pageSize; // 结束位置
	/**
	 * Set to true by startPagedLoad, which stops the callback from requesting the next page.
	 */
	private boolean singlePage = false;
	private int listType; // 所加载数据的类型

	/**
	 * Kept in a field because the response callback passes it to the database save and to the next
	 * page request.
	 */
	private String targetId; // 目标的ID

	private ExamRequestBuilder paramBuilder;
	private Context context;
	private String courseId = null;
	private Handler resultHandler; // 结果处理器

	/** 获取全部收藏的练习题 */
	private void loadAllFavoriteQuestions() {
		String url = ExamApiUrls.getUrl("examapi", "EXAM_GET_FAV_QUESTION_BY_EDUSUBJECTID");
		Map<String, String> params = paramBuilder.buildPagedParams(this.courseId, String.valueOf(pageStart), String
				.valueOf(pageEnd));

		requestQuestions(url, params, true, false);
		Logger.debug("getAllStoreQues", "url = " + StringUtils.buildUrl(url, params));
	}

	/** 获取某一知识点下的收藏的练习题 */
	private void loadPointFavoriteQuestions(String pointID) {
		String url = ExamApiUrls.getUrl("examapi", "EXAM_QZ_GET_QUESTION_BY_POINTID");
		Map<String, String> params = paramBuilder.buildSitePointParams(this.courseId, pointID, String
				.valueOf(pageStart), String.valueOf(pageEnd));

		requestQuestions(url, params, true, true);
		Logger.debug("getPointStoreQues", "url = " + StringUtils.buildUrl(url, params));

	}

	/** 获取全部错题 */
	private void loadAllErrorQuestions() {

		String url = ExamApiUrls.getUrl("examapi", "EXAM_GET_ERROR_QUESTION_BY_EDUSUBJECTID");
		Map<String, String> params = paramBuilder.buildPagedParams(this.courseId, String.valueOf(pageStart), String
				.valueOf(pageEnd));
		requestQuestions(url, params, true, false);
		Logger.debug("getAllErrorQues", "url = " + StringUtils.buildUrl(url, params));

	}

	/** 获取某一知识点下的错题 */

	private void loadPointErrorQuestions(String pointID) {
		String url = ExamApiUrls.getUrl("examapi", "EXAM_QZ_GET_MYERRORQUES_BY_POINT");
		Map<String, String> params = paramBuilder.buildPointPageParams(this.courseId, pointID, String.valueOf(pageStart), String.valueOf(pageEnd));
		// This is the only list that is read from errorQuesList, and its answer comes from
		// rightAnswer. The favorite lists read questionsList.
		requestQuestions(url, params, false, true);
		Logger.debug("getPointErrorQues", "url = " + StringUtils.buildUrl(url, params));
	}

	/**
	 * useQuestionsList picks which JSON array holds the questions. useRightAnswer picks which
	 * field fills the answer. All calls share one Volley request queue.
	 */
	private void requestQuestions(String url, final Map<String, String> params, final boolean useQuestionsList,
			final boolean useRightAnswer) {
		// The parameters go into the URL of a GET request. The listeners run later, so they read
		// the paging fields as they stand when the reply arrives.
		final StringRequest request = new StringRequest(StringUtils.buildUrl(url, params),
				new com.android.volley.Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject json = new JSONObject(response);
							// A code of "1" means success, and any other value takes the else
							// branch below.
							String code = json.optString("code");
							String msg = json.optString("msg");
							//请求成功
							if ("1".equals(code)) {
								JSONArray array = json.optJSONArray(useQuestionsList ? "questionsList"
										: "errorQuesList");

								if (array != null && array.length() > 0) {
									// All questions and options of one page are written in one
									// transaction. It is marked successful only after the loop
									// finishes, and the finally block ends it even when a save
									// throws.
									DatabaseManager.getInstance().beginTransaction();
									try {
									for (int i = 0; i < array.length(); i++) {
										JSONObject questionJson = array.optJSONObject(i);
										Question question = new Question();
										question.setParentContent(questionJson.optString("parentContent"));
										question.setContent(questionJson.optString("content"));
										try {
											// Prefers quesType and falls back to quesTypeID. A
											// non-numeric value is only logged, and the type stays
											// unset.
											if (questionJson.has("quesType")) {
												int quesTypeID = Integer.valueOf(questionJson
														.optString("quesType"));
												question.setQuesTypeID(quesTypeID);

											}else if (questionJson.has("quesTypeID")) {
												int quesTypeID = Integer.valueOf(questionJson
														.optString("quesTypeID"));
												question.setQuesTypeID(quesTypeID);
											}
										} catch (NumberFormatException e) {
											e.printStackTrace();
										}
										question.setAnswer(useRightAnswer ? questionJson
												.optString("rightAnswer") : questionJson
												.optString("answer"));
										question.setQuesViewType(questionJson.optString("quesViewType"));
										question.setId(questionJson.optString("questionID"));
										question.setAnalysis(questionJson.optString("analysis"));
										question.setParentID(questionJson.optString("parentID"));
										try {
											// A missing or non-numeric score makes Float.valueOf
											// throw, and the score stays unset. splitScore below
											// works the same way.
											question.setScore(Float.valueOf(questionJson.optString("score")));
										} catch (NumberFormatException e) {
											e.printStackTrace();
										}
										try {
											question.setSplitScore((Float.valueOf(questionJson
													.optString("splitScore"))));
										} catch (NumberFormatException e) {
											e.printStackTrace();
										}
										question.setSiteCourseID(questionJson.optString("siteCourseID"));
                                        question.setRowNum(questionJson.optInt("runNum"));
                                        question.setLastTime(questionJson.optString("lastTime"));
									
                                        JSONArray options = questionJson.optJSONArray("optionList");
										if (options != null && options.length() > 0) {
											for (int j = 0; j < options.length(); j++) {
												Option option = new Option();
												JSONObject optionJson = options.optJSONObject(j);
												option.setSequence(optionJson.optInt("sequence"));
												// Each option's id comes from the option's own
												// questionID field, and each option is saved before
												// its question row.
												option.setId(optionJson.optInt("questionID"));
												option.setValue(optionJson.optString("quesValue"));
												option.setOption(optionJson.optString("quesOption"));

												PaperDao.saveOption(option);
											}
										}

										// The question is also recorded against the session org
										// name, targetId, listType and courseId, which is why
										// loadByListType sets those fields before the request.
										PaperDao.saveQuestion(question);
										// 保存错题至数据库
										ExamAnswerDao.saveErrorQuestion(SessionFacade.getOrgName(), question,
												targetId, listType, courseId);
									}

									DatabaseManager.getInstance().setTransactionSuccessful();
									} finally {
										DatabaseManager.getInstance().endTransaction();
									}

									// Only a full page means more may follow. With pageSize 200, a
									// first page of 200 items (0 to 200) moves the window to 201
									// to 400 and reloads. A page of 150 items, or any single-page
									// load, ends with arg1 100.
									if (singlePage == false && array.length() == pageSize) // 单页就不用请求下一页数据了
									{
										pageStart = pageEnd + 1;
										pageEnd = pageEnd + pageSize;
										loadByListType(targetId, listType, courseId);
									} else {
										sendNoDataMessage(null);
									}

								} else if (pageEnd == pageSize) {
									// /////判断是否是页面上的第一页数据，如果第一页为0，则显示没有题目///////
									sendErrorMessage("没有相关题目");
								} else if (pageEnd > pageSize) {
									// ///////不是第一页数据/////
									sendNoDataMessage(null);
								}

							} else {
								// A non-success code on the first page (pageEnd still equals
								// pageSize) is reported as an error. On a later page, the server's
								// msg goes out with arg1 100, and the pages already saved are
								// kept. The empty-array branch above splits the same way.
								if (pageEnd == pageSize) {
									sendErrorMessage("没有相关题目");
								} else if (pageEnd > pageSize) {
									sendNoDataMessage(msg);
								}
							}
						} catch (JSONException e) {
							// Thrown when the body is not a JSON object, and reported with arg1
							// 101.
							e.printStackTrace();
							sendErrorMessage("网络异常，数据请求失败，请稍后重试.");
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network or HTTP failures report arg1 101 with no text.
						sendErrorMessage(null);
					}
				});
		BaseVolleyApplication.getRequestQueue().add(request);
	}

	private void initPageSize(int size) {
		// Only the first load sets the size. Later pages reuse it, so the window moves forward
		// instead of resetting to 0.
		if (pageSize == 0) {
			pageSize = size;
			pageStart = 0;
			pageEnd = pageSize;
		}
	}

	public ErrorQuestionLoader(Context context, Handler resultHandler) {
		this.context = context;
		paramBuilder = new ExamRequestBuilder(context);
		this.resultHandler = resultHandler;
		pageStart = 0;
		// Clearing the static size here means the next loadByListType picks that list's default
		// size again.
		pageSize = 0;
		pageEnd = 0;
	}

	/**
	 * 加载数据
	 * 
	 * @param targetId
	 *            : (指相关章节或是相关章节的知识点ID)
	 * @param listType
	 *            :(指需要获取的哪一种类型的数据)
	 */

	public void startPagedLoad(String targetId, int listType, int pageStart, int pageEnd, String courseId) {
		this.singlePage = true;
		this.pageStart = pageStart;
		this.pageEnd = pageEnd;
		// The window width becomes the size. Start 0 and end 20 give pageSize 20, so an empty
		// reply counts as the first page. Start 40 and end 60 give pageEnd greater than pageSize,
		// so it counts as a later page. Because the size is now non-zero, initPageSize keeps it.
		pageSize = pageEnd - pageStart;
		this.courseId = courseId;
		loadByListType(targetId, listType, courseId);
	}

	/**
	 * 加载类别数据
	 * 
	 * @param targetId
	 * @param listType
	 * @param courseID
	 */
	public void loadByListType(String targetId, int listType, String courseID) {
		this.listType = listType;
		this.courseId = courseID;
		this.targetId = targetId;

		// Codes 8 and 6 load 50 questions at a time, and codes 7 and 5 load 200. Any other value
		// sends no request and no message.
		switch (listType) {
		case 8: // 取得知识点的收藏的练习题
			initPageSize(50);
			loadPointFavoriteQuestions(targetId);

			break;
		case 6: // 取得知识点的错题
			initPageSize(50);
			loadPointErrorQuestions(targetId);

			break;

		case 7: // 取得所有收藏的练习题
			initPageSize(200);
			loadAllFavoriteQuestions();

			break;

		case 5: // 取得所有错题
			initPageSize(200);
			loadAllErrorQuestions();
			break;
		}

	}

	/**
	 * Both outcomes use what 13. arg1 100 ends a load normally, including after the last page, and
	 * arg1 101 reports a failure. obj carries optional text.
	 */
	private void sendNoDataMessage(Object obj) {
		sendMessage(obj, 13, 100);
	}

	private void sendErrorMessage(Object obj) {
		sendMessage(obj, 13, 101);
	}

	/** 在加载完成数据后发送一个消息给Handler */
	private void sendMessage(Object obj, int type, int error) {
		Message msg = Message.obtain();
		msg.obj = obj;
		msg.what = type;
		msg.arg1 = error;
		resultHandler.sendMessage(msg);
	}
}
