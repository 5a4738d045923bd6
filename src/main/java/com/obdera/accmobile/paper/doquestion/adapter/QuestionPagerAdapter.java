package com.obdera.accmobile.paper.doquestion.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.newexam.data.entities.UserAnswer2;
import com.obdera.accmobile.exam.newexam.ui.fragment.QuestionFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pager of the question pages of the exam screen, one QuestionFragment a question id. The shown
 * ids may be filtered down to the wrong questions ("MIS_QUES"); any other filter shows them all.
 */
public class QuestionPagerAdapter extends FragmentStatePagerAdapter implements Filterable {
    private ArrayList<String> questionIds = new ArrayList<String>();
    private final ArrayList<String> allQuestionIds = new ArrayList<String>();
    private final SparseArray<Fragment> fragments = new SparseArray<Fragment>();
    private final int doQuestionMode;
    private final PagerItemListener listener;
    private final int fromSource;
    private final boolean errorStoreType;
    private int currentPosition;

    public QuestionPagerAdapter(FragmentManager fm, ArrayList<String> questionIds, int doQuestionMode,
                                PagerItemListener listener, int fromSource, boolean errorStoreType) {
        super(fm);
        this.doQuestionMode = doQuestionMode;
        this.listener = listener;
        this.fromSource = fromSource;
        this.errorStoreType = errorStoreType;
        setQuestionIds(questionIds);
    }

    @Override
    public Fragment getItem(int position) {
        // The mode is asked again for each page, so pages made after a switch to review open in it.
        int mode = listener != null ? listener.getCurrentIndex() : doQuestionMode;
        QuestionFragment.QuestionPageListener provider = listener != null ? listener.getAnswerCallback() : null;
        QuestionFragment fragment = QuestionFragment.newErrorStoreInstance(questionIds.get(position), position,
                mode, fromSource, provider, errorStoreType);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragments.remove(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages next to the current one are rebuilt on notifyDataSetChanged, the others stay.
        if (object instanceof QuestionFragment
                && Math.abs(((QuestionFragment) object).getPosition() - currentPosition) <= 1) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return questionIds.size();
    }

    /** The page made for the position, or null when it is not alive. */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    /** The question of the live page at the position, or null. */
    public Question getQuestion(int position) {
        Fragment fragment = getFragment(position);
        return fragment instanceof QuestionFragment ? ((QuestionFragment) fragment).getQuestion() : null;
    }

    /** The id shown at the position, or "" past the end. */
    public String getQuestionId(int position) {
        return position >= 0 && position < questionIds.size() ? questionIds.get(position) : "";
    }

    public ArrayList<String> getQuestionIds() {
        return questionIds;
    }

    /** Replaces the ids (a null list is ignored); callers call notifyDataSetChanged. */
    public void setQuestionIds(ArrayList<String> ids) {
        if (ids == null) {
            return;
        }
        ArrayList<String> copy = new ArrayList<String>(ids);
        allQuestionIds.clear();
        allQuestionIds.addAll(copy);
        questionIds = copy;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /** Same as setCurrentPosition: the page the pager opens on next. */
    public void setStartPosition(int position) {
        setCurrentPosition(position);
    }

    /** Draws the live page at the position again, with the answers as they are now. */
    public void refreshItem(int position) {
        Fragment fragment = getFragment(position);
        if (fragment instanceof QuestionFragment) {
            ((QuestionFragment) fragment).refresh();
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<String> ids = new ArrayList<String>();
                HashMap<String, UserAnswer2> answers = listener != null ? listener.getAnswerMap() : null;
                if (constraint != null && "MIS_QUES".equalsIgnoreCase(constraint.toString()) && answers != null) {
                    for (String id : allQuestionIds) {
                        UserAnswer2 answer = answers.get(id);
                        if (answer != null && answer.getUswerAnswerResult() == -1) {
                            ids.add(id);
                        }
                    }
                } else {
                    ids.addAll(allQuestionIds);
                }
                FilterResults results = new FilterResults();
                results.values = ids;
                results.count = ids.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                fragments.clear();
                questionIds = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /** What the pages need from the screen: its answering mode, the answers, and the page listener. */
    public interface PagerItemListener {
        int getCurrentIndex();

        HashMap<String, UserAnswer2> getAnswerMap();

        QuestionFragment.QuestionPageListener getAnswerCallback();
    }
}
