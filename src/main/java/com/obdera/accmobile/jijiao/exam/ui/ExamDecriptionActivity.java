/*
 * Shows the rules text of the exam paper passed under the "ExamPaper" extra, with a title chosen
 * by the paper's type. initVariables reads the paper before initViews uses it, and the description
 * is rendered as HTML. Both the back button and a swipe-back gesture close the screen.
 */
package com.obdera.accmobile.jijiao.exam.ui;

import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelActivity;
import com.obdera.accmobile.jijiao.exam.entity.ExamPaper;
import com.obdera.accmobile.jijiao.util.SwipeBackUtil;

public class ExamDecriptionActivity extends BaseModelActivity {

	private ExamPaper paper;
	private TextView descriptionText;

	@Override
	protected void initViews() {
		titleBar.getRight_button().setVisibility(View.GONE);
		descriptionText = (TextView) findViewById(R.id.exam_description);
		// Only the exact type string for a formal exam gets the exam title; every other type, null
		// included, gets the mock-exam title.
		if ("正式考试".equals(paper.getExamType())) {
			titleBar.getTitle_text().setText(
					"考试说明");
		} else {
			titleBar.getTitle_text().setText(
					"模考说明");
		}
		descriptionText.setText(Html.fromHtml(paper.getExamShuoming()));
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void initVariables() {
		paper = (ExamPaper) getIntent().getSerializableExtra("ExamPaper");
	}

	@Override
	protected void release() {
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.activity_exam_decription);
	}

	@Override
	protected void setListeners() {
		titleBar.getLeft_button().setOnClickListener(
				new ExamDescriptionCloseListener(this));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (SwipeBackUtil.isSwipeBack(event, true)) {
			finish();
			overridePendingTransition(0, 2130772041);
			return true;
		}
		return super.dispatchTouchEvent(event);
	}
}
