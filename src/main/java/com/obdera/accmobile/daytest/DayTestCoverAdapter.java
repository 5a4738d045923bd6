/*
 * Builds the daily test's cover-flow cards, one per subject, each showing the result of that
 * subject's question or an invitation to try it. Cards index both the subject list and the
 * question list given later through setQuestions by the same position, and a card without a usable
 * question shows an empty message instead. Taps on a card's action frame and image reach the
 * registered OnCoverActionListener as challenge and detail clicks.
 */
package com.obdera.accmobile.daytest;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.coursenew.entity.CourseSubject;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.baseui.adapter.CoverFlowAdapter;
import com.obdera.baseui.widget.FancyCoverFlow;
import com.obdera.framework.util.UiUtil;

import e.e.theme.ThemeColor;

import java.text.DecimalFormat;
import java.util.List;

public class DayTestCoverAdapter extends CoverFlowAdapter {

	private Context context;
	private List<CourseSubject> subjects;
	private String date;
	private ImageView coverImage;
	private TextView descText;
	private TextView actionText;
	private FrameLayout actionFrame;
	/**
	 * FrameClickListener and ImageClickListener read this field directly, so setListener must have
	 * been called before any card is tapped.
	 */
	OnCoverActionListener listener;
	private TextView subjectNameText;
	private TextView resultText;
	/**
	 * Questions aligned by index with subjects; null until setQuestions is called.
	 */
	private List<Question> questions;
	private Question question;
	private TextView emptyText;

	public DayTestCoverAdapter(Context context, List<CourseSubject> pList, String pDate) {

		this.context = context;
		subjects = pList;
		date = pDate;
	}

	@Override
	public View getCoverFlowItem(final int position, View reuseableView, ViewGroup viewGroup) {

		FrameLayout coverContainer;
		// Child views are looked up on every bind, so the fields always hold the views of the
		// card being bound.
		if (reuseableView != null) {
			coverContainer = (FrameLayout) reuseableView;
		} else {
			coverContainer = (FrameLayout) View.inflate(context, R.layout.cover_flow_adapter_table, null);
			// New cards get a fixed 300 by 340 dp size inside the cover flow.
			coverContainer.setLayoutParams(new FancyCoverFlow.LayoutParams(UiUtil.dpToPx(300), UiUtil.dpToPx(340)));
		}
		actionText = (TextView) coverContainer.findViewById(R.id.tv_tag);
		descText = (TextView) coverContainer.findViewById(R.id.tv_text);
		resultText = (TextView) coverContainer.findViewById(R.id.tv_result);
		subjectNameText = (TextView) coverContainer.findViewById(R.id.tv_title);
		coverImage = (ImageView) coverContainer.findViewById(R.id.imageView1);
		actionFrame = (FrameLayout) coverContainer.findViewById(R.id.fl_tag);
		emptyText = (TextView) coverContainer.findViewById(R.id.no_data_tv_cover_adatper);

		// The empty message appears when there is no question list, the list has no entry at this
		// position, or that entry is marked as having no data.
		if (questions == null || questions.size() == 0 || questions.size() <= position || questions.get(position).isNoData()) {
			setResultViewsVisibility(View.INVISIBLE);
			emptyText.setVisibility(View.VISIBLE);
			emptyText.setText("没有题目信息");
		} else {
			setResultViewsVisibility(View.VISIBLE);
			emptyText.setVisibility(View.INVISIBLE);
			subjectNameText.setText(subjects.get(position).getEduSubjectName());
			question = questions.get(position);
			if (question.isDone()) {
				actionText.setText("查看解析");
				// A done question compares the user's answer with the correct one exactly to pick
				// the success or failure text and colour.
				if (question.getUserAnswer().equals(question.getAnswer())) {
					resultText.setText("挑战成功");
					resultText.setTextColor(Color.parseColor("#70cb5b"));
					descText.setText("再接再厉，通过考试不是事儿");
				} else {
					resultText.setText("挑战失败");
					resultText.setTextColor(Color.parseColor("#ff6262"));
					descText.setText("抓紧巩固复习一下吧！");
				}
			} else {
				resultText.setText("敢挑战吗？");
				resultText.setTextColor(ThemeColor.themeColor);
				// The failure rate is derived from the right-percent text: "35.5%" becomes 35.5,
				// and 100 - 35.5 is shown as 64.50 with two decimals.
				String percent = question.getRightPercent().replace("%", "");
				double d = 100.00 - Double.parseDouble(percent);
				DecimalFormat dec = new DecimalFormat("######0.00");
				descText.setText(dec.format(d) + "%的人败给这道题");
				actionText.setText("进入挑战");
			}
		}

		// Listeners are created on each bind so every one carries the position of the card it
		// belongs to.
		actionFrame.setOnClickListener(new FrameClickListener(this, position));

		coverImage.setOnClickListener(new ImageClickListener(this, position));

		return coverContainer;
	}

	public void setListener(OnCoverActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows or hides the subject name, result, description and action texts together.
	 */
	private void setResultViewsVisibility(int visibility) {

		subjectNameText.setVisibility(visibility);
		resultText.setVisibility(visibility);
		descText.setVisibility(visibility);
		actionText.setVisibility(visibility);
	}

	public void setQuestions(List<Question> pQuestions) {

		questions = pQuestions;
	}

	@Override
	public int getCount() {

		return subjects.size();
	}

	@Override
	public Object getItem(int position) {

		return subjects.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Ids wrap with the subject count, so position 7 over 5 subjects gives id 2.
		return position % subjects.size();
	}

	/**
	 * Callback for card taps: onChallengeClick comes from the action frame and onDetailClick from
	 * the image, each with the card's position.
	 */
	public static abstract interface OnCoverActionListener {

		public abstract void onDetailClick(int position);

		public abstract void onChallengeClick(int position);
	}

}
