/*
 * Self-help practice home screen: it loads chapters and their points from the exam API, lets the
 * user tick points, and starts a question session with them. requestPracticeData queues a Volley
 * request. PracticeResponseListener parses the reply through parseChapters and posts a code to
 * PracticeResultHandler, which fills the expandable list. The paper parameters start as types
 * "1,2,3", 30 questions and 30 minutes, and can be changed through
 * ModificationPaperParameterActivity. They are then passed with the checked point ids to
 * DoQuestionActivity. The helper classes read and write the package-private fields here directly.
 */
package com.obdera.accmobile.exam.ui.selfhelp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.StringRequest;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.app.ui.widget.LoadErrLayout;
import com.obdera.accmobile.exam.adapter.PointExpandableAdapter;
import com.obdera.accmobile.exam.api.ExamRequestBuilder;
import com.obdera.accmobile.exam.entity.Chapter;
import com.obdera.accmobile.exam.entity.Point;
import com.obdera.accmobile.exam.entity.SelfExamBean;
import com.obdera.accmobile.exam.newexam.ui.DoQuestionActivity;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自助练习首页
 */
public class SelfHelpPracticeActivity extends BaseModelActivity implements View.OnClickListener {
	/**
	 * Log tag used by the helper classes in this package.
	 */
	static String TAG2 = "SelfHelp";
	ExpandableListView chapterListView = null;
	RelativeLayout loadingLayout, contentLayout;
	LoadErrLayout errorLayout;
	Button startButton;
	PointExpandableAdapter chapterAdapter;
	/**
	 * Stays null until a reply with a non-empty chapter list is parsed; loadChaptersIfEmpty uses
	 * null to decide whether to send a request.
	 */
	List<Chapter> chapters = null;
	/**
	 * The last code string read from a reply, kept for the error logs in PracticeResultHandler.
	 */
	String responseCode = "";
	private ExamRequestBuilder examPresenter;
	/**
	 * Defaults sent to the parameter screen and to the question session until onActivityResult
	 * replaces them.
	 */
	private String questionTypes = "1,2,3", questionNum = "30", questionTime = "30";

	/**
	 * Without a connection, only a toast is shown and nothing is queued. The URL joins the
	 * "examapi" and "EXAM_GET_SELF_HELP_PRACTICE" configuration properties, then appends the base
	 * parameters from ExamRequestBuilder through StringUtils.buildUrl.
	 */
	final void requestPracticeData() {
		if (NetworkUtil.isConnected(context)) {
			String encryptUrl = ConfigManager.getInstance().getProperties().getProperty("examapi")
					+ ConfigManager.getInstance().getProperties().getProperty("EXAM_GET_SELF_HELP_PRACTICE");
			String url = StringUtils.buildUrl(encryptUrl, examPresenter.buildBaseParams());
			Logger.debug(TAG2, "SelfHelpPracticeActivity = " + url);
			StringRequest request = new StringRequest(url,
					new PracticeResponseListener(this),
					new PracticeErrorListener(this));
			BaseVolleyApplication.getRequestQueue().add(request);
		} else {
			ToastUtils.showToast(this, "请连接网络");
		}
	}

	/**
	 * PracticeResponseListener creates this message anew for each reply, and parseChapters writes
	 * its what field.
	 */
	Message resultMessage;
	/**
	 * Passed to the chapter adapter so that it can post -100 messages that refresh the start
	 * button.
	 */
	Handler buttonHandler = new PracticeButtonHandler(this);
	Handler resultHandler = new PracticeResultHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes every pending message, so no queued result or button update runs after the
		// activity is destroyed.
		resultHandler.removeCallbacksAndMessages(null);
		buttonHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void findViews() {
		// The presenter must exist before the request below builds its base parameters.
		examPresenter = new ExamRequestBuilder(context);
		loadChaptersIfEmpty();
	}

	private void loadChaptersIfEmpty() {
		if (null == chapters) {
			requestPracticeData();
		}
	}

	@Override
	protected void setListeners() {
		titleBar.getLeft_button().setOnClickListener(this);
		titleBar.getLeft_button().setText("  ");
		titleBar.getTitle_text().setText("自助练习");
		titleBar.getRight_button().setText("试卷参数");

		// 试卷参数 隐藏
		titleBar.getRight_button().setVisibility(View.INVISIBLE);
		titleBar.getRight_button().setOnClickListener(this);

		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		contentLayout = (RelativeLayout) findViewById(R.id.rl_content_layout);
		errorLayout = (LoadErrLayout) findViewById(R.id.error_layout);
		errorLayout.setRetryClickListener(new RetryClickListener(this));
		chapterListView = (ExpandableListView) findViewById(R.id.elv_selected_point);
		chapterListView.setGroupIndicator(null);
		chapterListView.setDivider(null);
		chapterListView.setOnGroupClickListener(new GroupClickListener(this));

		startButton = (Button) findViewById(R.id.bt_start_question);
		startButton.setOnClickListener(this);
	}

