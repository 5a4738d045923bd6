/*
 * Shows the outcome of a submitted exam from the QuestionResultBean in the "result" extra: the
 * correct rate, the time spent, a score pie chart, the answered count and a pass or fail message.
 * The title's right button reopens the answer card using this screen's own intent and is visible
 * only when the result carries correct answers. Both the left button and the back key open a
 * yes/no dialog about going to paper selection. initData writes into views found in initViews, so
 * initViews must run first.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.exam.entity.ExamPaper;
import com.obdera.accmobile.jijiao.exam.entity.QuestionResultBean;
import com.obdera.accmobile.jijiao.exam.view.CirclePieView;
import com.obdera.accmobile.course.ui.widget.CourseDialog;

/**
 * 答题结果的界面
 */
public class AnswerResultActivity extends BaseModelActivity implements
		View.OnClickListener {
	private TextView correctRateText, costTimeText, answeredText;
	private CirclePieView pieView;
	private TextView descriptionButton, resultMessageView;
	private ExamPaper examPaper;
	private QuestionResultBean result;

	/** 点击退出 */
	private void showExitDialog() {
		CourseDialog coursedialog = new CourseDialog(this.context);
		coursedialog.show();
		CourseDialog.CourseView courseview = coursedialog.getCourseView();
		courseview.messageText.setText("你是否要去选择试卷页面？");
		courseview.negativeButton.setText("否");
		courseview.positiveButton.setText("是");
		courseview.negativeButton.setOnClickListener(new DismissDialogListener(this,
				coursedialog));
		courseview.positiveButton.setOnClickListener(new ExitToSelectListener(this,
				coursedialog));
	}

	/**
	 * A score of 60 or more gets the pass message. Otherwise, the exam attempts left are checked:
	 * for example, a max of 3 with 3 used leaves 0, which selects the retake-or-study message,
	 * while 1 left selects the keep-trying message.
	 */
	private void showResultMessage() {
		resultMessageView = (TextView) this.findViewById(R.id.result_text);
		float score = result.getScore();
		if (score >= 60) {
			resultMessageView.setText("恭喜你通过了考试！请查看考试说明，进行相关操作");
		}else if (PageExtra.getExamMaxNum() - PageExtra.getUserExamNum() <=0) {
			resultMessageView.setText("未通过考试，继续努力吧！请查看考试说明，重新报名或学习");
		}
		else {
			resultMessageView.setText("很遗憾，未通过考试！继续加油");
		}
	}

	@Override
	public void onClick(View view) {
		EventTracker.onClick(view);
		// These are set only in branches that start another screen; the other branches return
		// early, so the transition is applied only after a start.
		int enterAnim;
		int exitAnim;
		int id = view.getId();
		if (id == R.id.left_button) {
			showExitDialog();
			return;
		} else if (id == R.id.right_button) {
			// Changes the class on this screen's own intent and reuses it. AnswerCardActivity
			// reads ExamPaper, sid, questions and questionsCache from it, so those extras must
			// already be on the intent that opened this screen.
			startActivity(getIntent().setClass(this, AnswerCardActivity.class));
			enterAnim = R.anim.fade_in1;
			exitAnim = R.anim.fade_in;
		} else if (id == R.id.exam_description_text) {
			Intent intent = new Intent(context, ExamDecriptionActivity.class);
			intent.putExtra("ExamPaper", examPaper);
			startActivity(intent);
			enterAnim = R.anim.fade_in_bottom;
			exitAnim = R.anim.fade_out_bottom;
		} else {
			return;
		}
		overridePendingTransition(enterAnim, exitAnim);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key event of a press opens the dialog, so holding back does not stack
		// dialogs.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initViews() {
		titleBar.getTitle_text().setText("答题结果");
		titleBar.getRight_button().setText("答题卡");
		pieView = (CirclePieView) this.findViewById(R.id.piechartview);
		descriptionButton = (TextView) this
				.findViewById(R.id.exam_description_text);
		costTimeText = (TextView) this.findViewById(R.id.costtime_text);
		correctRateText = (TextView) this.findViewById(R.id.correct_text);
		answeredText = (TextView) this.findViewById(R.id.answer_text);
	}

	@Override
	protected void initData() {
		Intent intent = this.getIntent();
		examPaper = (ExamPaper) intent.getSerializableExtra("ExamPaper");
		result = (QuestionResultBean) intent
				.getSerializableExtra("result");
		correctRateText.setText(result.getCorrectRate());
		costTimeText.setText(result.getCostTime());
		pieView.setData(result.getScore(), result.getTotalScore());
		// For example, 50 total and 8 undone show "42".
		int answerfinish = result.getTotalNum() - result.getUnDoNum();
		answeredText.setText(String.valueOf(answerfinish));
		if (result.isHasCorrectAnswers()) {
			titleBar.getRight_button().setVisibility(View.VISIBLE);
		} else {
			titleBar.getRight_button().setVisibility(View.GONE);
		}
		showResultMessage();
	}

	@Override
	protected void initUser() {
	}

	@Override
	protected void initExtras() {
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_answer_result);
	}

	@Override
	protected void bindListeners() {
		descriptionButton.setOnClickListener(this);
		titleBar.getRight_button().setOnClickListener(this);
		titleBar.getLeft_button().setOnClickListener(this);

	}

}
