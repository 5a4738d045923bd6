/*
 * Shows one single-choice, multiple-choice or true/false question passed in the fragment arguments
 * under "studentVo", lets the student pick options through MyRadioAdapter, and grades the pick on
 * submit. onCreateView copies the question into the fragment's own QuestionVO and fills the option
 * list through setOptionShow. submitClickHandler builds the correct-answer text with getShowTxt
 * while answer still holds the reference answer. It then overwrites answer with the student's
 * selection and hands the object to MainScene.submitAnswerToAll. Question types are 1 for single
 * choice, 2 for multiple choice and 3 for true/false.
 */
package com.obdera.webcast.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.webcast.activity.MainScene;
import com.obdera.webcast.adapter.MyRadioAdapter;
import com.obdera.webcast.vo.OptionVO;
import com.obdera.webcast.vo.QuestionVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioFragment extends Fragment {

	private View view;
	private LayoutInflater inflate;
	private TextView subjectContent;
	private ListView listView;
	private ImageView correntLogo;
	private TextView warnTxt;
	private Button submitBtn;
	private TextView titleType;
	private Button closeBtn;

	/**
	 * Working copy of the question; its answer array holds the reference answer until submit
	 * replaces it with the student's choice.
	 */
	private QuestionVO questionVo = new QuestionVO();
	/**
	 * -1 means no single-choice row selected; submitClickHandler treats -1 plus an empty
	 * checkAnserIndex as "nothing chosen".
	 */
	private int radioAnserIndex = -1;
	private ArrayList<Integer> checkAnserIndex = new ArrayList<Integer>();
	private CheckedTextView checktv;
	private MyRadioAdapter adapter;
	private Boolean clickSubmit = false;

	/**
	 * Builds the correct-answer text shown after grading, so it must run before submitClickHandler
	 * overwrites answer. A parse or index failure skips only that entry, so the result may be
	 * partial or empty.
	 */
	private String getShowTxt() {
		String answerStr = "";

		for (int i = 0; i < questionVo.answer.length; i++) {
			int index = 0;
			try {
				// True/false uses option[0] as an index into OPTIONLIST, whose entry holds two
				// labels separated by "/". Answer 1 picks the first label and any other number
				// picks the second. The text is appended once per answer entry.
				if (questionVo.questionType == 3) {
					index = Integer.parseInt(questionVo.option[0]);
					if (Integer.parseInt(questionVo.answer[0]) == 1) {
						answerStr += QuestionVO.OPTIONLIST[index].split("/")[0];
					} else {
						answerStr += QuestionVO.OPTIONLIST[index].split("/")[1];
					}
				} else {
					// Other types treat each answer entry as an index into OPTIONTITLE and
					// concatenate the titles, e.g. answer {"0","2"} gives OPTIONTITLE[0] followed
					// by OPTIONTITLE[2].
					index = Integer.parseInt(questionVo.answer[i]);
					answerStr += QuestionVO.OPTIONTITLE[index];
					System.out.println("index:" + index + "   answerStr:" + answerStr);
				}

			} catch (Exception e) {
				System.out.println("答案类型转换异常！");
			}
		}
		return answerStr;
	}

	/**
	 * Builds the OptionVO rows for the list. If option is null the adapter gets an empty list, and
	 * any exception is swallowed after printing, leaving whatever adapter was set before.
	 */
	private void setOptionShow() throws JSONException {
		try {
			ArrayList<OptionVO> optionList = new ArrayList<OptionVO>();
			if (questionVo.option != null) {
				if (questionVo.questionType == 1 || questionVo.questionType == 2) {

					for (int i = 0; i < questionVo.option.length; i++) {
						OptionVO option = new OptionVO();
						// Each option string is a JSON object whose key is a numeric index into
						// OPTIONTITLE and whose value is the option text. If it has several keys,
						// the last one iterated overwrites the earlier ones.
						JSONObject josnObj = new JSONObject(questionVo.option[i]);
						@SuppressWarnings("unchecked")
						Iterator<String> it = josnObj.keys();
						while (it.hasNext()) {
							String key = it.next();
							String value = josnObj.getString(key);
							option.optionName = QuestionVO.OPTIONTITLE[Integer.valueOf(key)];
							option.optionContent = value;
						}
						optionList.add(option);
					}
				} else {
					// True/false always yields exactly two rows, the two "/"-separated halves of
					// OPTIONLIST[index], with no content text.
					int index = Integer.parseInt(questionVo.option[0]);
					for (int i = 0; i < 2; i++) {
						OptionVO option = new OptionVO();
						option.optionName = QuestionVO.OPTIONLIST[index].split("/")[i];
						optionList.add(option);
					}
				}
			}
			adapter = new MyRadioAdapter(getActivity(), optionList,
					questionVo.questionType);

			listView.setAdapter(adapter);

		} catch (Exception e) {
			System.out.println("異常");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {

		this.inflate = inflater;
		view = inflate.inflate(R.layout.radio_list, parent, false);

		subjectContent = (TextView) view.findViewById(R.id.subjectContent);
		listView = (ListView) view.findViewById(R.id.radioOptions);
		correntLogo = (ImageView) view.findViewById(R.id.correntLogo);
		warnTxt = (TextView) view.findViewById(R.id.warnTxt);
		submitBtn = (Button) view.findViewById(R.id.submitBtn);
		titleType = (TextView) view.findViewById(R.id.titleType);
		closeBtn = (Button) view.findViewById(R.id.closeBtn);

		subjectContent.setMovementMethod(ScrollingMovementMethod.getInstance());

		submitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitClickHandler();

			}
		});

		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				((MainScene) getActivity()).closeQuestion();
			}
		});

		Bundle bundle = getArguments();
		if (bundle != null) {

			QuestionVO studentVo = (QuestionVO) bundle.getSerializable("studentVo");
			// answer is cloned because submit replaces this fragment's answer array; option is
			// shared with the argument object.
			questionVo.answer = studentVo.answer.clone();
			questionVo.questionContent = studentVo.questionContent;
			questionVo.courseCode = studentVo.courseCode;
			questionVo.courseName = studentVo.courseName;
			questionVo.questionId = studentVo.questionId;
			questionVo.label = studentVo.label;
			questionVo.option = studentVo.option;
			questionVo.teacherName = studentVo.teacherName;
			questionVo.questionType = studentVo.questionType;

			// Unknown type numbers fall back to the single-choice label.
			switch (questionVo.questionType) {
			case 1:
				titleType.setText("单选题");
				break;

			case 2:
				titleType.setText("多选题");
				break;

			case 3:
				titleType.setText("是非题");
				break;
			default:
				titleType.setText("单选题");
				break;

			}

			if (questionVo.questionContent != null) {
				subjectContent.setText(questionVo.questionContent);
			}

			try {
				setOptionShow();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return view;

	}

	@SuppressWarnings("unchecked")
	private void submitClickHandler() {
		try {

			correntLogo.setVisibility(View.VISIBLE);
			// Both selections are read from the adapter; -1 and an empty list together mean the
			// student chose nothing, which only shows a warning and leaves submit enabled.
			radioAnserIndex = adapter.getRadioSelePosition();
			checkAnserIndex = adapter.getCheckSelePosition();
			if ((radioAnserIndex == -1) && (checkAnserIndex.size() == 0)) {

				correntLogo.setImageResource(R.drawable.warnlogo);
				warnTxt.setText("请选择之后再点提交！");
			} else {

				// Locks the submit button and sets clickSubmit so the answer can be graded and
				// sent only once.
				submitBtn.setEnabled(false);
				submitBtn.setSelected(false);
				clickSubmit = true;
				adapter.submitClickBool();

				if (questionVo.answer != null) {
					int compareAnserIndex;
					// Computed here because the next steps replace questionVo.answer with the
					// student's own answer.
					String showTxt = getShowTxt();

					if (questionVo.questionType != 2) { // 单选、是非

						try {
							compareAnserIndex = Integer.parseInt(questionVo.answer[0]);
							// the student's answer replaces the answer array with a single entry
							questionVo.answer = new String[1];
							if (questionVo.questionType == 3) {

								if (compareAnserIndex == 0) {
									compareAnserIndex = 1;
								} else {
									compareAnserIndex = 0;
								}

								if (radioAnserIndex == 0) {
									questionVo.answer[0] = "1";
								} else {
									questionVo.answer[0] = "0";
								}
							} else {
								// Single choice stores and compares the selected row position
								// directly against the reference index.
								questionVo.answer[0] = String.valueOf(radioAnserIndex);
							}
							if (radioAnserIndex == compareAnserIndex) {
								correntLogo.setImageResource(R.drawable.correctlogo);
								warnTxt.setText("您答对了！正确答案是" + showTxt);

							} else {
								correntLogo.setImageResource(R.drawable.errorlogo);
								warnTxt.setText("您答错了！正确答案是" + showTxt);
							}
						} catch (Exception e) {
							System.out.println("答案類型轉換異常！");
						}

					} else { // 多选

						// Both lists are sorted so selection order doesn't matter; e.g. picks 2
						// then 0 and reference {"2","0"} both become [0,2] and match.
						Collections.sort(checkAnserIndex); //学生答案
						ArrayList<Integer> anserTemp = new ArrayList<Integer>(); //老师题目答案
						Boolean yourAnserIsCorrect = false;

						for (int i = 0; i < questionVo.answer.length; i++) {

							anserTemp.add(Integer.parseInt(questionVo.answer[i]));
						}

						Collections.sort(anserTemp);
						// The reference answer is replaced by the student's sorted selection
						// before the result goes to MainScene.
						questionVo.answer = new String[checkAnserIndex.size()];

						for (int i = 0; i < checkAnserIndex.size(); i++) {
							questionVo.answer[i] = String.valueOf(checkAnserIndex.get(i));
						}

						// Correct only when the counts match and every sorted position holds the
						// same index; the message is set at the first mismatch or after the last
						// position matches.
						if (checkAnserIndex.size() == anserTemp.size()) {

							for (int i = 0; i < anserTemp.size(); i++) {
								yourAnserIsCorrect = checkAnserIndex.get(i) == anserTemp
										.get(i) ? true : false;
								if (!yourAnserIsCorrect) {
									correntLogo.setImageResource(R.drawable.errorlogo);
									warnTxt.setText("您答错了！正确答案是" + showTxt);
									break;
								} else {
									if (i == anserTemp.size() - 1) {
										correntLogo.setImageResource(R.drawable.correctlogo);
										warnTxt.setText("您答对了！正确答案是" + showTxt);
									}
								}
							}
						} else {
							correntLogo.setImageResource(R.drawable.errorlogo);
							warnTxt.setText("您答错了！正确答案是" + showTxt);
						}
					}
					((MainScene) getActivity()).submitAnswerToAll(questionVo);
				}
			}

		} catch (Exception e) {
			System.out.println("異常");
		}

	}
}
