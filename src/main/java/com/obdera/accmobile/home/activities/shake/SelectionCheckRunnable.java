/*
 * Runs on the UI thread after the selection is saved: an empty list keeps the screen open with a
 * toast, and any other size leaves it through onBackPressed.
 */
package com.obdera.accmobile.home.activities.shake;

import android.widget.Toast;

import com.obdera.framework.util.ToastUtils;

import java.util.List;

class SelectionCheckRunnable implements Runnable {
    final  SelectedSubjectSaver saver;
     final List list;

    SelectionCheckRunnable(SelectedSubjectSaver saver, List list) {
        this.saver = saver;
        this.list = list;
    }

    @Override
    public void run() {
        if (list.size() == 0) {
            ToastUtils.showToast(saver.activity.context, "至少选中一个科目", Toast.LENGTH_SHORT);
        } else {
            saver.activity.onBackPressed();
        }
    }
}
