/*
 * Bridges the font-size popup to the exam screen. The popup's cancel option opens a calculator
 * dialog. A chosen font size reaches the activity only when it differs from the size stored in
 * AppPreferences.
 */
package com.obdera.accmobile.newexam.doquestion;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.accmobile.newexam.view.FontSizePopup;
import com.obdera.accmobile.exam.newexam.widget.CalculatorDialogFragment;

/**
 * 计算器和字体大小的选择监听。
 */
class CalculatorListener implements FontSizePopup.OnOptionSelectedListener {
    private final NewExamDoQuestionActivity activity;

    CalculatorListener(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        CalculatorDialogFragment dialog = new CalculatorDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "calculatorDialog");
    }

    @Override
    public void onFontSizeSelected(int fontSize) {
        // Comparing against the stored preference means picking the size already in use does
        // nothing.
        int prevFontSize = AppPreferences.getInstance().getUserTextSize();
        if (fontSize == prevFontSize) {
            return;
        }
        activity.setTextSize(fontSize);
    }
}
