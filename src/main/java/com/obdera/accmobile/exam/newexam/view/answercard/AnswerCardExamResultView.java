/*
 * Summary header shown above the answer card. It inflates a layout with a top description block
 * and text fields for the title, score, accuracy rate and time spent, then fills them from an
 * ExamResultBean. The score is written only while the top block is visible, so setIsShowTopDesc
 * must run before setResult for the chosen visibility to affect binding. Title, rate and time are
 * bound on every call.
 */
package com.obdera.accmobile.exam.newexam.view.answercard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.accmobile.exam.api.TimeFormatter;
import com.obdera.accmobile.exam.newexam.data.entities.ExamResultBean;

/**
 * 答题卡上方的答题情况布局
 */
public class AnswerCardExamResultView extends LinearLayout {
	private RelativeLayout topDescLayout;// 答案报告的上方部分
	private TextView titleText, scoreText, percentText, timeText;

	public AnswerCardExamResultView(Context context) {
		super(context);
		initViews(context);
	}

	public AnswerCardExamResultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);

	}

	/**
	 * 初始化布局
	 * 
	 * @param context
	 */
	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.part_top_desc, this);
		topDescLayout = (RelativeLayout) findViewById(R.id.top_desc_layout);
		scoreText = (TextView) findViewById(R.id.score);
		titleText = (TextView) findViewById(R.id.title_text);
		percentText = (TextView) findViewById(R.id.percent_text);
		timeText = (TextView) findViewById(R.id.time_text);
	}

	/**
	 * 绑定其他数据
	 * 
	 * @param result
	 */
	private void bindInfo(ExamResultBean result) {
		titleText.setText(result.getTitle());
		// 正确率
		percentText.setText(result.getRate() + "%");
		// 耗时
		timeText.setText(TimeFormatter.formatDuration(result.getUseTime()));
	}

	/**
	 * 绑定分数
	 * 
	 * @param result
	 */
	private void bindScore(ExamResultBean result) {
		try {
			float score = result.getScore();
			// 试卷总分
			double r = score / 0.5;
			try {
				if (r % 2 == 1) {
					// Both branches write the float in Java's default text form, for example 92.5
					// shows as "92.5" and 90 shows as "90.0".
					scoreText.setText("" + score);
				} else {
					scoreText.setText("" + score);
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化布局，绑定数据
	 * 
	 * @param result
	 */
	public void setResult(ExamResultBean result) {
		// When the block is hidden, the score text keeps whatever it showed before.
		if (topDescLayout.getVisibility() == VISIBLE) {
			bindScore(result);
		}
		bindInfo(result);
	}

	/**
	 * 设置是否显示答题情况
	 * 
	 * @param visibility
	 */
	public void setIsShowTopDesc(boolean visibility) {
		topDescLayout.setVisibility(visibility ? VISIBLE : GONE);
	}
}
