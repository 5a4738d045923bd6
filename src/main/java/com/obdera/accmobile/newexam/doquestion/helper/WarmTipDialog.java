package com.obdera.accmobile.newexam.doquestion.helper;

import android.content.Context;

/**
 * The 温馨提示 dialog the question screen shows when the user leaves a started paper: an
 * ExamConfirmDialog.
 */
public class WarmTipDialog extends ExamConfirmDialog {

    public WarmTipDialog(Context context) {
        super(context);
    }
}
