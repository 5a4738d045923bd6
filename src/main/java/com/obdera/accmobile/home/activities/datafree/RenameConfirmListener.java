/*
 * Confirm button of the rename screen: it hides the keyboard, returns activity.oldName in the
 * data_free_fileName extra with RESULT_OK, and finishes. AcceptActivity reads that extra for
 * request 100.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 重命名的确认按钮监听器
 */
class RenameConfirmListener implements View.OnClickListener {
    final FileRenameActivity activity;

    RenameConfirmListener(FileRenameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.hideKeyboard();
        Intent intent = new Intent();
        intent.putExtra("data_free_fileName", activity.oldName); // 发送新名字回去
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
