/*
 * Base fragment for an answer card. It wraps a layout chosen by the subclass in a full-size
 * RelativeLayout. Once the activity exists, it binds a delegate to the AnswerCardView inside that
 * layout and loads the view with the provider's total question count. Subclasses supply the layout
 * id through getLayoutId and need provider set before onActivityCreated, because loading reads it
 * directly. Card data, clicks and part titles all come from that provider through
 * AnswerCardDelegate.
 */
package com.obdera.accmobile.exam.center;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.newexam.entity.doquesiton.QuesPart;
import com.obdera.accmobile.newexam.widget.answercard.AnswerCardView;
import com.obdera.accmobile.newexam.widget.answercard.AnswerItemView;

import app.skin.AttrsHelper;

public abstract class AnswerCardFragment extends Fragment {
    /**
     * Built at field initialisation with this fragment, and resolves provider only when the view
     * calls it.
     */
    private AnswerCardView.AnswerCardViewDelegate delegate = new AnswerCardDelegate(this);
    protected AnswerCardProvider provider;
    private ViewGroup container;

    private AnswerCardView findAnswerCardView() {
        // getView() is the container returned from onCreateView, so this works only after that
        // call, and the subclass layout must contain answer_card_view.
        return (AnswerCardView) this.getView().findViewById(R.id.answer_card_view);
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's context rather than the given inflater, and with
        // attachToRoot false because onCreateView adds the view itself with full-size layout
        // params.
        return LayoutInflater.from(this.getContext()).inflate(this.getLayoutId(), container, false);
    }

    protected abstract int getLayoutId();

    protected void loadAnswerCard() {
        int itemVisibility = 5;
        this.findAnswerCardView().load(this.provider.getTotalQuestionCount(), itemVisibility);
    }

    public void initView() {
        // The delegate is bound before load, so the card view already has its source of item data,
        // parts and titles when it is loaded.
        this.delegate.delegate(this.findAnswerCardView());
        this.loadAnswerCard();
        // The skin attributes are applied to the whole root view after the card has been loaded.
        AttrsHelper.getInstance().apply(this.getView(), true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so getView() is not null inside initView.
        this.initView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On the first attach the provider may not be set yet, so only an existing provider is
        // told to reload, for example when the fragment is attached again.
        if (this.provider != null) {
            this.provider.reload();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // A new RelativeLayout wraps the subclass content so the content fills it in both
        // directions, and it is kept in the container field.
        this.container = new RelativeLayout(this.getActivity());
        View contentView = this.createContentView(inflater, this.container, savedInstanceState);
        this.container.addView(contentView, layoutParams);
        return this.container;
    }

    /**
     * Data source for the card: reload is called on attach, getTotalQuestionCount is called on
     * load, and the remaining methods are called per item, part or tap through the delegate.
     */
    public abstract static class AnswerCardProvider {
        public AnswerCardProvider() {
        }

        public abstract void reload();

        public abstract int getTotalQuestionCount();

        public abstract AnswerItemView.AnswerItemData getAnswerItemData(int position);

        public abstract QuesPart getPart(int part);

        public abstract void onQuestionClicked(int questionIndex);

        public abstract int getQuestionCountInPart(int part);

        public abstract String getPartTitle(int part);
    }
}
