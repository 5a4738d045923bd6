/*
 * Single answer-card cell: a TextView showing the question number, styled by the state of the
 * item. load accepts an adapter position or an AnswerItemData, and it always sets the number
 * first. An AnswerItemQuestionData is then styled by its answered status, and an
 * AnswerItemSolutionData by a result status tested with QuestionStatusUtil. Nested data classes
 * carry the question position and these statuses.
 */
package com.obdera.accmobile.newexam.widget.answercard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdera.accmobile.newexam.doquestion.helper.QuestionStatusUtil;
import com.obdera.accmobile.newexam.entity.doquesiton.QuestionArray;
import com.obdera.accmobile.live.playback.DensityUtil;
import com.obdera.webcast.R;

public class AnswerItemView extends LinearLayout {
    /**
     * Field initializers run after the super constructor, so getContext() works here and the pixel
     * value is ready before init uses it.
     */
    private int MIN_HEIGHT = DensityUtil.dipToPx(getContext(), 30);

    private TextView tvCardItem;

    public AnswerItemView(Context context) {
        super(context);
        init(context);
    }

    public AnswerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.view_answer_item, this);
        setMinimumHeight(MIN_HEIGHT);

        tvCardItem = (TextView) findViewById(R.id.tv_card_item);
    }

    /**
     * 题号
     */
    private void setAnswerItemIndex(AnswerItemData itemData) {
        QuestionArray questionArray = itemData.getQuestionIndex();
        // A sub-question number is added in angle brackets, so question 12, child 3 reads "12<3>"
        // at 10sp. Without one the text is "12" at 14sp, since setTextSize defaults to sp.
        String index = questionArray.getQuestionIndex() + "";
        //如果有小题序号
        if (questionArray.getChildIndex() > 0) {
            index = index + "<" + questionArray.getChildIndex() + ">";
            tvCardItem.setTextSize(10);
        } else {
            tvCardItem.setTextSize(14);
        }
        tvCardItem.setText(index);
    }

    /**
     * 作答模式
     */
    private void setQuestionMode(){
    }

    /**
     * 作答答案状态
     */
    private void loadQuestion(AnswerItemQuestionData questionData) {
        setQuestionMode();
        // Only the three status constants restyle the cell, and any other value keeps its current
        // background and text colour.
        if (questionData.getAnswerStatus() == AnswerItemQuestionData.STATUS_ANSWERED) {//已答
            tvCardItem.setBackgroundResource(R.drawable.answer_card_item_answered_bg);
            tvCardItem.setTextColor(getResources().getColor(R.color.answer_card_item_text_answered));
        } else if (questionData.getAnswerStatus() == AnswerItemQuestionData.STATUS_NOT_ANSWERED
                || questionData.getAnswerStatus() == AnswerItemQuestionData.STATUS_CANT_BE_ANSWERED) {//未答和不可作答
            tvCardItem.setBackgroundResource(R.drawable.answer_card_item_unanswered_bg);
            tvCardItem.setTextColor(getResources().getColor(R.color.answer_card_item_text));
        }
    }

    /**
     * 答题解析模式
     */
    private void setSolutionMode() {
    }

    /**
     * 错误答案
     */
    private void setWrongAnswerImage() {
        tvCardItem.setBackgroundResource(R.drawable.answer_card_item_wrong_bg);
        tvCardItem.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 正确答案
     */
    private void setCorrectAnswerImage() {
        tvCardItem.setBackgroundResource(R.drawable.answer_card_item_right_bg);
        tvCardItem.setTextColor(getResources().getColor(R.color.white));
    }

    private void loadSolution(AnswerItemSolutionData solutionData) {
        int status = solutionData.getStatus();
        // The predicates are tested in this order, so the first match wins, and a half-correct
        // status gets the same red-style look as a wrong one.
        if (QuestionStatusUtil.isCorrect(status)) {
            setCorrectAnswerImage();
            setSolutionMode();
        } else if (QuestionStatusUtil.isWrong(status) || QuestionStatusUtil.isHalfCorrect(status)) {
            setWrongAnswerImage();
            setSolutionMode();
        } else if (QuestionStatusUtil.isAnswered(status)) {//已做
            tvCardItem.setBackgroundResource(R.drawable.answer_card_item_answered_bg);
            tvCardItem.setTextColor(getResources().getColor(R.color.answer_card_item_text_answered));
            setSolutionMode();
        } else if (QuestionStatusUtil.isUnanswered(status) || QuestionStatusUtil.isNotAnswerable(status)) {//未做和不可作答
            tvCardItem.setBackgroundResource(R.drawable.answer_card_item_unanswered_bg);
            tvCardItem.setTextColor(getResources().getColor(R.color.answer_card_item_text));
        } else {
            // A status that matches none of the predicates leaves the look the cell already has.
            setSolutionMode();
        }
    }

    public void load(AnswerCardAdapter adapter, int position) {
        AnswerItemData answerItemData = adapter.getAnswerItemData(position);
        load(answerItemData);
    }

    public void load(AnswerItemData itemData) {
        setAnswerItemIndex(itemData);
        // A plain AnswerItemData matches neither subtype, so it gets only its number.
        if (itemData instanceof AnswerItemQuestionData) {
            loadQuestion( (AnswerItemQuestionData) itemData );
        } else if (itemData instanceof AnswerItemSolutionData) {
            loadSolution( (AnswerItemSolutionData) itemData );
        }
    }

    /**
     * Base cell data: the QuestionArray holding question and child numbers, plus a marked flag
     * that defaults to false.
     */
    public static class AnswerItemData {
        private boolean isMarked;
        private QuestionArray questionArray;

        public AnswerItemData(QuestionArray questionArray) {
            this.questionArray = questionArray;
        }

        /**
         * 题号
         */
        public QuestionArray getQuestionIndex() {
            return questionArray;
        }

        /**
         * 是否标记
         */
        public boolean isMarked() {
            return isMarked;
        }

        public void setIsMarked(boolean b) {
            this.isMarked = b;
        }
    }

    public static class AnswerItemQuestionData extends AnswerItemData {
        /**
         * Answer states: 1 answered, 0 not answered, -1 cannot be answered. The field defaults to
         * 0 until setAnswerStatus runs.
         */
        public static final int STATUS_ANSWERED = 1;
        public static final int STATUS_NOT_ANSWERED = 0;
        public static final int STATUS_CANT_BE_ANSWERED = -1;

        private int answerStatus;

        public AnswerItemQuestionData(QuestionArray questionArray) {
            super(questionArray);
        }

        /**
         * 作答状态
         */
        public int getAnswerStatus() {
            return answerStatus;
        }

        public void setAnswerStatus(int answerStatus) {
            this.answerStatus = answerStatus;
        }
    }

    public static class AnswerItemSolutionData extends AnswerItemData {
        /**
         * A result status read through QuestionStatusUtil, which is 0 until setStatus is called.
         */
        private int status;

        public AnswerItemSolutionData(QuestionArray questionArray) {
            super(questionArray);
        }

        /**
         * @return 看题目相关状态常量。
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
