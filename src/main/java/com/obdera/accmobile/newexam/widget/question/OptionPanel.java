/*
 * Abstract vertical container that turns a question's option list into OptionItem rows and shows
 * the user's answer on them. newInstance picks a subclass from a numeric question type and falls
 * back to single choice, logging the type, when none of the three checks match. loadData clears
 * the old rows and lets the subclass configure each new row through initView in a first pass. A
 * second pass then binds the content and the checked state, and finally the default question font
 * size is applied. Subclasses report answers upward through optionPanelListener, which callers set
 * with setOptionPanelListener.
 */
package com.obdera.accmobile.newexam.widget.question;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.exam.newexam.util.ExamContentCallback;
import com.obdera.accmobile.newexam.doquestion.helper.QuestionTypeUtil2;
import com.obdera.accmobile.newexam.entity.NewExamQuestionBean;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.StringUtils;

import java.util.ArrayList;

/**
 * 选项面板
 */
public abstract class OptionPanel extends LinearLayout implements ExamContentCallback {

    /**
     * userAnswer carries the answer text and hasChecked says whether an option is now selected.
     */
    public interface OptionPanelListener{
        void onAnswerChange(String userAnswer, boolean hasChecked);
    }

    /** 返回选项类型*/
    public abstract String getOptionType();
    /** 抽象方法，获取用户选项*/
    public abstract String getAnswers(OptionItem currentOptionItem);

    /**
     * Recreated on each loadData in the same order as the options and the child views;
     * adjustFontSize iterates it, so loadData must run first.
     */
    private ArrayList<OptionItem> optionItems;
    /**
     * Option type string from the last loadData, passed to each row's button.
     */
    private String quesOptionType;
    protected OptionPanelListener optionPanelListener;

    public OptionPanel(Context context) {
        super(context);
        setBackgroundResource(R.color.option_panel_bg);
    }

    /**
     * The checks run in the order single, multiple, judge; a type that matches none of them is
     * logged and still gets a SingleOptionPanel.
     */
    public static OptionPanel newInstance(Context context,int optionType){
        if (QuestionTypeUtil2.isSingleChoiceType(optionType)) {
            return new SingleOptionPanel(context);
        } else if (QuestionTypeUtil2.isMultipleChoiceType(optionType)) {
            return new MultiOptionPanel(context);
        } else if (QuestionTypeUtil2.isJudgeType(optionType)) {
            return new TrueOrFalseOptionPanel(context);
        }
        Logger.error("OptionPanel","optionType = "+optionType);
        return new SingleOptionPanel(context);
    }
    /**
     * @param options           选项集合
     * @param question_optionType  选项标题
     * @param currentAnswer     用户答案
     * @param rightAnswer       正确答案
     * @param isSolutionModel   解析模式
     */
    public void loadData(ArrayList<NewExamQuestionBean.PaperShowBean.QuestionsBean.OptionsBean> options,
                         String question_optionType, String currentAnswer, String rightAnswer, boolean isSolutionModel){
        setOrientation(VERTICAL);
        quesOptionType = question_optionType;
        // Clearing first keeps repeated loads from stacking rows from an earlier question.
        removeAllViews();
        optionItems = new ArrayList<>();
        int position = 0;
        for (NewExamQuestionBean.PaperShowBean.QuestionsBean.OptionsBean item : options) {
            OptionItem optionItem = new OptionItem(getContext());
            // initView runs before any content is bound, and isSolutionModel is passed as the
            // subclass's isEnable flag; SingleOptionPanel disables the row when it is true.
            initView(optionItem,position,isSolutionModel);
            LayoutParams lp = new LayoutParams(
                    LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
            // A raw 5 px top margin separates consecutive rows.
            lp.topMargin = 5;
            optionItems.add(optionItem);
            addView(optionItem,lp);
            position++;
        }
        position = 0;

        // This second pass assumes optionItems holds exactly one item per option, in the same
        // order, which holds on every call because the list is recreated.
        for (OptionItem optionItem : optionItems){
            NewExamQuestionBean.PaperShowBean.QuestionsBean.OptionsBean item = options.get(position);
            boolean isChecked = false;
            boolean isAnswerEquals = false;
            // Matching is by substring containment: currentAnswer "AC" checks options "A" and "C"
            // but not "B", and an empty answer checks none.
            if (!StringUtils.isEmpty(currentAnswer) && currentAnswer.contains(item.getQuesValue())) {
                isChecked = true;
                // The flag compares the whole answer string, not this option: with currentAnswer
                // "AB" and rightAnswer "AC", both A and B get true, while with "AC" against "AC"
                // it stays false.
                if(!currentAnswer.equals(rightAnswer)){//答案正确与否
                    isAnswerEquals =  true;
                }
            }
            if(isSolutionModel) {
                optionItem.loadContentSolutionMode(item,quesOptionType,isChecked, isAnswerEquals);
            }else {
                optionItem.loadContent(item,quesOptionType);
            }
            // Outside solution mode a matched option is re-checked through restoreUserCheck, which
            // fires no listener; in solution mode loadContentSolutionMode handles the checked
            // display instead.
            if(!isSolutionModel &&  isChecked) {
                optionItem.restoreUserCheck();
            }
            position++;
        }
        // Font size is applied after all rows exist so that adjustFontSize reaches every one of
        // them.
        initFontSize(getContext());
    }

    /**参数初始化*/
    protected void initView(OptionItem optionItem,int index,boolean isEnable){
    }
    /**初始化字体*/
    private void initFontSize(Context context){
        int fontSize = context.getResources().getDimensionPixelSize(R.dimen.question_font_size);
        adjustFontSize(fontSize);
    }
    public void setOptionPanelListener(OptionPanelListener optionPanelListener) {
        this.optionPanelListener = optionPanelListener;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets touches reach the OptionItem children, which then claim them for
        // their own click handling.
        return false;
    }
    public void adjustFontSize(int dimen) {
        for (OptionItem item:optionItems){
            item.adjustFontSize(dimen);
        }
    }
}
