/*
 * Shows one exam question: its HTML content in an ExamWebView added under ll_name, its options in
 * a ListView fed by OptionListAdapter, and a hidden footer for the right answer, the user answer
 * and the analysis. OptionSelector records choices in two places: each option's status on the
 * shared Question (1 chosen, 0 not) and a list of chosen values, which getChosenOptions returns.
 * With no question set, every selector method does nothing, so setData has to come first.
 */
package com.obdera.accmobile.app.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.exam.entity.Question;
import com.obdera.accmobile.exam.newexam.view.ExamWebView;
import com.obdera.accmobile.adapter3.OptionListAdapter;
import com.obdera.framework.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class QuestionView extends LinearLayout {
    private static final String TAG = QuestionView.class.getSimpleName();
    private ListView optionList;
    private FooterView footerView;
    OptionSelector optionSelector;
    BaseAdapter adapter;
    private Question question;
    boolean clickable = true;
    /**
     * One listener instance, created with the field and attached to the list in setData.
     */
    private AdapterView.OnItemClickListener itemClickListener = new OptionItemClickListener(this);
    private ExamWebView webView;

    public QuestionView(Context context) {
        super(context);
        initViews();
    }

    public QuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public QuestionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.view_question, this);
        optionList = (ListView) view.findViewById(R.id.question_option_list);
        footerView = new FooterView(getContext());
        footerView.setVisibility(GONE);
        // The footer starts GONE and showFooter reveals it; as a list footer, it scrolls in after
        // the options.
        optionList.addFooterView(footerView);
        optionSelector = new OptionSelector();

    }

    public void showFooter() {
        footerView.setVisibility(VISIBLE);
        invalidate();
    }

    public List<String> getChosenOptions() {
        // Returns the selector's live list rather than a copy, so later selections show through
        // it.
        return optionSelector.getChosenValues();
    }

    public Question getData() {
        return question;
    }

    public void setAnalysis(CharSequence analysis) {
        footerView.setAnalysis(analysis);
    }

    /**
     * Stores the flag for this class's own code only; super is not called, so the View's own
     * clickable state is unchanged.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setData(Question question) {
        // Assigned before the null check, so a null argument also clears the current question.
        this.question = question;
        if (question == null) {
            Logger.error(TAG, "setData param is null.");
            return;
        }
        webView = new ExamWebView(getContext());
        webView.setVisibility(VISIBLE);
        LinearLayout layout = (LinearLayout) findViewById(R.id.ll_name);
        layout.addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The question content is passed as text/html in UTF-8.
        webView.loadContent(null, question.getContent(), "text/html", "UTF-8", null, "#333333");
        adapter = null;
        // A fresh adapter is built for each question and then attached along with the item
        // listener.
        adapter = new OptionListAdapter(getContext(), question);
        optionList.setAdapter(adapter);
        optionList.setOnItemClickListener(itemClickListener);
    }

    public void setIsRight(boolean isRight) {
        footerView.setIsRight(isRight);
    }

    public void setRightAnswer(CharSequence rightAnswer) {
        footerView.setRightAnswer(rightAnswer);
    }

    public void setUserAnswer(CharSequence userAnswer) {
        footerView.setUserAnswer(userAnswer);
    }

    /**
     * As an inner class, it reads the view's current question directly; chosenOptions lives as
     * long as the selector and is not reset by setData.
     */
    class OptionSelector {
        private List<String> chosenOptions = new ArrayList<String>();

        void clearOptionStatus() {
            if (null != question) {
                // Resets every option of the question to status 0.
                int len = question.getOptions().size();
                for (int i = 0; i < len; i++) {
                    question.getOptions().get(i).setStatus(0);
                }
            }
        }

        void selectOption(int position) {
            if (null != question) {
                switch (question.getQuesTypeID()) {
                // Types 1 and 3 are single choice: tapping the already-chosen option returns
                // early, and any other tap clears all statuses and leaves only that option's value
                // in the list.
                case 1:
                case 3:
                    if (question.getOptions().get(position).getStatus() != 0) {
                        return;
                    }
                    clearOptionStatus();
                    question.getOptions().get(position).setStatus(1);
                    chosenOptions.clear();
                    chosenOptions.add(question.getOptions().get(position).getValue());
                    break;
                // Type 2 toggles: a chosen option is unmarked and the first equal value is
                // removed, otherwise it is marked and its value appended. Example: with values A,
                // B, C, taps on options 0, 2, 0 leave [C].
                case 2:
                    if (question.getOptions().get(position).getStatus() != 0) {
                        question.getOptions().get(position).setStatus(0);
                        chosenOptions.remove(question.getOptions().get(position).getValue());
                        return;
                    } else {
                        question.getOptions().get(position).setStatus(1);
                        chosenOptions.add(question.getOptions().get(position).getValue());
                    }
                    break;
                // Any other type changes nothing and is only logged.
                default:
                    // 未知题型
                    Log.e(TAG, "未知题型.type=" + question.getQuesTypeID());
                }
            }

        }

        List<String> getChosenValues() {
            return chosenOptions;
        }
    }
}
