/*
 * Sends exam API requests that act on a user's error and favorite questions and on a paper's
 * questions, then mirrors successful results locally or reports them. Each public method builds an
 * ExamRequest with a DataCallback, adds parameters and starts it. The callback checks getSuccess,
 * then shows a toast, sends a Handler message, or updates the local error table or the favorites
 * cache. In these methods, local data changes only after the server reports success.
 */
package com.obdera.accmobile.exam.errorquestion;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.exam.entity.Center;
import com.obdera.accmobile.exam.entity.Paper;
import com.obdera.accmobile.database.DatabaseManager;
import com.obdera.accmobile.exam.request.model.RequestType;
import com.obdera.accmobile.exam.request.ExamRequest;
import com.obdera.accmobile.exam.db.ExamDataCache;
import com.obdera.baseui.activity.BaseApplication;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.PackageInfoUtil;
import com.obdera.framework.util.ToastUtils;

import app.ui.Dialogs;

import java.util.ArrayList;

/*
 *功能：处理收藏和错题问题
*/
public class ErrorQuestionManager<S> {
	/**
	 * One shared instance. It keeps the application context of the context it was first created
	 * with, and later getInstance calls ignore their argument.
	 */
	private static ErrorQuestionManager instance;
	private String versionName;
	private String sourceType;
	Context context;

	public static ErrorQuestionManager getInstance(Context context) {
		if (instance == null) {
			instance = new ErrorQuestionManager(context.getApplicationContext());
		}
		return instance;
	}

	private ErrorQuestionManager(Context context) {
		this.context = context;
		sourceType = "1";
		versionName = PackageInfoUtil.getPackageInfo(context).versionName;
	}

	/**
	 * Runs one parameterized DELETE per ID on QZ_MEMBER_QUESTION_ERROR, so an empty list deletes
	 * nothing. In this class it is called only after the server confirms the removal.
	 */
	static void deleteErrorQuestionsLocal(ArrayList<String> errorQuestionIDs) {
		for (String quesID : errorQuestionIDs) {
			DatabaseManager.getInstance().execSqlWithArgs("delete from QZ_MEMBER_QUESTION_ERROR where questionID = ?",
					new String[] { quesID });
		}
	}

	/**
	 * 加载试卷的题目和选项
	 */
	public void loadPaperQuestions(final Handler handler, Paper paper, Center center,
			final int successWhat) {
		// When offline, only a toast is shown and the handler receives no message.
		if (NetworkUtil.isNetworkAvailable(context)) {
			ExamRequest<S> request = new ExamRequest<S>(RequestType.GET_USER_PAPER_QUESTION_INFOS, new DataCallback() {
				@Override
				public void buildDataCallBack(BuildResponse response) {
					// Success sends the caller's successWhat, and any failure sends the fixed what
					// 10000.
					if (response.getSuccess()) {
						handler.sendEmptyMessage(successWhat);
					} else {
						handler.sendEmptyMessage(10000);
					}
				}

			});
			request.getRequest().addParam("paperViewID", paper.getPaperViewID());
			request.getRequest().addParam("paperScoreID", paper.getRealPaperScoreID());
			// db_id carries getPaperScoreId as text, while paperScoreID carries
			// getRealPaperScoreID.
			request.getRequest().addParam("db_id", paper.getPaperScoreId() + "");
			request.getRequest().addParam("siteCourseID", center.getSiteCourseId());
			request.start();
		} else {
			ToastUtils.showToast(context, "请连接网络");
		}

	}

	/**
	 * 更新错题状态
	 */
	public void updateErrorQuestionStatus(String quesID) {
		// Sent without a network check. Only success shows a toast, and a failure shows nothing.
		ExamRequest<S> request = new ExamRequest<S>(RequestType.UPDATE_ERROR_QUESTION, new DataCallback() {
			@Override
			public void buildDataCallBack(BuildResponse response) {
				if (response.getSuccess()) {
					ToastUtils.showToast(context, "移除错题成功");
				}
			}
		}, 1);
		request.getRequest().addParam("questionID", quesID);
		request.getRequest().addParam("status", "1");
		request.start();
	}

