/*
 * Shows the entry screen for one exam paper taken from the launching intent. It reports the
 * remaining attempts, or a tip for a mock exam, and prepares the questions before the user may
 * start. Preparation runs from initViews into downloadQuestions. If the freshness check on the
 * paper's key says expired, the server is asked; otherwise refreshStartState tries a saved
 * in-progress cache, then locally stored questions, and falls back to the server. The server's XML
 * reply is parsed into the shared questions list, and the listeners set questionsReady, loading
 * and the action button's text. A click on the action button then opens StartExamActivity, or
 * retries the download when nothing is ready.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.content.Intent;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.exam.entity.ExamPaper;
import com.obdera.accmobile.jijiao.exam.entity.Question;
import com.obdera.accmobile.jijiao.exam.entity.QuestionBean;
import com.obdera.accmobile.jijiao.exam.entity.QuestionBeanCache;
import com.obdera.accmobile.jijiao.util.SwipeBackUtil;
import com.obdera.accmobile.module.exam.db.ExamPaperStore;
import com.obdera.accmobile.module.exam.db.QuestionBeanLoader;
import com.obdera.accmobile.module.exam.request.ExamQuestionRequest;
import com.obdera.accmobile.module.exam.util.ExamParamsUtil;
import com.obdera.accmobile.questioncache.QuestionCacheFile;
import com.obdera.framework.crypto.Md5Util;
import com.obdera.framework.log.Logger;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.util.NetworkCacheChecker;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ExamBaseCenterActivity extends BaseModelActivity implements
		View.OnClickListener {

	private TextView totalTimeText, tipText, actionButton, noticeText;
	private RelativeLayout contentLayout;
	private ExamPaper paper;
	/** 内容是否显示 */
	private boolean contentVisible = true;
	private String sessionId, userId;
	/**
	 * Maximum attempts minus attempts already used, both parsed from the paper's strings, so it
	 * can be zero or negative.
	 */
	private int remainingCount;
	/**
	 * True once a saved cache or a non-empty question list is available; a start click with this
	 * false downloads again instead.
	 */
	private boolean questionsReady = false;
	private QuestionBeanCache questionCache;
	private List<QuestionBean> questions;
	/**
	 * Set while questions are being prepared; start clicks are refused until a listener or the
	 * local load clears it.
	 */
	private boolean loading = false;
	/**
	 * True when a saved cache with questions exists for this user and paper; refreshStartState
	 * reads it, so it must be set first.
	 */
	private boolean hasDoneExam = false;
	/**
	 * Selects which data the start click hands on: questionCache when true, the questions list
	 * when false.
	 */
	private boolean useCache = false;
	private RequestQueue volleyQueue;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// A swipe-back gesture closes the screen and consumes the event, so child views never
		// receive it.
		if (SwipeBackUtil.isSwipeBack(event, true)) {
			finish();
			overridePendingTransition(0, 2130772041);
			return true;
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		Intent mIntent;
		switch (v.getId()) {
		case R.id.left_button:
			finish();
			overridePendingTransition(0, 2130772041);
			break;
		case R.id.right_button:
			mIntent = new Intent(this, ExamDecriptionActivity.class);
			mIntent.putExtra("ExamPaper", paper);
			startActivity(mIntent);
			overridePendingTransition(2130772039, 2130772040);
			break;
		case R.id.exam_chance_action:
			// Starting is allowed while attempts remain, or when the maximum exceeds 500; for
			// example, a maximum of 999 with 999 used still passes.
			if (remainingCount > 0 || Integer.parseInt(paper.getExamMaxNum()) > 500) {
				if (!loading) {// 试题加载过程中，无法点击试题
					onStartExamClicked();
				} else {
					ToastUtils.showToast(
							mContext,
							"试题正在加载中,请耐心等待！");
				}
			}

			break;
		}
	}

	private void onStartExamClicked() {

		// A connection is required even when the questions are already loaded.
		if (!NetworkUtil.isConnected(this)) {
			ToastUtils.showToast(mContext,
					"需要联网后才能使用");
			return;
		}
		if (questionsReady) {
			if (useCache) {
				// 跳转到查看试卷界面
				Intent mIntent = getIntent();
				mIntent.setClass(ExamBaseCenterActivity.this,
						StartExamActivity.class);
				mIntent.putExtra("QuestionBeanCache", questionCache);
				mIntent.putExtra("ExamPaper", paper);
				mIntent.putExtra("sid", sessionId);
				startActivity(mIntent);
				// Finishing here means that backing out of the exam does not return to this
				// screen.
				finish();
				overridePendingTransition(2130772039, 2130772040);
			} else {
				startExamWithQuestions();
			}
		} else {
			// 获取考试试题
			downloadQuestions();
		}
	}

	@Override
	protected void initViews() {
		titleBar.getRight_button().setText("考试说明");
		totalTimeText = (TextView) this.findViewById(R.id.exam_total_time_text);
		tipText = (TextView) this.findViewById(R.id.exam_chance_tip);
		actionButton = (TextView) this.findViewById(R.id.exam_chance_action);
		noticeText = (TextView) this.findViewById(R.id.exam_notice_text);
		contentLayout = (RelativeLayout) this
				.findViewById(R.id.exam_content_layout);
		// contentVisible starts true, so the content is shown and the notice hidden.
		contentLayout.setVisibility(contentVisible ? View.VISIBLE : View.GONE);
		noticeText.setVisibility(contentVisible ? View.GONE : View.VISIBLE);

		Intent mIntent = this.getIntent();
		sessionId = mIntent.getStringExtra("sid");
		paper = (ExamPaper) mIntent.getSerializableExtra("ExamPaper");
		titleBar.getTitle_text().setText(
				paper.getTitle());
		totalTimeText.setText(paper.getExamTotalTime() + "′");
		// Must run before downloadQuestions, because refreshStartState branches on hasDoneExam.
		hasDoneExam = loadQuestionCache();
		Logger.info(TAG, "hasDoneExam" + hasDoneExam);
		// For example, a maximum of "3" and "1" used gives 2; non-numeric strings throw
		// NumberFormatException here.
		remainingCount = Integer.parseInt(paper.getExamMaxNum())
				- Integer.parseInt(paper.getUserExamNum());
		if ("正式考试".equals(paper.getExamType())) {
			showRemainingChances(remainingCount);
		} else {
			showMockExamTip();
		}
		if (remainingCount > 0 || Integer.parseInt(paper.getExamMaxNum()) > 500) {
			downloadQuestions();
		} else {
			actionButton.setText("你已经没有考试机会了");
		}
	}

	/**
	 * 从缓存文件获取试题
	 */
	private boolean loadQuestionCache() {
		QuestionCacheFile cacheFile = new QuestionCacheFile(userId, paper
				.getExamID(), mContext);
		// 获取试卷
		questionCache = cacheFile.loadCache();
		if (questionCache != null && questionCache.getQuestions() != null) {
			return true;
		}
		return false;
	}

	/**
	 * 下载考试试题
	 */
	private void downloadQuestions() {
		actionButton.setText("试题下载中...");
		loading = true;
		// The string serves only as a key for NetworkCacheChecker; the success listener refreshes
		// the same key, so both strings must stay identical.
		String url = "http://exam.example/mobileApi/JxjyExam/GetExamTikuContent"
				+ userId
				+ paper.getExamID();
		boolean isDownLoad = NetworkCacheChecker
				.isExpired(1,
						url);
		// When the key is reported expired the server is asked directly; otherwise local sources
		// are tried first.
		if (isDownLoad) {
			requestQuestionsFromServer();
		} else {
			refreshStartState();
		}
	}

	private void refreshStartState() {
		Logger.info(TAG, "hasDoneExam --------" + hasDoneExam);
		// A saved in-progress cache takes precedence over stored questions, and the button offers
		// to continue.
		if (hasDoneExam) {
			questionsReady = true;
			useCache = true;
			actionButton.setText("继续考试");
			loading = false;
		} else {
			questions = QuestionBeanLoader.load(this, ExamPaperStore
					.getQuestions(paper.getExamID()), userId);
			// A null or empty list counts as not ready and falls through to the server request.
			questionsReady = questions == null || questions.size() < 1 ? false
					: true;
			if (questionsReady) {
				Logger.info(TAG, "本地加载成功");
				loading = false;
				if ("正式考试".equals(paper.getExamType())) {
					actionButton.setText("点击开始考试");
				} else {
					actionButton.setText("点击开始模考");
				}
			} else {
				requestQuestionsFromServer();
			}
		}
	}

	/**
	 * Success counts only when parsing produced a non-empty list with a non-null first element,
	 * and only then is the key's time refreshed, so a failed download is not treated as fresh on
	 * the next visit. loading is cleared in both outcomes.
	 */
	class SuccessResponseListener implements Response.Listener<String> {
		@Override
		public void onResponse(String response) {
			Logger.info(TAG, "response=" + response);
			// 解析试题
			parseQuestions(response);
			if (questions != null && questions.size() > 0
					&& questions.get(0) != null) {
				String url = "http://exam.example/mobileApi/JxjyExam/GetExamTikuContent"
						+ userId
						+ paper.getExamID();
				NetworkCacheChecker
						.updateTime(url);
				questionsReady = true;
			} else {
				questionsReady = false;
			}

			if (questionsReady) {
				if ("正式考试".equals(paper.getExamType())) {
					actionButton.setText("点击开始考试");
				} else {
					actionButton.setText("点击开始模考");
				}
			} else {
				actionButton.setText("下载试题失败  点击重试");
			}
			Logger.info(TAG, "isDownLoadSueecess=" + questionsReady);
			loading = false;
		}
	}

	/**
	 * Shows the retry text after a failure.
	 */
	class ErrorResponseListener implements Response.ErrorListener {
		@Override
		public void onErrorResponse(VolleyError error) {
			Logger.info(TAG, "onErrorResponse");
			actionButton.setText("下载试题失败  点击重试");
			questionsReady = false;
			loading = false;
		}
	}

	private void requestQuestionsFromServer() {
		// The timestamp string is formatted once and used both inside the MD5 key and as Ptime, so
		// the two always match.
		String agentID = PageExtra.getAgentID();
		String ptime = DateUtil.format(new Date());
		// The key is the MD5 of a fixed prefix followed by the agent ID, the user ID and the
		// formatted time, in that order.
		String pkey = Md5Util.md5("PKEY_SECRET_PLACEHOLDER" + agentID
				+ userId + ptime);
		Map<String, String> params = ExamParamsUtil
				.getBaseParams(null);
		params.put("Pkey", pkey);
		params.put("Ptime", ptime);
		params.put("agentID", agentID);
		params.put("uid", userId);
		params.put("examID", paper.getExamID());
		Request<String> request = new ExamQuestionRequest(
				new SuccessResponseListener(),
				new ErrorResponseListener(), params);
		// The tag lets onDestroy cancel every pending request from this screen.
		request.setTag(TAG);
		// One queue is created per screen and reused for every request.
		if (volleyQueue == null) {
			volleyQueue = Volley
					.newRequestQueue(mContext);
		}
		volleyQueue.add(request);
	}

	private void startExamWithQuestions() {
		// 跳转到查看试卷界面
		Intent mIntent = getIntent();
		mIntent.setClass(ExamBaseCenterActivity.this, StartExamActivity.class);
		// Wrapping the list in an ArrayList gives putExtra a Serializable type, which the List
		// interface alone is not.
		mIntent.putExtra("questions", new ArrayList<QuestionBean>(questions));
		mIntent.putExtra("ExamPaper", paper);
		mIntent.putExtra("sid", sessionId);
		startActivity(mIntent);
		finish();
		overridePendingTransition(2130772039, 2130772040);
	}

	/**
	 * 显示考试次数剩余
	 */
	private void showRemainingChances(int length) {
		actionButton.setBackgroundResource(R.drawable.exam_action_button_bg);
		// The count is shown in red through Html.fromHtml; a count of 2 yields the phrase with a
		// red 2.
		String text = "您还有 <font color=red>" + length + "</font> 次考试机会";
		tipText.setText(Html.fromHtml(text));
		// Uses the same above-500 threshold that lifts the attempt check elsewhere, so the count
		// line is hidden when that check does not apply.
		if (Integer.parseInt(paper.getExamMaxNum()) > 500) {
			tipText.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示模拟考试的提示
	 */
	private void showMockExamTip() {
		actionButton
				.setBackgroundResource(R.drawable.exam_action_button_bg_disabled);
		tipText.setText("模考为了更好的通过正式考试");
	}

	/**
	 * 解析返回的考试试题
	 */
	private void parseQuestions(String response) {
		try {
			InputStream inStr = new ByteArrayInputStream(response.getBytes());
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xmlParser = factory.newPullParser();
			xmlParser.setInput(inStr, "utf-8");

			// Counts completed Question elements, giving each bean a zero-based position in
			// document order.
			int pos = 0;
			Question q = null;
			questions = new ArrayList<QuestionBean>();
			int evtType = xmlParser.getEventType();
			while (evtType != XmlPullParser.END_DOCUMENT) {
				// getName returns null for non-tag events; the literal-first equals calls handle
				// that.
				String tag = xmlParser.getName();
				switch (evtType) {

				case XmlPullParser.START_TAG:
					if ("Question".equals(tag)) {
						q = new Question();
						q.setPaperId(paper.getExamID());
					} else if ("QID".equals(tag)) {
						q.setId(xmlParser.nextText());
					} else if ("QType".equals(tag)) {
						q.setQuesTypeID(Integer.parseInt(xmlParser.nextText()));
					} else if ("QScore".equals(tag)) {
						q.setScore(Integer.parseInt(xmlParser.nextText()));
					} else if ("QContent".equals(tag)) {
						q.setContent(xmlParser.nextText());
					} else if ("OptionNum".equals(tag)) {
						q.setOptNum(xmlParser.nextText());
					} else if ("QAnswer".equals(tag)) {
						q.setAnswer(xmlParser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("Question".equals(tag)) {
						// On each closing Question tag, the answers are filled from the store
						// before the question is wrapped and added.
						ExamPaperStore.fillAnswers(q);
						QuestionBean qb = new QuestionBean.Builder()
								.question(q, userId).build();
						qb.setPosition(pos);
						questions.add(qb);
						pos++;
					}
					break;

				}

				evtType = xmlParser.next();

			}
		} catch (Exception ex) {
			ex.printStackTrace();
			questions = null;
			questionsReady = false;
		}
	}

	@Override
	protected void loadData() {

	}

	/** Runs before initViews, which downloads the questions for this user. */
	@Override
	protected void initVariables() {
		userId = PageExtra.getUid();
	}

	@Override
	protected void release() {
	}

	@Override
	protected void onDestroy() {
		// Cancelling by tag and stopping the queue keeps pending responses from reaching listeners
		// that touch this destroyed screen's views.
		if (volleyQueue != null) {
			volleyQueue.cancelAll(TAG);
			volleyQueue.stop();
		}
		super.onDestroy();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_exam_base_center);
	}

	@Override
	protected void setListeners() {
		titleBar.getLeft_button().setOnClickListener(
				this);
		titleBar.getRight_button().setOnClickListener(
				this);
		// The title buttons and the action button all share onClick, which tells them apart by
		// view ID.
		actionButton.setOnClickListener(this);
	}

}
