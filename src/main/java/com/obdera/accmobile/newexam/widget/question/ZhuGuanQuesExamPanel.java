/*
 * Shows a free-text answer box for one question and turns its content into a UserAnswer. initView
 * must run first: it inflates the layout and fixes the mode. loadData then sets the question and
 * data source and fills the box from a stored answer. In mode 256 the box is editable, and every
 * edit rebuilds the answer and saves it through the data source. In other modes the box is
 * read-only.
 */
package com.obdera.accmobile.newexam.widget.question;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obdera.accmobile.newexam.doquestion.fragment.QuestionFragment;
import com.obdera.accmobile.newexam.entity.NewExamQuestionBean;
import com.obdera.accmobile.newexam.entity.doquesiton.UserAnswer;
import com.obdera.framework.util.StringUtils;
import com.obdera.webcast.R;

public class ZhuGuanQuesExamPanel extends LinearLayout {
    private int doQuestionMode;
    private EditText inputAnswerEditText;
    private QuestionFragment.QuestionDataSource questionFragmentListener;
    private NewExamQuestionBean.PaperShowBean.QuestionsBean questionInfo;

    public ZhuGuanQuesExamPanel(Context context) {
        super(context);
    }

    /**
     * Builds the answer from the question's id and right answer and marks it subjective. It adds
     * the typed text only in mode 256, then saves the answer with false and returns it. Needs
     * questionInfo from loadData.
     */
    public UserAnswer getZhuGuanUserAnswer() {
        UserAnswer answer = new UserAnswer();
        answer.setRightAnswer(questionInfo.getRightAnswer());
        answer.setQuestionId(questionInfo.getQuestionID());
        answer.setZhuGuanQues(true);
        if (doQuestionMode == 256) {
            String useranAnswer = this.inputAnswerEditText.getText().toString();
            // An empty box leaves the user answer unset, but the answer is still saved.
            if (!StringUtils.isEmpty(useranAnswer)) {
                answer.setUserAnswer(useranAnswer);
            }
        }
        if (questionFragmentListener != null) {
            questionFragmentListener.saveAnswer(answer, false);
        }
        return answer;
    }

    public void initView(final int model) {
        LayoutInflater.from(getContext()).inflate(R.layout.new_exam_include_zhuguan_ques, this, true);
        setOrientation(LinearLayout.VERTICAL);
        this.doQuestionMode = model;
        this.inputAnswerEditText = (EditText) findViewById(R.id.new_exam_input_zhuguan_ques_panel);
        // Only mode 256 accepts input and saves on each change. Other modes disable the box and
        // give it black text.
        if (model == 256) {
            this.inputAnswerEditText.setEnabled(true);
            this.inputAnswerEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable editable) {
                    getZhuGuanUserAnswer();
                }

                @Override
                public void beforeTextChanged(CharSequence text, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before,
                                          int count) {
                }
            });
        } else {
            this.inputAnswerEditText.setEnabled(false);
            this.inputAnswerEditText.setTextColor(getResources().getColor(R.color.black));
        }
    }

    public void loadData(QuestionFragment.QuestionDataSource listener, NewExamQuestionBean.PaperShowBean.QuestionsBean question, UserAnswer userAnswer) {
        // questionInfo must be set before the setText calls below, because the watcher they
        // trigger reads it.
        this.questionInfo = question;
        this.questionFragmentListener = listener;
        // In input mode the stored answer is the user's plain text and is shown as is; other
        // modes parse it as HTML. In input mode, setting the text also triggers the watcher,
        // which saves the answer again.
        if (userAnswer != null) {
            String answer = userAnswer.getUserAnswer();
            if (doQuestionMode == 256) {
                this.inputAnswerEditText.setText(answer);
            } else {
                this.inputAnswerEditText.setText(Html.fromHtml(answer));
            }
        }
    }

}
