/*
 * Base container for a question's option rows. createPanel picks the subclass from the numeric
 * question type. populate builds one OptionItem per Option, lets the subclass configure it, binds
 * it in plain or result mode, and finally applies the common text size. Subclasses hook in through
 * configureItem and getOptionType. Unknown types are logged and fall back to a single-choice
 * panel.
 */
package com.obdera.accmobile.exam.newexam.view.question;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.obdera.webcast.R;
import com.obdera.accmobile.exam.entity.Option;
import com.obdera.accmobile.exam.newexam.util.ExamContentCallback;
import com.obdera.accmobile.exam.newexam.util.ExamUtils;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;

/**
 * 此类的作用描述 题目选项区域 <br>
 *
 */
public abstract class OptionPanel extends LinearLayout implements ExamContentCallback {
    /**
     * Protected and set through setOptionPanelListener.
     */
    protected OnAnswerChangeListener answerListener;
    private String questionType;
    /**
     * Holds the rows built by the latest populate call. It is null before the first call.
     */
    private java.util.ArrayList<OptionItem> items;

    public OptionPanel(Context context) {
        super(context);
        setBackgroundResource(R.color.expan_bgcolor);
    }

    public static OptionPanel createPanel(Context context, int questionType) {
        OptionPanel result;
        // The checks run in order: single choice, then multiple choice, then judgement. Any other
        // type is logged and gets a SingleOptionPanel.
        if (ExamUtils.isSingleChoice(questionType)) {
            result = new SingleOptionPanel(context);
        } else if (ExamUtils.isMultipleChoice(questionType)) {
            result = new MultiOptionPanel(context);
        } else if (ExamUtils.isJudgement(questionType)) {
            result = new TrueOrFalseOptionPanel(context);
        } else {
            Logger.error("OptionPanel", "optionType = " + questionType);
            result = new SingleOptionPanel(context);
        }

        return result;
    }

    /**
     * Empty hook. The subclasses call super, then either disable the item or attach their check
     * listener.
     */
    protected void configureItem(OptionItem item, int position, boolean shouldCheck) {
    }

    private void applyItemTextSize(Context context) {
        // 设置字体大小
        float size = context.getResources().getDimensionPixelSize(R.dimen.common_textSize);
        setItemTextSize((int) size);
    }

    public void setItemTextSize(int textSize) {
        // items is null until populate has run; calling earlier throws
        // NullPointerException.
        for (OptionItem item : items) {
            item.setContentTextSize(textSize);
        }
    }

    /**
     * 绘制题目的选项内容区域
     *
     * @param options      试题选项
     * @param questionType 试题类型
     * @param answerString 做题者答案
     * @param result       标准答案
     */
    public void populate(ArrayList<Option> options, String questionType, String answerString, String result,
                         boolean skinAlphValue) {
        // skinAlphValue true means result mode: items are disabled and show correctness. false
        // means answering mode.
        setOrientation(LinearLayout.VERTICAL);
        this.questionType = questionType;
        // The list is recreated along with the views, so the second loop pairs only the new items
        // with options by index.
        removeAllViews();
        items = new ArrayList<OptionItem>();

        int n = 0;
        for (Option option : options) {
            OptionItem item = new OptionItem(getContext());
            // Configured before binding, so in result mode setEnabled(false) runs before
            // bindOptionWithState.
            configureItem(item, n++, skinAlphValue);

            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The top margin of 5 is in pixels.
            params.topMargin = 5;
            items.add(item);
            addView(item, params);
        }

        n = 0;
        for (OptionItem btn : items) {
            Option option = options.get(n++);
            boolean chooseAns = false;// 做题者是否选了该选项
            boolean userAnswerWrong = false;// 做题者答案与标准答案不一致
            // An option counts as chosen when its value appears anywhere in answerString. If the
            // whole answer differs from result, each chosen option is also flagged wrong. For
            // example, answer "AB" with result "AC" marks A and B as chosen and wrong, and leaves
            // C unchosen.
            if (!StringUtils.isEmpty(answerString) && answerString.contains(option.getValue())) {
                if (!answerString.equals(result)) {
                    userAnswerWrong = true;
                    chooseAns = true;
                } else {
                    chooseAns = true;
                }
            }
            // Result mode passes the flags to the button. Answering mode does a plain bind, then
            // re-checks the options the user chose earlier.
            if (skinAlphValue) {
                btn.bindOptionWithState(option, this.questionType, chooseAns, userAnswerWrong);
            } else {
                btn.bindOption(option, this.questionType);
            }

            if (!skinAlphValue && chooseAns) {
                btn.selectAndRefresh();
            }
        }
        // Runs last because CommonContentView only sizes the child made visible during binding.
        applyItemTextSize(getContext());
    }

    public void setOptionPanelListener(OnAnswerChangeListener listener) {
        answerListener = listener;
    }

    public abstract String getOptionType();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets touches reach the option rows.
        return false;
    }

    public interface OnAnswerChangeListener {

        void onAnswerChange(String questionId, boolean correct);
    }
}
