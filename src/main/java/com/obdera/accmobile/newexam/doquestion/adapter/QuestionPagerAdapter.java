/*
 * Supplies QuestionFragment pages to a ViewPager from a list of question ids. getItem builds a new
 * fragment for each position and records it in a position-keyed cache, so getQuestion and
 * preloadNeighbors can reach pages that are alive. Two id lists are kept: allQuestionIds holds the
 * full set and questionIds the set on show. The filter builds a new shown set from the callback's
 * answer map, and publishResults swaps it in, clears the cache and calls notifyDataSetChanged.
 * getItemPosition uses the position given to setCurrentPosition to decide which pages the pager
 * must rebuild after that notify.
 */
package com.obdera.accmobile.newexam.doquestion.adapter;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.obdera.accmobile.newexam.doquestion.fragment.QuestionFragment;
import com.obdera.accmobile.newexam.entity.NewExamQuestionBean;
import com.obdera.accmobile.newexam.entity.doquesiton.UserAnswer;

import java.util.ArrayList;
import java.util.HashMap;

public class QuestionPagerAdapter extends FragmentStatePagerAdapter implements Filterable {
    private String paperId;
    private int partIndex;
    private int paperType;
    private ArrayList<String> questionIds;
    /**
     * Filled by getItem, pruned by destroyItem and cleared by publishResults, so lookups return
     * null for any position with no live entry.
     */
    private SparseArray<Fragment> fragmentCache = new SparseArray<>();
    /**
     * Read only by getItemPosition, and 0 until setCurrentPosition is called.
     */
    private int currentPosition;
    /**
     * Chooses which QuestionFragment factory getItem uses; preloadNeighbors sets it to false and
     * nothing here sets it back.
     */
    private boolean showAnalysis;
    private QuestionPagerCallback callback;
    /**
     * Unfiltered copy that the filter falls back to for any constraint other than MIS_QUES.
     */
    private ArrayList<String> allQuestionIds;
    private String examMode;

    public QuestionPagerAdapter(FragmentManager fm,
                                ArrayList<String> questionIds,
                                int partIndex,
                                QuestionPagerCallback callback,
                                int paperType,
                                boolean showAnalysis,
                                String paperId, String examMode
                                ) {
        super(fm);
        this.paperId = paperId;
        this.paperType = paperType;
        this.examMode = examMode;
        this.showAnalysis = showAnalysis;
        // questionIds is non-null after construction even for null input, so getCount returns 0
        // instead of failing; with null input, callback, partIndex and allQuestionIds are left
        // unset.
        this.questionIds = new ArrayList<>();
        if( questionIds != null ) {
            this.callback = callback;
            this.partIndex = partIndex;
            this.allQuestionIds = new ArrayList<>();
            // Both lists are copies, so later changes to the caller's list do not reach the
            // adapter.
            this.allQuestionIds.addAll(questionIds);
            this.questionIds.addAll(questionIds);
        }
    }

