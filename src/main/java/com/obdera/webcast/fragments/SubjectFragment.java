/*
 * Shows a free-text question from the arguments under "studentVo" and collects the student's
 * written answer. The question text and the stored answer text are filled in at creation. A
 * watcher shows how many of 200 characters remain as the student types. On a non-blank submit, the
 * input locks, the answer title and content become visible, the typed text replaces answer[0], and
 * the question goes to MainScene.submitAnswerToAll.
 */
package com.obdera.webcast.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.webcast.R;
import com.obdera.webcast.activity.MainScene;
import com.obdera.webcast.vo.QuestionVO;

public class SubjectFragment extends Fragment {

	private LayoutInflater inflate;
	private TextView titleType;
	private View view;
	private TextView subjectContent;
	private TextView wordCountWarn;
	private ImageView warnImage;
	private TextView warnTxt;
	private EditText anserEdit;
	private Button submitbtn;
	private Button closeBtn;
	private TextView anserTitle;
	private TextView anserContent;
	private LinearLayout questionBack;

	/**
	 * Limit used only for the remaining-characters hint; e.g. 150 typed characters shows 50
	 * remaining.
	 */
	private final int WORDCOUNT = 200;
	private QuestionVO questionVo = new QuestionVO();

	/**
	 * Applies the same line limit to the question, answer-content and input views together.
	 */
	private void setMaxLines(int lineNum) {
		subjectContent.setMaxLines(lineNum);
		anserContent.setMaxLines(lineNum);
		anserEdit.setMaxLines(lineNum);
	}

	private void submitClickHandler() {
		Log.d("viewH", String.valueOf(questionBack.getHeight()));

		// Whitespace-only input counts as empty and only reveals the warning, though the stored
		// text is the untrimmed input.
		if (anserEdit.getText().toString().trim().length() != 0) {
			anserTitle.setVisibility(View.VISIBLE);
			anserContent.setVisibility(View.VISIBLE);
			submitbtn.setEnabled(false);
			submitbtn.setSelected(false);
			anserEdit.setEnabled(false);
			anserEdit.setSelected(false);
			// Overwrites the fragment's cloned answer array, so the argument object keeps its
			// original answer; answer needs at least one element.
			questionVo.answer[0] = anserEdit.getText().toString();
			((MainScene) getActivity()).submitAnswerToAll(questionVo);
		} else {
			warnImage.setVisibility(View.VISIBLE);
			warnTxt.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {

		this.inflate = inflater;
		view = inflate.inflate(R.layout.subject_list, parent, false);

		questionBack = (LinearLayout) view.findViewById(R.id.questionBack);
		titleType = (TextView) view.findViewById(R.id.titleType);
		subjectContent = (TextView) view.findViewById(R.id.subjectContent1);
		wordCountWarn = (TextView) view.findViewById(R.id.wordCountWarn);
		warnImage = (ImageView) view.findViewById(R.id.warnImage);
		warnTxt = (TextView) view.findViewById(R.id.warnTxt);
		anserEdit = (EditText) view.findViewById(R.id.anserEdit);
		submitbtn = (Button) view.findViewById(R.id.submitBtn);
		closeBtn = (Button) view.findViewById(R.id.closeBtn);
		anserTitle = (TextView) view.findViewById(R.id.anserTitle);
		anserContent = (TextView) view.findViewById(R.id.anserContent);

		subjectContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		anserEdit.setMovementMethod(ScrollingMovementMethod.getInstance());
		anserContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		titleType.setText("主观题");
		submitbtn.setOnClickListener(new View.OnClickListener() {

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
			// Cloned so writing the student's text into answer[0] does not change the argument's
			// array; answer[0] is also shown as the answer content.
			questionVo.answer = studentVo.answer.clone();
			questionVo.questionContent = studentVo.questionContent;
			questionVo.courseCode = studentVo.courseCode;
			questionVo.courseName = studentVo.courseName;
			questionVo.questionId = studentVo.questionId;
			questionVo.label = studentVo.label;
			questionVo.option = studentVo.option;
			questionVo.teacherName = studentVo.teacherName;
			questionVo.questionType = studentVo.questionType;

			subjectContent.setText(questionVo.questionContent);

			anserContent.setText(questionVo.answer[0]);

			// Screen height is read only for the debug log.
			DisplayMetrics dm = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
			Log.d("screenH", String.valueOf(dm.heightPixels));
			// The counter is attached only when arguments exist, so without them the hint never
			// updates.
			anserEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence text, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence text, int start, int count,
						int after) {
				}

				@Override
				public void afterTextChanged(Editable editable) {
					// Remaining count is the limit minus the current length, recalculated after
					// every edit.
					wordCountWarn.setText("(剩余" + (WORDCOUNT - anserEdit.length()) + "个字符)");
				}
			});
		}
		return view;
	}
}
