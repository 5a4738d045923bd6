/*
 * On the free-ask dialog's confirm click, shows a toast that the question was submitted, then
 * finishes AskMainActicity.
 */
package com.telnofen.questionlibray.ask.ui;

import android.view.View;

import com.obdera.framework.util.ToastUtils;

class FreeDialogConfirmListener implements View.OnClickListener {
    final AskMainActicity activity;
    FreeDialogConfirmListener(AskMainActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ToastUtils.show(activity,"提问成功");
        activity.finish();
    }
}
