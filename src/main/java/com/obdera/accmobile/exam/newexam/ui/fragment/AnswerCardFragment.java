/*
 * Shows the answer card: a grid of question panels, with unanswered and answered counts, a close
 * icon, a submit action and a return button. It relies on the card source being an
 * AnswerCardSource, which supplies the parts, the counts and the submit action. The source must be
 * attached before the fragment's activity is created, because initView then lays out the panels
 * and reads the counts. Both texts are set once when the views are bound and are not refreshed
 * afterwards.
 */
package com.obdera.accmobile.exam.newexam.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.exam.newexam.data.entities.PartInfo;
import com.obdera.webcast.R;
import app.skin.AttrsHelper;

public class AnswerCardFragment extends BaseCardFragment {
    private TextView unansweredView;
    private TextView answeredView;

    public AnswerCardFragment() {
    }

    /**
     * Casts the shared source, so any CardSource that is not an AnswerCardSource throws
     * ClassCastException here.
     */
    final AnswerCardSource getCardSource() {
        return (AnswerCardSource) cardSource;
    }

    /**
     * Runs after the base class has attached the adapter and laid out the panels, and needs
     * getView() to be non-null.
     */
    private void bindViews() {
        ((TextView) getView().findViewById(R.id.tv_exam_title)).setText("答题卡");
        ImageView closeButton = (ImageView) getView().findViewById(R.id.closeButton);
        closeButton.setImageResource(R.drawable.ic_close);
        closeButton.setOnClickListener(new CardCloseListener(this));
        unansweredView = (TextView) getView().findViewById(R.id.tv_unanswered);
        answeredView = (TextView) getView().findViewById(R.id.tv_answered);
        unansweredView.setText("未做：" + getCardSource().getUnansweredCount());
        answeredView.setText("已做：" + getCardSource().getAnsweredCount());
        getView().findViewById(R.id.tv_submit).setOnClickListener(new SubmitClickListener(this));
        ((Button) getView().findViewById(R.id.btn_return)).setOnClickListener(new ButtonClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answer_card;
    }

    @Override
    public void initView() {
        super.initView();
        bindViews();
        AttrsHelper.getInstance().apply(getView(), true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AttrsHelper.getInstance().apply(view, true);
    }


    /**
     * Card source backed by an array of parts: one panel per part, each sized by that part's
     * question count; an index outside the array throws.
     */
    public static abstract class AnswerCardSource extends CardSource {

        public abstract int getUnansweredCount();

        public abstract int getAnsweredCount();

        public abstract PartInfo[] getQuestions();

        public abstract void submit();

        @Override
        public int getCount() {
            return getQuestions().length;
        }

        /**
         * Call this before the fragment attaches, so that onAttach can notify onCardReady and
         * initView finds a source.
         */
        public void attach(AnswerCardFragment fragment) {
            fragment.setCardSource(this);
        }

        @Override
        public PartInfo getQuestion(int index) {
            return getQuestions()[index];
        }

        @Override
        public int getQuestionCountAt(int index) {
            return getQuestions()[index].getQuestionCount();
        }
    }
}
