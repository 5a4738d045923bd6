/*
 * Multiple-choice variant of OptionPanel. In result mode its items are disabled; otherwise each
 * item gets a MultiOptionCheckListener. The answer is built from the letters of every checked
 * item.
 */
package com.obdera.accmobile.exam.newexam.view.question;

import android.content.Context;
import android.view.View;

/**
 * 此类的作用描述 多选题目选项区域 <br>
 *
 */
public class MultiOptionPanel extends OptionPanel {
    public MultiOptionPanel(Context context) {
        super(context);
    }

    @Override
    public String getOptionType() {
        return "MULTI";
    }

    @Override
    protected void configureItem(OptionItem item, int position, boolean shouldCheck) {
        super.configureItem(item, position, shouldCheck);
        // shouldCheck is the result-mode flag that populate passes through.
        if (shouldCheck) {
            item.setEnabled(false);
        } else {
            item.setOnCheckStateChangeListener(new MultiOptionCheckListener(this, item));
        }
    }

    /**
     * 获取多选题目的答案，按照选项顺序拼接所有选中的选项 <br/>
     *
     * @param selectedOption 当前点击的选项
     */
    public String getSelectedAnswers(OptionItem selectedOption) {
        // Walks the children in layout order, so the answer follows option order, not click order.
        // Checking C and then A gives "AC", and nothing checked gives "".
        int count = getChildCount();
        StringBuilder answers = new StringBuilder();
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            if (child instanceof OptionItem) {
                OptionItem item = (OptionItem) child;
                if (item.isChecked()) {
                    String content = item.getOptionButtonText();
                    answers.append(content);
                }
            }
        }
        return answers.toString();
    }
}
