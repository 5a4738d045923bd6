/*
 * Shows the answer area for a subjective question and builds a UserAnswer2 from it. init must run
 * first: it inflates the layout and fixes the question type. Only type 256 gets an editable answer
 * field; the panel is hidden for any other type. bindAnswer stores the question that
 * getZhuGuanUserAnswer later reads for its right answer and id.
 */
package com.obdera.accmobile.exam.newexam.view.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obdera.webcast.R;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.newexam.data.entities.UserAnswer2;
import com.obdera.framework.util.StringUtils;

public class ZhuGuanQuesExamPanel extends LinearLayout {
	private int questionType;

	private EditText answerEditText;
	private Question question;

	public ZhuGuanQuesExamPanel(Context context) {
		super(context);
	}

	public void init(int qType) {
		LayoutInflater.from(getContext()).inflate(R.layout.exam_zhuguan_ques_preview_tb, this, true);
		setOrientation(VERTICAL);
		this.questionType = qType;
		// answerEditText is only looked up for type 256; for other types it stays null, so the
		// later methods test the type again before touching it.
		if (questionType == 256) {
			// 可输入答案的题型
			answerEditText = (EditText) findViewById(R.id.editText_ZhuguanfenxiAnswer);
		} else {
			setVisibility(GONE);
		}
	}

	public void bindAnswer(Question question, UserAnswer2 answer) {
		this.question = question;
		if (questionType == 256) {
			if (answer != null) {
				answerEditText.setText(answer.getUserAnswer());
			}
		} else {
			if (answer != null) {
				answer.getUserScore();
			}
		}
	}

	public UserAnswer2 getZhuGuanUserAnswer() {
		UserAnswer2 answer = new UserAnswer2();
		answer.setRightAnswer(question.getAnswer());
		answer.setQuestionId(question.getId());
		answer.setZhuGuanQues(true);
		if (questionType == 256) {
			String zhuGuanUserAnswer = answerEditText.getText().toString();
			// An empty entry returns the answer with no user answer set, instead of storing an
			// empty string.
			if (StringUtils.isEmpty(zhuGuanUserAnswer)) {
				return answer;
			}
			answer.setUserAnswer(zhuGuanUserAnswer);
		}
		return answer;
	}
}