	/**
	 * 删除错题
	 */
	public void removeErrorQuestions( String errorQuestionIds, final Context context, final ArrayList<String> errorQuestionIDs,final Handler handler) {
		// The connectivity check uses the context argument, which shadows the field. When offline,
		// the loading dialog is hidden and a toast is shown.
		if (NetworkUtil.isNetworkAvailable(context)) {
			ExamRequest<S> request = new ExamRequest<S>(RequestType.REMOVE_ERROR_QUESTIONS,
					new DataCallback() {
						@Override
						public void buildDataCallBack(BuildResponse response) {
							if (response.getSuccess()) {
								// Local rows are removed using the errorQuestionIDs list, but the
								// server received the errorQuestionIds string, so callers must
								// pass the same questions in both. The handler, if given, then
								// receives what 1118.
								deleteErrorQuestionsLocal(errorQuestionIDs);
								if(handler!=null){
									handler.sendEmptyMessage(1118);
								}
								ToastUtils.showToast(context, "删除题目成功", Toast.LENGTH_SHORT);
							} else {
								ToastUtils.showToast(context, "删除题目失败", Toast.LENGTH_SHORT);
							}
						}
					}, 0);
			request.getRequest().addParam("questionIDS", errorQuestionIds);
			request.start();
		} else {
			Dialogs.hideLoading(context);
			ToastUtils.showToast(context, "请连接网络");
		}
	}

	/**
	 * 删除收藏的题目
	 * 
	 * @param courseID
	 *            课程ID
	 */
	public void deleteFavoriteQuestion(final String questionID, final String courseID) {

		// Sent without a network check. On success, the question is removed from the favorites
		// cache for the session org name. courseID is used only as a request parameter.
		ExamRequest<S> request = new ExamRequest<S>(RequestType.DELETE_FAV_QUESTIONS, new DataCallback() {
			@Override
			public void buildDataCallBack(BuildResponse response) {
				if (response.getSuccess()) {
					ExamDataCache.removeFavorite(questionID, SessionFacade.getOrgName());
					ToastUtils.showToastRes(BaseApplication.h, R.string.exam_book_collect_removed);
				} else {
					ToastUtils.showToast(BaseApplication.h.getApplicationContext(), "取消收藏失败");
				}
			}
		}, 0);
		request.getRequest().addParam("questionID", questionID);
		request.getRequest().addParam("siteCourseID", courseID);
		request.start();

	}

	/**
	 * 收藏题目
	 * 
	 * @param questionID
	 *            问题ID
	 * @param courseID
	 *            课程ID
	 * @param paper
	 *            试卷（不为空时同时提交试卷ID），可为空
	 */
	public void saveFavoriteQuestion(final String questionID, final String courseID, final Paper paper) {
		ExamRequest<S> request = new ExamRequest<S>(RequestType.SAVE_FAV_QUESTIONS, new DataCallback() {
			@Override
			public void buildDataCallBack(BuildResponse response) {
				if (response.getSuccess()) {
					// 确实收藏成功之后才保存到本地
					if (paper == null) {
						ExamDataCache.saveFavorite(courseID, -1, null, questionID, SessionFacade.getOrgName(),
								"0");
					} else {
						ExamDataCache.saveFavorite(courseID, paper.getChapterID(), paper.getPaperViewID(),
								questionID, SessionFacade.getOrgName(), "0");
					}
					ToastUtils.showToast(BaseApplication.h, "收藏成功");
				} else {
					ToastUtils.showToast(BaseApplication.h, "收藏失败");
				}
			}
		}, 1);
		request.getRequest().addParam("questionID", questionID);
		request.getRequest().addParam("siteCourseID", courseID);
		// paperID is sent only when a paper is given, which matches the cache entry saved above.
		if (paper != null) {
			request.getRequest().addParam("paperID", paper.getPaperID() + "");
		}
		request.start();
	}

}
