/*
 * One cell of the answer card: a horizontal, centered layout inflated from item_answer, whose text
 * shows the question number and whose background and text color show its state. bindItem always
 * sets the number text, then picks a style by the data's runtime type. AnswerItemState is used for
 * progress while answering, AnswerItemResult for graded results, and plain AnswerItemData shows
 * the number only.
 */
package com.obdera.accmobile.exam.newexam.view.answercard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.exam.entity.QuestionArray;
import com.obdera.accmobile.exam.newexam.util.DpUtil;
import com.obdera.accmobile.newexam.doquestion.helper.QuestionStatusUtil;
import com.obdera.webcast.R;

/**
 * 答题卡项目
 */
public class AnswerItemView extends LinearLayout {

	/**
	 * Field initializers run after the LinearLayout constructor, so getContext() already returns
	 * the context here; the value is 30dp converted to pixels.
	 */
	private int minHeight = DpUtil.dpToPx(getContext(), 30f);// 答题卡每个题最小的高度
	private TextView indexText;// 题序

	/**
	 * 题目的项目数据
	 * 
	 */
	public static class AnswerItemData {
		private QuestionArray question;

		public AnswerItemData(QuestionArray question) {
			this.question = question;
		}

		public QuestionArray getQuestion() {
			return question;
		}
	}

	/**
	 * 试卷进度状态的项目数据
	 * 
	 */
	public static class AnswerItemState extends AnswerItemData {
		/**
		 * Progress code read by applyStateStyle: 1 marks an answered question, and 0 or -1 marks
		 * an unanswered one.
		 */
		private int state;

		public AnswerItemState(QuestionArray question) {
			super(question);
		}

		public void setState(int state) {
			this.state = state;
		}
	}

	/**
	 * 试卷答案显示的项目数据
	 * 
	 */
	public static class AnswerItemResult extends AnswerItemData {
		private int status;

		public AnswerItemResult(QuestionArray question) {
			super(question);
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public int getStatus() {
			return status;
		}
	}

	public AnswerItemView(Context context) {
		super(context);
		init(context);
	}

	public AnswerItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		LayoutInflater.from(context).inflate(R.layout.item_answer, this);
		setMinimumHeight(minHeight);
		indexText = (TextView) findViewById(R.id.answer_index);
	}

	/**
	 * 设置item的style
	 * 
	 * @param item
	 */
	private void applyResultStyle(AnswerItemResult item) {
		// Checks run in order, so a status that matches several helpers takes the first matching
		// style: correct, then wrong or half correct, then answered, then not answerable or
		// unanswered.
		if (QuestionStatusUtil.isCorrect(item.getStatus())) {// 正确
			applyDefaultStyle();
		} else if (QuestionStatusUtil.isWrong(item.getStatus())
				|| QuestionStatusUtil.isHalfCorrect(item.getStatus())) {// 错误和半对
			applyMarkedStyle();
		} else if (QuestionStatusUtil.isAnswered(item.getStatus())) {// 已做
			indexText.setBackgroundResource(R.drawable.answer_card_btn_already_able);
			indexText.setTextColor(getResources().getColor(
					R.color.answer_btn_already_able));
		} else if (QuestionStatusUtil.isNotAnswerable(item.getStatus())
				|| QuestionStatusUtil.isUnanswered(item.getStatus())) {// 没做
			indexText.setBackgroundResource(R.drawable.answer_card_btn_unable);
			indexText.setTextColor(getResources().getColor(
					R.color.answer_btn_unable));
			// Returns before onStyleApplied, unlike the other branches. A status matching no
			// branch changes no colors but still reaches onStyleApplied.
			return;
		}
		onStyleApplied();
	}

	/**
	 * 设置做题进度的样式
	 * 
	 * @param item
	 */
	private void applyStateStyle(AnswerItemState item) {
		resetStyle();
		if (item.state == 1) {
			indexText.setBackgroundResource(R.drawable.answer_card_btn_already_able);
			indexText.setTextColor(getResources().getColor(R.color.answer_btn_already_able));
		} else if (item.state == 0 || item.state == -1) {
			indexText.setBackgroundResource(R.drawable.answer_card_btn_unable);
			indexText.setTextColor(getResources().getColor(R.color.answer_btn_unable));
		}
	}

	private void resetStyle() {

	}

	private void applyDefaultStyle() {
		indexText.setBackgroundResource(R.drawable.answer_card_btn_default);
		indexText.setTextColor(getResources().getColor(R.color.white));
	}

	private void applyMarkedStyle() {
		indexText.setBackgroundResource(R.drawable.answer_card_btn_marked);
		indexText.setTextColor(getResources().getColor(R.color.white));
	}

	private void onStyleApplied() {

	}

	/**
	 * 设置题目font
	 * 
	 * @param item
	 */
	private void setAnswerItemIndex(AnswerItemData item) {
		QuestionArray question = item.getQuestion();
		String text = question.getQuestionIndex() + "";
		// For a child question, question index 14 with child index 1 gives the text "14<1>" at
		// size 10; otherwise the text is "14" at size 14.
		if (question.getChildIndex() > 0) {// 这种情况下的样式：14<1>
			text += "<" + question.getChildIndex() + ">";
			indexText.setTextSize(10);
		} else {
			indexText.setTextSize(14);
		}
		indexText.setText(text);
	}

	/**
	 * 绑定答题卡中的数据
	 * 
	 * @param item
	 *            item
	 */
	public void bindItem(AnswerItemData item) {
		// A null model leaves the previous text and style in place.
		if (item == null) {
			return;
		}
		setAnswerItemIndex(item);
		if (item instanceof AnswerItemState) {
			applyStateStyle((AnswerItemState) item);
		} else if (item instanceof AnswerItemResult) {
			applyResultStyle((AnswerItemResult) item);
		}
	}

	public void bind(AnswerCardAdapter adapter, int position) {
		// The adapter maps its own position to the data, so this view never needs the card-wide
		// index.
		AnswerItemData data = adapter.getItemModel(position);
		bindItem(data);
	}
}
