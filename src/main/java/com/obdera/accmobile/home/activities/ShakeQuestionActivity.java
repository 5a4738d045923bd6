/*
 * Shows one question chosen from a random course and scores the user's answer. readIntentData
 * opens a progress dialog and loads a question through a GET request; the parsed Question fills
 * the QuestionView, or an error layout is shown instead. Submitting posts the chosen options
 * together with a hashed pkey field, then marks the question read-only and shows the correct
 * answer, the analysis, and either a coin reward or a "wrong" toast. Both requests go through a
 * queue owned by this activity, created on first use and stopped in onDestroy.
 */
package com.obdera.accmobile.home.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.stats.agent.Analytics;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.StringRequestWithBody;
import com.android.volley.toolbox.Volley;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.config.AppConfig;
import com.telnofen.questionlibray.common.account.UserSession;
import com.obdera.accmobile.app.ui.widget.GifView;
import com.obdera.accmobile.app.ui.widget.LoadErrLayout;
import com.obdera.accmobile.app.ui.widget.QuestionView;
import com.obdera.accmobile.app.utils.AnswerUtil;
import com.obdera.accmobile.course.data.CourseManager;
import com.obdera.accmobile.course.entity.CourseItem;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.home.entity.AnswerResult;
import com.obdera.accmobile.home.entity.HomeJsonParser;
import com.obdera.accmobile.home.utils.RequestUrlBuilder;
import com.obdera.accmobile.home.widget.CoinAnimator;
import com.obdera.baseui.activity.BaseActivity;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.LoadingView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.crypto.CryptoUtil;
import com.obdera.framework.log.LogUtil;
import com.obdera.framework.utils.AppInfo;
import com.obdera.framework.util.ConfigManager;
import com.obdera.accmobile.jijiao.util.DateUtil;
import com.obdera.framework.utils.IdListUtil;
import com.obdera.framework.util.UiUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 摇到习题界面
 */
