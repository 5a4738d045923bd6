/*
 * Shows the answer card for the current exam as a grouped list built from the question list passed
 * in the intent, with two count labels below it. Before submission, the labels show done and
 * undone counts, and the submit area sends the paper through SubmitPaperManager. After submission,
 * the labels show right and wrong counts, and the same area opens the per-question review instead.
 * The mode is read from StartExamActivity's static resultSubmitted flag, and the elapsed time
 * comes from StartExamActivity's static countdownTimer. initData sets the adapter on listView, so
 * initViews must have run first.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.exam.entity.AnswercardBean;
import com.obdera.accmobile.jijiao.exam.entity.ExamPaper;
import com.obdera.accmobile.jijiao.exam.entity.QuestionBean;
import com.obdera.accmobile.jijiao.exam.entity.QuestionBeanCache;
import com.obdera.accmobile.jijiao.view.LoadingView;
import com.obdera.accmobile.exam.adapter2.AnswerCardGroupAdapter;
import com.obdera.accmobile.questioncache.QuestionCacheFile;
import com.obdera.accmobile.module.exam.manager.AnswerCardManager;
import com.obdera.accmobile.module.exam.manager.ExamRecordManager;
import com.obdera.accmobile.module.exam.task.SubmitPaperManager;
import com.obdera.framework.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击答题卡时的页面
 */