    /**
     * True when the two positions differ by at most one; for example, with currentPosition 5,
     * positions 4, 5 and 6 are near and 3 is not.
     */
    private boolean isNear(int position, int currentPosition) {
        if( Math.abs(position - currentPosition) <= 1 ) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Fragment getItem(int position) {
        QuestionFragment fragment;
        // The error instance gets an extra true flag; otherwise newInstance is used with the same
        // id, position, part and listener.
        if( showAnalysis ) {
            fragment = QuestionFragment.newErrorInstance(
                    paperId, questionIds.get(position), position, partIndex, paperType,
                    callback.getListener(), true,examMode
            );
        } else {
            fragment = QuestionFragment.newInstance(
                    paperId, questionIds.get(position), position, partIndex, paperType,
                    callback.getListener(),  examMode
            );
        }
        if (fragmentCache.get(position) != null) {
            fragmentCache.remove(position);
        }
        // Stores the fragment just made, replacing any older fragment for this position, so the
        // cache refers to the latest page built there.
        fragmentCache.put(position, fragment);
        return fragment;
    }

    public ArrayList<String> getQuestionIds() {
        return questionIds;
    }

    /**
     * Null is ignored. Contents are replaced in place, and neither the cache nor the pager is
     * refreshed here, so the caller must call notifyDataSetChanged.
     */
    public void setQuestionIds(ArrayList<String> questionIds) {
        if( questionIds != null ) {
            allQuestionIds = new ArrayList<>();
            allQuestionIds.addAll(questionIds);

            this.questionIds.clear();
            this.questionIds.addAll(questionIds);
        }
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public Fragment getCachedFragment(int position) {
        return fragmentCache.get(position);
    }

    public NewExamQuestionBean.PaperShowBean.QuestionsBean getQuestion(int position) {
        // Casts the cached page; returns null when the position has no cached fragment.
        QuestionFragment questionFragment = (QuestionFragment) getCachedFragment(position);
        if (questionFragment != null) {
            return questionFragment.getQuestion();
        } else {
            return null;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Removed after super so the cache drops each page as soon as the pager discards it.
        fragmentCache.remove(position);
    }

    /**
     * Returns an empty string for a position past the end of the shown list.
     */
    public String getQuestionId(int position) {
        if( questionIds != null && questionIds.size() > position ) {
            return questionIds.get(position);
        }
        return "";
    }

    /**
     * Turns off analysis mode for pages built from now on, and hides answer analysis on the cached
     * pages at position - 1 and position + 1 when they exist within range.
     */
    public void preloadNeighbors(int position) {
        showAnalysis = false;
        int previous = position - 1;
        int next = position + 1;
        if (previous >= 0) {
            QuestionFragment previousFragment = (QuestionFragment) getCachedFragment(previous);
            if (previousFragment != null) {
                previousFragment.hideAnswerAnalysis();
            }
        }
        // The upper bound uses the shown list, so after filtering, the last page has no next
        // neighbour to touch.
        if (next < getCount()) {
            QuestionFragment nextFragment = (QuestionFragment) getCachedFragment(next);
            if (nextFragment != null) {
                nextFragment.hideAnswerAnalysis();
            }
        }
    }

    @Override
    public int getCount() {
        return questionIds == null ? 0 : questionIds.size();
    }

    @Override
    public Filter getFilter() {
        return new QuestionFilter();
    }

    private class QuestionFilter extends Filter {

        @SuppressLint("DefaultLocale")
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            ArrayList<String> newIds = new ArrayList<>();
            // Matched case-insensitively. Only ids from the shown list whose answer result is -1
            // are kept, and ids with no entry in the answer map are dropped. For example, ids [a,
            // b, c] with a at -1, b at 1 and c absent give [a].
            if( "MIS_QUES".equals(constraint.toString().toUpperCase()) ) {
                for( String questionId : questionIds ) {
                    UserAnswer u = callback.getAnswerMap().get(questionId);
                    if( u != null && u.getUswerAnswerResult() == -1 ) {
                        newIds.add(questionId);
                    }
                }
            } else {
                // Any other constraint restores the full unfiltered list.
                newIds.addAll(allQuestionIds);
            }
            filterResults.values = newIds;
            filterResults.count = newIds.size();

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // partIndex is refreshed before the pages are rebuilt. The cache is cleared because
            // each position may now refer to a different id, and notifyDataSetChanged then makes
            // the pager ask getItemPosition and getItem again.
            partIndex = callback.getPartIndex();
            fragmentCache.clear();
            questionIds = (ArrayList<String>) results.values;
            notifyDataSetChanged();
        }
    }

    /**
     * Supplies the answer map that the filter reads, the part index taken on publish, and the data
     * source handed to each new fragment.
     */
    public interface QuestionPagerCallback {

        HashMap<String,UserAnswer> getAnswerMap();

        int getPartIndex();

        QuestionFragment.QuestionDataSource getListener();
    }

    @Override
    public int getItemPosition(Object object) {
        QuestionFragment fragment = (QuestionFragment) object;
        // The position the fragment was created with. For example, with currentPosition 5 and a
        // count of 10, fragments at 4, 5, 6 or 10 return POSITION_NONE, while a fragment at 2
        // keeps the result of the superclass.
        int fragmentPosition = fragment.getPosition();
        // Pages next to the current one and pages past the end are recreated
        if( isNear(fragmentPosition, currentPosition) || fragmentPosition >= getCount() ) {
            return POSITION_NONE;
        } else {
            return super.getItemPosition(object);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