public class ShakeQuestionActivity extends BaseActivity {
	/** 题目加载错误页面 */
	private LoadErrLayout loadErrorLayout;
	/** 习题显示控件 */
	private QuestionView questionView;
	/** 提交按钮 */
	private TextView submitButton;
	/** 习题的提示栏布局 */
	private View bottomView;
	/** 习题类型 */
	private TextView typeLabel;
	/** 错误显示 */
	private View errorView;
	/** 题目容器 */
	private View questionContainer;
	/** GIF动画 */
	private GifView coinGifView;
	/** 金币效果播放器 */
	private CoinAnimator coinAnimator;
	/** 进行中对话框 */
	private ProgressDialog progressDialog;
	/** 请求队列 */
	private RequestQueue requestQueue;
	/** 显示奖励结果 */
	private Handler resultHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 1020 comes from showCoinReward one second after the coin GIF starts, and its
			// obj holds the awarded coin count.
			switch (msg.what) {
			case 1020:
				// 奖励动画播放结束，隐藏动画控件
				int coin = (Integer) msg.obj;
				coinGifView.setVisibility(View.GONE);
				// With 5 coins the toast names the 5-coin reward; with 0 it only reports a correct
				// answer.
				if (coin > 0) {
					Toast.makeText(getApplicationContext(),
							String.format("回答正确,奖励%d个金币!", msg.obj),
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getApplicationContext(), "回答正确!",
							Toast.LENGTH_LONG).show();
				}
				break;

			default:
				break;
			}

		}
	};

	@Override
	protected void initContentView() {
		setContentView(R.layout.activity_shake_ques);
	}

	@Override
	public TitleBar createTitleBar() {
		return null;
	}

	@Override
	public LoadingIndicator createErrorView() {
		return null;
	}

	@Override
	public LoadingView createLoadingView() {
		return null;
	}

	@Override
	protected void readIntentData() {
		// The progress dialog stays open until either request listener calls dismissProgress.
		showProgress("正在获取题目...");
		loadQuestion();
	}

	@Override
	protected void findViews() {

		((TextView) findViewById(R.id.bar_title)).setText("摇到习题");
		bottomView = findViewById(R.id.bottom);
		View leftButton = findViewById(R.id.bar_left);
		UiUtil.setPadding(leftButton, 0, 0, 0, 100);
		leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		submitButton = (TextView) findViewById(R.id.submit);
		questionView = (QuestionView) findViewById(R.id.qv);
		typeLabel = (TextView) findViewById(R.id.type);
		errorView = findViewById(R.id.tvErr);
		coinGifView = (GifView) findViewById(R.id.gifView);
		coinAnimator = new CoinAnimator(getApplicationContext(),
				R.raw.shake_coin);
		questionContainer = findViewById(R.id.shake_ques_container);
		loadErrorLayout = (LoadErrLayout) findViewById(R.id.error_container);
		loadErrorLayout.setButtonVisible(false);
	}

	@Override
	protected void bindListeners() {
		submitButton.setOnClickListener(new View.OnClickListener() {
			/**
			 * 点击提交后检查已选择的选项，提交后获取结果显示
			 */
			@Override
			public void onClick(View v) {
				Analytics.onEvent(ShakeQuestionActivity.this, "DiscoverShake_Submit");
				// With no option chosen, only a toast is shown and nothing is sent. If the view
				// holds no question, the tap does nothing.
				List<String> userAnswer = questionView.getChosenOptions();
				if (userAnswer != null && !userAnswer.isEmpty()) {
					final Question question = questionView.getData();
					if (question != null) {
						showProgress("正在提交答案...");
						submitAnswer(question.getId(),
								AnswerUtil.join(userAnswer));
					}
				} else {
					Toast.makeText(getApplicationContext(), "您尚未选择任何选项", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void afterInit() {

	}

	private void loadQuestion() {
		// The id passed on comes from a course chosen at random, not from a question.
		requestQuestionList(pickRandomQuestionId());
	}

	/**
	 * 请求题目列表
	 */
	private void requestQuestionList(String questionId) {
		String url = RequestUrlBuilder.buildQuestionUrl(questionId,
				AppInfo.getVersionName(getApplicationContext()));

		LogUtil.log("Request", "ShakeQuestionActivity获取试题列表 url = " + url);

		Response.Listener<String> listener = new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				dismissProgress();
				Question question = HomeJsonParser.parseQuestion(response);
				// A null parse result means the response could not be read as a question, and the
				// error layout takes the container's place.
				if (question != null) {
					// 展示出题目
					questionContainer.setVisibility(View.VISIBLE);
					loadErrorLayout.setVisibility(View.INVISIBLE);
					questionView.setData(question);
					showQuestionType(question);
				} else {
					// 展示加载错误页面
					questionContainer.setVisibility(View.INVISIBLE);
					loadErrorLayout.setVisibility(View.VISIBLE);
				}
			}
		};
		Response.ErrorListener err = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError err) {
				Log.v("shake", err.toString());
				dismissProgress();
				// A network failure shows errorView instead, which is a different view from the
				// one used when parsing fails.
				errorView.setVisibility(View.VISIBLE);
			}
		};
		StringRequest req = new StringRequest(url, listener, err);
		getRequestQueue().add(req);
	}

	/**
	 * 从课程列表中随机选取一项的id
	 * 
	 * @see #requestQuestionList(String)
	 */
	private String pickRandomQuestionId() {
		List<CourseItem> courses = CourseManager.getCourseList();
		List<String> ids = new ArrayList<String>();
		if (!courses.isEmpty()) {
			// Math.random() lies in [0, 1), so the index is always a valid position. For example,
			// 4 courses and a random value of 0.73 give floor(2.92) = 2. An empty list, or a null
			// item at the chosen position, passes an empty list to join.
			int index = (int) Math.floor(Math.random() * courses.size());
			CourseItem courseItem = courses.get(index);
			if (courseItem != null) {
				ids.add(courseItem.getId());
			}
		}
		return IdListUtil.join(ids);
	}

	/**
	 * 展示题目类型
	 * 
	 * @param question
	 *            问题
	 */
	private void showQuestionType(Question question) {
		// Types 1, 2 and 3 are single-choice, multiple-choice and true/false. Any other type
		// leaves the label unchanged.
		switch (question.getType()) {
		case 1:
			typeLabel.setText("单选题");
			break;
		case 2:
			typeLabel.setText("多选题");
			break;
		case 3:
			typeLabel.setText("判断题");
			break;
		default:
			break;
		}
	}

	/**
	 * 提交答案。
	 * 
	 * @param questionId
	 *            提交的题目id
	 * @param answer
	 *            提交的答案
	 */
	protected void submitAnswer(final String questionId, final String answer) {
		// The submit URL is the configured course API base joined to the configured save path.
		String url = ConfigManager.getInstance().getConfig().getProperty("courseapi")
				+ ConfigManager.getInstance().getConfig().getProperty("SAVE_RANDOM_QUESTION");
		Log.v("ShakeQuestionActivity", url);
		Response.Listener<String> listener = new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.v("ShakeQuestionActivity", response);
				// After a response arrives, the submit bar is hidden and the question view stops
				// taking clicks, so each question is answered only once.
				bottomView.setVisibility(View.GONE);
				questionView.setClickable(false);
				dismissProgress();
				/** 答题结果 */
				AnswerResult result = HomeJsonParser.parseAnswerResult(response);
				if (result != null) {

					// A coin reward needs both status 1 and flag 1. If the result is null, no
					// reward and no "wrong" toast are shown, but the answer display below still
					// runs.
					if (1 == result.status && result.flag == 1) {
						showCoinReward(result.coins);

					} else {
						Toast.makeText(getApplicationContext(), "回答错误!",
								Toast.LENGTH_SHORT).show();

					}
				}
				Question question = questionView.getData();
				if (question != null) {
					questionView.setRightAnswer(question.getAnswer());
					questionView.setUserAnswer(answer);
					// An analysis that is null or the literal text "null" is replaced by a "no
					// analysis" placeholder before HTML rendering.
					questionView.setAnalysis(Html.fromHtml("null"
							.equalsIgnoreCase(question.getAnalysis())
							|| question.getAnalysis() == null ? "暂无解析" : question.getAnalysis()));
					if (answer != null) {
						// Correctness is shown by comparing the submitted answer with the
						// question's answer, each trimmed, e.g. "A,C " matches "A,C".
						questionView.setIsRight(answer.trim().equals(
								question.getAnswer().trim()));
					} else {
						questionView.setIsRight(result.status == 1
								&& result.coins > 0);
					}
					questionView.showResult();
				}

			}
		};
		Response.ErrorListener err = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError err) {
				Log.v("ShakeQuestionActivity", err.toString());
				dismissProgress();
				Toast.makeText(getApplicationContext(), "请求失败", Toast.LENGTH_SHORT)
						.show();
			}
		};
		StringRequestWithBody req = new StringRequestWithBody(Request.Method.POST, url,
				listener, err) {

			// The map is built once and cached, so the fields added below stay in the same map
			// that Volley reads when it builds the POST body.
			private Map<String, String> cachedParams;

			@Override
			public Map<String, String> getParams() {
				if (cachedParams == null) {
					cachedParams = RequestUrlBuilder.buildAnswerParams(UserSession.getUserId(),
							UserSession.getUserName(), questionId, answer,
							AppInfo.getVersionName(getApplicationContext()));
				}
				return cachedParams;
			}
		};
		try {
			// getParams is declared to throw AuthFailureError, which is why the field filling sits
			// in a try block.
			Map<String, String> params = req.getParams();
			String time = DateUtil.format(new Date());
			String pkey3 = ConfigManager.getInstance().getConfig()
					.getProperty("PERSONAL_KEY3");
			// The signature input joins user name, question id, answer, "1", version, time, a
			// configured key and the app secret, and CryptoUtil.hash turns it into pkey. The same
			// "1" and the same time string are also sent as the platformSource and time fields.
			String text = UserSession.getUserName() + questionId + answer + "1"
					+ AppInfo.getVersionName(getApplicationContext()) + time
					+ pkey3 + AppConfig.getInstance().getSecretKey();
			String pkey = CryptoUtil.hash(text);
			params.put("answer", answer);
			params.put("ltime", AppConfig.getInstance().getLearnTime());
			params.put("pkey", pkey);
			params.put("platformSource", "1");
			params.put("questionID", questionId);
			params.put("time", time);
			params.put("userID", UserSession.getUserId());
			params.put("username", UserSession.getUserName());
			params.put("version", AppInfo.getVersionName(getApplicationContext()));
		} catch (AuthFailureError e) {
			e.printStackTrace();
		}
		// The request is queued only after the cached parameter map has been filled.
		getRequestQueue().add(req);
	}

	/**
	 * Created on first use and stopped in onDestroy, so no request callbacks arrive after the
	 * activity is destroyed.
	 */
	private RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return requestQueue;
	}

	@Override
	protected void onDestroy() {
		if (requestQueue != null) {
			requestQueue.stop();
			requestQueue = null;
		}
		super.onDestroy();
	}

	/**
	 * 显示金币
	 * 
	 * @param coins
	 *            奖励的金币数
	 */
	protected void showCoinReward(int coins) {
		// The coin GIF and the coin animator start together. The delayed message then hides the
		// GIF and shows the reward toast one second later.
		coinGifView.setMovieResource(R.raw.find_coin);
		coinGifView.setVisibility(View.VISIBLE);
		Message msg = Message.obtain();
		msg.what = 1020;
		msg.obj = coins;
		resultHandler.sendMessageDelayed(msg, 1000);
		playCoinAnimation();
	}

	/**
	 * 播放金币效果
	 */
	private void playCoinAnimation() {
		coinAnimator.play();
	}

	/**
	 * 关闭进度执行框
	 */
	protected void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
	}

	/**
	 * 显示进度执行框
	 */
	protected void showProgress(String content) {
		if (progressDialog != null) {
			progressDialog.cancel();
			progressDialog = null;
		}
		progressDialog = new ProgressDialog(this,
				ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.setMessage(content);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result for request code 100 loads a new random question, with the same progress dialog
		// as the first load.
		if (requestCode == 100) {
			showProgress("正在获取题目...");
			loadQuestion();
		}
	}

}