public class AnswerCardActivity extends BaseModelActivity implements
		View.OnClickListener {

	private ListView listView;
	private AnswerCardGroupAdapter adapter;

	ExamPaper examPaper;
	ArrayList<QuestionBean> questions;
	private TextView wrongText, rightText;
	private LinearLayout submitLayout;
	/**
	 * Read from the "questionsCache" extra; only saveRecord uses it, and it must be non-null
	 * there.
	 */
	private QuestionBeanCache questionCache;
	/**
	 * uid starts empty and is filled in initUser; saveRecord keys the cache file on it together
	 * with the exam id.
	 */
	private String sid, uid = "";
	private LoadingView loadingView;

	/**
	 * 1 for a formal exam and 0 otherwise, set in initData and handed to SubmitPaperManager.
	 */
	private int paperType;

	/**
	 * Finishes with no enter animation and a slide-out to the right.
	 */
	final void exitActivity() {
		AnswerCardActivity.this.finish();
		overridePendingTransition(0, R.anim.slide_out_from_right);
	}

	private void submitPaper(ArrayList<QuestionBean> questionList) {
		String userId = PageExtra.getUid();
		String agentId = PageExtra.getAgentID();
		// Captured before the timer is cancelled below, so it is the time shown at the moment of
		// submission.
		String costTime = StartExamActivity.countdownTimer.getTimeText();
		SubmitPaperManager submitPapermanager = new SubmitPaperManager(this,
				                                                           userId, sid,
				                                                           agentId,
				                                                           examPaper,
				                                                           questionList, costTime,
				                                                           paperType);
		// The result callback gets this activity and the same list that was submitted.
		submitPapermanager.setSubmitListener(new SubmitResultCallback(this,
				questionList));
		submitPapermanager.submit();
		StartExamActivity.countdownTimer.cancel();
	}

	/**
	 * 刷新做题或者错题个数
	 */
	private void refreshCounts(boolean isCommitPaper) {
		int totalnum = questions.size();
		int undonum = 0;
		int rightNum = 0;
		int wrongnum = 0;

		for (QuestionBean alltitle : questions) {
			 int commitPaperState = alltitle.getCommitPaperState();
			if (commitPaperState == 3) {
				rightNum++;
			}
			else if (commitPaperState == 4) {
				wrongnum++;
			}
			else if (commitPaperState == 0) {
				undonum++;
			}
		}

		// The label mode follows the static flag. After submission, the labels show wrong and
		// right counts with colored markers; before it, they show done and undone.
		if (StartExamActivity.resultSubmitted) {
			submitLayout.setClickable(true);
			wrongText.setText("错误: " + wrongnum);
			Drawable wrongDrawable = getResources().getDrawable(
					R.drawable.gwf_shape_1);
			// setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
			// to the drawable's minimum size first.
			wrongDrawable.setBounds(0, 0, wrongDrawable.getMinimumWidth(),
					wrongDrawable.getMinimumHeight());
			wrongText.setCompoundDrawables(wrongDrawable, null, null, null);

			rightText.setText("正确 : " + rightNum);
			Drawable rightDrawable = getResources().getDrawable(
					R.drawable.gwf_shape_2);
			rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
					rightDrawable.getMinimumHeight());
			rightText.setCompoundDrawables(rightDrawable, null, null, null);

		} else {
			submitLayout.setClickable(true);
			// For example, with 20 questions of which 5 have state 0, this shows "已做 : 15" and "未做
			// : 5".
			wrongText.setText("已做 : " + (totalnum - undonum));
			rightText.setText("未做 : " + undonum);
		}
	}

	/**
	 * loadingView is null until initViews runs, hence the check; showLoading guards the same way.
	 */
	public void hideLoading() {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
	}

	/************************
	 * 保存记录
	 ************************/
	public void saveRecord() {
		QuestionCacheFile fileCache = new QuestionCacheFile(uid,
				examPaper.getExamID(), context);
		fileCache.saveCache(questionCache);
		examPaper.setIsContinue("1");
		ExamRecordManager.updatePaper(examPaper);
		Logger.info(
				tag,
				"储存本次做题记录....position:" + questionCache.getPosition()
						+ "  costTime:" + questionCache.getCostTime());
	}

	protected void showLoading(String msg) {
		if (loadingView != null) {
			loadingView.setVisibility(View.VISIBLE);
			loadingView.setMessage(msg);
		}
	}

	@Override
	public void onClick(View view) {
		EventTracker.onClick(view);
		int id = view.getId();
		if (id == R.id.right_button) {
			// After submission, the screen closes with a fade-in behind it; before submission, it
			// goes through exitActivity.
			if (StartExamActivity.resultSubmitted) {
				finish();
				overridePendingTransition(R.anim.fade_in,
						R.anim.slide_out_from_right);
			} else {
				exitActivity();
			}
		} else if (id == R.id.submit_layout) {
			// After submission, this opens the review at the first question with the full list.
			// Before submission, it shows the loading view and submits the paper.
			if (StartExamActivity.resultSubmitted) {
				Intent intent = new Intent(this,
						AnswerResultDescriptionActivity.class);
				intent.putExtra("currentPosition", 0);// 开始位置
				intent.putExtra("questions", questions);
				intent.putExtra("ExamPaper", examPaper);
				startActivity(intent);
				overridePendingTransition(R.anim.fade_in1, R.anim.fade_in);
			} else {
				showLoading("正在提交试卷");
				submitPaper(questions);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here and closes the screen the same way as the right button does
		// before submission.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initViews() {
		titleBar.getLeft_button().setVisibility(View.GONE);
		titleBar.getTitle_text().setText("答题卡");
		titleBar.getRight_button().setText("收起");
		loadingView = (LoadingView) this.findViewById(R.id.loading_view);
		listView = (ListView) this.findViewById(R.id.listView);
		submitLayout = (LinearLayout) this.findViewById(R.id.submit_layout);
		wrongText = (TextView) this.findViewById(R.id.wrong_text);
		rightText = (TextView) this.findViewById(R.id.right_text);
		// The submit area is hidden once results are in, even though refreshCounts still makes it
		// clickable.
		submitLayout
				.setVisibility(StartExamActivity.resultSubmitted ? View.GONE
						: View.VISIBLE);
	}

	@Override
	protected void initData() {
		Intent intent = this.getIntent();
		examPaper = (ExamPaper) intent.getSerializableExtra("ExamPaper");
		sid = intent.getStringExtra("sid");
		String _type = examPaper.getExamType();
		// An exam type of exactly "正式考试" gives 1; any other value, including null, gives 0.
		paperType = "正式考试".equals(_type) ? 1 : 0;
		Logger.info(tag, "getExamType" + paperType);
		questions = (ArrayList<QuestionBean>) intent
				.getSerializableExtra("questions");
		questionCache = (QuestionBeanCache) intent
				.getSerializableExtra("questionsCache");
		// The click callback receives this activity so it can act on taps in the card list.
		List<AnswercardBean> answercardlist = AnswerCardManager
				.buildAnswerCardList(questions);
		adapter = new AnswerCardGroupAdapter(this, answercardlist,
				new AnswerCardClickCallback(this));
		listView.setAdapter(adapter);
		Logger.info(tag, "StartExamActivity.isCommitPaper   "
				+ StartExamActivity.resultSubmitted);
		refreshCounts(StartExamActivity.resultSubmitted);
	}

	@Override
	protected void initUser() {
		uid = PageExtra.getUid();
	}

	@Override
	protected void initExtras() {
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_answercard);
	}

	@Override
	protected void bindListeners() {
		submitLayout.setOnClickListener(this);
		titleBar.getRight_button().setOnClickListener(this);
	}

}