	@Override
	protected void updateUI() {
	}

	@Override
	protected void release() {
	}

	/**
	 * Builds one Chapter for each entry in "chapterList", and one Point for each entry in that
	 * chapter's "pointList". A non-empty array replaces chapters and sets what to 1; an empty one
	 * sets -8 and leaves chapters unchanged. A missing key throws JSONException, which
	 * PracticeResponseListener turns into -1. Example: two chapters with 3 and 0 points give two
	 * Chapter objects, and setPointList is called only for the first.
	 */
	void parseChapters(JSONObject data)
			throws JSONException
	{
		JSONArray array = data.getJSONArray("chapterList");
		if (null != array && array.length() > 0) {
			chapters = new ArrayList<>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject chapterJson = array.getJSONObject(i);
				Chapter chapter = new Chapter();
				chapter.setChapterID(chapterJson.getString("chapterID"));
				chapter.setChapterName(chapterJson.getString("chapterName"));
				chapter.setSequence(chapterJson.getString("sequence"));

				JSONArray pointArray = chapterJson.getJSONArray("pointList");
				int pointNum = pointArray.length();
				if (pointNum > 0) {
					ArrayList<Point> list = new ArrayList<Point>();
					for (int j = 0; j < pointNum; j++) {
						JSONObject pointJson = pointArray.getJSONObject(j);
						Point point = new Point();
						point.setChapterID(pointJson.getString("chapterID"));
						point.setPointId(pointJson.getString("pointID"));
						point.setPointName(pointJson.getString("pointName"));
						point.setSequence(pointJson.getString("sequence"));
						list.add(point);
					}
					chapter.setPointList(list);
				}
				chapters.add(chapter);
			}
			resultMessage.what = 1;
		} else {
			resultMessage.what = -8;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1 with result code 0 and a non-null intent updates the three parameters,
		// read as strings from the "paperParam" bundle.
		if (requestCode == 1) {
			if (resultCode == 0) {
				if (data != null) {
					Bundle bundle = data.getBundleExtra("paperParam");
					questionTypes = bundle.getString("questionTypes");
					questionTime = bundle.getString("questionTime");
					questionNum = bundle.getString("questionNum");
				}
			}
		}
	}

	@Override
	protected void initExtras() {
	}

	@Override
	protected void init2() {
		setContentView(R.layout.exam_self_help_activity);
	}

	/**
	 * Opens the parameter screen only when at least one point is ticked, passing the current
	 * values; the reply returns to onActivityResult as request 1. The right button that calls this
	 * becomes visible only after chapterAdapter is set.
	 */
	private void openPaperParams()
	{
		List<String> list = chapterAdapter.getCheckedPointIds();
		StringBuilder sb = new StringBuilder();
		if (list.isEmpty()) {
			ToastUtils.showToast(this, "请选择知识点");
		} else {
			Intent intent = new Intent(this, ModificationPaperParameterActivity.class);
			intent.putExtra("questionTypes", questionTypes);
			intent.putExtra("questionTime", questionTime);
			intent.putExtra("questionNum", questionNum);
			startActivityForResult(intent, 1);
		}
	}

	/**
	 * Joins the checked point ids with commas, so ids a, b and c become "a,b,c". It packs them
	 * with the paper parameters and two values from the launching intent into a SelfExamBean, sent
	 * as "self" along with cmd 9.
	 */
	private void startDoQuestion()
	{
		if (chapterAdapter.getCheckedPointIds().isEmpty()) {
			ToastUtils.showToast(this, "请选择知识点");
		} else {
			List<String> checkedPointIds = chapterAdapter.getCheckedPointIds();
			StringBuilder pointIdBuilder = new StringBuilder();
			if (!checkedPointIds.isEmpty()) {
				for (int i = 0; i < checkedPointIds.size(); i++) {
					if (i == checkedPointIds.size() - 1) {
						pointIdBuilder.append(checkedPointIds.get(i));
					} else {
						pointIdBuilder.append(checkedPointIds.get(i) + ",");
					}
				}
			}
			Intent intent = new Intent();
			intent.setClass(this, DoQuestionActivity.class);
			SelfExamBean selfExamBean = new SelfExamBean();
			selfExamBean.setPointStr(pointIdBuilder.toString());
			selfExamBean.setQuestionTypes(questionTypes);
			selfExamBean.setExamTime(questionTime);
			selfExamBean.setSiteCwId(getIntent().getStringExtra(""));
			selfExamBean.setQuestionNum(questionNum);
			selfExamBean.setBoardID(getIntent().getStringExtra("boardID"));
			intent.putExtra("self", selfExamBean);
			intent.putExtra("cmd", 9);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View view) {
		EventTracker.onClick(view);
		switch (view.getId()) {
			case R.id.left_button:
				if (view.isShown()) {
					finish();
				}
				break;
			case R.id.bt_start_question:
				startDoQuestion();
				break;
			case R.id.right_button:
				openPaperParams();
				break;
			default:
				break;
		}
	}
}
