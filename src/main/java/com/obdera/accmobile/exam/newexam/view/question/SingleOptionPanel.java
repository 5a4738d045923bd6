/*
 * Single-choice panel, also the base for true/false questions. In result mode its items are
 * disabled; otherwise each item gets a SingleOptionCheckListener. getSelectedAnswer returns the
 * tapped row's letter and unchecks every other row, so at most one row stays checked.
 */
package com.obdera.accmobile.exam.newexam.view.question;

import android.content.Context;
import android.view.View;

/**
 * 此类的作用描述 单选和判断题的答案容器 <br>
 *
 */
public class SingleOptionPanel extends OptionPanel {
    public SingleOptionPanel(Context context) {
        super(context);
    }

    @Override
    public String getOptionType() {
        return "SINGLE";
    }

    @Override
    protected void configureItem(OptionItem item, int position, boolean shouldCheck) {
        super.configureItem(item, position, shouldCheck);
        if (shouldCheck) {
            // 选项是否可以点击
            item.setEnabled(false);
        } else {
            //单选题目点击事件
            item.setOnCheckStateChangeListener(new SingleOptionCheckListener(this, item));
        }
    }

    /**
     * 获取单选题目的当前选择的答案
     *
     * @param selectedOption 选择的ABCD
     */
    public String getSelectedAnswer(OptionItem selectedOption) {
        // Returns "" if selectedOption is not a child of this panel. Rows are unchecked through
        // setChecked, which also recolours their letters. The tapped row's own state is left as it
        // is.
        int count = getChildCount();
        String answer = "";
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            if (child instanceof OptionItem) {
                OptionItem item = (OptionItem) child;
                //选项这ABCD和点击的ABCD一致赋值
                if (item == selectedOption) {
                    answer = item.getOptionButtonText();
                  //勾选之后点亮的组件取消
                } else if (item.isChecked()) {
                    item.setChecked(false);
                }
            }
        }
        return answer;
    }
}
