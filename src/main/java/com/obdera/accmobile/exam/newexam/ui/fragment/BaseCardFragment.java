/*
 * Base for fragments that show an AnswerCardView grid through the AnswerCardAdapter delegate. A
 * subclass supplies the layout, and a CardSource must be set before the lifecycle reaches it. When
 * the fragment attaches, the source is told the card is ready. When the activity is created,
 * initView binds the adapter and lays out one panel per source item.
 */
package com.obdera.accmobile.exam.newexam.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obdera.accmobile.exam.newexam.data.entities.PartInfo;
import com.obdera.accmobile.exam.newexam.view.answercard.AnswerCardView;
import com.obdera.accmobile.exam.newexam.view.answercard.AnswerItemView;
import com.obdera.webcast.R;
import app.skin.AttrsHelper;

public abstract class BaseCardFragment extends Fragment {

    protected CardSource cardSource;
    private ViewGroup container;
    private AnswerCardView.CardDelegate cardAdapter = new AnswerCardAdapter(this);

    public BaseCardFragment() {
    }

    private AnswerCardView getCardView() {
        return (AnswerCardView) getView().findViewById(R.id.card_main_view);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The content is wrapped in a new RelativeLayout, and the container argument of
        // onCreateView is not used as a parent.
        this.container = new RelativeLayout(getActivity());
        View content = createContentView(inflater, this.container, savedInstanceState);
        // Inflated with attachToRoot false, so the content is added here with MATCH_PARENT in both
        // directions.
        this.container.addView(content, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        return this.container;
    }

    /**
     * Uses an inflater taken from getContext() rather than the one passed in; subclasses may
     * override this to build their content another way.
     */
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(getLayoutId(), container, false);
    }

    public void setCardSource(CardSource cardSource) {
        this.cardSource = cardSource;
    }

    protected abstract int getLayoutId();

    protected void setupCardView() {
        // The panel count comes from the source's getCount, so a null source throws here.
        getCardView().layoutPanels(cardSource.getCount(), 5);
    }

    public void initView() {
        // The adapter must be attached before the panels are laid out, because the card view reads
        // its items through it.
        cardAdapter.attachTo(getCardView());
        setupCardView();
        AttrsHelper.getInstance().apply(getView(), true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    public static abstract class CardSource {

        public abstract int getCount();

        public abstract PartInfo getQuestion(int index);

        public abstract boolean isReady();

        public abstract void onCardReady();

        public abstract int getQuestionCountAt(int index);

        public abstract AnswerItemView.AnswerItemData getItem(int position);

        public abstract void onItemClick(int position);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A source set after attach gets no onCardReady call.
        if (cardSource != null) {
            cardSource.onCardReady();
        }

    }
}
