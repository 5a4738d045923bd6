/*
 * Base fragment for answer-card screens. onCreateView wraps the subclass layout in a
 * RelativeLayout. When the activity is created, initView attaches a CardDelegate to the layout's
 * answer_card view and loads the card from the CardCallbacks. Callbacks are set from outside
 * through setCallbacks: onAttached fires only if they are set before onAttach, and the card loads
 * only if they are set before onActivityCreated.
 */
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

public abstract class BaseCardFragment extends Fragment {

    protected CardCallbacks callbacks;
    private ViewGroup container;
    /**
     * Created once per fragment; it reads callbacks at call time, so callbacks set after
     * construction are still seen.
     */
    private AnswerCardView.AnswerCardViewDelegate delegate = new CardDelegate(this);

    protected abstract int getLayoutId();

    private AnswerCardView getAnswerCard() {
        // The subclass layout must contain an AnswerCardView with id answer_card, and this must be
        // called only while the view exists.
        return (AnswerCardView) getView().findViewById( R.id.answer_card );
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false because onCreateView adds the result to the wrapper
        // itself.
        return LayoutInflater.from( getContext() ).inflate( getLayoutId(), container, false );
    }

    protected void loadCard() {
        // Does nothing when no callbacks are set, leaving the card empty.
        if( callbacks != null ) {
            getAnswerCard().load(callbacks.getPartCount(), 5);
        }
    }

    public void setCallbacks(CardCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void initView() {
        delegate.delegate( getAnswerCard() );
        loadCard();
        AttrsHelper.getInstance().apply(getView(), true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs here, after onCreateView, because it looks up views from getView.
        initView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Skipped when callbacks are set only after attaching.
        if( callbacks != null ) {
            callbacks.onAttached();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The content fills a RelativeLayout wrapper. This method is final, so subclasses supply
        // content through createContentView.
        this.container = new RelativeLayout(getActivity());
        View fragmentView = createContentView(inflater, this.container, savedInstanceState);
        this.container.addView(fragmentView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return this.container;
    }

    /**
     * Data source and click sink for the answer card; CardDelegate forwards the view's queries and
     * clicks here.
     */
    public static abstract class CardCallbacks {
        public abstract boolean showPartTitle();

        public abstract AnswerItemView.AnswerItemData getAnswerItemData(int absoluteIndex);

        public abstract String getPartTitle(int pos);

        public abstract int getQuestionCountInPart(int pos);

        public abstract void onQuestionClicked(int id);

        public abstract QuesPart getPart(int pos);

        public abstract int getPartCount();

        public abstract void onAttached();
    }
}
