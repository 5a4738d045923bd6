/*
 * Handles the more-menu popup. A text-size choice is applied only when it differs from the size
 * stored in AppPreferences, and the calculator item opens CalculatorDialogFragment under the tag
 * "calculatorDialog".
 */
package com.obdera.accmobile.exam.newexam.ui;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.exam.newexam.widget.CalculatorDialogFragment;
import com.obdera.accmobile.exam.view.MoreMenuPopup;

/**
 *  弹出菜单按钮的监听
 */

class MoreMenuListener implements MoreMenuPopup.ExamViewListener {
    final DoQuestionActivity activity;

    MoreMenuListener(DoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        int size = AppPreferences.getInstance().getUserTextSize();
        if (position == size) return;
        activity.setTextSize(position);
    }

    @Override
    public void onCalculatorClick() {
        new CalculatorDialogFragment().show(
                activity.getSupportFragmentManager(), "calculatorDialog");
    }
}
