/*
 * Answer-card screen built on BaseCardFragment. initView, run from the base class's
 * onActivityCreated, sets the title, the back, submit and no-op buttons, and the unanswered and
 * answered counts. The callbacks must be an AnswerCardCallbacks, set through attach before that
 * point, because getCallbacks casts them and setupViews reads the counts from them. Skin
 * attributes are applied in onViewCreated and again at the end of initView, after the views have
 * been filled.
 */
package com.obdera.accmobile.newexam.doquestion.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdera.accmobile.newexam.entity.doquesiton.QuesPart;
import com.obdera.webcast.R;

import app.skin.AttrsHelper;

public class AnswerCardFragment extends BaseCardFragment {

    private TextView unansweredView;
    private TextView answeredView;

    /**
     * Part title, question count and part lookups are all derived from one getParts array, which
     * is fetched again on every call. pos must lie within that array.
     */
    public abstract static class AnswerCardCallbacks extends CardCallbacks {

        public void attach(BaseCardFragment fragment) {
            fragment.setCallbacks(this);
        }

        public abstract int getUnansweredCount();

        public abstract int getAnsweredCount();

        public abstract void onSubmit();

        public abstract QuesPart[] getParts();

        @Override
        public QuesPart getPart(int pos) {
            return getParts()[pos];
        }

        @Override
        public String getPartTitle(int pos) {
            return getParts()[pos].getName();
        }

        @Override
        public int getQuestionCountInPart(int pos) {
            return getParts()[pos].getQuestionCount();
        }

        @Override
        public int getPartCount() {
            return getParts().length;
        }
    }

    /**
     * Throws ClassCastException if the stored callbacks are a CardCallbacks of another kind.
     */
    final AnswerCardCallbacks getCallbacks() {
        return (AnswerCardCallbacks) callbacks;
    }

    @Override
    public void initView() {
        super.initView();
        setupViews();
        AttrsHelper.getInstance().apply(getView(), true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AttrsHelper.getInstance().apply(view, true);
    }

    private void setupViews() {
        ((TextView) getView().findViewById( R.id.tv_common_title )).setText("答题卡");
        ImageView ivAnswerCardBack = (ImageView) getView().findViewById( R.id.iv_common_left_icon );
        ivAnswerCardBack.setImageResource( R.drawable.selector_navigationbar_back );
        ivAnswerCardBack.setOnClickListener( new BackClickListener2(this) );

        unansweredView = (TextView) getView().findViewById( R.id.tv_um_n );
        answeredView = (TextView) getView().findViewById( R.id.tv_finish_question );
        // The counts are read once, during view setup; nothing in this class updates them
        // afterwards.
        unansweredView.setText("未做：" + getCallbacks().getUnansweredCount());
        answeredView.setText("已做：" + getCallbacks().getAnsweredCount());

        View commitAnswerView = getView().findViewById(R.id.commit_asn_btn);
        commitAnswerView.setOnClickListener( new SubmitClickListener(this) );

        Button noop = (Button) getView().findViewById(R.id.answer_card_noop);
        noop.setOnClickListener( new NoopClickListener(this) );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newexam_include_new_dotest_card;
    }
}
