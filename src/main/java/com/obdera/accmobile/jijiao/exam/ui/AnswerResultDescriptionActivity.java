/*
 * Pages through the exam's questions one at a time in a ViewFlow, starting at the index given in
 * the intent, with a "position / total" counter. The title shows the exam type. The back key and
 * the right title button close the screen, while the left button and page switches are handled by
 * listener objects given this activity. The intent extras are read in initUser, and initViews uses
 * examPaper and questions, so initUser must run before initViews.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.exam.entity.ExamPaper;
import com.obdera.accmobile.jijiao.exam.entity.QuestionBean;
import com.obdera.accmobile.exam.widget.ViewFlow;
import com.obdera.accmobile.course.ui.widget.CourseDialog;
import com.obdera.accmobile.exam.adapter2.AnswerResultAdapter;

import java.util.ArrayList;

/**
 * 答题结果解析页面
 */
public class AnswerResultDescriptionActivity extends BaseModelActivity {
	private ViewFlow viewFlow;

	TextView titleText, positionText;
	private TextView totalText;
	private AnswerResultAdapter adapter;
	private String uid = "";
	private ExamPaper examPaper;
	/**
	 * Zero-based index into questions; the counter shows it plus one.
	 */
	int currentPosition = 0;
	ArrayList<QuestionBean> questions;

	/**
	 * False for both a null and an empty list.
	 */
	private boolean hasQuestions() {
		return questions != null && questions.size() != 0;
	}

	/**
	 * The same yes/no dialog as the result screen, wired to this screen's own listener classes.
	 */
	final void showExitDialog() {
		CourseDialog courseDialog = new CourseDialog(this.context);
		courseDialog.show();
		CourseDialog.CourseView courseview = courseDialog.getCourseView();
		courseview.messageText.setText("你是否要去选择试卷页面？");
		courseview.negativeButton.setText("否");
		courseview.positiveButton.setText("是");
		courseview.negativeButton.setOnClickListener(new CancelDialogListener(this, courseDialog));
		courseview.positiveButton.setOnClickListener(new ExitToSelectDialogListener(this, courseDialog));
	}

	/**
	 * Empties and drops the question list before the base teardown, so hasQuestions reports false
	 * afterwards.
	 */
	@Override
	protected void onDestroy() {
		if (questions != null) {
			questions.clear();
		}
		questions = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.fade_in, R.anim.slide_out_from_right);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// adapter exists only when there were questions at setup, so it may be null here.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		super.onResume();
	}

	@Override
	protected void initViews() {
		titleBar.getTitle_text().setText(examPaper.getExamType());
		titleBar.getRight_button().setText("收起");
		viewFlow = (ViewFlow) this.findViewById(R.id.viewflow);
		titleText = (TextView) this.findViewById(R.id.title_text);
		positionText = (TextView) this.findViewById(R.id.text_answerposition);
		totalText = (TextView) this.findViewById(R.id.text_statistics);

		// With no questions, no adapter is set and the counter texts are left as the layout has
		// them.
		if (!hasQuestions()) {
			return;
		}

		adapter = new AnswerResultAdapter(this, questions);
		viewFlow.setAdapter(adapter, currentPosition);
		totalText.setText(" / " + questions.size());
		// For example, index 0 with 20 questions shows "1" and " / 20".
		positionText.setText(currentPosition + 1 + "");
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initUser() {
		uid = PageExtra.getUid();
		Intent intent = this.getIntent();
		examPaper = (ExamPaper) intent.getSerializableExtra("ExamPaper");
		questions = (ArrayList<QuestionBean>) intent
				.getSerializableExtra("questions");
		// Defaults to the first question when the extra is absent.
		currentPosition = intent.getIntExtra("currentPosition", 0);
	}

	@Override
	protected void initExtras() {
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_answerresult_description);
	}

	@Override
	protected void bindListeners() {
		titleBar.getLeft_button().setOnClickListener(new CardButtonListener(this));

		titleBar.getRight_button().setOnClickListener(new FinishActivityListener(this));

		viewFlow.setOnViewSwitchListener(new PageChangeListener(this));
	}

}
