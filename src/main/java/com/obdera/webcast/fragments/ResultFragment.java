/*
 * Shows a live tally of class answers to the teacher's question from the arguments. It starts from
 * the list under "questionVoList" and then adds one answer per setData call. resultArr holds the
 * counts: one slot per option for single choice, or only slot 0 counting fully correct answers for
 * types 2 and 3. Each count is turned into a truncated percentage of totalNum. The ProgressVO list
 * is the one the adapter already holds, so clearing and refilling it before notifyDataSetChanged
 * updates the display in place.
 */
package com.obdera.webcast.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.webcast.activity.MainScene;
import com.obdera.webcast.adapter.MyResultAdapter;
import com.obdera.webcast.vo.ProgressVO;
import com.obdera.webcast.vo.QuestionVO;

import java.util.ArrayList;

public class ResultFragment extends Fragment {

	private LayoutInflater inflate;
	private View view;
	private TextView resultWarn;
	private ListView optionList;
	private Button closeBtn;

	private QuestionVO questionVo;
	private QuestionVO teacherVo;
	/**
	 * Sized to the teacher's option count; stays null and type stays 0 when the teacher question
	 * or its options are missing, so neither switch then counts anything.
	 */
	private int[] resultArr;
	private ArrayList<QuestionVO> studentVoList = new ArrayList<QuestionVO>();
	private int type = 0;
	private ArrayList<ProgressVO> optionArr = new ArrayList<ProgressVO>();
	private MyResultAdapter myAdapter;
	/**
	 * Number of answers received, used as the denominator for every percentage; setData increments
	 * it.
	 */
	private int totalNum;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {

		this.inflate = inflater;
		view = inflate.inflate(R.layout.result_radio_show, parent, false);

		resultWarn = (TextView) view.findViewById(R.id.resultWarn);
		optionList = (ListView) view.findViewById(R.id.resultOptionList);
		closeBtn = (Button) view.findViewById(R.id.closeBtn);

		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((MainScene) getActivity()).closeResultFrament();

			}
		});

		Bundle bundle = getArguments();
		if (bundle != null) {
			studentVoList = (ArrayList<QuestionVO>) bundle.getSerializable("questionVoList");
			teacherVo = (QuestionVO) bundle.getSerializable("teacherQuestionVo");
			if (teacherVo != null) {
				if (teacherVo.option != null) {
					// Java already zero-fills new int arrays, so this loop only restates the
					// starting counts.
					resultArr = new int[teacherVo.option.length];
					for (int i = 0; i < teacherVo.option.length; i++) {
						resultArr[i] = 0;
					}
					type = teacherVo.questionType;
				}
			}

			if (studentVoList == null) {
				setResultWarn("当前回答情况(共0人回答):");
			} else {
				totalNum = studentVoList.size();
				setResultWarn("当前回答情况(共" + totalNum + "人回答):");
				optionStatus();
			}

			myAdapter = new MyResultAdapter(getActivity(), optionArr);
			optionList.setAdapter(myAdapter);
		}
		((MainScene) getActivity()).loadResultComplete();
		return view;
	}

	private void optionStatus() {
		switch (type) {
		case 1:
			for (int i = 0; i < studentVoList.size(); i++) {
				radioResult(studentVoList.get(i).answer);
			}
			// Rows are built only once at least one answer exists; setData builds them on the
			// first live answer.
			if (studentVoList.size() != 0) {
				if (teacherVo.option != null) {
					for (int j = 0; j < teacherVo.option.length; j++) {
						ProgressVO a = addProgressVo(resultArr[j],
								QuestionVO.OPTIONTITLE[j]);
						optionArr.add(a);
					}
				}
			}
			break;
		case 2:
		case 3:
			for (int i = 0; i < studentVoList.size(); i++) {
				checkResult(studentVoList.get(i).answer);
			}
			if (studentVoList.size() != 0) {
				ProgressVO a = addProgressVo(resultArr[0], "正确");
				optionArr.add(a);
			}
			break;
		}
	}

	/**
	 * Percentage is integer division truncated toward zero, e.g. 1 of 3 gives 33 and "33%". A zero
	 * count shows "0" without a percent sign.
	 */
	private ProgressVO addProgressVo(int result, String op) {
		ProgressVO a = new ProgressVO();
		a.setOptionName(op);
		a.setOptionValue((result * 100) / totalNum);
		a.setOptionPecent(result != 0 ? ((result * 100) / totalNum) + "%" : "0");

		return a;
	}

	/**
	 * Only the first answer entry counts, parsed as an option index. An index outside the
	 * teacher's options is ignored; a null answer array is skipped.
	 */
	private void radioResult(String[] answers) {
		if (answers != null) {
			for (int i = 0; i < teacherVo.option.length; i++) {
				if (Integer.parseInt(answers[0]) == i) {
					resultArr[i]++;
					break;
				}
			}
		}
	}

	/**
	 * Counts an answer as correct only if it has the same length as the teacher's answer and equal
	 * strings at each position, so the comparison depends on order and exact text.
	 */
	private void checkResult(String[] answers) {
		if (answers != null) {
			if (answers.length == teacherVo.answer.length) {
				Boolean b = true;
				for (int i = 0; i < teacherVo.answer.length; i++) {
					if (!answers[i].equals(teacherVo.answer[i])) {
						b = false;
						break;
					}
				}
				if (b) {
					resultArr[0]++;
				}
			}
		}
	}

	private void setResultWarn(String studentAnswerPosition) {
		resultWarn.setText(studentAnswerPosition);
	}

	/**
	 * Adds one student's answer to the counts and rebuilds every row from the updated totals. It
	 * needs myAdapter, so it only works after onCreateView ran with arguments.
	 */
	public void setData(QuestionVO vo) {
		totalNum++;
		setResultWarn("当前回答情况(共" + totalNum + "人回答):");
		switch (type) {
		case 1:

			radioResult(vo.answer);
			if (teacherVo.option != null) {
				optionArr.clear();
				for (int j = 0; j < teacherVo.option.length; j++) {
					ProgressVO a = addProgressVo(resultArr[j],
							QuestionVO.OPTIONTITLE[j]);
					optionArr.add(a);
				}
			}
			break;
		case 2:
		case 3:
			optionArr.clear();
			checkResult(vo.answer);
			ProgressVO a = addProgressVo(resultArr[0], "正确");
			optionArr.add(a);
			break;
		}
		myAdapter.notifyDataSetChanged();
	}

}
