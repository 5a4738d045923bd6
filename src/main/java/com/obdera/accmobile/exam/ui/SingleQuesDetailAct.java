/*
 * Shows one question in a QuestionFragment with a single action on it, chosen by the intent extra
 * "type": 0 deletes it as an error question, anything else cancels its favorite. The question
 * comes from the "question" extra, or is looked up in ExamDataCache by the "questionId" extra.
 * Each action opens a yes/no dialog, and the dialog's positive listener does the work.
 */
package com.obdera.accmobile.exam.ui;

import android.app.AlertDialog;
import android.widget.TextView;
import android.widget.Toast;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.ui.BaseModelFragmentActivity;
import com.obdera.accmobile.exam.db.ExamDataCache;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.newexam.ui.fragment.QuestionFragment;
import com.obdera.accmobile.analytics.ContextHelper;
import com.obdera.baseui.activity.views.LoadingIndicator;
import com.obdera.baseui.activity.views.LoadingView;
import com.obdera.baseui.activity.views.TitleBar;
import com.obdera.framework.util.ToastUtils;

public class SingleQuesDetailAct extends BaseModelFragmentActivity {

	private QuestionFragment detailFragment;
	/**
	 * Package-private so the action and dialog listeners can read it.
	 */
	Question question;
	private String questionId;
	/**
	 * 0 selects delete, and any other value selects cancel-favorite; it defaults to 0 when the
	 * extra is absent.
	 */
	public int questionType;
	private TextView contentView;
	private TextView actionView;

	@Override
	protected void setContentView() {
		setContentView(R.layout.act_single_ques);
	}

	@Override
	protected void findViews() {
		contentView = (TextView) findViewById(R.id.single_ques_detail_content_view);
		actionView = (TextView) findViewById(R.id.tv_delete_question);
		
		// titleBar comes from the base class; when it is null, no title or back handler is set.
		if (titleBar != null) {
			titleBar.getTitle_text().setText("详情");
			titleBar.getLeft_button().setOnClickListener(new SingleQuesBackClickListener(this));
		}
		

	}

	@Override
	protected void init() {
		this.question = (Question) this.getIntent().getSerializableExtra(
				"question");
		// Falls back to a cache lookup by ID; questionId is null if that extra is missing too.
		if(question==null){
			questionId=getIntent().getStringExtra("questionId");
			question= ExamDataCache.getQuestion(questionId);
		}
		this.questionType = this.getIntent().getIntExtra("type", 0);
	}

	@Override
	protected void setListeners() {
		actionView.setOnClickListener(new SingleQuesActionClickListener(this));
	}

	@Override
	protected void updateUI() {
		// The label is set before the null check below, so it is set even when the activity then
		// closes.
		if (this.questionType == 0) {
			actionView.setText("删除错题");
			actionView.setTextColor(this.getResources().getColor(
					R.color.orange_original));
		} else {
			actionView.setText("取消收藏");
			actionView.setTextColor(this.getResources().getColor(
					R.color.green_drk));
		}
		// When neither the extra nor the cache yields a question, a toast is shown and the
		// activity finishes instead of building the fragment.
		if(question==null){
			ToastUtils.showToast(this, "获取题目详情失败", Toast.LENGTH_SHORT);
			finish();
			return;
		}
		detailFragment = QuestionFragment.newSingleInstance(question, true,false);
		replace(detailFragment, R.id.root_frag_quesoption);
	}

	@Override
	protected void release() {

	}

	// 删除错题
	void confirmDelete(final Question question) {
		// The dialog is built on ContextHelper.getDialogContext(context); the "no" button has no
		// listener, so it only dismisses.
		AlertDialog builder = new AlertDialog.Builder(
				ContextHelper.getDialogContext(context))
				.setMessage("是否删除该道错题？")
				.setPositiveButton("是",
						new QuesDeleteConfirmListener(this, question))
				.setNegativeButton("否", null).create();
		builder.show();
	}

	// 取消收藏
	void confirmCancelFavorite(final Question question) {
		// Same dialog shape as confirmDelete, but the positive listener cancels the favorite and
		// closes only on success.
		AlertDialog builder = new AlertDialog.Builder(
				ContextHelper.getDialogContext(context))
				.setMessage("取消该题目收藏？")
				.setPositiveButton("是",
						new QuesFavoriteCancelListener(this, question))
				.setNegativeButton("否", null).create();
		builder.show();
	}

	@Override
	public LoadingIndicator createErrorView() {
		return super.createErrorView();
	}

	@Override
	public LoadingView createLoadingView() {
		return super.createLoadingView();
	}

	@Override
	public TitleBar createTitleBar() {
		return super.createTitleBar();
	}
}
