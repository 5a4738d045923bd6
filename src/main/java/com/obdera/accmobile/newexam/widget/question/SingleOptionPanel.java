/*
 * Single-choice option panel: while the user answers, each row's check change becomes an answer
 * callback, and checking a row clears every other checked row so that only one stays selected. In
 * solution mode the rows are disabled instead, and no listener is attached to them.
 */
package com.obdera.accmobile.newexam.widget.question;

import android.content.Context;
import android.view.View;

/** 单选类型面板  */
public class SingleOptionPanel extends OptionPanel {
    public SingleOptionPanel(Context context) {
        super(context);
    }
    @Override
    public String getOptionType() {
        return "SINGLE";
    }
    @Override
    public String getAnswers(OptionItem currentOptionItem) {
        String userAnswer = "";
        int childCount = getChildCount();
        for(int i=0;i<childCount;i++) {
            View view = getChildAt(i);
            if (!(view instanceof OptionItem)) {
                continue;
            }
            OptionItem optionItem = (OptionItem) view;
            if (optionItem == currentOptionItem) {
                userAnswer=optionItem.getOptionButtonText();
            } else if(optionItem.isChecked()){
                // setChecked does not notify the row listener, so clearing these rows triggers no
                // further callbacks.
                optionItem.setChecked(false);
            }
        }
        return userAnswer;
    }
    @Override
    protected void initView(OptionItem optionItem,int index,boolean isEnable){
        super.initView(optionItem,index,isEnable);
        // isEnable is the panel's solution-mode flag, so true disables tapping instead of
        // attaching a listener.
        if(isEnable){
            optionItem.setEnabled(false);
        }else {
            optionItem.setOnCheckStateChangeListener(new OptionItem.OnCheckStateChangeListener() {
                @Override
                public void onCheckStateChange(boolean isChecked) {
                    // Checking a row reports its button text with true; unchecking the selected
                    // row reports a null answer with false.
                    if(isChecked) {
                        optionPanelListener.onAnswerChange(getAnswers(optionItem), true);
                    }else {
                        optionPanelListener.onAnswerChange(null, false);
                    }
                }
            });
        }
    }
}
