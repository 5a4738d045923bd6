package com.obdera.accmobile.newexam.widget.question;

import android.content.Context;
import android.view.View;

/** 多选类型面板 */
public class MultiOptionPanel extends OptionPanel {
    public MultiOptionPanel(Context context) {
        super(context);
    }

    @Override
    public String getOptionType() {
        return "MULTI";
    }

    /**
     * Joins the texts of all checked items in option order, e.g. checked A and C give "AC",
     * whatever order they were tapped in.
     */
    @Override
    public String getAnswers(OptionItem currentOptionItem) {
        StringBuilder answers = new StringBuilder();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view instanceof OptionItem && ((OptionItem) view).isChecked()) {
                answers.append(((OptionItem) view).getOptionButtonText());
            }
        }
        return answers.toString();
    }

    @Override
    protected void initView(final OptionItem optionItem, int index, boolean isEnable) {
        super.initView(optionItem, index, isEnable);
        // In solution mode the items are disabled; otherwise every change reports the whole
        // selection.
        if (isEnable) {
            optionItem.setEnabled(false);
        } else {
            optionItem.setOnCheckStateChangeListener(new OptionItem.OnCheckStateChangeListener() {
                @Override
                public void onCheckStateChange(boolean isChecked) {
                    optionPanelListener.onAnswerChange(getAnswers(optionItem), false);
                }
            });
        }
    }
}
