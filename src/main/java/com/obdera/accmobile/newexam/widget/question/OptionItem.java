/*
 * Builds one answer-option row: a button that shows the option's value and an HTML content view,
 * inflated into a horizontal LinearLayout. Loading binds either a plain option or, in solution
 * mode, an option marked with whether it was submitted and with a correctness flag. While the row
 * is enabled, a tap anywhere on it toggles the button and, 50 ms later, reports the button's
 * checked state to the registered listener; disabling the row removes that click handler. The
 * checked state lives only on the button, so isChecked and setChecked read and write it there.
 */
package com.obdera.accmobile.newexam.widget.question;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.exam.newexam.util.ExamContentCallback;
import com.obdera.accmobile.exam.newexam.view.question.CommonContentView;
import com.obdera.accmobile.exam.newexam.view.question.OptionItemButton;
import com.obdera.accmobile.newexam.entity.NewExamQuestionBean;

/** 每个选项  */
public class OptionItem extends LinearLayout implements ExamContentCallback{

    /**
     * Holds the checked state of the row; isChecked, setChecked, restoreUserCheck and the click
     * handler all go through this button.
     */
    private OptionItemButton optionItemButton;
    private CommonContentView optionContent;

    public OptionItem(Context context) {
        super(context);
        init();
    }
    public OptionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_option_item,this);
        optionItemButton = (OptionItemButton) findViewById(R.id.optionButton);
        optionContent = (CommonContentView) findViewById(R.id.optionContent);

        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.option_item_bg);
        setPadding(5,5,5,5);
        // setEnabled is overridden below, so this call also enables the button and installs the
        // toggle click handler; it relies on optionItemButton having been found above.
        setEnabled(true);
        optionContent.setContentTextColor(R.color.option_content_text,-1);
        int padding_element = getResources().getDimensionPixelOffset(R.dimen.option_padding);
        // Horizontal padding is the full dimension and vertical padding is half of it; for
        // example, an option_padding of 20 px gives 20 px left and right and 10 px top and bottom.
        optionContent.setPadding(padding_element,padding_element/2,padding_element,padding_element/2);
    }

    public interface OnCheckStateChangeListener{
        void onCheckStateChange(boolean isChecked);
    }
    /**
     * Set by the owning panel; it must be set before an enabled row is tapped, because the delayed
     * click callback calls it directly.
     */
    protected OnCheckStateChangeListener listener;
    public void setOnCheckStateChangeListener(OnCheckStateChangeListener listener){
        this.listener = listener;
    }

    /** 加载内容*/
    public void loadContent(NewExamQuestionBean.PaperShowBean.QuestionsBean.OptionsBean item,String optionType) {
        // The button receives the option value and the panel's option type, and the option text is
        // rendered as HTML by the content view.
        optionItemButton.bindOption(item.getQuesValue(),optionType);
        optionContent.setHtmlContent(item.getQuesOption());
    }
    /** 加载内容-解析模式*/
    public void loadContentSolutionMode(NewExamQuestionBean.PaperShowBean.QuestionsBean.OptionsBean item,
                                        String optionType,
                                        boolean isCommitAnswer,
                                        boolean isRightAnswer) {
        // In solution mode the button also receives whether this option was part of the submitted
        // answer and the correctness flag computed by the panel.
        optionItemButton.bindOptionWithState(item.getQuesValue(),optionType,isCommitAnswer,isRightAnswer);
        optionContent.setHtmlContent(item.getQuesOption());
        if(isCommitAnswer) updateItemChecked(true);
    }

    public boolean isChecked(){
        return optionItemButton.isChecked();
    }
    /**
     * Writes the state only to the button and never calls the row listener, so programmatic
     * changes, such as the single-choice panel clearing other rows, cause no onCheckStateChange
     * callback.
     */
    public final void setChecked(boolean isChecked){
        optionItemButton.setChecked(isChecked);
        updateItemChecked(isChecked);
    }
    public String getOptionButtonText(){
        // The button's current text is what SingleOptionPanel returns as the user's answer.
        return optionItemButton.getText().toString();
    }
    public CommonContentView getContentView(){
        return optionContent;
    }
    /** 还原用户的选择*/
    public void restoreUserCheck(){
        // Marks the row checked without going through the click path, so restoring a saved answer
        // fires no listener callback.
        optionItemButton.setChecked(true);
        updateItemChecked(isChecked());
    }

    /**当前控件更新*/
    private void updateItemChecked(boolean isChecked){
    }

    /**
     * Returning true routes every gesture to this row itself, so the whole row, not the button or
     * the content view, receives taps and runs the click handler installed in setEnabled.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The enabled state is mirrored onto the button so that both show the same state.
        super.setEnabled(enabled);
        optionItemButton.setEnabled(enabled);
        if(enabled){
            // Each call with true installs a new click listener that replaces the previous one.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.onClick(v);
                    // The button is toggled first, so the state read by the delayed callback
                    // reflects this tap.
                    optionItemButton.toggle();
                    // The callback runs 50 ms later on the looper of the thread that handled the
                    // click, and it reads the button state at that moment rather than capturing it
                    // now.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCheckStateChange(optionItemButton.isChecked());
                        }
                    },50);
                    updateItemChecked(isChecked());
                }
            });
        }else{
            // When the row is disabled, both the row's and the content view's click listeners are
            // cleared, so taps do nothing.
            setOnClickListener(null);
            optionContent.setOnClickListener(null);
        }
    }
    /**
     * Only the content text is resized; the button's text size is left unchanged.
     */
    public void adjustFontSize(int dimen) {
        optionContent.setContentTextSize(dimen);
    }
}
