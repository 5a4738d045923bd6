package com.obdera.accmobile.newexam.doquestion.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obdera.accmobile.newexam.entity.doquesiton.QuesPart;
import com.obdera.accmobile.newexam.widget.answercard.AnswerCardView;
import com.obdera.accmobile.newexam.widget.answercard.AnswerItemView;
import com.obdera.webcast.R;

import app.skin.AttrsHelper;

/**
 * An answer card page fed by a CardDataSource: the grid of questions by part, with clicks handed
 * back to the source. Subclasses give the layout through getLayoutId, and it must contain
 * R.id.answer_card.
 */
public abstract class BaseAnswerCardFragment extends Fragment {

    protected CardDataSource dataSource;

    protected abstract int getLayoutId();

    public void setDataSource(CardDataSource dataSource) {
        this.dataSource = dataSource;
    }

    private AnswerCardView getAnswerCard() {
        return (AnswerCardView) getView().findViewById(R.id.answer_card);
    }

    /** Does nothing until a data source is set. */
    protected void loadCard() {
        if (dataSource != null) {
            getAnswerCard().load(dataSource.getPartCount(), 5);
        }
    }

    public void initView() {
        new SourceDelegate(this).delegate(getAnswerCard());
        loadCard();
        AttrsHelper.getInstance().apply(getView(), true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view exists by now, so the answer card can be found.
        initView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (dataSource != null) {
            dataSource.onAttached();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout wrapper = new RelativeLayout(getActivity());
        View content = inflater.inflate(getLayoutId(), wrapper, false);
        wrapper.addView(content, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return wrapper;
    }

    /**
     * What the card shows and what a click on it does.
     */
    public static abstract class CardDataSource {
        public abstract boolean showPartTitle();

        public abstract AnswerItemView.AnswerItemData getAnswerItemData(int absoluteIndex);

        public abstract String getPartName(int pos);

        public abstract int getQuestionCount(int pos);

        public abstract void onQuestionClicked(int position);

        public abstract QuesPart getPart(int pos);

        public abstract int getPartCount();

        public abstract void onAttached();
    }

    /**
     * Forwards the card's queries to the fragment's data source, read on each call; part titles
     * are always shown.
     */
    private static class SourceDelegate extends AnswerCardView.AnswerCardViewDelegate {
        private final BaseAnswerCardFragment host;

        SourceDelegate(BaseAnswerCardFragment host) {
            this.host = host;
        }

        @Override
        public QuesPart getPart(int partIndex) {
            return host.dataSource.getPart(partIndex);
        }

        @Override
        public boolean showPartTitle() {
            return true;
        }

        @Override
        public String getPartTitle(int partIndex) {
            return host.dataSource.getPartName(partIndex);
        }

        @Override
        public int getQuestionCountInPart(int partIndex) {
            return host.dataSource.getQuestionCount(partIndex);
        }

        @Override
        public AnswerItemView.AnswerItemData getAnswerItemData(int index) {
            return host.dataSource.getAnswerItemData(index);
        }

        @Override
        public void onQuestionClicked(int index) {
            host.dataSource.onQuestionClicked(index);
        }
    }
}
